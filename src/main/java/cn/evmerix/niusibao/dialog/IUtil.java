/*
 * Converts dp to pixels: 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
 */
package cn.evmerix.niusibao.dialog;

import android.content.Context;

public class IUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
