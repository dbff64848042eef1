/*
 * Holds an id, title, content and detail, all strings, exposed through getters without setters.
 */
package cn.evmerix.niusibao.bean;

public class NudetailBean extends BaseBean {
	private String id;
	private String title;
	private String content;
	private String detail;
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getDetail() {
		return detail;
	}
}
