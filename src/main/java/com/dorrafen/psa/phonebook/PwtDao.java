/*
 * Stores one default project and WBS per document type in the conprojectdao table and reads them
 * back. It is a singleton, and init must run before save or findByType because dbHelper stays null
 * until then. save updates the row for the model's type when one exists and inserts one otherwise,
 * in both cases writing swwbs "1", an empty task, and "" for a null project or WBS.
 */
package com.dorrafen.psa.phonebook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorrafen.psa.db.CommonDbHelper;
import com.dorrafen.psa.model.PwtModel;

/**
 * 记录员工填写的项目和WBS，并存进数据库
 */
public class PwtDao {
	private static PwtDao instance = new PwtDao();
	private CommonDbHelper dbHelper;
	private PwtDao() {
	}
	
	public static PwtDao getInstance(){
		return instance;
	}
	
	public void init(Context ctx) {
		dbHelper = CommonDbHelper.getInstance(ctx);
	}
	
	/**
	 * 记录某种单据新建时候填写的默认值
	 */
	public synchronized void save(PwtModel pwtModel) {
		if(pwtModel == null) return;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		Cursor cursor = null;
		String step = pwtModel.getType();
		try {
			// An empty type stops here without writing. The return still runs the finally block,
			// which closes the database.
			if (TextUtils.isEmpty(step)) return;
			if(db.isOpen()){
				cursor = db.rawQuery("select * from conprojectdao where type= ?", new String[]{step});
				// The cursor is moved to the first row before it is read; with no row a new one is inserted.
				if (cursor.moveToFirst() && step.equals(cursor.getString(cursor.getColumnIndex("type")))) {
					// This branch writes the model's project and WBS with the same defaults as the
					// insert branch.
					values.put("type", pwtModel.getType());
					values.put("wbs", pwtModel.getWbs() == null ? "" : pwtModel.getWbs());
					values.put("proj", pwtModel.getProj() == null ? "" : pwtModel.getProj());
					values.put("swwbs", "1");
					values.put("task", "");
					db.update("conprojectdao", values, "type=?", new String[] {step});
				} else {
					values.put("type", step);
					values.put("proj", pwtModel.getProj() == null ? "" : pwtModel.getProj());
					values.put("swwbs", "1");
					values.put("wbs", pwtModel.getWbs() == null ? "" : pwtModel.getWbs());
					values.put("task", "");
					db.insert("conprojectdao", null, values);
				}
			}
			
		} catch (Exception e) {
			// Any exception from the lookup or the update falls back to a plain insert of the same
			// values. The finally block closes the cursor and database afterwards.
			values.put("type", step);
			values.put("proj", pwtModel.getProj() == null ? "" : pwtModel.getProj());
			values.put("swwbs", "1");
			values.put("wbs", pwtModel.getWbs() == null ? "" : pwtModel.getWbs());
			values.put("task", "");
			db.insert("conprojectdao", null, values);
		}finally{
			if(cursor != null) cursor.close();
			db.close();
		}
		
	}
	
	/**
	 * 根据项目步骤id查询该类型的数据，包含员工填写的Project和Project WBS
	 */
	public synchronized PwtModel findByType(String step) {
		// Returns null for an empty step, when no row has that type, or when an exception is
		// swallowed before any row is read.
		if (TextUtils.isEmpty(step)) return null;
		PwtModel pwtModel = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			if(db.isOpen()){
				Cursor cursor = db.rawQuery("select * from conprojectdao where type= ?", new String[] { step });
				if (cursor.moveToFirst()) {
					do {
						String type = cursor.getString(cursor.getColumnIndex("type"));
						String proj = cursor.getString(cursor.getColumnIndex("proj"));
						String wbs = cursor.getString(cursor.getColumnIndex("wbs"));
						// If several rows share the type, each one replaces pwtModel, so the last
						// row read wins. Only type, proj and wbs are read.
						pwtModel = new PwtModel(type, proj, wbs);
					} while (cursor.moveToNext());
				}
				cursor.close();
				db.close();
			}
		} catch (Exception e) {
		}
		
		return pwtModel;
	}
	
}
