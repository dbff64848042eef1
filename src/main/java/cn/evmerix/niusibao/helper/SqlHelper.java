/*
 * Looks up area records in a read-only SQLite file kept under the app's lib directory. Each query
 * opens its own connection through getDb, reads the rows by column position, then closes the
 * cursor and the database. No connection is held between calls.
 */
package cn.evmerix.niusibao.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.bean.AreaBean;
import cn.evmerix.niusibao.bean.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class SqlHelper {
    private static SqlHelper mSqlHelper;
    private SQLiteDatabase db;

    private SqlHelper() {
    }

    public static SqlHelper getInstance() {
        if (mSqlHelper == null) {
            mSqlHelper = new SqlHelper();
        }
        return mSqlHelper;
    }

    /**
     * Opens a new read-only connection on every call, without localized collators, and the caller
     * must close it. The path is built from the application's package name.
     */
    public synchronized SQLiteDatabase getDb() {
        String DATABASE_PATH = "/data/data/"
                + NiusibaoApplication.getSingleInstance().getPackageName()
                + "/lib/";
        return SQLiteDatabase.openDatabase(DATABASE_PATH+ "libArea.db.so", null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    public List<AreaBean> findListByPid(int pid){
        List<AreaBean> list = new ArrayList<>();
        // 定义SQL
        String sql = "select distinct * from AreaBean where pid = ?";
        SQLiteDatabase sdb=getDb();
        Cursor cursor = sdb.rawQuery(sql, new String[]{String.valueOf(pid)});
        while (cursor.moveToNext()){
            AreaBean areaBean = new AreaBean();
            areaBean.setId(cursor.getInt(1));
            areaBean.setName(cursor.getString(0));
            areaBean.setPid(cursor.getInt(2));
            list.add(areaBean);
        }
        // Both handles are closed after the loop, so a query that returns no rows still releases
        // them.
        cursor.close();
        sdb.close();
        return list;
    }

    public List<CityInfo> findProvincesByPid(int pid){
        List<CityInfo> list=new ArrayList<CityInfo>();
        String sql="select * from AreaBean where pid = ?";
        SQLiteDatabase sdb=getDb();
        Cursor cursor=sdb.rawQuery(sql, new String[]{String.valueOf(pid)});
        while (cursor.moveToNext()){
            CityInfo province=new CityInfo();
            // The numeric id is stored as a string, and the parent id is not copied, unlike in
            // findListByPid.
            province.setId(String.valueOf(cursor.getInt(1)));
            province.setCity_name(cursor.getString(0));
            list.add(province);
        }
        cursor.close();
        sdb.close();
        return list;
    }
}
