/*
 * Keeps a key/value resource cache in the resourceCache SQLite table. replaceAll swaps in a whole
 * new map inside one transaction, then saves the ResourceCacheTime stamp on success or clears it
 * on failure. getAll reads every row back into a HashMap, and clearAll empties the table and
 * clears the stamp. Each method opens a database from the shared helper and closes it itself.
 */
package com.dorrafen.psa.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.dorrafen.psa.db.CommonDbHelper;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 配置缓存
 */
public class ResourceCacheDao implements BaseColumns {

	private CommonDbHelper dbHelper;
	/**
	 * Used only as the Logger tag; every SQL statement names the resourceCache table directly.
	 */
	private String tableName = "ResourceCacheDao";

	public ResourceCacheDao(Context context) {

		dbHelper = CommonDbHelper.getInstance(context);
	}

	/**
	 * 用新数据替换表中所有行
	 */
	public boolean replaceAll(Map<String, String> m) {

		// The DELETE below runs after beginTransaction, unlike in NewsDao.saveAll. A failed insert
		// therefore rolls the table back to its previous rows.
		boolean isSuccess = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// 开始事务
		db.beginTransaction();
		// 判断有无需要删除的行
		Cursor c = db.rawQuery("select * from resourceCache", null);
		if (c.getCount() > 0) {
			if (db.isOpen()) {
				// 删除该表的所有行
				db.execSQL("DELETE FROM resourceCache");
			}
		}
		try {
			int i = 0;
			Iterator<Map.Entry<String, String>> entries = m.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry<String, String> entry = entries.next();
				String keystr = entry.getKey();
				// Null keys are skipped. A null value is stored as an empty string, so getAll
				// returns "" rather than null for that key.
				if (null == keystr) {
					continue;
				}
				// 初始化ContentValues，映射列名和列值
				ContentValues cv = new ContentValues();
				cv.put("key", keystr);
				cv.put("value", entry.getValue() == null ? "" : entry.getValue());
				// 因为是在事务中进行操作，所有若insert()成功执行，返回结果大于 0
				long insert = db.insert("resourceCache", null, cv);

				if (insert > 0) {
					Logger.of(tableName).log("insertOk*i=" + i);
				}
			}

			// Reached only if the loop finishes without throwing. isSuccess then becomes true and
			// the ResourceCacheTime stamp is saved.
			db.setTransactionSuccessful(); // 提交数据库设置事务标志为真
			// 写入成功，记录当前时间
			AmountUtils.saveCacheTime("ResourceCacheTime");
			isSuccess = true;
		} catch (Exception e) {
			// 写入失败，清空记录时间
			AmountUtils.clearCacheTime("ResourceCacheTime");
			// On this failure path the transaction rolls back in finally, restoring the old rows,
			// and the method returns false.
			Logger.of(tableName).log("e.getMessage()=" + e.getMessage());
		} finally {
			db.endTransaction(); // 结束事务
			db.close();
		}
		return isSuccess;
	}

	/**
	 * delete all table
	 */
	public void clearTable() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// 删除该表的所有行
			db.execSQL("DELETE FROM resourceCache");
		}
		if (db != null) {
			db.close();
		}
	}

	/**
	 * 获取所有数据
	 */
	@SuppressLint("DefaultLocale")
	public Map<String, String> getAll() {
		// 存放数据
		Map<String, String> map = new HashMap<String, String>();
		// If the handle is not open, the method returns an empty map without querying. Rows with
		// the same key collapse to the last one read.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from resourceCache", null);
			if (cursor.moveToFirst()) {
				do {
					String key = cursor.getString(cursor.getColumnIndex("key"));
					String value = cursor.getString(cursor.getColumnIndex("value"));
					map.put(key, value);

				} while (cursor.moveToNext());
			}
			cursor.close();
			// 关闭数据库
			db.close();
		}
		return map;
	}
	
	/**
	 * 清除缓存数据
	 */
	public void clearAll() {
		
		 // Same DELETE as clearTable, plus clearing the ResourceCacheTime stamp so that no save
		 // time remains.
		 SQLiteDatabase db = dbHelper.getWritableDatabase();
		 if(db.isOpen())
		 {
			 db.execSQL("DELETE FROM resourceCache");
		 }
		 if(db != null)
		 {
			 db.close();
		 }
		 // 清掉cache时间
		 AmountUtils.clearCacheTime("ResourceCacheTime");
	}

}
