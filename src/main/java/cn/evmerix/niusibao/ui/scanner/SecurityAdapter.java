/*
 * Backs the security code rows: each item is a typed code or the "-1" sentinel shown as an add
 * button. Typing writes trimmed text back into the items. The add button changes the items, then
 * has the activity rebuild every row through IActivityMethod.
 */
package cn.evmerix.niusibao.ui.scanner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;

import java.util.List;

import me.dalrovex.tools.util.ViewHolder;

class SecurityAdapter extends CommonAdapter<String> {

	public void setiActivityMethod(IActivityMethod iActivityMethod) {
		this.iActivityMethod = iActivityMethod;
	}

	/**
	 * Must be set before any add button is tapped, since the click calls it without a null check.
	 */
	private IActivityMethod iActivityMethod;

	public interface IActivityMethod {
		void activityClearView();

		void activityAddView();
	}

	SecurityAdapter(Context context, List<String> items, int layoutId) {
		super(context, items, layoutId);
	}

	@Override
	public void convert(View convertView, final String item, final int position) {
		Button btnAdd = ViewHolder.get(convertView, R.id.btn_add);
		final EditText editText = ViewHolder.get(convertView,
				R.id.et_security_code);
		LinearLayout linearLayout = ViewHolder.get(convertView,
				R.id.ll_enter_security);
		// The button shows only for "-1" below position 10; a "-1" further down shows as an empty
		// field, since the text maps "-1" to "".
		boolean isShowAdd = (item.equals("-1") && position < 10);
		btnAdd.setVisibility(isShowAdd ? View.VISIBLE : View.GONE);
		linearLayout.setVisibility(!isShowAdd ? View.VISIBLE : View.GONE);
		if (linearLayout.getVisibility() == View.VISIBLE) {
			editText.setText(item.equals("-1") ? "" : item);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String enter = s.toString().trim();
					// Stores the trimmed text in this row's slot, so the activity reads codes from
					// the items, not from the views.
					setItems(position, enter);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		} else {
			btnAdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// At position 9 setItems fills that slot with an empty entry instead of
					// calling addItem.
					if (position == 9) {
						setItems(9, "");
					} else {
						addItem("", position);
					}
					iActivityMethod.activityClearView();
					iActivityMethod.activityAddView();
				}
			});
		}
	}
}
