package cn.evmerix.niusibao.bean;

import java.io.Serializable;

/**
 * One option of a question; right marks the correct or the chosen option.
 */
public class WrongAnswerBean extends BaseBean implements Serializable {
	private String id;
	private String content;
	private boolean right;
	public String getId() {
		return id;
	}
	public String getContent() {
		return content;
	}
	public boolean isRight() {
		return right;
	}
	public void setRight(boolean right) {
		this.right = right;
	}
}
