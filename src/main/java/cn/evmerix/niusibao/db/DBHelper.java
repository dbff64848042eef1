/*
 * Prepares storage for a database bundled as a raw resource. createCacheDisk makes the directory,
 * on the SD card when one exists and a path is given, else under the app's data directory. writeDB
 * copies the resource into a file there, and sets NiusibaoApplication.DB_AREA_CONTIAN true only
 * after the copy completes.
 */
package cn.evmerix.niusibao.db;

import android.content.Context;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DBHelper {
	public synchronized static void copyDB(Context cxt, String SDPath,
			String dbName, int rawDataBaseId) {
		NiusibaoApplication.DB_AREA_CONTIAN = false;
		if (FileUtil.isSdcardExist() && SDPath != null) {// 如果有sd存在
		} else {
			String DB_PATH = "/data/data/" + NiusibaoApplication.mContext.getPackageName()
					+ "/database";
		}
	}

	/**
	 * 创建缓存文件夹
	 * 
	 * @param cxt
	 * @param SDPath
	 */
	public synchronized static void createCacheDisk(Context cxt, String SDPath) {
		// Cleared before the directory is made; writeDB sets it back to true once its copy is written.
		NiusibaoApplication.DB_AREA_CONTIAN = false;
		if (FileUtil.isSdcardExist() && SDPath != null) {// 如果有sd存在
			FileUtil.createDirFile(SDPath);
		} else {
			String DB_PATH = "/data/data/" + NiusibaoApplication.mContext.getPackageName()
					+ "/database";
			FileUtil.createDirFile(DB_PATH);
		}
	}

	/**
	 * Any exception stops the copy silently and leaves the flag unchanged; the resource stream is
	 * closed in finally either way.
	 */
	public static void writeDB(Context cxt, String DB_PATH, String dbName,
			int rawDataBaseId) {
		InputStream is = null;
		try {
			// 创建数据库文件夹
			FileUtil.createDirFile(DB_PATH);

			// 创建数据库文件
			File dbFile = FileUtil.createNewFile(DB_PATH + "/" + dbName);
			is = cxt.getResources().openRawResource(rawDataBaseId);
			// If createNewFile gives null or a file that does not exist, nothing is written and
			// the flag stays false.
			if (dbFile != null && dbFile.exists()) {
				FileUtil.write(is, dbFile);
				NiusibaoApplication.DB_AREA_CONTIAN = true;
			}
		} catch (Exception e) {
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
