/*
 * A CasesBean with an added int remark, which is 0 until set.
 */
package cn.evmerix.niusibao.bean;

public class QuizsBean extends CasesBean{
	
	private int remark;

	public int getRemark() {
		return remark;
	}

	public void setRemark(int remark) {
		this.remark = remark;
	}
	
}
