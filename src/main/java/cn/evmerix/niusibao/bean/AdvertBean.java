/*
 * Holds id, title and image; IndexFragment shows the image and title per row and passes the id on
 * click.
 */
package cn.evmerix.niusibao.bean;

/** 首页广告（/User/mainPage 的 adverts） */
public class AdvertBean extends BaseBean {
	private int id;
	private String title;
	private String image;
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getImage() {
		return image;
	}
}
