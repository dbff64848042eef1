/*
 * Decodes an image file at a reduced power-of-two sample, and returns null when the file can't be
 * decoded.
 */
package me.dalrovex.tools.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {

	/** 先读尺寸，按 size 像素取样后解码；无法解码时为 null */
	public static Bitmap compressBitmapByPreLoad(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample while the short side divided by twice the sample still reaches size.
		// For 4000x3000 with size 500 the sample goes 1, then 2 (1500), then 4 (750), and stops at
		// 375, so it decodes at 1000x750.
		while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
