/*
 * Carries the two strings mypoint and total as text, so callers convert them before any
 * arithmetic.
 */
package cn.evmerix.niusibao.bean;

public class MyPointBean extends BaseBean{
	
	private String mypoint;
	private String total;
	public String getMypoint() {
		return mypoint;
	}
	public void setMypoint(String mypoint) {
		this.mypoint = mypoint;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	
	
	
	
	
}
