/*
 * Stores and reads cached response strings by key in a shared preferences file;
 * NiusibaoApplication.mContext must be set before construction.
 */
package cn.evmerix.niusibao.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.evmerix.niusibao.NiusibaoApplication;

/**
 * 网络请求的缓存，键为请求动作加路径，值为整个返回报文，存于私有配置文件 http_cache。
 */
public class CacheManager {

	private final SharedPreferences sp;

	public CacheManager() {
		sp = NiusibaoApplication.mContext.getSharedPreferences("http_cache", Context.MODE_PRIVATE);
	}

	public void creata(String key, String value) {
		// apply writes to disk in the background but updates memory at once, so a get right after
		// already sees the new value.
		sp.edit().putString(key, value).apply();
	}

	/** 没有缓存时返回 null */
	public String get(String key) {
		return sp.getString(key, null);
	}
}
