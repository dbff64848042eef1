package cn.evmerix.niusibao.util;

import android.net.Uri;

/**
 * Most fields here are non-final statics that any code can change at runtime. Only the final ones
 * are compile-time constants.
 */
public class Const {

    /**
     * Because this is a final constant, code guarded by it is always compiled in while it is true.
     */
    public static final boolean DEBUG_LOG = true;// 是否开启调试日志
    public static final int EXIT_TIME_INTERVAL = 2000; // 再按一次退出间隔
    // 升级服务器的版本信息
    public static int STD_VERSION = 0;
    public static String STD_IMAGES_FAIL;
    public static String STD_IMAGES_PASS;
    public static boolean STD_IS_PASS = true;
    public static boolean net_error_try = false;
    // 启动自动注解查询
    public static boolean auto_inject = true;
    // 设置默认数据库版本为1
    public static int DATABASE_VERSION = 1;

    // 分页相关
    // netadapter_page_no 请求参数 PAGE_NO 指的是请求第几页的参数
    // netadapter_step 请求参数 PAGE_STEP 指的是请求每页有多少条数据的参数
    public static String netadapter_page_no = "page";
    public static String netadapter_step = "step";
    /**
     * This is the default page size, 20 items, sent under the netadapter_step parameter.
     */
    public static Integer netadapter_step_default = 20;
    // netadapter_timeline 请求参数 指的是无限翻页方式下的时间线参数
    // 例如 timeline = 1374305417 如果为无限翻页方式
    public static String netadapter_timeline = "timeline";
    /**
     * The timeline value for endless paging is read from the JSON field "id".
     */
    public static String netadapter_json_timeline = "id";
    public static String netadapter_no_more = "已经没有了";

    // AppUtil获取已安装包 例如：{"cn.evmerix.chatong"}
    public static String[] ioc_instal_pkg = null;
	/*
	 * imagecache相关
	 */
    // imagecache存储目录
    public static String image_cache_dir = "dhcache";
    // imagecache缓存文件个数
    public static int image_cache_num = 12;
    // 图片缓存地址是否设置在sd卡上 默认位于内存 //
    public static Boolean image_cache_is_in_sd = false;
    // imagecache缓存时间
    public static long image_cache_time = 100000;

	/*
	 * httprequest相关
	 */
    // 响应参数 约定合同 其中 STATUS 代表功能编号 data 代表 response的数据
    public static String response_status = "status";
    // 响应参数 约定合同 其中 STATUS 代表功能编号 data 代表 response的数据
    public static String response_info = "message";
    // 响应参数 约定合同 其中 STATUS 代表功能编号 data 代表 response的数据
    public static String response_data = "data";

    public static final class Provider {

        public static final String CONTENT_AUTHORITY = "cn.evmerix.chatong";
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://"
                + CONTENT_AUTHORITY);

    }

    /**
     * These are names of stored preferences. Changing a value makes previously saved data
     * unreachable.
     */
    public static final class SharedPreferences {

        public static final String NAME = "toc";//默认存放全局参数

        public static final String HOME = "home";//存放第一次启动等哦信息

        // 定位
        public static final String LOCATION = "location";

        public static final String USER = "user";

        /**
         * The stored string is kept exactly as written, whatever the constant is called.
         */
        public static final String NEW_AVATAR_FILE = "new_avata_File";

    }

    /**
     * Key names for the parts of a selected region.
     */
    public static final class RegionCollection {

        public static final String Country_id = "country_id";
        public static final String Province_id = "province_id";
        public static final String City_id = "city_id";
        public static final String District_id = "district_id";
        public static final String isForeign = "isforeign";

    }
}
