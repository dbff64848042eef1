/*
 * Helpers for the package name and the soft keyboard. Both keyboard methods go through the
 * InputMethodManager system service that the given Activity supplies.
 */
package me.dalrovex.tools.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtil {

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/** 收起软键盘；没有焦点时以窗口的根视图为准 */
	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		// When no view has focus, the decor view still gives the window token that
		// hideSoftInputFromWindow needs.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void openInput(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard without forcing it open.
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
}
