/*
 * Holds a string id, name, subhead and thumb for one entry, through getters only.
 */
package cn.evmerix.niusibao.bean;

public class ProdMsgBean extends BaseBean {
	private String id;
	private String name;
	private String subhead;
	private String thumb;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getSubhead() {
		return subhead;
	}
	public String getThumb() {
		return thumb;
	}
}
