/*
 * Caches a string-to-string lookup in the ChooseTableDao table, with keys in column lu_mark and
 * values in column ve. replaceAll deletes any existing rows, then inserts each map entry as
 * ContentValues inside one transaction. On success it calls AmountUtils.saveCacheTime with
 * COOKINAME_CHOOSETABLE. If an exception occurs, it calls removeCacheTime with that key instead
 * and returns normally. getAll reads every row back into a HashMap, and clear deletes all rows.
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

public class ChooseTableDao {

    private String logTag = "LookupDao";

    private CommonDbHelper dbHelper;

    public ChooseTableDao(Context context) {
        dbHelper = CommonDbHelper.getInstance(context);
    }

    public void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("DELETE FROM ChooseTableDao");
        }
        if (db != null) {
            db.close();
        }
    }

    public HashMap<String, String> getAll() throws SQLException {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The cursor is opened before the isOpen check. It is closed together with the database
        // whether or not any rows were read.
        Cursor cursor = db.rawQuery("select * from ChooseTableDao", null);
        HashMap<String, String> lookupMap = new HashMap<String, String>();
        if (db.isOpen()) {
            if (cursor.moveToFirst()) {
                do {
                    // A later row with the same lu_mark overwrites the earlier one in the returned
                    // map.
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
        Cursor cursor = db.rawQuery("select * from ChooseTableDao", null);
        // This delete runs outside the transaction, so a rollback of the inserts does not bring
        // the old rows back.
        if (cursor.getCount() > 0 && db.isOpen()) {
            db.execSQL("DELETE FROM ChooseTableDao");
        }
        // 开始批量插入缓存数据
        db.beginTransaction(); // 开启事务
        try {
            for (Map.Entry<String, String> map : lookupMap.entrySet()) {
                // 将map 中的数据转到value里.
                ContentValues cv = new ContentValues();
                cv.put("lu_mark", map.getKey());
                String valueString = map.getValue();
                // A null value is stored as an empty string, so getAll later returns "" for that
                // key rather than null.
                if (map.getValue() == null) {
                    valueString = "";
                }
                cv.put("ve", valueString);

                // insert returns -1 on failure instead of throwing, so a rejected row never
                // reaches the catch block. The transaction still commits and the cache time is
                // still saved.
                long insert = db.insert("ChooseTableDao", null, cv);
                if (insert > 0) {
                    Logger.getLogger(logTag).log("insertOk*insert=" + insert);
                }
                Logger.getLogger(logTag).log("key= " + map.getKey() + " and value= " + map.getValue());

            }
            long endtime = System.currentTimeMillis();

            // This span excludes the commit. The insertUseTime logged after finally also covers
            // the commit and the closes.
            Logger.getLogger(logTag).log("Time=" + (endtime-startTime));
            db.setTransactionSuccessful(); // 执行到这里表示未出现异常
            AmountUtils.saveCacheTime("COOKINAME_CHOOSETABLE");
        }catch (Exception e){
            AmountUtils.removeCacheTime("COOKINAME_CHOOSETABLE");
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
