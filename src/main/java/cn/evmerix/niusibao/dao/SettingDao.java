/*
 * Stores the signed-in user's profile, session and app-state values in one private
 * SharedPreferences file named "niusibao_register". One instance is handed out through
 * getInstance. Every named getter and setter forwards to the generic typed get and set methods,
 * which fetch the preferences on each call and commit each write on its own. outLogin clears the
 * session-related keys, and getFirstOpen with setFirstOpen tracks whether the app has been opened
 * before.
 */
package cn.evmerix.niusibao.dao;

import android.content.Context;
import android.content.SharedPreferences;

import cn.evmerix.niusibao.NiusibaoApplication;

public class SettingDao {
    /**
     * Created on the first getInstance call and reused afterwards; the private constructor leaves
     * getInstance as the only way to obtain one.
     */
    private static SettingDao dao;
    /**
     * Name of the preferences file; the constants below are the keys inside it.
     */
    private static String settingName = "niusibao_register";
    private static String user_name = "user_name";
    private static String password = "password";
    private static String thumb = "thumb";
    private static String token = "token";
    private static String province = "province";
    private static String city = "city";
    private static String area = "area";
    private static String address = "address";
    private static String STORE_ID = "store_id";
    private static String USERID = "userid";
    private static String store_name = "store_name";
    private static String mypoint = "mypoint";
    private static String invite_code = "invite_code";
    private static String sex = "sex";
    private static String UNREAD = "unread";
    private static String mobile = "mobile";
    private static String point = "point";
    private static String dailypoint = "dailypoint";
    private static String isFirstDailySign = "isFirstDailySign";
    private static String code = "code";
    private static String GoodList = "GoodList";
    private static String isLogin = "isLogin";
    private static String LOGIN_TIME = "LOGIN_TIME";
    private static String CLIENT_VERSION = "CLIENT_VERSION";

    public static SettingDao getInstance(){
        if(dao == null){
            dao = new SettingDao();
        }
        return dao;
    }

    private SettingDao(){}

    /**
     * Sex is kept as a free string, so an unset value reads as "".
     */
    public String getSex(){
        return this.getString(sex);
    }

    public void setSex(String s){
        this.setString(sex, s);
    }

    private SharedPreferences getPreferences(){
        // Fetched anew on every read and write rather than cached, so
        // NiusibaoApplication.getSingleInstance() must be available whenever any method here runs.
        return NiusibaoApplication.getSingleInstance().getSharedPreferences(settingName,Context.MODE_PRIVATE);
    }

    public void setString(String key,String value){
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is not checked
        // here; the other setters follow the same pattern.
        editor.commit();
    }

    public void setBoolean(String key, boolean b) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    public void setInt(String key,int value){
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void removeValue(String key){
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // After removal the typed getters fall back to their defaults, the same values they give
        // for a key that was never written.
        editor.remove(key);
        editor.commit();
    }

    public String getString(String key){
        SharedPreferences preference = this.getPreferences();
        // Missing keys read as "" here, false from getBoolean and 0 from getInt and getLong, so
        // callers cannot tell an unset value from a stored empty string or zero.
        return preference.getString(key,"");
    }

    public boolean getBoolean(String key) {
        SharedPreferences preference = this.getPreferences();
        return preference.getBoolean(key, false);
    }

    public int getInt(String key){
        SharedPreferences preference = this.getPreferences();
        return preference.getInt(key,0);
    }

    public long getLong(String key) {
        SharedPreferences preference = this.getPreferences();
        return preference.getLong(key, 0);
    }

    public String getToken(){
        return this.getString(token);
    }

    public void setToken(String value){
        this.setString(token,value);
    }

    public String getUser_name(){
        return this.getString(user_name);
    }

    public void setUser_name(String value){
        this.setString(user_name,value);
    }

    public String getThumb(){
        return this.getString(thumb);
    }

    public void setThumb(String value){
        this.setString(thumb,value);
    }

    public String getMobile(){
        return this.getString(mobile);
    }

    public void setMobile(String value){
        this.setString(mobile,value);
    }

    public String getPoint(){
        return this.getString(point);
    }

    public void setPoint(String value){
        this.setString(point,value);
    }

    public String getDailypoint(){
        return this.getString(dailypoint);
    }
    public void setDailypoint(String value){
        this.setString(dailypoint,value);
    }
    public String getIsFirstDailySign(){
        return this.getString(isFirstDailySign);
    }
    public void setIsFirstDailySign(String value){
        this.setString(isFirstDailySign,value);
    }


    public String getPassword(){
        return this.getString(password);
    }
    public void setPassword(String value){
        this.setString(password,value);
    }


    public String getCode(){
        return this.getString(code);
    }
    public void setCode(String value){
        this.setString(code,value);
    }

    /**
     * Province, city and area are stored as ints, so an unset region reads as 0.
     */
    public int getProvince(){
        return this.getInt(province);
    }
    public void setProvince(int value){
        this.setInt(province,value);
    }

    public int getCity(){
        return this.getInt(city);
    }
    public void setCity(int value){
        this.setInt(city,value);
    }

    public int getArea(){
        return this.getInt(area);
    }
    public void setArea(int value){
        this.setInt(area,value);
    }

    public String getAddress(){
        return this.getString(address);
    }
    public void setAddress(String value){
        this.setString(address,value);
    }

    public String getStore_id(){
        return this.getString(STORE_ID);
    }
    public void setStore_id(String value){
        this.setString(STORE_ID,value);
    }

    public String getStore_name(){
        return this.getString(store_name);
    }
    public void setStore_name(String value){
        this.setString(store_name,value);
    }

    public String getMypoint(){
        return this.getString(mypoint);
    }
    public void setMypoint(String value){
        this.setString(mypoint,value);
    }

    public String getInvite_code(){
        return this.getString(invite_code);
    }
    public void setInvite_code(String value){
        this.setString(invite_code,value);
    }

    /**
     * Reads false until setIsLogin(true) has been stored, and again after outLogin.
     */
    public boolean getIsLogin(){
        return this.getBoolean(isLogin);
    }
    public void setIsLogin(boolean islogin){
        this.setBoolean(isLogin, islogin);
    }

    /**
     * Removes only the GoodList key; outLogin leaves it in place.
     */
    public void removeGoodList(){
        this.removeValue(GoodList);
    }
    public String getGoodList(){
        return this.getString(GoodList);
    }

    /**
     * The goods list is held as one string value under the GoodList key.
     */
    public void setGoodList(String value){
        this.setString(GoodList,value);
    }

    public String getUserid(){
        return this.getString(USERID);
    }
    public void setUserid(String value){
        this.setString(USERID, value);
    }
    /**
     * 退出登录，清理登录相关的数据
     */
    public void outLogin(){
        // Each removal commits separately, so keys are cleared one at a time rather than in a
        // single edit. The login flag is then written as false rather than removed. Keys such as
        // code, point, dailypoint, isFirstDailySign, mypoint, invite_code, GoodList, LOGIN_TIME,
        // CLIENT_VERSION and firstOpen are kept.
        this.removeValue(USERID);
        this.removeValue(password);
        this.removeValue(token);
        this.removeValue(user_name);
        this.removeValue(thumb);
        this.removeValue(province);
        this.removeValue(city);
        this.removeValue(area);
        this.removeValue(address);
        this.removeValue(STORE_ID);
        this.removeValue(store_name);
        this.removeValue(sex);
        this.removeValue(UNREAD);
        this.removeValue(mobile);
        this.setIsLogin(false);
    }

    /**
     * The unread count is an int and is one of the keys outLogin removes, so it reads 0 after
     * logout.
     */
    public int getUnread() {
        return this.getInt(UNREAD);
    }
    public void setUnread(int value) {
        this.setInt(UNREAD, value);
    }

    /**
     * Stored as a long; nothing in this class interprets the value.
     */
    public long getLogin_time() {
        return this.getLong(LOGIN_TIME);
    }
    public void setLogin_time(long value) {
        this.setLong(LOGIN_TIME, value);
    }

    public long getClient_version() {
        return this.getLong(CLIENT_VERSION);
    }
    public void setClient_version(long value) {
        this.setLong(CLIENT_VERSION, value);
    }

    /**
     * An instance field, unlike the static keys above; the stored flag becomes true once
     * setFirstOpen has run.
     */
    private String firstOpen = "firstOpen";
    public boolean getFirstOpen(){
        // The read is inverted: an absent key gives false, so a fresh install returns true, and
        // after setFirstOpen it returns false.
        return !this.getBoolean(firstOpen);
    }
    public void setFirstOpen(){
        setBoolean(firstOpen, true);
    }
}
