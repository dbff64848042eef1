/*
 * Callback receiving a request's action string and its response as text.
 */
package cn.evmerix.niusibao.http;

public interface IHttpResponListener {

    public void onHttpRespon(String action,String object);

}
