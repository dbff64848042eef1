/*
 * Turns a raw response string into a Response, returning it only when its status is 0; a non-zero
 * status shows the server's info as a toast, a null string shows a connection-failure toast, and
 * both return null, as does any parsing exception.
 */
package cn.evmerix.niusibao.http.net;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.http.Response;

import me.dalrovex.tools.util.ToastHelper;

public class NetPreWork {

	public static Response preParse(String data) {

		if (data != null) {

			Response msg = new Response(data);
			try {
				if (msg.getStatus() == 0) {
					return msg;
				}
				ToastHelper.showToast(msg.getInfo(), NiusibaoApplication.getSingleInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastHelper.showToast(R.string.error_http_fail_connet_server, NiusibaoApplication.getSingleInstance());
		}
		return null;
	}

}
