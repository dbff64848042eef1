/*
 * JSON helpers: the store list is parsed from a response's data through Response, and an int is
 * read from a JSONObject with 0 as the fallback.
 */
package cn.evmerix.niusibao.util;

import cn.evmerix.niusibao.bean.OwnStoreBean;
import cn.evmerix.niusibao.http.Response;

import org.json.JSONObject;

import java.util.List;

public class JSONUtil {

	/** 整个返回报文中 data 的门店列表，从不为 null */
	public static List<OwnStoreBean> parseJsonToModel(String response) {
		return new Response(response).listFromData(OwnStoreBean.class);
	}

	/** 没有该键或不是数字时为 0 */
	public static int getInt(JSONObject object, String key) {
		return object.optInt(key);
	}
}
