/*
 * Writes info logs under the tag "tools", but only while BaseC.Config.DEBUG_LOG is on.
 */
package me.dalrovex.tools.util;

import android.util.Log;

import me.dalrovex.tools.config.BaseC;

/**
 * 由 BaseC.Config.DEBUG_LOG 控制的日志
 */
public class DebugLog {

	public static void i(String msg) {
		if (BaseC.Config.DEBUG_LOG) Log.i("tools", String.valueOf(msg));
	}
}
