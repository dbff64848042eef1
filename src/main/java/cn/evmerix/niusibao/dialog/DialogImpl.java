/*
 * Shows toasts, an indeterminate progress dialog and a one-tap item list using the platform's
 * Android widgets.
 */
package cn.evmerix.niusibao.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 系统样式的提示与对话框
 */
public class DialogImpl implements IDialog {

	@Override
	public void showToastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showToastLong(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showToastType(Context context, String msg, String type) {
		// The type argument is ignored, and every call shows a short toast.
		showToastShort(context, msg);
	}

	@Override
	public Dialog showProgressDialog(Context context) {
		// The dialog has no title or message, is indeterminate and can be cancelled by the user.
		return ProgressDialog.show(context, null, null, true, true);
	}

	/**
	 * 显示选项列表，点击后以选项的下标回调 callBack
	 */
	public Dialog showItemDialog(Context context, String title, String[] items, final DialogCallBack callBack) {
		// Not declared in IDialog, so callers need a DialogImpl reference; callBack is called when
		// an item is tapped and must not be null.
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.onClick(which);
					}
				}).create();
		dialog.show();
		return dialog;
	}
}
