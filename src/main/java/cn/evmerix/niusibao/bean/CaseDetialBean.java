/*
 * Holds one case's images as a list of ImageBean, plus user_name, time, text and thumb strings,
 * exposed through getters only.
 */
package cn.evmerix.niusibao.bean;

import java.util.ArrayList;

public class CaseDetialBean extends BaseBean {
	private ArrayList<ImageBean> image;
	private String user_name;
	private String time;
	private String text;
	private String thumb;
	public ArrayList<ImageBean> getImage() {
		return image;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getTime() {
		return time;
	}
	public String getText() {
		return text;
	}
	public String getThumb() {
		return thumb;
	}
}
