/*
 * Returns the app cache directory, preferring external storage and falling back to internal, and
 * creates it when it is missing.
 */
package me.dalrovex.tools.util;

import android.content.Context;

import java.io.File;

public class IOUtil {

	/** 可写的缓存目录：优先外部缓存 */
	public static File getAppCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is unavailable.
		if (dir == null) {
			dir = context.getCacheDir();
		}
		dir.mkdirs();
		return dir;
	}
}
