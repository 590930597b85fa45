/*
 * Draws pixmaps decoded from assets, text, rectangles and circles onto a Canvas wrapped around the
 * frame-buffer bitmap. Pixmap and shape calls share one Paint, and text calls share paint_text.
 * Every pixmap or text call sets alpha before it draws, because a Paint keeps the last alpha it
 * was given. The two Rects are reused as scratch space by the region and scaled draws.
 */
package jp.gr.java_conf.bagel.DragonStone.fw;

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
 * Draws into the frame buffer. Pixmaps are placed by their top-left corner; text by its left edge
 * and baseline, with paint_text, the same Paint the game measures text with. Alphas are 0 to 255.
 */
public class Graphics {

	public enum PixmapFormat {
		ARGB4444
	}

	final AssetManager assets;
	final Canvas canvas;
	/**
	 * FILTER_BITMAP_FLAG smooths bitmaps that drawScaledClearPixmap stretches; the same Paint also
	 * fills rectangles and circles.
	 */
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/**
	 * These two Rects are filled in again on each call rather than allocated per draw, so they
	 * hold no state between calls.
	 */
	final Rect srcRect = new Rect();
	final Rect dstRect = new Rect();
	public Paint paint_text = new Paint(Paint.ANTI_ALIAS_FLAG);

	Graphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		// Try-with-resources closes the stream on every path. A missing asset (IOException) and
		// undecodable data (null from decodeStream) both become a RuntimeException, so callers
		// never receive null.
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
		// This loads the typeface from the game's assets on each call; text drawn or measured
		// before it uses the default typeface.
		paint_text.setTypeface(Typeface.createFromAsset(game.getAssets(), "VL-Gothic-Regular.ttf"));
	}

	public void drawPixmap(Pixmap pixmap, int x, int y) {
		drawClearPixmap(pixmap, x, y, 255);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		drawClearPixmap(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, 255);
	}

	public void drawClearPixmap(Pixmap pixmap, int x, int y, int alpha) {
		paint.setAlpha(alpha);
		canvas.drawBitmap(pixmap.bitmap, x, y, paint);
	}

	// Draws the part srcX, srcY, srcWidth x srcHeight of the image, unscaled, at x, y.
	public void drawClearPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight,
			int alpha) {
		paint.setAlpha(alpha);
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		// The destination is the same size as the source, so nothing scales: with srcX 32,
		// srcWidth 16 and x 100, source 32..48 maps to destination 100..116.
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(pixmap.bitmap, srcRect, dstRect, paint);
	}

	public void drawScaledPixmap(Pixmap pixmap, int x, int y, int width, int height) {
		drawScaledClearPixmap(pixmap, x, y, width, height, 255);
	}

	// The whole image scaled to width x height at x, y.
	public void drawScaledClearPixmap(Pixmap pixmap, int x, int y, int width, int height, int alpha) {
		paint.setAlpha(alpha);
		dstRect.set(x, y, x + width, y + height);
		// A null source Rect takes the whole bitmap, stretched into width by height.
		canvas.drawBitmap(pixmap.bitmap, null, dstRect, paint);
	}

	public void drawText(String text, int x, int y, int color, int size) {
		drawClearText(text, x, y, color, size, 255);
	}

	public void drawClearText(String text, int x, int y, int color, int size, int alpha) {
		paint_text.setColor(color);
		// setColor also sets alpha from the colour's top byte, so setAlpha must come after it or
		// it would be overwritten.
		paint_text.setAlpha(alpha);
		paint_text.setTextSize(size);
		canvas.drawText(text, x, y, paint_text);
	}

	public void drawRect(int x, int y, int width, int height, int color) {
		// Here alpha comes only from the colour's own top byte, since setColor replaces whatever
		// alpha an earlier call left on paint.
		paint.setColor(color);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawRectStroke(int x, int y, int width, int height, int color) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		canvas.drawRect(x, y, x + width, y + height, paint);
		// This puts back FILL so later drawRect and drawCircle calls on the shared paint fill
		// again.
		paint.setStyle(Paint.Style.FILL);
	}

	public void drawClearRect(int x, int y, int width, int height, int color, int alpha) {
		paint.setColor(color);
		paint.setAlpha(alpha);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawCircle(int cx, int cy, int radius, int color) {
		paint.setColor(color);
		canvas.drawCircle(cx, cy, radius, paint);
	}
}
