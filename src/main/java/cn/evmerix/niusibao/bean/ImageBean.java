/*
 * Holds two image strings, master and branch, plus the master's width and height as ints, which
 * stay 0 when the JSON omits them.
 */
package cn.evmerix.niusibao.bean;

public class ImageBean extends BaseBean{
	private String master;
	private String branch;
	private int master_width;
	private int master_height;
	public String getMaster() {
		return master;
	}
	public void setMaster(String master) {
		this.master = master;
	}
	public String getBranch() {
		return branch;
	}
	public void setBranch(String branch) {
		this.branch = branch;
	}
	public int getMaster_width() {
		return master_width;
	}
	public void setMaster_width(int master_width) {
		this.master_width = master_width;
	}
	public int getMaster_height() {
		return master_height;
	}
	public void setMaster_height(int master_height) {
		this.master_height = master_height;
	}
	
	
}
