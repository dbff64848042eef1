/*
 * Holds one case entry with its author name, text, thumb, images, myself flag and like state;
 * after creation only the like status and like count can change.
 */
package cn.evmerix.niusibao.bean;

import java.util.List;

/**
 * praise_status: 1 can like, 2 liked, 3 like hidden.
 */
public class CasesBean extends BaseBean {
	private int id;
	private String name;
	private String time;
	private String text;
	private String thumb;
	private List<ImageBean> image;
	private boolean myself;
	private int praise_status;
	private int praise_sum;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getTime() {
		return time;
	}
	public String getText() {
		return text;
	}
	public String getThumb() {
		return thumb;
	}
	public List<ImageBean> getImage() {
		return image;
	}
	public boolean isMyself() {
		return myself;
	}
	public int getPraise_status() {
		return praise_status;
	}
	public int getPraise_sum() {
		return praise_sum;
	}
	/**
	 * These are the only mutable fields, so the like state can be updated on an existing item
	 * without building a new one.
	 */
	public void setPraise_status(int praise_status) {
		this.praise_status = praise_status;
	}
	public void setPraise_sum(int praise_sum) {
		this.praise_sum = praise_sum;
	}
}
