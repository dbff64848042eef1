/*
 * Reads display metrics from a context: the screen width in pixels and dp-to-pixel conversion.
 */
package me.dalrovex.tools.util;

import android.content.Context;
import android.util.TypedValue;

public class MeasureHelper {

	private final Context context;

	private MeasureHelper(Context context) {
		this.context = context;
	}

	public static MeasureHelper getInstance(Context context) {
		// Each call creates a new instance that holds the given context.
		return new MeasureHelper(context);
	}

	/** 屏幕宽度，像素 */
	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static float convertDpToPixel(float dp, Context context) {
		// Multiplies dp by the display density. For example, 16dp at density 2 gives 32px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
