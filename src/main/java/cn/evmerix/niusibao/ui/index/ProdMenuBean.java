/*
 * Holds a category number and title as strings; both start as empty strings, so the getters return
 * "" rather than null until something is set.
 */
package cn.evmerix.niusibao.ui.index;

import cn.evmerix.niusibao.bean.BaseBean;

import java.io.Serializable;

/**
 * 类别
 * 
 */
public class ProdMenuBean extends BaseBean implements Serializable {

	private String num = "";
	private String titile = "";
	
	
	
	public ProdMenuBean() {
	}
	public ProdMenuBean(String num, String titile) {
		this.num = num;
		this.titile = titile;
	}
	
	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getTitile() {
		return titile;
	}
	public void setTitile(String titile) {
		this.titile = titile;
	}

}
