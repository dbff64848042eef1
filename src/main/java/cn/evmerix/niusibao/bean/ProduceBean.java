/*
 * Holds an int id, a name and an image, through getters only.
 */
package cn.evmerix.niusibao.bean;

public class ProduceBean extends BaseBean {
	private int id;
	private String name;
	private String image;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getImage() {
		return image;
	}
}
