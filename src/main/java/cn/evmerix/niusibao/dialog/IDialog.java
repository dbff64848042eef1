/*
 * Declares toast and progress-dialog operations, so screens can show them without depending on one
 * implementation.
 */
package cn.evmerix.niusibao.dialog;

import android.app.Dialog;
import android.content.Context;

public interface IDialog {

	void showToastShort(Context context, String msg);

	void showToastLong(Context context, String msg);

	void showToastType(Context context, String msg, String type);

	/** 显示并返回进度对话框 */
	Dialog showProgressDialog(Context context);
}
