/*
 * Wraps the single string field remain, kept unparsed.
 */
package cn.evmerix.niusibao.bean;

public class RemainBean extends BaseBean{
	private String remain;

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}
	
}
