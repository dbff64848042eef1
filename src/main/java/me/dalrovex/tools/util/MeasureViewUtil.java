package me.dalrovex.tools.util;

import android.app.Activity;
import android.util.TypedValue;

/**
 * android中各种尺寸的单位: px(像素) dp(与密度无关像素) sp(与刻度无关像素) in(英寸) mm(毫米) pt(磅,1/72英寸)
 * 
 */
public class MeasureViewUtil {

	/**
	 * dp转换为px
	 * 
	 * @param act
	 * @param dp
	 */
	public static float dip2px(Activity act, float dp) {
		// Uses the activity's display density, e.g. 10dp at density 2.0 gives 20.0px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, act
				.getResources().getDisplayMetrics());

	}

}
