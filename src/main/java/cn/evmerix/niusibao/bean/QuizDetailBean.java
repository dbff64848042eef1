/*
 * Holds one post's thumb, user_name, content and time, all strings, exposed through getters
 * without setters.
 */
package cn.evmerix.niusibao.bean;

public class QuizDetailBean extends BaseBean {
	private String thumb;
	private String user_name;
	private String content;
	private String time;
	public String getThumb() {
		return thumb;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getContent() {
		return content;
	}
	public String getTime() {
		return time;
	}
}
