/*
 * Returns a filtered copy of the whole bitmap, scaled by separate x and y factors. For example,
 * 0.5f and 0.5f halve each side.
 */
package me.dalrovex.tools.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class PicturesChamfer {

	public static Bitmap getScaleBitmap(Bitmap src, float sx, float sy) {
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}
}
