/*
 * Application subclass that sets up the global image loader when the process starts and lazily
 * opens a "config" preferences file through a package context for the app's own package. The
 * preferences object is cached after the first successful lookup. If creating the package context
 * fails, the field stays null and the lookup is tried again on the next call.
 */
package me.dalrovex.tools.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

import me.dalrovex.tools.util.DeviceUtil;
import me.dalrovex.tools.util.IOUtil;

public class BaseApp extends Application {
	 Context sharedContext = null;
	private SharedPreferences preferences = null;  
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(this);
    }
  
    public SharedPreferences getMyPreferences() {  
        // A null field means either the first call or an earlier lookup that failed.
        if (preferences != null) {  
            return this.preferences;  
        } else {  
            try {  
            	String packname=DeviceUtil.getPackageName(BaseApp.this);
                sharedContext = createPackageContext(packname,  
                        Context.CONTEXT_IGNORE_SECURITY);  
                this.preferences = sharedContext.getSharedPreferences(  
                        "config", Context.MODE_PRIVATE);  
            } catch (PackageManager.NameNotFoundException e) {  
                e.printStackTrace();  
            }  
            // Returns null when the package context could not be created, so callers have to
            // handle a null result.
            return this.preferences;  
        }  
    }  
  
    /**
     * Configures the ImageLoader singleton with a lowered thread priority, only one cached size
     * per image in memory, an unbounded disk cache in the app cache directory with MD5-hashed file
     * names, and newest-first (LIFO) processing of queued load tasks.
     */
    public static void initImageLoader(Context context) {
    	File cacheDir = IOUtil.getAppCacheDir(context);
    	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .threadPriority(Thread.NORM_PRIORITY - 2)
        .denyCacheImageMultipleSizesInMemory()
        .discCache(new UnlimitedDiscCache(cacheDir))
        .discCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();
        // The loader must be initialised before images are displayed, which is why onCreate calls
        // this at startup.
        ImageLoader.getInstance().init(config);
    }
  
}
