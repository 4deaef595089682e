/*
 * Base SQLite open helper at schema version 11 that passes table creation and upgrades to subclass
 * hooks, and stores the database from each lifecycle callback in a private field.
 */
package com.dorrafen.psa.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class AbstractDbHelper extends SQLiteOpenHelper {
	private SQLiteDatabase database;
	
	
	public AbstractDbHelper(Context context, String name) {
		// The framework compares 11 with the file's stored version to choose between onCreate and
		// onUpgrade.
		super(context, name, null, 11);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		database = db;
		createTables(db);
	}

	
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onDowngrade(db, oldVersion, newVersion);
		database = db;
	}
	
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		database = db;
	}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		database = db;
		upgradeTables(db, oldVersion, newVersion);
	}
	
	
	public abstract void createTables(SQLiteDatabase db);
	
	
	public abstract void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion);

}
