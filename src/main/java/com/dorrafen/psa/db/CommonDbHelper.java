/*
 * Manages a per-user SQLite database at schema version 16, named from the stored login user id
 * plus "common.db". getInstance builds a new helper on every call, so the file it opens follows
 * whichever user id is stored at that moment. A new file gets all eleven tables in their current
 * form straight from onCreate. An existing file runs onUpgrade instead, whose version steps add
 * tables, add a column, or drop and recreate tables with their current columns.
 */
package com.dorrafen.psa.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorrafen.psa.tool.Logger;

public class CommonDbHelper extends SQLiteOpenHelper {
    private static String tag = "CommonUserHelper";
    /**
     * Holds the helper from the most recent getInstance call; it is replaced on every call, so
     * earlier callers keep their own helper objects.
     */
    private static CommonDbHelper instance;


    public CommonDbHelper(Context context) {
        // The name is read before the superclass is built, so each helper is bound to the user id
        // stored at construction; version 16 matches the highest step in onUpgrade.
        super(context, getDbName(context), null, 16);
    }

    // Always builds a fresh helper so the database name follows the current login user
    public static synchronized CommonDbHelper getInstance(Context context) {
        Logger.forTag(tag).debug("userHelper=" + instance);
        instance = new CommonDbHelper(context);
        return instance;
    }

    private static String getDbName(Context context) {
        // MODE_MULTI_PROCESS makes the framework reload the preferences file, so a user id written
        // by another process is seen.
        SharedPreferences sp = context.getSharedPreferences("LoginPw", Context.MODE_MULTI_PROCESS);
        String userId = sp.getString("login_userId", "");
        // The id is joined with no separator, e.g. id "u42" gives "u42common.db".
        String databaseName = userId + "common.db";
        Logger.forTag(tag).debug("databaseName=" + databaseName);
        return databaseName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS companyTable (comname TEXT primary key,psatype TEXT,mqurl TEXT,mquser TEXT,mqpwd TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS calendarteam (employee TEXT PRIMARY KEY,empname TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS ApproveType (type TEXT PRIMARY KEY,count TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS TsLookupDao (_id integer primary key AUTOINCREMENT,mark TEXT,security TEXT,name TEXT,ky TEXT,ve TEXT,classify TEXT,deftxt TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS LookupDao (_id integer primary key AUTOINCREMENT,lu_mark TEXT,ky TEXT,ve TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS resourceCache (_id integer primary key AUTOINCREMENT,key TEXT,value TEXT);");
        // contactid is UNIQUE and NOT NULL, so inserting a contact id that already exists, or none
        // at all, fails the constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS contactbook (_id integer primary key AUTOINCREMENT,contactid INTEGER UNIQUE NOT NULL,contactname TEXT,mobilephone TEXT,telephone TEXT,notes TEXT,firstName TEXT,status TEXT,lstupdate TEXT,email TEXT,directorname TEXT,perstate TEXT,fromfrom TEXT,notesnotes TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS conprojectdao (_id integer primary key AUTOINCREMENT,type TEXT,proj TEXT,swwbs TEXT,wbs TEXT,task TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS IntelligentDao (_id integer primary key AUTOINCREMENT,module TEXT,curdate TEXT,curtime TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS NewsDao (_id integer primary key AUTOINCREMENT,newsid TEXT,newstitle TEXT,newscontent TEXT,isread TEXT,iscollection TEXT,issigndelete TEXT,classid TEXT,newsempid TEXT,newsdate TEXT,reqid TEXT,type TEXT,typedesc TEXT,bindto TEXT,dtype TEXT,srctype TEXT,cachedelete TEXT,ishaspage TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS ChooseTableDao (_id integer primary key AUTOINCREMENT,lu_mark TEXT,ky TEXT,ve TEXT);");
    }

    /**
     * The steps are separate ifs, not else-if, so a file several versions behind runs every later
     * step in order; e.g. oldVersion 12 runs the <13, <14, <15 and <16 steps, adding
     * ChooseTableDao and rebuilding contactbook, NewsDao and TsLookupDao.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS LookupDao (_id integer primary key AUTOINCREMENT,lu_mark TEXT,ky TEXT,ve TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS resourceCache (_id integer primary key AUTOINCREMENT,key TEXT,value TEXT);");
            Logger.forTag(tag).debug("upgradeTable------oldVersion=" + oldVersion + ";----newVersion=" + newVersion);
        }
        // Repeats the version-2 statements; IF NOT EXISTS makes them no-ops when the tables
        // already exist, as they do after the step above.
        if (oldVersion < 7) {
            db.execSQL("CREATE TABLE IF NOT EXISTS LookupDao (_id integer primary key AUTOINCREMENT,lu_mark TEXT,ky TEXT,ve TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS resourceCache (_id integer primary key AUTOINCREMENT,key TEXT,value TEXT);");
            Logger.forTag(tag).debug("upgradeTable------oldVersion=" + oldVersion + ";----newVersion=" + newVersion);
        }
        if (oldVersion < 8) {
            // ALTER TABLE keeps existing rows but fails if TsLookupDao does not exist in the older
            // file.
            db.execSQL("ALTER TABLE TsLookupDao ADD COLUMN classify TEXT;");
            Logger.forTag(tag).debug("upgradeTable------oldVersion=" + oldVersion + ";----newVersion=" + newVersion);
        }
        if (oldVersion < 9) {
            // DROP TABLE without IF EXISTS throws when contactbook is missing, and the framework
            // then rolls back the upgrade transaction; when it is present, all cached contacts are
            // discarded and the table comes back empty.
            db.execSQL("DROP TABLE contactbook");
            db.execSQL("CREATE TABLE IF NOT EXISTS contactbook (_id integer primary key AUTOINCREMENT,contactid INTEGER UNIQUE NOT NULL,contactname TEXT,mobilephone TEXT,telephone TEXT,notes TEXT,firstName TEXT,status TEXT,lstupdate TEXT,email TEXT,directorname TEXT,perstate TEXT,fromfrom TEXT,notesnotes TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS conprojectdao (_id integer primary key AUTOINCREMENT,type TEXT,proj TEXT,swwbs TEXT,wbs TEXT,task TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS IntelligentDao (_id integer primary key AUTOINCREMENT,module TEXT,curdate TEXT,curtime TEXT);");
            Logger.forTag(tag).debug("upgradeTable------oldVersion=" + oldVersion + ";----newVersion=" + newVersion);
        }
        if (oldVersion < 10) {
            // For oldVersion 8, contactbook is dropped and recreated four times (steps 9, 10, 11
            // and 14), ending as one empty table.
            db.execSQL("DROP TABLE contactbook");
            db.execSQL("CREATE TABLE IF NOT EXISTS contactbook (_id integer primary key AUTOINCREMENT,contactid INTEGER UNIQUE NOT NULL,contactname TEXT,mobilephone TEXT,telephone TEXT,notes TEXT,firstName TEXT,status TEXT,lstupdate TEXT,email TEXT,directorname TEXT,perstate TEXT,fromfrom TEXT,notesnotes TEXT);");
        }
        if (oldVersion < 11) {
            db.execSQL("DROP TABLE contactbook");
            db.execSQL("CREATE TABLE IF NOT EXISTS contactbook (_id integer primary key AUTOINCREMENT,contactid INTEGER UNIQUE NOT NULL,contactname TEXT,mobilephone TEXT,telephone TEXT,notes TEXT,firstName TEXT,status TEXT,lstupdate TEXT,email TEXT,directorname TEXT,perstate TEXT,fromfrom TEXT,notesnotes TEXT);");
        }
        if (oldVersion < 12) {
            // For a file below version 12, this table is created here and then dropped and
            // recreated empty at step 15.
            db.execSQL("CREATE TABLE IF NOT EXISTS NewsDao (_id integer primary key AUTOINCREMENT,newsid TEXT,newstitle TEXT,newscontent TEXT,isread TEXT,iscollection TEXT,issigndelete TEXT,classid TEXT,newsempid TEXT,newsdate TEXT,reqid TEXT,type TEXT,typedesc TEXT,bindto TEXT,dtype TEXT,srctype TEXT,cachedelete TEXT,ishaspage TEXT);");
        }
        if (oldVersion < 13) {
            db.execSQL("CREATE TABLE IF NOT EXISTS ChooseTableDao (_id integer primary key AUTOINCREMENT,lu_mark TEXT,ky TEXT,ve TEXT);");
        }
        if (oldVersion < 14) {
            db.execSQL("DROP TABLE contactbook");
            db.execSQL("CREATE TABLE IF NOT EXISTS contactbook (_id integer primary key AUTOINCREMENT,contactid INTEGER UNIQUE NOT NULL,contactname TEXT,mobilephone TEXT,telephone TEXT,notes TEXT,firstName TEXT,status TEXT,lstupdate TEXT,email TEXT,directorname TEXT,perstate TEXT,fromfrom TEXT,notesnotes TEXT);");
        }
        if (oldVersion < 15) {
            db.execSQL("DROP TABLE NewsDao");
            db.execSQL("CREATE TABLE IF NOT EXISTS NewsDao (_id integer primary key AUTOINCREMENT,newsid TEXT,newstitle TEXT,newscontent TEXT,isread TEXT,iscollection TEXT,issigndelete TEXT,classid TEXT,newsempid TEXT,newsdate TEXT,reqid TEXT,type TEXT,typedesc TEXT,bindto TEXT,dtype TEXT,srctype TEXT,cachedelete TEXT,ishaspage TEXT);");
        }

        if (oldVersion < 16) {
            // Rebuilding TsLookupDao drops its rows and brings in the deftxt column; for files
            // below version 8, the classify column added earlier goes with the old table and
            // returns in the new definition.
            db.execSQL("DROP TABLE TsLookupDao");
            db.execSQL("CREATE TABLE IF NOT EXISTS TsLookupDao (_id integer primary key AUTOINCREMENT,mark TEXT,security TEXT,name TEXT,ky TEXT,ve TEXT,classify TEXT,deftxt TEXT);");
        }
    }
}
