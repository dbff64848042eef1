/*
 * Copies a list of Integer into an int array of the same length and order, unboxing each element.
 */
package cn.evmerix.niusibao.util;

import java.util.List;

public class ArrayUtils {

	public static int[] listToPrimitive(List<Integer> list) {
		int[] array = new int[list.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = list.get(i);
		}
		return array;
	}
}
