package jp.gr.java_conf.bagel.FlatBoard.fw;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer. Text is drawn with paint_text, the same Paint the game measures
 * text with.
 */
public class Graphics {

	public enum PixmapFormat {
		ARGB4444
	}

	final AssetManager assets;
	final Canvas canvas;
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	final Rect srcRect = new Rect();
	final Rect dstRect = new Rect();
	public Paint paint_text = new Paint(Paint.ANTI_ALIAS_FLAG);

	Graphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
			}
			return new Pixmap(bitmap);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
	}

	public void setFont(Game game) {
		paint_text.setTypeface(Typeface.createFromAsset(game.getAssets(), "VL-Gothic-Regular.ttf"));
	}

	public void clear(int color) {
		canvas.drawColor(color);
	}

	// x is the left edge and y the baseline of the text.
	public void drawClearText(String text, int x, int y, int color, int size, int alpha) {
		paint_text.setColor(color);
		paint_text.setAlpha(alpha);
		paint_text.setTextSize(size);
		canvas.drawText(text, x, y, paint_text);
	}

	// The text is cut every count characters, each line size + size / 2 below the one before.
	public void drawClearIncrementText(String text, int x, int y, int color, int size, int alpha, int count) {
		for (int line = 0; line * count < text.length(); line++) {
			drawClearText(text.substring(line * count, Math.min(text.length(), (line + 1) * count)), x, y + (size + size / 2) * line,
					color, size, alpha);
		}
	}

	// The image keeps its top-left corner at x, y and is scaled from there.
	public void drawScaledClearPixmap(Pixmap pixmap, int x, int y, float scale, int alpha) {
		paint.setAlpha(alpha);
		dstRect.set(x, y, x + (int) (pixmap.getWidth() * scale), y + (int) (pixmap.getHeight() * scale));
		canvas.drawBitmap(pixmap.bitmap, null, dstRect, paint);
	}

	// The part srcWidth x srcHeight at srcX, srcY of the image, drawn dstWidth x dstHeight with its top-left corner at x, y.
	public void drawScaledSubPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth,
			int dstHeight) {
		paint.setAlpha(255);
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + dstWidth, y + dstHeight);
		canvas.drawBitmap(pixmap.bitmap, srcRect, dstRect, paint);
	}

	public void drawClearRect(int x, int y, int width, int height, int color, int alpha) {
		paint.setColor(color);
		paint.setAlpha(alpha);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}
}
