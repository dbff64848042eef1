/*
 * Wheel adapter over a fixed array of objects that shows each item as its toString() text and
 * reports the width hint given at construction, or -1 when the one-argument constructor is used.
 */
package cn.evmerix.niusibao.view.wheel;

public class AbObjectWheelAdapter<T> implements AbWheelAdapter {

	public static final int DEFAULT_LENGTH = -1;
    private T[] items;  
    private int length;
	
    public AbObjectWheelAdapter(T[] items, int length) {  
        this.items = items;  
        this.length = length;  
    }  
  
    public AbObjectWheelAdapter(T[] items) { 
    	this(items, DEFAULT_LENGTH);        
    }  
  
    @Override  
    public String getItem(int index) {  
        // Negative or past-the-end indexes return null instead of throwing, so a wheel may ask for
        // positions outside the array.
        if (index >= 0 && index < items.length) {  
            return items[index].toString();  
        }  
        return null;  
    }  
  
    @Override  
    public int getItemsCount() {  
        return items.length;  
    }  
  
    @Override  
    public int getMaximumLength() {  
        return length;  
    }  
}
