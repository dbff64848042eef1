/*
 * Single-method contract that resolves a string key to a Page.
 */
package cn.evmerix.niusibao.ui.niubicenter.answer.wizard.ui;

import cn.evmerix.niusibao.ui.niubicenter.answer.wizard.model.Page;

public interface PageFragmentCallbacks {
	public Page onGetPage(String key);
}
