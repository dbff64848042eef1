/*
 * File helpers for the app's external storage: checking that storage is mounted, creating
 * directories and empty files, copying a stream into a file, and resolving a gallery Uri to a
 * File.
 */
package cn.evmerix.niusibao.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.evmerix.niusibao.Constants.SdCardCondtant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	public static boolean isSdcardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 外部存储上的应用目录，不存在时创建 */
	public static File getDir() {
		File dir = new File(SdCardCondtant.SD_BASE + SdCardCondtant.DIR);
		dir.mkdirs();
		return dir;
	}

	public static void createDirFile(String path) {
		new File(path).mkdirs();
	}

	public static File createNewFile(String path) {
		File file = new File(path);
		try {
			// Parent directories are created first, since createNewFile cannot create them. An
			// existing file is left as it is and still returned.
			file.getParentFile().mkdirs();
			file.createNewFile();
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	public static void write(InputStream in, File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of stream, and only the n bytes actually read are written.
			// The output is closed in finally; the input stream is left for the caller to close.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
		}
	}

	/** 把相册返回的 Uri 解析为文件：file:// 直接取路径，content:// 查询其数据列 */
	public static File uriToFile(Activity activity, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		// For content Uris the path comes from the MediaStore DATA column. The result is null when
		// the query gives no cursor or no row.
		Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
		} finally {
			cursor.close();
		}
	}
}
