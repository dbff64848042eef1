/*
 * Treats a null list the same as an empty one, so callers need only one check.
 */
package cn.evmerix.niusibao.util;

import java.util.List;

/**
 * 列表工具
 */
public class AbListUtil {

    public static boolean isListEmpty(List<?> list) {
        return (list == null) || list.size() <= 0;
    }
}
