/*
 * Logging wrappers that write at info, verbose, warning or error level under one tag, only while
 * Const.DEBUG_LOG is true.
 */
package cn.evmerix.niusibao.util;

import android.util.Log;

/**
 * 由 Const.DEBUG_LOG 控制的日志
 */
public class DebugLog {

	private static final String TAG = "niusibao";

	public static void i(String msg) {
		// String.valueOf turns a null message into the text "null".
		if (Const.DEBUG_LOG) Log.i(TAG, String.valueOf(msg));
	}

	public static void v(String msg) {
		if (Const.DEBUG_LOG) Log.v(TAG, String.valueOf(msg));
	}

	public static void w(String msg) {
		if (Const.DEBUG_LOG) Log.w(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		if (Const.DEBUG_LOG) Log.e(TAG, String.valueOf(msg));
	}
}
