/*
 * Keeps one lazily created helper for a per-user SQLite file, built on the version-11 base helper
 * and named from the stored login user id plus "db_name.db". The name is fixed when the helper is
 * first made, so after the stored user id changes, reset must run before getInstance to open the
 * new user's file. A new file gets the activeuser and phonebook tables, while an upgrade rebuilds
 * only phonebook.
 */
package com.dorrafen.psa.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.dorrafen.psa.tool.Logger;

public class UserDbHelper extends AbstractDbHelper {
	private static String tag = "UserHelper";
	/**
	 * Cached helper returned by getInstance until reset clears it.
	 */
	private static UserDbHelper instance;

	
	/**
	 * Private, so helpers come only through getInstance.
	 */
	private UserDbHelper(Context context) {
		super(context, getDbName(context));
	}
	
	
	public static synchronized UserDbHelper getInstance(Context context) {
		Logger.forTag(tag).debug("userHelper=" + instance);
		// Only the first call after start or reset reads the user id; later calls return the same
		// helper regardless of the Context passed.
		if (instance == null) {
			instance = new UserDbHelper(context);
		}
		return instance;
	}
	
	
	private static String getDbName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("LoginPw", Context.MODE_MULTI_PROCESS);
		String userId = sp.getString("login_userId", "");
		// E.g. user id "u42" gives "u42db_name.db"; the id is prefixed with no separator.
		String databaseName = userId + "db_name.db";
		Logger.forTag(tag).debug("databaseName=" + databaseName);
		return databaseName;
	}
	
	
	@Override
	public void createTables(SQLiteDatabase db) {
		Logger.forTag(tag).debug("createTable------db=" + db);
		//用户表
		db.execSQL("CREATE TABLE IF NOT EXISTS activeuser (_id integer primary key AUTOINCREMENT,user_id TEXT,pwd_str TEXT,mobile_num TEXT,pwd TEXT,email TEXT,token TEXT,user_name TEXT,status INTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS phonebook (_id integer primary key AUTOINCREMENT,employee TEXT,ImgUrl TEXT,employeename TEXT,gender TEXT,department TEXT,persition TEXT,compphone TEXT,privatephone TEXT,compemail TEXT,privateemail TEXT,webchat TEXT,hiredate TEXT,positivedate TEXT,photoorgpath TEXT,signature TEXT,imid TEXT,entity TEXT,deptcode TEXT,suvisor1 TEXT,suvisor2 TEXT,isprotected TEXT,status TEXT,skype TEXT,label TEXT,salutation TEXT);");
		
	}

	
	/**
	 * The branches form an else-if chain, so exactly one runs, since the base helper calls this
	 * only when oldVersion is below 11. Every branch drops phonebook and recreates it empty with
	 * the same columns; e.g. oldVersion 9 fails the first three tests and takes the <10 branch.
	 * activeuser is never touched.
	 */
	@Override
	public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.forTag(tag).debug("upgradeTable------oldVersion=" + oldVersion + ";----newVersion=" + newVersion);
		if (oldVersion < 2) {
			// DROP TABLE without IF EXISTS throws if phonebook is missing, rolling back the
			// upgrade transaction.
			db.execSQL("DROP TABLE phonebook");
			db.execSQL("CREATE TABLE IF NOT EXISTS phonebook (_id integer primary key AUTOINCREMENT,employee TEXT,ImgUrl TEXT,employeename TEXT,gender TEXT,department TEXT,persition TEXT,compphone TEXT,privatephone TEXT,compemail TEXT,privateemail TEXT,webchat TEXT,hiredate TEXT,positivedate TEXT,photoorgpath TEXT,signature TEXT,imid TEXT,entity TEXT,deptcode TEXT,suvisor1 TEXT,suvisor2 TEXT,isprotected TEXT,status TEXT,skype TEXT,label TEXT,salutation TEXT);");
		} else if (oldVersion < 8) {
			db.execSQL("DROP TABLE phonebook");
			db.execSQL("CREATE TABLE IF NOT EXISTS phonebook (_id integer primary key AUTOINCREMENT,employee TEXT,ImgUrl TEXT,employeename TEXT,gender TEXT,department TEXT,persition TEXT,compphone TEXT,privatephone TEXT,compemail TEXT,privateemail TEXT,webchat TEXT,hiredate TEXT,positivedate TEXT,photoorgpath TEXT,signature TEXT,imid TEXT,entity TEXT,deptcode TEXT,suvisor1 TEXT,suvisor2 TEXT,isprotected TEXT,status TEXT,skype TEXT,label TEXT,salutation TEXT);");
		} else if (oldVersion < 9) {
			db.execSQL("DROP TABLE phonebook");
			db.execSQL("CREATE TABLE IF NOT EXISTS phonebook (_id integer primary key AUTOINCREMENT,employee TEXT,ImgUrl TEXT,employeename TEXT,gender TEXT,department TEXT,persition TEXT,compphone TEXT,privatephone TEXT,compemail TEXT,privateemail TEXT,webchat TEXT,hiredate TEXT,positivedate TEXT,photoorgpath TEXT,signature TEXT,imid TEXT,entity TEXT,deptcode TEXT,suvisor1 TEXT,suvisor2 TEXT,isprotected TEXT,status TEXT,skype TEXT,label TEXT,salutation TEXT);");
		} else if (oldVersion < 10) {
			db.execSQL("DROP TABLE phonebook");
			db.execSQL("CREATE TABLE IF NOT EXISTS phonebook (_id integer primary key AUTOINCREMENT,employee TEXT,ImgUrl TEXT,employeename TEXT,gender TEXT,department TEXT,persition TEXT,compphone TEXT,privatephone TEXT,compemail TEXT,privateemail TEXT,webchat TEXT,hiredate TEXT,positivedate TEXT,photoorgpath TEXT,signature TEXT,imid TEXT,entity TEXT,deptcode TEXT,suvisor1 TEXT,suvisor2 TEXT,isprotected TEXT,status TEXT,skype TEXT,label TEXT,salutation TEXT);");
		} else if (oldVersion < 11) {
			db.execSQL("DROP TABLE phonebook");
			db.execSQL("CREATE TABLE IF NOT EXISTS phonebook (_id integer primary key AUTOINCREMENT,employee TEXT,ImgUrl TEXT,employeename TEXT,gender TEXT,department TEXT,persition TEXT,compphone TEXT,privatephone TEXT,compemail TEXT,privateemail TEXT,webchat TEXT,hiredate TEXT,positivedate TEXT,photoorgpath TEXT,signature TEXT,imid TEXT,entity TEXT,deptcode TEXT,suvisor1 TEXT,suvisor2 TEXT,isprotected TEXT,status TEXT,skype TEXT,label TEXT,salutation TEXT);");
		}
		
	}
	
	
	/**
	 * Only clears the reference; the next getInstance builds a new helper that reads the user id
	 * stored at that time.
	 */
	public static void reset() {
		instance = null;
	}

}
