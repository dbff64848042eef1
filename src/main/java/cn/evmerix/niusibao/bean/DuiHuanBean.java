/*
 * Holds one item's id, name, image, prompt and point, all as strings with getters only.
 */
package cn.evmerix.niusibao.bean;

public class DuiHuanBean extends BaseBean {
	private String id;
	private String name;
	private String image;
	private String prompt;
	private String point;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getImage() {
		return image;
	}
	public String getPrompt() {
		return prompt;
	}
	public String getPoint() {
		return point;
	}
}
