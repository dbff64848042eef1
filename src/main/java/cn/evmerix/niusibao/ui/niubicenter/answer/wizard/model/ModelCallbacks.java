/*
 * Two notifications: one carries a changed Page, the other only flags a tree change.
 */
package cn.evmerix.niusibao.ui.niubicenter.answer.wizard.model;

public interface ModelCallbacks {
	public void onPageDataChanged(Page page);
	public void onPageTreeChanged();
}
