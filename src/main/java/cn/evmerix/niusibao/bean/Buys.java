/*
 * Serializable record for one goods listing, with every value kept as a string and read or written
 * through plain accessors. Gson and Java serialization both work on the fields directly, so the
 * field names are the JSON keys. Static factories build lists of an identical sample record.
 * getIs_shed is the one accessor that rewrites its value for display.
 */
package cn.evmerix.niusibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable lets a whole Buys travel through Java serialization, for example as an Intent
 * extra.
 */
public class Buys extends BaseBean implements Serializable{
    /**
     * Numeric-looking values such as price and goods_number are strings too, so callers parse them
     * themselves.
     */
    private String r_id;
    private String goods_name;
    private String goods_sn;
    private String price;
    private String goods_number;
    private String goods_unit;
    private String goods_thumb;
    private String credit_num;
    private String goods_type;
    private String effective_time;
    private String add_time;
    private String is_shed;
    private String brand_id;
    private String is_on_sale;
    private String post_id;
    private String brand_name;
    private String province;
    private String city;
    private String user_name;
    private String goods_type_name;
    private String imgs;
    private String real_name;
    /**
     * Fields declared without private, here and among the accessors below, are serialized like the
     * rest; where they are declared has no effect.
     */
    String broker_real_name;

    /**
     * Despite the name, every call returns a new Buys with the same fixed sample values in eight
     * fields; all other fields stay null.
     */
    public static Buys getRandom() {
        Buys buys = new Buys();
        buys.r_id = "49";
        buys.goods_name = "2014年 众香发越(整件)";
        buys.goods_sn = "B20236665";
        buys.price = "7600";
        buys.goods_number = "49";
        buys.goods_unit = "49";
        buys.goods_thumb = "http://img.example/images/201408/thumb_img/1209_thumb_P_1408412526452.jpg";
        buys.credit_num = "0";
        return buys;
    }

    /**
     * Gives ten separate but equal sample records, the same result as getRandoms(10).
     */
    public static ArrayList<Buys> getRandoms() {
        ArrayList<Buys> buyses = new ArrayList<Buys>();
        for (int i = 0; i < 10; i++) {
            buyses.add(getRandom());
        }
        return buyses;
    }

    /**
     * Adds one sample per loop step, so a len of 0 or less yields an empty list.
     */
    public static ArrayList<Buys> getRandoms(int len) {
        ArrayList<Buys> buyses = new ArrayList<Buys>();
        for (int i = 0; i < len; i++) {
            buyses.add(getRandom());
        }
        return buyses;
    }

    public String getBroker_real_name() {
        return broker_real_name;
    }

    public void setBroker_real_name(String broker_real_name) {
        this.broker_real_name = broker_real_name;
    }

    public String getBroker_name() {
        return broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    String broker_name;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
    String address_id;

    /**
     * Both image fields, thumb_urls and imgs, are single strings; the bean does no splitting or
     * parsing of them.
     */
    public String getThumb_urls() {
        return thumb_urls;
    }

    public void setThumb_urls(String thumb_urls) {
        this.thumb_urls = thumb_urls;
    }

    String thumb_urls;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    String country;

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    String province_id;

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    String country_id;
    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    String city_id;
    public String getR_id() {
        return r_id;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getCredit_num() {
        return credit_num;
    }

    public void setCredit_num(String credit_num) {
        this.credit_num = credit_num;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(String effective_time) {
        this.effective_time = effective_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Maps the stored "是" to "散出" and "否" to "不散出", and returns any other value unchanged; a null
     * field throws NullPointerException from equals. Only this getter rewrites the value: after
     * setIs_shed("是"), toString still shows "是", because Gson reads the field.
     */
    public String getIs_shed() {
        return is_shed.equals("是")?"散出":is_shed.equals("否")?"不散出":is_shed;
    }

    /**
     * Stores the raw value; the display mapping happens on read in getIs_shed.
     */
    public void setIs_shed(String is_shed) {
        this.is_shed = is_shed;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

}
