package cn.evmerix.niusibao.dialog;

/**
 * Single-method callback that receives the index of the chosen item.
 */
public interface DialogCallBack {
	public void onClick(int which);
}
