/*
 * Callback reporting the current and whole progress counts for a request's action.
 */
package cn.evmerix.niusibao.http;

public interface IHttpProgressMessageListener {
	public void onHttpProcess(String action,int current_progress,int whole_progress);
}
