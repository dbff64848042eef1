/*
 * Holds a string id, a name and an address, through getters only.
 */
package cn.evmerix.niusibao.bean;

public class OwnStoreBean extends BaseBean {
	private String id;
	private String name;
	private String address;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getAddress() {
		return address;
	}
}
