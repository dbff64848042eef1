/*
 * Loads and maintains the region table kept in the application's shared CTDB database.
 * insertLocalCityData fills the table from a bundled SQL asset on a background thread when the
 * table is missing or has fewer than 2000 rows. initCity fills it on the caller's thread from
 * AreaSql statements, and both leave NiusibaoApplication.DB_AREA_CONTIAN true. updateTable and
 * insertTable apply incoming AreaBean lists, and the find methods query rows by parent id or name.
 */
package cn.evmerix.niusibao.dao;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.evmerix.niusibao.Constants.AreaSql;
import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.bean.AreaBean;
import cn.evmerix.niusibao.bean.CityInfo;
import cn.evmerix.niusibao.db.CTDB;
import cn.evmerix.niusibao.util.DebugLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AreaDao {
    private static final String TAG = "AreaBean";
    /**
     * Taken from NiusibaoApplication.getDb() at construction, so every AreaDao works on the
     * database the application hands out.
     */
    CTDB mdataBase;

    public AreaDao() {
        mdataBase= NiusibaoApplication.getDb();
    }

    public void insertLocalCityData(){
        // Both checks run on the calling thread; only the import moves to the new thread.
        if(!this.existTable() || !this.hasData()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    InputStream in = null;
                    BufferedReader read = null;
                    try{
                        // The flag stays false while statements run, so code that reads it can
                        // tell the import is underway.
                        NiusibaoApplication.DB_AREA_CONTIAN=false;
                        in = NiusibaoApplication.mContext.getResources().getAssets().open("areabean.sql");
                        read = new BufferedReader(new InputStreamReader(in));
                        // The table is created first because each non-empty line of the asset is
                        // executed as one SQL statement against it.
                        mdataBase.checkOrCreateTable(AreaBean.class);
                        String line = null;
                        while((line = read.readLine())!= null){
                            if(!TextUtils.isEmpty(line)){
                                mdataBase.execSql(line);
                                DebugLog.v(TAG + line);
                            }
                        }
                        NiusibaoApplication.DB_AREA_CONTIAN=true;
                    }catch(Exception ee){
                        DebugLog.e(ee.getMessage());
                    }finally{
                        // Runs whether or not an exception occurred, so the flag ends true either
                        // way; the reader is closed before the stream, and each close logs its own
                        // failure.
                        NiusibaoApplication.DB_AREA_CONTIAN=true;
                        if(read != null){
                            try{
                                read.close();
                            }catch(Exception e){
                                DebugLog.e(TAG + e.getMessage());
                            }
                        }
                        if(in != null){
                            try{
                                in.close();
                            }catch(Exception e){
                                DebugLog.e(TAG + e.getMessage());
                            }
                        }
                    }
                }
            }).start();
        }
    }
    /** 删除表中所有数据 */
    public void deleteAllTable(){
        this.mdataBase.deleteAll(AreaBean.class);
    }

    /** 判断表是否被创建 */
    public boolean existTable(){
        // The table name checked is the TAG string "AreaBean".
        return this.mdataBase.checkTable(TAG);
    }
    /** 判断表中是否有数据 */
    public boolean hasData(){
        // Loads every row only to count it; a null result or 1999 rows both give false.
        List<AreaBean> areas = this.mdataBase.queryAll(AreaBean.class);
        if(areas != null){
            int size = areas.size();
            if(size >= 2000){
                return true;
            }
        }
        return false;
    }

    /**
     * @Description 更新数据库表
     */
    public void updateTable(List<AreaBean> areabeans){
        for(AreaBean areaBean:areabeans){
            // Status 0 deletes, 1 saves, 2 updates; any other value skips the bean.
            int status = areaBean.status;
            switch(status){
                case 0:
                    //0删除
                    this.mdataBase.delete(areaBean);
                    break;
                case 1:
                    // 1增加
                    this.mdataBase.save(areaBean);
                    break;
                case 2:
                    //2修改
                    this.mdataBase.update(areaBean);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * @Description 表插入Area对象
     */
    public void insertTable(List<AreaBean> areabeans,Handler progressHandle){
        int i = 0;
        for(AreaBean areaBean:areabeans){
            this.insertBean(areaBean);
            // Each message has what 1 and arg1 set to the count inserted so far, so after the
            // third bean the handler receives arg1 = 3.
            Message m = Message.obtain(progressHandle,1);//发送进度通知
            i++;
            m.arg1 = i;
            m.sendToTarget();
        }
    }
    /** 根据对象进行插入 */
    public void insertBean(AreaBean areaBean){
        this.mdataBase.save(areaBean);
    }
    /** 根据pid(父ID)来进行查询 */
    public List<AreaBean> findByPid(int pid){
        Log.i("AreaDao", "this.id = " + pid);
        return this.mdataBase.queryList(AreaBean.class, "pid = ?", String.valueOf(pid));
    }

    public AreaBean findByName(String name){
        return this.mdataBase.queryFrist(AreaBean.class, "name = ?", name);
    }

    /** 初始化表数据 */
    public void initCity(){
        String[] sql = AreaSql.getSql();
        // Statements run in array order on the caller's thread before the flag is set.
        for(int i = 0;i < sql.length;i++){
            this.mdataBase.execSql(sql[i]);
        }

        NiusibaoApplication.DB_AREA_CONTIAN=true;
    }

    public List<CityInfo> findProvinceByPid(int pid) {
        // Returns CityInfo objects rather than AreaBean rows, filtered on the same pid column as
        // findByPid.
        return mdataBase.queryProvList(AreaBean.class, "pid = ?", String.valueOf(pid));
    }
}
