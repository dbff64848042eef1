/*
 * Deprecated helper that prepares request parameters. get first adds the fixed os value through
 * getBaseParams. It then adds the saved token from the private "config" preferences when one
 * exists. buildUrl turns a URL and its parameters into a full query-string URL through
 * AsyncHttpClient.
 */
package cn.evmerix.niusibao.http;

import android.content.Context;
import android.content.SharedPreferences;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.cache.CacheManager;
import cn.evmerix.niusibao.cache.CachePolicy;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

@Deprecated
public class ApiRequester {
    public static CacheManager cacheManager = NiusibaoApplication.cacheManager;
    public static CachePolicy cachePolicy = CachePolicy.POLICY_NOCACHE;

    /**
     * Changes the given object and returns that same instance, so passing null params throws a
     * NullPointerException here.
     */
    public static RequestParams getBaseParams(RequestParams params) {
        params.put("os", "android");
        return params;
    }

    private static String buildUrl(String url, RequestParams params) {
        AsyncHttpClient client = AsyncHttp.client;
        return AsyncHttpClient.getUrlWithQueryString(false, url, params);
    }

    public static RequestHandle get(
            Context context,
            String url,
            RequestParams params,
            JsonHttpHandler jsonHandler
    ) {
        // 设置基本的参数
        params = getBaseParams(params);
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("token", null) != null) {
            params.put("token", sharedPreferences.getString("token", null));
        }

        return null;
    }

}
