/*
 * Sends GET requests to full URLs through one static client shared by all callers; the returned
 * handle can cancel a request.
 */
package cn.evmerix.niusibao.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 直接以完整地址发出请求的客户端
 */
public class AsyncHttp {

	public static AsyncHttpClient client = new AsyncHttpClient();

	public static RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
		return client.get(url, params, handler);
	}
}
