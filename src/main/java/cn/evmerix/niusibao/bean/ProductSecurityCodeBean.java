/*
 * Holds an int gid, a bar_code string and a list of verify code strings.
 */
package cn.evmerix.niusibao.bean;

import java.util.List;

public class ProductSecurityCodeBean extends BaseBean {

    private int gid;
    private String bar_code;
    private List<String> verify_code_list;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    /**
     * The accessor names differ from the field, but Gson binds the JSON key verify_code_list to
     * the field, not to these methods.
     */
    public List<String> getVerifycodelist() {
        return verify_code_list;
    }

    public void setVerifycodelist(List<String> verifycodelist) {
        this.verify_code_list = verifycodelist;
    }
}
