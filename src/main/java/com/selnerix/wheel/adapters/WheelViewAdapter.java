package com.selnerix.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 */
public interface WheelViewAdapter {

	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();

	/**
	 * Get a View that displays an empty wheel item placed outside the infinite
	 * container.
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Gets a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file. When the View is inflated, the parent View (GridView,
	 * ListView...) will apply layout parameters defined in the layout file. You
	 * can also define a layout id for each item.
	 * @param index the item index within the adapter's data set
	 * @param convertView the old view to reuse, if possible. Note: You should
	 *            check that this view is non-null and of an appropriate type
	 *            before using. If it is not possible to convert this view to
	 *            display the correct data, this method can create a new view
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item view
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used
	 * to generate the wheel text.
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
	
}
