package cn.evmerix.niusibao.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only the type the AbOnWheel* listeners name; nothing uses it.
 */
public class AbWheelView extends View {

	public AbWheelView(Context context) {
		super(context);
	}

	public AbWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
