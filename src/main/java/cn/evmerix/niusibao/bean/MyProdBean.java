/*
 * Holds a string id and a name, with getters only.
 */
package cn.evmerix.niusibao.bean;

public class MyProdBean extends BaseBean {
	private String id;
	private String name;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
}
