/*
 * Holds an int id and a name, with getters only.
 */
package cn.evmerix.niusibao.bean;

public class CaseCategoryBean extends BaseBean {
	private int id;
	private String name;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
}
