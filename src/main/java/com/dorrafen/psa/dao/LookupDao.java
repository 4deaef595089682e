/*
 * Keeps a key/value lookup cached in the LookupDao table, with keys in lu_mark and values in ve.
 * replaceAll clears the old rows, then inserts each entry inside a transaction. Success is marked
 * by AmountUtils.saveCacheTime("LookupCacheTime"), and an exception by removeCacheTime with the
 * same key. getAll returns the rows as a HashMap, and clear empties the table.
 */
package com.dorrafen.psa.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrafen.psa.db.CommonDbHelper;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.Logger;

import java.util.HashMap;
import java.util.Map;

public class LookupDao {

    private String logTag = "LookupDao";

    private CommonDbHelper dbHelper;

    public LookupDao(Context context) {
        dbHelper = CommonDbHelper.getInstance(context);
    }

    public void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("DELETE FROM LookupDao");
        }
        if (db != null) {
            db.close();
        }
    }

    public HashMap<String, String> getAll() throws SQLException {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The query runs before the isOpen check, and the cursor and database are closed
        // afterwards in every case that returns normally.
        Cursor cursor = db.rawQuery("select * from LookupDao", null);
        HashMap<String, String> lookupMap = new HashMap<String, String>();
        if (db.isOpen()) {
            if (cursor.moveToFirst()) {
                do {
                    // Duplicate lu_mark values collapse to one map entry, holding whichever row
                    // the cursor reached last.
                    lookupMap.put(cursor.getString(cursor.getColumnIndex("lu_mark")), cursor.getString(cursor.getColumnIndex("ve")));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return lookupMap;
    }

    public void replaceAll(HashMap<String, String> lookupMap) {
        Long startTime = 0L;
        Long endTime = 0L;
        // 在刷新时缓存新的数据之前，先将旧的数据清掉
        startTime = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from LookupDao", null);
        // The rows are deleted only when the table is not empty. Because this happens before the
        // transaction begins, the deletion stays even if the inserts later roll back.
        if (cursor.getCount() > 0 && db.isOpen()) {
            db.execSQL("DELETE FROM LookupDao");
        }
        // 开始批量插入缓存数据
        db.beginTransaction(); // 开启事务
        try {
            for (Map.Entry<String, String> map : lookupMap.entrySet()) {
                // 将map 中的数据转到value里.
                ContentValues cv = new ContentValues();
                cv.put("lu_mark", map.getKey());
                String valueString = map.getValue();
                // A null value becomes "" before insert, so a later read never yields null for it.
                if (map.getValue() == null) {
                    valueString = "";
                }
                cv.put("ve", valueString);

                // A failed insert yields -1 rather than an exception. It skips the success log
                // only, and the cache time is still saved after commit.
                long insert = db.insert("LookupDao", null, cv);
                if (insert > 0) {
                    Logger.getLogger(logTag).log("insertOk*insert=" + insert);
                }
                Logger.getLogger(logTag).log("key= " + map.getKey() + " and value= " + map.getValue());

            }
            long endtime = System.currentTimeMillis();

            Logger.getLogger(logTag).log("Time=" + (endtime-startTime));
            db.setTransactionSuccessful(); // 执行到这里表示未出现异常
            AmountUtils.saveCacheTime("LookupCacheTime");
        }catch (Exception e){
            AmountUtils.removeCacheTime("LookupCacheTime");
            Logger.getLogger(logTag).log("e.getMessage()=" +e.getMessage());
        }finally {
            // 在这里结束事务 如果没调用setTransactionSuccessful 表示回滚
            db.endTransaction();
            cursor.close();
            db.close();
        }
        endTime = System.currentTimeMillis();// 获取缓存结束时间
        Logger.getLogger(logTag).log("insertUseTime=" + (endTime - startTime));
    }

}
