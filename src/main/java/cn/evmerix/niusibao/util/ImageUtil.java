/*
 * Makes a smaller JPEG copy of an image for upload, falling back to the original file when the
 * image cannot be decoded or written.
 */
package cn.evmerix.niusibao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.evmerix.niusibao.Constants.SdCardCondtant;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

	/** 上传前的压缩副本：最长边不超过 1024 像素的 JPEG，放在临时目录；无法解码时返回原文件 */
	public static File createTempBitmapFile(String imagePath) {
		File src = new File(imagePath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// loaded.
		BitmapFactory.decodeFile(imagePath, options);
		options.inSampleSize = 1;
		// The sample size doubles until the longest side divided by it is at most 1024. For a
		// 4000x3000 image, 4000/1 and 4000/2 are too big and 4000/4=1000 is not, so it decodes at
		// about 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		if (bitmap == null) {
			return src;
		}
		File dir = new File(SdCardCondtant.SD_BASE + SdCardCondtant.DIR + SdCardCondtant.DIR_UPIMG_TEMP);
		dir.mkdirs();
		// The time prefix keeps repeated copies of the same source apart.
		File out = new File(dir, System.currentTimeMillis() + "_" + src.getName() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.close();
			return out;
		} catch (Exception e) {
			return src;
		}
	}
}
