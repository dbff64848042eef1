/*
 * Declares a single callback that supplies a list of strings.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import java.util.List;

public interface IMoreListListener {
    List<String> getMoreList();
}
