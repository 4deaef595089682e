/*
 * Reads and rewrites one SQLite table of lookup rows through the helper from CommonDbHelper. The
 * two getters run the same query, differing only in the classify value ("exp" or "ts"), and map
 * each row's seven columns into Lookup objects. saveLookups replaces the table contents with the
 * groups that a TsLookup flags as present. Each read or save call opens its own database handle
 * from the helper and closes it when done, so callers keep no connection between calls.
 */
package com.dorrafen.psa.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrafen.psa.db.CommonDbHelper;
import com.dorrafen.psa.model.tslookup.Lookup;
import com.dorrafen.psa.model.tslookup.TsLookup;
import com.dorrafen.psa.tool.Logger;

import java.util.ArrayList;
import java.util.List;

public class TsLookupDao {

    /**
     * The table name also serves as the log tag in saveLookups.
     */
    private String tableName = "TsLookupDao";

    private CommonDbHelper dbHelper;

    /**
     * Only fetches the helper; no database is opened until a read or save method runs.
     */
    public TsLookupDao(Context context) {
        this.dbHelper = CommonDbHelper.getInstance(context);
    }

    @SuppressLint("DefaultLocale")
    public List<Lookup> getExpLookups() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Lookup> lookups = new ArrayList<Lookup>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + tableName
                    + " where classify= ?", new String[] { "exp" });
            // moveToFirst returns false when there are no rows, so the do-while body runs only
            // when at least one row exists.
            if (cursor.moveToFirst()) {
                do {
                    // Columns ky and ve map to the Lookup key and value. The constructor takes
                    // mark, name, security, key, value, classify, deftxt, which differs from the
                    // order the columns are read in.
                    String mark = cursor.getString(cursor.getColumnIndex("mark"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String key = cursor.getString(cursor.getColumnIndex("ky"));
                    String value = cursor.getString(cursor.getColumnIndex("ve"));
                    String security = cursor.getString(cursor.getColumnIndex("security"));
                    String classify = cursor.getString(cursor.getColumnIndex("classify"));
                    String deftxt = cursor.getString(cursor.getColumnIndex("deftxt"));
                    lookups.add(new Lookup(mark, name, security, key, value,
                            classify, deftxt));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return lookups;
    }
    @SuppressLint("DefaultLocale")
    public List<Lookup> getTsLookups() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Lookup> lookups = new ArrayList<Lookup>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + tableName
                    + " where classify= ?", new String[] { "ts" });
            if (cursor.moveToFirst()) {
                do {
                    String mark = cursor.getString(cursor.getColumnIndex("mark"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String key = cursor.getString(cursor.getColumnIndex("ky"));
                    String value = cursor.getString(cursor.getColumnIndex("ve"));
                    String security = cursor.getString(cursor.getColumnIndex("security"));
                    String classify = cursor.getString(cursor.getColumnIndex("classify"));
                    String deftxt = cursor.getString(cursor.getColumnIndex("deftxt"));
                    lookups.add(new Lookup(mark, name, security, key, value,
                            classify, deftxt));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return lookups;
    }

    /**
     * Existing rows are deleted first, and the selected groups of tsLookup are then inserted
     * inside one transaction. If anything in the try block throws, the message is logged, the
     * transaction is not marked successful, and the inserts are rolled back at endTransaction.
     */
    public void saveLookups(TsLookup tsLookup) {
        Long startTime = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String select = "select * from " + tableName;
        // The count from this full-table query only decides whether a DELETE is issued; the cursor
        // stays open until the finally block.
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.getCount() > 0) {
            if (db.isOpen()) {
                db.execSQL("DELETE FROM " + tableName);
            }
        }
        db.beginTransaction();
        try {
            // Each flag gates one list, and the lists are joined in a fixed order: tp1, tp2, tp3,
            // below4, then the three exp lists. For example, with only tp1 (2 rows) and tp1_exp (3
            // rows) set, five rows are inserted in that order.
            List<Lookup> temp = new ArrayList<Lookup>();
            if (tsLookup.isTp1()) {
                temp.addAll(tsLookup.getTxtop1());
            }
            if (tsLookup.isTp2()) {
                temp.addAll(tsLookup.getTxtop2());
            }
            if (tsLookup.isTp3()) {
                temp.addAll(tsLookup.getTxtop3());
            }
            if (tsLookup.isB4()) {
                temp.addAll(tsLookup.getBelow4());
            }
            if (tsLookup.isTp1_exp()) {
                temp.addAll(tsLookup.getTxtop1_exp());
            }
            if (tsLookup.isTp2_exp()) {
                temp.addAll(tsLookup.getTxtop2_exp());
            }
            if (tsLookup.isTp3_exp()) {
                temp.addAll(tsLookup.getTxtop3_exp());
            }
            for (int i = 0;i < temp.size();i++) {
                Lookup lookup = temp.get(i);
                ContentValues values = new ContentValues();
                values.put("mark", lookup.getMark());
                // Null text fields are stored as empty strings. mark and classify are put as
                // given, so a null there is stored as SQL NULL.
                values.put("name", lookup.getName() == null ? "" : lookup.getName());
                values.put("security", lookup.getSecurity() == null ? "" : lookup.getSecurity());
                values.put("ky", lookup.getKey() == null ? "" : lookup.getKey());
                values.put("ve", lookup.getValue() == null ? "" : lookup.getValue());
                values.put("classify", lookup.getClassify());
                values.put("deftxt", lookup.getDeftxt() == null ? "" : lookup.getDeftxt());
                // insert returns the new row id, or -1 on failure, so only successful inserts are
                // logged.
                long longValue = db.insert(tableName, null, values);
                if (longValue > 0) {
                    Logger.forTag(tableName).log("insertOk*" + "i=" + i);
                }
            }
            Long endTime = System.currentTimeMillis();
            Logger.forTag(tableName).log("Time=" + (endTime - startTime));
            // Reached only when the whole loop finished without throwing.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.forTag(tableName).log("e.getMessage()=" + e.getMessage());
        }finally {
            db.endTransaction();
            cursor.close();
            db.close();
        }
        // Total time since the method started, including the delete and the commit.
        Long endTimes = System.currentTimeMillis();
        Logger.forTag(tableName).log("insertUseTime=" + (endTimes - startTime));
    }

}
