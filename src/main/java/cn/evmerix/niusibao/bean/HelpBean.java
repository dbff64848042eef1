/*
 * Holds a single text string, readable through its getter.
 */
package cn.evmerix.niusibao.bean;

public class HelpBean extends BaseBean {
	private String text;
	public String getText() {
		return text;
	}
}
