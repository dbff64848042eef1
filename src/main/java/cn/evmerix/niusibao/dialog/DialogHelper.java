/*
 * Sets a dialog's window to no title, full width, content height, the given gravity and no
 * dimming, and makes it ignore taps outside.
 */
package cn.evmerix.niusibao.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class DialogHelper {
	/**
	 * @param dialog
	 * @param gravity
	 * Gravity.BOTTOM
	 * Gravity.CENTER
	 */
	public static void setDialogLayoutParams(Dialog dialog,int gravity) {
		// Android requires this before content is added, so callers must invoke this helper before
		// setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(gravity);
		 lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		 lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		lp.alpha = 1f; // 设置透明度
		// A dim amount of 0 leaves the screen behind the dialog undimmed.
		lp.dimAmount = 0f; // 设置窗口周围阴影的大小
		window.setAttributes(lp);
		window.setWindowAnimations(android.R.style.Animation_Dialog);
		dialog.setCanceledOnTouchOutside(false);
	}
}
