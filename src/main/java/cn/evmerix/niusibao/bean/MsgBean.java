package cn.evmerix.niusibao.bean;

/**
 * qid is the question a message is about (an int extra for LearnCenterActivity).
 */
public class MsgBean extends BaseBean {
	private String content;
	private String time;
	private int unread;
	private int qid;
	public String getContent() {
		return content;
	}
	public String getTime() {
		return time;
	}
	public int getUnread() {
		return unread;
	}
	public void setUnread(int unread) {
		this.unread = unread;
	}
	public int getQid() {
		return qid;
	}
}
