/*
 * Serves array elements as wheel item texts. The item count is the array length, or 0 for a null
 * array, and each text is the element itself when it is a CharSequence, or else its toString().
 */
package com.selnerix.wheel.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array; a null array gives no items.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, NO_RESOURCE, NO_RESOURCE);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		// An index outside 0 to count-1, which is every index when the array is null, gives null
		// instead of throwing.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		T item = items[index];
		if (item instanceof CharSequence) {
			return (CharSequence) item;
		}
		return item == null ? null : item.toString();
	}
}
