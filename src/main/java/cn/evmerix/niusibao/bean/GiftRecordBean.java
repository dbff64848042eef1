/*
 * Holds a gift_name and a time string, with getters only.
 */
package cn.evmerix.niusibao.bean;

public class GiftRecordBean extends BaseBean {
	private String gift_name;
	private String time;
	public String getGift_name() {
		return gift_name;
	}
	public String getTime() {
		return time;
	}
}
