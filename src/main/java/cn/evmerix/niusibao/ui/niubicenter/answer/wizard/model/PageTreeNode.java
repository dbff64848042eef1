/*
 * Tree-node contract whose flattening fills a caller-supplied list rather than returning a new
 * one.
 */
package cn.evmerix.niusibao.ui.niubicenter.answer.wizard.model;

import java.util.ArrayList;

public interface PageTreeNode {

	/**查找key对应的page**/
	public Page findByKey(String key);
	/**计算页面的顺序**/
	public void flattenCurrentPageSequence(ArrayList<Page> dest);
}
