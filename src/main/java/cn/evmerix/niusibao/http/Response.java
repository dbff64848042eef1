/*
 * Parses a server reply once, in the constructor, into status, info and the raw data element, then
 * offers typed views of data: Gson objects, lists, a JSONObject or its text.
 */
package cn.evmerix.niusibao.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的信封 {"status":0,"info":"...","data":...}，status 为 0 表示成功。
 * A null or unreadable body reports status -1.
 */
public class Response {

	private static final Gson gson = new Gson();

	private int status = -1;
	private String info;
	private JsonElement data;
	private boolean cache;
	/** data 的原文；成功而 data 为空时为整个报文，失败时为 null */
	public String result;

	public Response(String json) {
		try {
			// Any failure here, such as a missing status key or an info that is not a primitive,
			// lands in the catch and resets status to -1 even if it was already read.
			JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
			status = obj.get("status").getAsInt();
			JsonElement i = obj.get("info");
			info = i == null || i.isJsonNull() ? null : i.getAsString();
			data = obj.get("data");
			// Both 0 and 200 count as success. For example, {"status":0,"data":""} gives an empty
			// d, so result holds the whole reply.
			if (status == 0 || status == 200) {
				String d = getData();
				result = d == null || d.isEmpty() ? json : d;
			}
		} catch (Exception e) {
			status = -1;
		}
	}

	public int getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public boolean isCache() {
		return cache;
	}

	public String getData() {
		if (data == null || data.isJsonNull()) {
			return null;
		}
		// String or number data comes back as its plain value, and an object or array as JSON
		// text.
		return data.isJsonPrimitive() ? data.getAsString() : data.toString();
	}

	public <T> T model(Class<T> cls) {
		try {
			// Data that is missing, an array or a primitive gives null, and so does a Gson
			// failure.
			return data == null || !data.isJsonObject() ? null : gson.fromJson(data, cls);
		} catch (Exception e) {
			return null;
		}
	}

	public <T> T modelFromData(Class<T> cls) {
		return model(cls);
	}

	public <T> List<T> listFromNet(Class<T> cls) {
		return list(data, cls);
	}

	public <T> List<T> listFromNet(Class<T> cls, String key) {
		// With data {"adverts":[...]} and the key "adverts", the array is read; a missing key or
		// non-object data gives an empty list.
		return list(data != null && data.isJsonObject() ? data.getAsJsonObject().get(key) : null, cls);
	}

	public <T> List<T> listFromData(Class<T> cls) {
		return list(data, cls);
	}

	public <T> List<T> listFromNetFastJson(Class<T> cls) {
		return list(data, cls);
	}

	public JSONObject jSONFromData() {
		try {
			// getData may return null or text that is not an object; both end in an empty
			// JSONObject.
			return new JSONObject(getData());
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	private static <T> ArrayList<T> list(JsonElement e, Class<T> cls) {
		ArrayList<T> list = new ArrayList<T>();
		if (e != null && e.isJsonArray()) {
			JsonArray array = e.getAsJsonArray();
			for (JsonElement item : array) {
				list.add(gson.fromJson(item, cls));
			}
		}
		return list;
	}
}
