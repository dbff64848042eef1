package cn.evmerix.niusibao.dialog;

/**
 * Single-method callback that receives a width.
 */
public interface DialogCallBack {
	public void onClick(int width);
}
