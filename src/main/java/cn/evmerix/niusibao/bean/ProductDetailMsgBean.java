/*
 * Holds a name, subhead and detail text, all strings, exposed through getters only.
 */
package cn.evmerix.niusibao.bean;

public class ProductDetailMsgBean extends BaseBean {
	private String name;
	private String subhead;
	private String detail;
	public String getName() {
		return name;
	}
	public String getSubhead() {
		return subhead;
	}
	public String getDetail() {
		return detail;
	}
}
