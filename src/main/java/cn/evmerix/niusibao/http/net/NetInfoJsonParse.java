/*
 * Parses JSON text with Gson or org.json; getJsonObject and parseListGson return empty results on
 * bad input, while parseObject lets Gson's exceptions through.
 */
package cn.evmerix.niusibao.http.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NetInfoJsonParse {

	private static final Gson gson = new Gson();

	/** 空或无法解析的文本得到空对象 */
	public static JSONObject getJsonObject(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	public static <T> T parseObject(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	public static <T> List<T> parseListGson(String json, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		try {
			// An element that fails stops the loop but keeps the items already added, so a bad
			// third element yields a list of two.
			for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
				list.add(gson.fromJson(e, cls));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
