package jp.gr.java_conf.bagel.FlatChain.fw;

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

	// The image keeps its top-left corner at x, y and is scaled from there.
	public void drawScaledClearPixmap(Pixmap pixmap, int x, int y, float scale, int alpha) {
		paint.setAlpha(alpha);
		dstRect.set(x, y, x + (int) (pixmap.getWidth() * scale), y + (int) (pixmap.getHeight() * scale));
		canvas.drawBitmap(pixmap.bitmap, null, dstRect, paint);
	}

	public void drawClearRect(int x, int y, int width, int height, int color, int alpha) {
		paint.setColor(color);
		paint.setAlpha(alpha);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}
}
