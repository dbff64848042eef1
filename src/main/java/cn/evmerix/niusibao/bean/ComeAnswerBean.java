/*
 * Holds an exam result: right and wrong counts, point, and the wrong_list of WrongBean questions.
 */
package cn.evmerix.niusibao.bean;

import java.util.ArrayList;

/**
 * Counts are Strings because they go straight to TextView.setText.
 */
public class ComeAnswerBean extends BaseBean {
	private String right;
	private String wrong;
	private String point;
	private ArrayList<WrongBean> wrong_list;
	public String getRight() {
		return right;
	}
	public String getWrong() {
		return wrong;
	}
	public String getPoint() {
		return point;
	}
	public ArrayList<WrongBean> getWrong_list() {
		return wrong_list;
	}
}
