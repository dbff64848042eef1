/*
 * Holds a token, userid, user_name and an int unread count, exposed through getters without
 * setters.
 */
package cn.evmerix.niusibao.bean;

public class UserBean extends BaseBean {
	private String token;
	private String userid;
	private int unread;
	private String user_name;
	public String getToken() {
		return token;
	}
	public String getUserid() {
		return userid;
	}
	public int getUnread() {
		return unread;
	}
	public String getUser_name() {
		return user_name;
	}
}
