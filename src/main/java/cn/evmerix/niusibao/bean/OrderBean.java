/*
 * Wraps the goodlist array of ProductSecurityCodeBean entries; the list is null when the source
 * JSON has no goodlist.
 */
package cn.evmerix.niusibao.bean;

import java.util.List;

public class OrderBean extends BaseBean {
    private List<ProductSecurityCodeBean> goodlist;

    public List<ProductSecurityCodeBean> getGoodlist() {
        return goodlist;
    }

    public void setGoodlist(List<ProductSecurityCodeBean> goodlist) {
        this.goodlist = goodlist;
    }
}
