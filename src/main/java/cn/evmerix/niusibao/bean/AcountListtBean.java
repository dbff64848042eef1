/*
 * Holds one entry's account_type, time and point, all kept as strings and exposed through getters.
 */
package cn.evmerix.niusibao.bean;

public class AcountListtBean extends BaseBean {
	private String account_type;
	private String time;
	private String point;
	public String getAccount_type() {
		return account_type;
	}
	public String getTime() {
		return time;
	}
	public String getPoint() {
		return point;
	}
}
