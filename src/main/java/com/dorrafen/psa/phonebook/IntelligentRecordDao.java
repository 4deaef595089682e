/*
 * Stores one row in the IntelligentDao table for each module use, with its date and time, and
 * finds the module used most often within a time range. Each synchronized method opens the
 * database from the shared helper, runs one statement and closes it, so calls on one instance run
 * one at a time. deleteBefore prunes rows by date and calls ActionRouter only when something was
 * removed.
 */
package com.dorrafen.psa.phonebook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrafen.psa.db.CommonDbHelper;
import com.dorrafen.psa.tool.ActionRouter;
import com.dorrafen.psa.tool.Logger;

/**
 * 本地记录选择条目数据库
 */
public class IntelligentRecordDao {

    private String tableName="IntelligentDao";

    private CommonDbHelper dbHelper;

    public IntelligentRecordDao(Context context) {
        if(dbHelper == null){
            dbHelper = CommonDbHelper.getInstance(context);
        }
    }

    /**
     * 根据日期查选次数最多的模块
     */
    public synchronized String findMostFrequentModule(String datestart,String endDate){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String moduleName="";
        try{
            Cursor cursor = null;
            if (db.isOpen()){ 
            // The inner query counts uses per module between the two inclusive bounds. The outer
            // max(m), paired with a bare module column, makes SQLite report the module from the
            // row holding the largest count, and one of them on a tie. Example: A used 3 times and
            // B 5 times gives B. With no rows in the range the aggregate still returns one row
            // whose module is null, so null is returned; "" comes back only when the database is
            // not open or an exception is swallowed.
            cursor = db.rawQuery("select module,max(m) from (select module, count(module) as m from IntelligentDao where curtime >= ? and curtime <= ? group by module)",new String[]{datestart, endDate});
            if (cursor.moveToFirst()) {
                do {
                    moduleName = cursor.getString(cursor.getColumnIndex("module"));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        }catch (Exception e){

        }
        return moduleName;
    }

    /**
     * 新增一条 现则根据模块名为一条条目
     */
    public synchronized void insertRecord(String moduleName,String curDate,String curTime){
        Long start = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("module", moduleName);
            values.put("curdate", curDate);
            values.put("curtime", curTime);
            // The single insert still runs inside a transaction. A failure is logged and
            // swallowed, and endTransaction then rolls it back.
            if (db.insert(tableName, null, values) > 0) {
                Logger.of((tableName)).log("insertOk*i=" + values.toString());
            }
            Long end = System.currentTimeMillis();
            Logger.of((tableName)).log("Time=" + (end - start));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.of((tableName)).log("e.getMessage()=" + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }
        Long endin = System.currentTimeMillis();
        Logger.of((tableName)).log("insertUseTime=" + (endin - start));
    }

    /**
     * 清空数据库
     */
    public synchronized void clearAll(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("DELETE FROM IntelligentDao");
        }
        if (db != null)
            db.close();
    }

    /**
     * 删除指定日期之前的数据
     */
    public synchronized void deleteBefore(String str){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            if (db.isOpen()){
                // Removes the rows whose curdate is strictly before str. ActionRouter is notified
                // only when the count is above zero.
                int rowId = db.delete(tableName, "curdate < ?", new String[]{str});

                if (rowId > 0) {
                	ActionRouter.onRecordsDeleted();
                }
                db.close();
            }
        }catch (Exception e){
        }
    }
}
