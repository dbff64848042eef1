/*
 * Holds a single update_time string, readable through its getter.
 */
package cn.evmerix.niusibao.bean;

public class UpdateAreaBean extends BaseBean {

	private String update_time;

	public String getUpdate_time() {
		return update_time;
	}
}
