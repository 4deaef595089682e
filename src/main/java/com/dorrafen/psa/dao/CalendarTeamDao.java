/*
 * Caches a map of employee keys to names in the calendarteam table and reads it back. replaceAll
 * deletes any existing rows, then inserts every entry through one compiled statement inside a
 * transaction. getAll rebuilds a HashMap from all rows, and clear empties the table. Each method
 * gets its database from the CommonDbHelper instance and closes it when done.
 */
package com.dorrafen.psa.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorrafen.psa.db.CommonDbHelper;
import com.dorrafen.psa.tool.Logger;

import java.util.HashMap;
import java.util.Map;

public class CalendarTeamDao {

    private String logTag = "CalendarTeamDao";

    private CommonDbHelper dbHelper;

    public CalendarTeamDao(Context context) {
        dbHelper = CommonDbHelper.getInstance(context);
    }

    /**
     * 缓存 List 每次更新都将缓存表中旧的数据清掉
     *
     * @param list
     */
    public void replaceAll(Map<String, String> list) {
        // 用于记录最后一次插入的行号
        Long insertCount = 0L;
        // 用于记录插入数据的时间
        Long startTime = 0L;
        Long endTime = 0L;
        // 在刷新时缓存新的数据之前，先将旧的数据清掉
        startTime = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The query is only used for its row count. The delete runs before beginTransaction, so if
        // an insert later throws, the old rows are already gone and the table is left empty.
        Cursor cursor = db.rawQuery("select * from calendarteam", null);
        if (cursor.getCount() > 0 && db.isOpen()) {
            db.execSQL("DELETE FROM calendarteam");
        }
        // 开始批量插入缓存数据
        SQLiteStatement statement = db.compileStatement("insert into calendarteam(employee,empname) values(?,?)");
        db.beginTransaction();
        try {
        for (Map.Entry<String, String> map : list.entrySet()) {

            // Entries with a null key are skipped. A null name is stored as NULL, because
            // bindString rejects null.
            if(map.getKey()!=null) {
                statement.bindString(1, map.getKey());
                if (map.getValue() != null)
                    statement.bindString(2, map.getValue());
                else
                    statement.bindNull(2);
                // executeInsert returns the new row id, or -1 on failure, so insertCount ends as
                // the id of the last inserted row, not a count. With an empty map it stays 0.
                insertCount = statement.executeInsert();
            }
        }
        // An exception in the loop skips the commit, but the finally block still ends the
        // transaction and runs the close calls.
        db.setTransactionSuccessful();
        } finally {
        db.endTransaction();
        cursor.close();
        db.close();
        }

        endTime = System.currentTimeMillis();// 获取缓存结束时间
        // The logged time covers the delete, every insert, the commit and the closes.
        Logger.getLogger(logTag).log("insertUseTime=" + (endTime - startTime));
        Logger.getLogger(logTag).log("insertCount=" + insertCount);
    }

    @SuppressLint("DefaultLocale") public Map<String, String> getAll() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, String> list = new HashMap<String, String>();
        // 检查数据库是否已打开
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from calendarteam", null);
            if (cursor.moveToFirst()) {
                do {
                    // employee becomes the key. If two rows share an employee, the row read later
                    // overwrites the earlier one.
                    list.put(cursor.getString(cursor.getColumnIndex("employee")), cursor.getString(cursor.getColumnIndex("empname")));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        // 返回数据源
        return list;
    }


    /**
     * Deletes every row without checking the count first, unlike replaceAll.
     */
    public void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("DELETE FROM calendarteam");
        }
        if (db != null) {
            db.close();
        }
    }
}
