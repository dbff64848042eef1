/*
 * Serializable bean holding one content string that defaults to empty. getRandom returns a new
 * instance whose content is always the fixed "49".
 */
package cn.evmerix.niusibao.ui.more;

import cn.evmerix.niusibao.bean.BaseBean;

import java.io.Serializable;

public class FeBackBean extends BaseBean implements Serializable {
    private String content="";

    public static FeBackBean getRandom() {
        FeBackBean feBackBean = new FeBackBean();
        feBackBean.content = "49";
        return feBackBean;
    }

    public FeBackBean() {
    }

    public FeBackBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
