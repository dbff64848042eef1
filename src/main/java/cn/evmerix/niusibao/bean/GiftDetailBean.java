/*
 * Holds a gift's name, image, point, count, begin, end, intro and prompt, all kept as strings, so
 * numbers and dates arrive unparsed.
 */
package cn.evmerix.niusibao.bean;

public class GiftDetailBean extends BaseBean {
	private String name;
	private String image;
	private String point;
	private String count;
	private String begin;
	private String end;
	private String intro;
	private String prompt;
	public String getName() {
		return name;
	}
	public String getImage() {
		return image;
	}
	public String getPoint() {
		return point;
	}
	public String getCount() {
		return count;
	}
	public String getBegin() {
		return begin;
	}
	public String getEnd() {
		return end;
	}
	public String getIntro() {
		return intro;
	}
	public String getPrompt() {
		return prompt;
	}
}
