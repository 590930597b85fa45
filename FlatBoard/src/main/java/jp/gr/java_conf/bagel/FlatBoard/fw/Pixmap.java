/*
 * Wraps a decoded Bitmap: game code asks its size, and only code in this package reaches the
 * bitmap to draw it.
 */
package jp.gr.java_conf.bagel.FlatBoard.fw;

import android.graphics.Bitmap;

public class Pixmap {
	final Bitmap bitmap;

	Pixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
