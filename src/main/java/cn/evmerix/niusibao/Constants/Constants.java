/*
 * Builds, once at class load, a shared list of three sex choices in fixed order: 保密 at index 0,
 * then 男, then 女.
 */
package cn.evmerix.niusibao.Constants;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final List<String> SEX_LIST = getSexList();

    private static List<String> getSexList(){
        ArrayList<String> sexList = new ArrayList<String>();
        sexList.add("保密");
        sexList.add("男");
        sexList.add("女");

        return sexList;
    }
}
