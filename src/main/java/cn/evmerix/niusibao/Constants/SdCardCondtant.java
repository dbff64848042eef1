package cn.evmerix.niusibao.Constants;

import android.os.Environment;

/**
 * SD卡常量类
 */
public class SdCardCondtant {
	/** SD卡的路径 */
	public static final String SD_BASE = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	/** 应用存储目录 */
	public static final String DIR = "/纽斯葆";
	/** db存储目录 */
	public static final String DIR_DB = SD_BASE + DIR + "/db";

	/** 数据库文件名(含扩展名) */
	public static final String FILE_DB = "/area.db";

    /** 上传图片临时目录 */
    public static final String DIR_UPIMG_TEMP = "/upImgTemp";

}
