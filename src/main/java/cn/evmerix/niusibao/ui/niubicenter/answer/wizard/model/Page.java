package cn.evmerix.niusibao.ui.niubicenter.answer.wizard.model;

/**
 * 向导中的一页（ModelCallbacks、PageTreeNode、PageFragmentCallbacks 只引用此类型）
 */
public abstract class Page {
}
