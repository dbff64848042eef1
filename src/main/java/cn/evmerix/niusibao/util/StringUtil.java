/*
 * Null-tolerant emptiness checks: isBlank also treats whitespace-only text as empty, isEmpty does
 * not.
 */
package cn.evmerix.niusibao.util;

public class StringUtil {

	/** null、空串或只有空白时为 true */
	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** null 或空串时为 true */
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
