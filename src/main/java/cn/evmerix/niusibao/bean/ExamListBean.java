package cn.evmerix.niusibao.bean;

/**
 * Gson reads the key isFinished into the field of that name.
 */
public class ExamListBean extends BaseBean {
	private int id;
	private String exam_name;
	private boolean isFinished;
	public int getId() {
		return id;
	}
	public String getExam_name() {
		return exam_name;
	}
	public boolean isFinished() {
		return isFinished;
	}
}
