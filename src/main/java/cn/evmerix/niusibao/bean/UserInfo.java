/*
 * Holds a profile's thumb, store_name and user_name, pca and address text, and sex_value and
 * store_id strings, plus province, city and area as ints, all read through getters.
 */
package cn.evmerix.niusibao.bean;

public class UserInfo extends BaseBean {
	private String thumb;
	private String store_name;
	private String user_name;
	private String pca;
	private String address;
	private String sex_value;
	private String store_id;
	private int province, city, area;
	public String getThumb() {
		return thumb;
	}
	public String getStore_name() {
		return store_name;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getPca() {
		return pca;
	}
	public String getAddress() {
		return address;
	}
	public String getSex_value() {
		return sex_value;
	}
	public String getStore_id() {
		return store_id;
	}
	public int getProvince() {
		return province;
	}
	public int getCity() {
		return city;
	}
	public int getArea() {
		return area;
	}
}
