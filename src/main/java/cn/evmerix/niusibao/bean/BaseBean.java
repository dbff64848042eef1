/*
 * Gives every bean a toString that returns the Gson JSON of its runtime fields.
 */
package cn.evmerix.niusibao.bean;

import com.google.gson.Gson;

public class BaseBean {
	@Override
	public String toString(){
		return new Gson().toJson(this);
	}
}
