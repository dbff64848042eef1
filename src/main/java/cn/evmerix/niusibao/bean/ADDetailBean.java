/*
 * Holds a title and detail text, readable through getters only.
 */
package cn.evmerix.niusibao.bean;

public class ADDetailBean extends BaseBean {
	private String title;
	private String detail;
	public String getTitle() {
		return title;
	}
	public String getDetail() {
		return detail;
	}
}
