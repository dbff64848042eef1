/*
 * Application subclass whose onCreate runs before the app's other components and fills static
 * fields the rest of the app reads: the instance itself, a context, a CTDB database, a Toast and
 * an IDialog. It also initializes the image loader, registers a cancel receiver and starts JPush.
 * These fields stay null until onCreate has run, so getSingleInstance and getDatabaseStatus depend
 * on it.
 */
package cn.evmerix.niusibao;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.evmerix.niusibao.bean.CityInfo;
import cn.evmerix.niusibao.cache.CacheManager;
import cn.evmerix.niusibao.db.CTDB;
import cn.evmerix.niusibao.dialog.IDialog;
import cn.evmerix.niusibao.dialog.MyDialogImpl;
import cn.evmerix.niusibao.http.JsonHttpHandler;
import cn.evmerix.niusibao.util.Const;
import cn.evmerix.niusibao.util.FileUtil;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NiusibaoApplication extends Application {

    private static NiusibaoApplication singleInstance = null;

    public static boolean DEBUG = false;

    public static boolean DB_AREA_CONTIAN = false;

    public static boolean isNewDataDownloaded = false;

    public static Context mContext;

    public static boolean isMsgActivityLives = false;

    public static Toast toast;

    public static IDialog dialog;
    public static CTDB db;
    public static CacheManager cacheManager;

    /**
     * Static tables created empty at class load and shared across the process, keyed by String and
     * holding String arrays or CityInfo lists.
     */
    public static List<CityInfo> province_list = new ArrayList<CityInfo>();
    public static HashMap<String, String[]> city_map = new HashMap<String, String[]>();
    public static HashMap<String, String[]> country_map = new HashMap<String, String[]>();

    public static HashMap<String, List<CityInfo>> city_list = new HashMap<String, List<CityInfo>>();
    public static HashMap<String, List<CityInfo>> country_list = new HashMap<String, List<CityInfo>>();

    public static CTDB getDb() {
        return db;
    }

    public static void setDb(CTDB db) {
        NiusibaoApplication.db = db;
    }

    public static CacheManager getCacheManager() {
        return cacheManager;
    }

    public static void setCacheManager(CacheManager cacheManager) {
        NiusibaoApplication.cacheManager = cacheManager;
    }

    /**
     * 获取应用缓存对象
     * 为避免重新生成Application对象
     *
     * @return
     */
    public static NiusibaoApplication getSingleInstance() {
        return singleInstance;
    }

    /**
     * 获取数据库的更新状态
     * 每次数据库更新后，即代码中更新了数据库版信息后，需要本地配置文件中的值
     *
     * @return true 表示数据库更新过了
     */
    public static boolean getDatabaseStatus() {
        // Reads the boolean dataUpdated from the private preferences file config, giving false
        // when the file or key is absent. It calls through getSingleInstance, so it must only run
        // after onCreate.
        SharedPreferences sp = getSingleInstance().getSharedPreferences("config", MODE_PRIVATE);
        boolean status = sp.getBoolean("dataUpdated", false);
        return status;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 在所有函数调用前 会调用该方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so code reached from the later steps can already use getSingleInstance
        // and mContext.
        singleInstance = this;
        mContext = this;
        //初始化数据库配置
        db = new CTDB();
        DB_AREA_CONTIAN = false;
        // Both branches open niusibao.db at Const.DATABASE_VERSION; only the location differs,
        // FileUtil.getDir() when an SD card exists.
        if (FileUtil.isSdcardExist()) {
            db.initInSD(FileUtil.getDir().getPath(), "niusibao.db", Const.DATABASE_VERSION);
        } else {
            db.init("niusibao.db", Const.DATABASE_VERSION);
        }
        // ImageLoader is a process-wide singleton that must be initialized once before any image
        // load; this uses the builder's defaults.
        initImageLoader(this);
        toast = new Toast(singleInstance);
        dialog = new MyDialogImpl();

        isMsgActivityLives = false;

        // 接收 cancelRequest 发出的取消广播
        IntentFilter cancelFilter = new IntentFilter("cn.evmerix.niusibao.http.jsonhttphandler.handle.cancel");
        cancelFilter.addCategory("cn.evmerix.niusibao");
        // The receiver gets broadcasts with exactly this action; any category such an intent
        // carries must be cn.evmerix.niusibao.
        registerReceiver(JsonHttpHandler.cancelReceiver, cancelFilter);

        //极光推送配置
        JPushInterface.init(this);
        // Debug logging is switched off after init.
        JPushInterface.setDebugMode(false);
    }

    /**
     * 一般不调用此函数
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
