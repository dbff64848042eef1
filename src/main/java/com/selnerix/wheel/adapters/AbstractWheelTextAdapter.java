package com.selnerix.wheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter showing one text per item. The item view is inflated from itemResource (or is a
 * plain TextView when it is NO_RESOURCE); the text goes into the TextView itemTextResource, or the
 * item view itself when that is NO_RESOURCE.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	protected static final int NO_RESOURCE = 0;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/** Text of the item at index (0 <= index < getItemsCount()). */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = newItemView(parent);
		}
		TextView textView = null;
		if (itemTextResourceId != NO_RESOURCE) {
			View v = convertView.findViewById(itemTextResourceId);
			if (v instanceof TextView) {
				textView = (TextView) v;
			}
		} else if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		}
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
		}
		return convertView;
	}

	private View newItemView(ViewGroup parent) {
		if (itemResourceId != NO_RESOURCE) {
			return inflater.inflate(itemResourceId, parent, false);
		}
		TextView tv = new TextView(context);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(18);
		tv.setTextColor(0xFF333333);
		tv.setMaxLines(1);
		return tv;
	}
}
