/*
 * Holds one question with its qid, content, int type and answer options; the options list can be
 * replaced through setAnswer.
 */
package cn.evmerix.niusibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One exam question. Equality by qid, as QuestionHelper replaces answers with indexOf.
 */
public class WrongBean extends BaseBean implements Serializable {
	private String qid;
	private String content;
	private int type;
	private ArrayList<WrongAnswerBean> answer;
	public String getQid() {
		return qid;
	}
	public void setQid(String qid) {
		this.qid = qid;
	}
	public String getContent() {
		return content;
	}
	public int getType() {
		return type;
	}
	public ArrayList<WrongAnswerBean> getAnswer() {
		return answer;
	}
	public void setAnswer(ArrayList<WrongAnswerBean> answer) {
		this.answer = answer;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		WrongBean that = (WrongBean) o;
		return qid != null ? qid.equals(that.qid) : that.qid == null;
	}

	@Override
	public int hashCode() {
		return qid != null ? qid.hashCode() : 0;
	}
}
