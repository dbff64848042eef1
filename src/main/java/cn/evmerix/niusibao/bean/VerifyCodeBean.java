/*
 * Wraps one ProductSecurityCodeBean under the JSON key verify, which is null when absent.
 */
package cn.evmerix.niusibao.bean;

public class VerifyCodeBean extends BaseBean{
	private ProductSecurityCodeBean verify;

	public ProductSecurityCodeBean getVerify() {
		return verify;
	}

	public void setVerify(ProductSecurityCodeBean verify) {
		this.verify = verify;
	}
	
	
}
