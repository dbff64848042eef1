package cn.evmerix.niusibao.http;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * post的返回处理
 */
@Deprecated
public class PostJsonHandle extends JsonHttpResponseHandler {
}
