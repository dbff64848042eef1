/*
 * Blank check, also used to skip empty entries in stored keyword lists.
 */
package me.dalrovex.tools.util;

public class StringUtil {

	/** null、空串或只有空白时为 true */
	public static boolean isBlank(String s) {
		// trim() strips all characters up to space, so tabs and newlines alone count as blank.
		return s == null || s.trim().isEmpty();
	}
}
