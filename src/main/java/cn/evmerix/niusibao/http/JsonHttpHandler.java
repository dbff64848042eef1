/*
 * Sends GET and POST requests to the API through one shared AsyncHttpClient, with this handler
 * receiving the client's callbacks. Each call records the request's action, relative url, cache
 * policy and listener in instance fields, so one handler serves one request at a time, and
 * newInstance hands out a fresh one. Results reach the listener keyed by action + url: on success,
 * with the response cached at status 200 unless the policy is POLICY_NOCACHE; on start, from cache
 * under the cache policies; on failure, from cache or as null. A static map of request handles
 * under that same key lets the cancel receiver stop a pending request.
 */
package cn.evmerix.niusibao.http;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.cache.CacheManager;
import cn.evmerix.niusibao.cache.CachePolicy;
import cn.evmerix.niusibao.dialog.IDialog;
import cn.evmerix.niusibao.util.StringUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import me.dalrovex.tools.util.DebugLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class JsonHttpHandler extends JsonHttpResponseHandler {

	public static String baseUrl = "http://api.example/index.php/Api";
	private static AsyncHttpClient mClient;
	/**
	 * Holds the most recently created handler; newInstance only uses it to tell whether it is
	 * being called for the first time.
	 */
	private static JsonHttpHandler mJsonHttpHandler;
	private IHttpResponListener iHttpResponListener;
	public static IDialog dialoger = NiusibaoApplication.dialog;
	
	/**
	 * Created on first use and shared by every handler, so the timeout set in newInstance applies
	 * to all requests.
	 */
	private static AsyncHttpClient getClient(){
		
		if(mClient == null){
			mClient = new AsyncHttpClient();
		}
		return mClient;
	}
	
	/**
	 * Keyed by action + relative url; get and post add entries, and success, failure or a cancel
	 * broadcast removes them. A second request with the same key replaces the earlier handle, so
	 * only the latest can be cancelled.
	 */
	private static HashMap<String, RequestHandle> mRequest = new HashMap<String, RequestHandle>();

	/** 收到取消广播时，取消 ACTION_NAME 所指的请求 */
	public static final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The ACTION_NAME extra must hold the same action + url string used as the key; an
			// unknown or missing key yields no handle and nothing is cancelled.
			RequestHandle handle = mRequest.remove(intent.getStringExtra(ACTION_NAME));
			if (handle != null) {
				handle.cancel(true);
			}
		}
	};
	
	//请求动作的名字
	public static final String ACTION_NAME = "ACTION_NAME";
	//请求数据
	public RequestParams params;
	//请求的url
	public String uri;
	public String action = "";
	//http请求的进度监听者
	private IHttpProgressMessageListener iHttpProgressMessageListener;
	
	/**
	 * Never null after get or post, which replace a null policy with POLICY_NOCACHE.
	 */
	CachePolicy cachePolicy;
	private RequestHandle mHandle;
	/**
	 * Read from the application when the handler is built and may be null, which onStart and
	 * onSuccess check before use.
	 */
	CacheManager cacheManager = NiusibaoApplication.cacheManager;
	
	
	JsonHttpHandler(){}
	
	/**
	 * The timeout of 500000 ms is set only on the first call, while no handler exists yet.
	 */
	public static JsonHttpHandler newInstance() {
		if (mJsonHttpHandler == null) {
			getClient().setTimeout(500000);
		}
		mJsonHttpHandler = new JsonHttpHandler();
		return mJsonHttpHandler;
	}
	
	/**
	 * 向url发送get请求
	 * @param pUrl 相对路径
	 * @param pAction 动作命名
	 * @param params 参数
	 * @param iHttpResponListener 响应监听
	 * @param cachePolicy 缓存策略
	 */
	public void get(String pUrl, String pAction, RequestParams params, IHttpResponListener iHttpResponListener, CachePolicy cachePolicy) {
		
		this.iHttpResponListener = iHttpResponListener;
		this.action=pAction;
		this.uri=pUrl;
		if(cachePolicy == null){
			cachePolicy = CachePolicy.POLICY_NOCACHE;
		}
		this.cachePolicy = cachePolicy;
		// The handle is kept so onStart can cancel this request under POLICY_CACHE_ONLY.
		mHandle = getClient().get("http://api.example/index.php/Api" + pUrl, params, this);
		// For example, action "login" with url "/User/login" gives the key "login/User/login", the
		// same key used for the cache and the listener.
		mRequest.put(action + pUrl, mHandle);
	}
	
	/**
	 * 向url发送post请求
	 * @param pUrl 相对路径
	 * @param pAction 动作命名
	 * @param params 参数
	 * @param iHttpResponListener 响应监听
	 * @param cachePolicy 缓存策略
	 */
	public void post(String pUrl, String pAction, RequestParams params, IHttpResponListener iHttpResponListener, CachePolicy cachePolicy) {
		
		this.iHttpResponListener = iHttpResponListener;
		this.action = pAction;
		this.uri = pUrl;
		if (cachePolicy == null) {
			cachePolicy = CachePolicy.POLICY_NOCACHE;
		}
		this.cachePolicy = cachePolicy;
		mHandle = getClient().post("http://api.example/index.php/Api" + pUrl, params, this);
		mRequest.put(action + pUrl, mHandle);
	}
	
	/**
	 * 向url发送post请求
	 * @param pUrl 相对路径
	 * @param pAction 动作命名
	 * @param params 参数
	 * @param iHttpResponListener 响应监听
	 * @param iHttpProgressMessageListener 进度监听
	 * @param cachePolicy 缓存策略
	 */
	public void post(String pUrl, String pAction, RequestParams params, IHttpResponListener iHttpResponListener, 
			IHttpProgressMessageListener iHttpProgressMessageListener, CachePolicy cachePolicy) {
		
		this.iHttpProgressMessageListener = iHttpProgressMessageListener;
		// The progress listener is stored before delegating, so onProgress already sees it once
		// the request starts.
		post(pUrl, pAction, params, iHttpResponListener, cachePolicy);
		
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Routes JSON results through the string overload so caching and listener delivery happen
		// in one place.
		onSuccess(statusCode, headers, response.toString());
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
		DebugLog.i("statusCode:"+statusCode);
		DebugLog.i("responseString:"+responseString);
		// Only status 200 is cached, but the listener below is called for any success status.
		if (statusCode == 200) {
			if (cacheManager != null && cachePolicy != CachePolicy.POLICY_NOCACHE) {
				if (responseString != null) {
					System.out.println("保存缓存");
					cacheManager.creata(action+uri, responseString);
				}
			}
		}
		DebugLog.i("服务器成功返回-url----" + uri + "--数据为---" + responseString);
		// The listener is called before the handle is removed from the map.
		iHttpResponListener.onHttpRespon(action + uri, responseString);
		iHttpProgressMessageListener=null;
		mRequest.remove(action + uri);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (cacheManager == null) {
			return;
		}
		// Returns early when the cache entry stored under the action alone is empty; the data
		// handed out below is read under action + uri.
		if(StringUtil.isEmpty(cacheManager.get(action))){
			return;
		}
		// POLICY_CACHE_AndRefresh delivers the cached data now and lets the request go on, so the
		// listener can be called twice; POLICY_CACHE_ONLY cancels the request after delivering.
		if (cachePolicy == CachePolicy.POLICY_CACHE_ONLY || cachePolicy == CachePolicy.POLICY_CACHE_AndRefresh) {
			String cache = cacheManager.get(action + uri);
			iHttpResponListener.onHttpRespon(action + uri, cache);
			if (cachePolicy == CachePolicy.POLICY_CACHE_ONLY) {
				mHandle.cancel(true);
			}
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// A missing error body becomes an empty string.
		onFailure(statusCode, headers, errorResponse == null ? "" : errorResponse.toString(), throwable);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseBody, Throwable e) {
		super.onFailure(statusCode, headers, responseBody, e);
		// Unless the policy is POLICY_NOCACHE, the listener gets the cached data, or null if
		// reading the cache throws; a null result is what NetPreWork reports as a connection
		// failure.
		if(cachePolicy != CachePolicy.POLICY_NOCACHE){
			String data = null;
			try {
				data = cacheManager.get(action + uri);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			iHttpResponListener.onHttpRespon(action + uri, data);
		}else{
			iHttpResponListener.onHttpRespon(action + uri, null);
		}
		iHttpProgressMessageListener=null;
		mRequest.remove(action + uri);
	}
	
	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
		if (iHttpProgressMessageListener != null) {
			iHttpProgressMessageListener.onHttpProcess(action + uri, bytesWritten, totalSize);
		}
	}
}
