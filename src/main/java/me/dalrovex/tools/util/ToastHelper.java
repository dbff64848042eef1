/*
 * Shows short toasts from a string or from a string resource id. The int overload passes the id as
 * a resource to Toast.makeText.
 */
package me.dalrovex.tools.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

	public static void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId, Context context) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
