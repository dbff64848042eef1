/*
 * Groups an eid, an exam_name, an isFinished flag and a list of WrongBean entries for one exam.
 */
package cn.evmerix.niusibao.bean;

import java.util.ArrayList;

public class QuestDataBean extends BaseBean {
	private String eid;
	private String exam_name;
	/**
	 * Gson uses the field name, so the JSON key is isFinished, while the accessors are
	 * isFinished() and setFinished.
	 */
	private boolean isFinished;
	private ArrayList<WrongBean> list;
	public String getEid() {
		return eid;
	}
	public void setEid(String eid) {
		this.eid = eid;
	}
	public String getExam_name() {
		return exam_name;
	}
	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}
	public boolean isFinished() {
		return isFinished;
	}
	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}
	public ArrayList<WrongBean> getList() {
		return list;
	}
	public void setList(ArrayList<WrongBean> list) {
		this.list = list;
	}
}
