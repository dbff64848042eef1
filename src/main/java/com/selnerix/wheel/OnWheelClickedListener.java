package com.selnerix.wheel;

/**
 * Interface definition for a callback to be invoked when wheel item are tapped.
 */
public interface OnWheelClickedListener {
    
	/**
	 * Method that will be called when clicked.
	 * @param wheel The wheel whose item has been tapped.
	 * @param itemIndex The index of the clicked item.
	 */
	public void onItemClicked(WheelView wheel, int itemIndex);
	
}
