/*
 * A radio button that a click cannot flip by default: toggle() only changes the checked state
 * while the flag set through setAutoChange is true, so otherwise the state changes only from code
 * such as setChecked.
 */
package cn.evmerix.niusibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class WeRadioButton extends RadioButton {
	boolean isAutoChange = false;
	public WeRadioButton(Context context) {
		super(context);
	}

	public WeRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isAutoChange() {
		return isAutoChange;
	}

	public void setAutoChange(boolean isAutoChange) {
		this.isAutoChange = isAutoChange;
	}

	@Override
	public void toggle() {
		// With the flag false, which is its starting value, the toggle request from a click is
		// dropped and the button keeps its current state.
		if (isAutoChange) {
			super.toggle();
		}
	}
}
