/*
 * Keeps a local SQLite copy of contacts in the contactbook table: insertAll writes a batch in one
 * transaction, and the query, lookup, update and delete methods read or change it. Each public
 * method other than the two cursor helpers opens the database through the shared helper, stores
 * the handle in the database field, and closes it before returning normally. queryCursor and
 * queryAllOrderedCursor use that field as it stands, so they work only while a caller has it open,
 * as queryByFrom and querySortedByUpdate do. Model fields and columns differ in name: compname is
 * stored in notes, notes in notesnotes and from in fromfrom.
 */
package com.dorrafen.psa.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorrafen.psa.activity.contant.C_Model_ContantMain;
import com.dorrafen.psa.db.CommonDbHelper;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.Logger;

import java.util.ArrayList;
import java.util.List;

public class ContactDao {

    private String tag = "C_SQLData";
    /**
     * Handle shared by all methods. Each opening method overwrites it, and the cursor helpers read
     * whatever handle was stored last.
     */
    private SQLiteDatabase database;
    private CommonDbHelper dbHelper;

    public ContactDao(Context ctx) {
        dbHelper = CommonDbHelper.getInstance(ctx);
    }

    // 批量添加
    public boolean insertAll(List<C_Model_ContantMain> list) {
        // Stays false unless the try block finishes without an exception. It is set to true only
        // after the finally block has ended the transaction and closed the database.
        boolean status = false;
        // list.size() is called here, before the try, so a null list throws NullPointerException
        // to the caller without opening the database.
        Logger.of(tag).log("C_SQLData==list==" + list.size());
        long startTime = System.currentTimeMillis();
        database = dbHelper.getWritableDatabase();
        // All inserts share one transaction. They are committed together only if
        // setTransactionSuccessful runs; any exception leaves it unset, so endTransaction rolls
        // back every row of the batch.
        database.beginTransaction(); // 开始事务
        try {
            for (int i = 0; i < list.size(); i++) {
                Logger.of(tag).log("C_SQLData==insertOk==getStatus==" + 0);
                ContentValues contentValues = new ContentValues();
                contentValues.put("contactid", list.get(i).getContactid());
                contentValues.put("contactname", list.get(i).getContactname());
                contentValues.put("mobilephone", list.get(i).getMobilephone());
                contentValues.put("telephone", list.get(i).getTelephone());
                // The company name goes into the notes column, while the model's own notes go into
                // notesnotes; the read methods undo this same mapping.
                contentValues.put("notes", list.get(i).getCompname());
                contentValues.put("firstName", list.get(i).getFirstName());
                // Every inserted row gets status "0" whatever the model holds.
                contentValues.put("status", "0");
                contentValues.put("lstupdate", list.get(i).getLstupdate());
                contentValues.put("email", list.get(i).getEmail());
                contentValues.put("directorname", list.get(i).getDirectorname());
                contentValues.put("perstate", list.get(i).getPerstate());
                contentValues.put("notesnotes", list.get(i).getNotes());
                contentValues.put("fromfrom", list.get(i).getFrom());

                // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint of the table
                // replaces the existing row instead of failing. A -1 result is not treated as an
                // error; it is just not logged, and the loop moves on.
                if (database.insertWithOnConflict("contactbook", null, contentValues,
                        SQLiteDatabase.CONFLICT_REPLACE) > 0) {
                    Logger.of(tag).log("C_SQLData==insertOk==" + i);
                }
            }
            long endTime = System.currentTimeMillis();
            Logger.of(tag).log("Time=" + (endTime - startTime));
            database.setTransactionSuccessful(); // 设置事务处理成功
            // The contantTime mark is saved only once the batch is marked successful, and the
            // catch clears it. After a failed batch, no saved mark remains.
            AmountUtils.saveTime("contantTime");
        } catch (Exception e) {
            AmountUtils.clearTime("contantTime");
            Logger.of(tag).log("e.getMessage()=" + e.getMessage());
            // The finally block runs before this value is returned. It ends the transaction
            // without a commit and closes the database, and the method yields false.
            return finishInsert(status, startTime);
        } finally {
            database.endTransaction();
            database.close();
        }
        // Reached only when no exception occurred. An empty list also gets here: nothing is
        // inserted, the empty transaction commits, the time mark is saved and true is returned.
        status = true;
        return finishInsert(status, startTime);
    }

    /**
     * Logs the milliseconds elapsed since startTime and passes status through unchanged, so both
     * exits of insertAll log the same way.
     */
    private boolean finishInsert(boolean status, long startTime) {
        long endTime = System.currentTimeMillis();
        Logger.of(tag).log("...insertUseTime......=" + (endTime - startTime));
        return status;
    }

    // 查询操作
    public List<C_Model_ContantMain> queryByFrom(String from) throws SQLException {
        // Despite its name, endTime holds the start timestamp here, and it is logged as a raw
        // millisecond clock value rather than a duration.
        long endTime = System.currentTimeMillis();
        Logger.of(tag).log("C_SQLData==endTime==" + endTime);
        database = dbHelper.getWritableDatabase();
        List<C_Model_ContantMain> list = new ArrayList<C_Model_ContantMain>();
        // Must come after the database field is set above, because queryCursor reads it. A null
        // argument reads every row with no ORDER BY, so the order is whatever SQLite returns.
        Cursor cursor = queryCursor(null);

        if (cursor.moveToFirst()) {
            do {
                // The value "100" selects every row; any other value keeps only the rows whose
                // fromfrom equals it. TextUtils.equals treats two nulls as equal, so a null from
                // returns the rows whose fromfrom is null. Example: rows with fromfrom "1", "2"
                // and "1" give 3 results for "100" and 2 for "1".
                if (TextUtils.equals("100", from)) {
                    C_Model_ContantMain model_main = new C_Model_ContantMain();
                    model_main.setContactid(cursor.getString(cursor.getColumnIndex("contactid")));
                    model_main.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
                    model_main.setMobilephone(cursor.getString(cursor.getColumnIndex("mobilephone")));
                    model_main.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                    // Reverses the insert mapping: the notes column fills compname, and notesnotes
                    // fills notes further down.
                    model_main.setCompname(cursor.getString(cursor.getColumnIndex("notes")));
                    model_main.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
                    model_main.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    model_main.setLstupdate(cursor.getString(cursor.getColumnIndex("lstupdate")));
                    model_main.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    model_main.setDirectorname(cursor.getString(cursor.getColumnIndex("directorname")));
                    model_main.setPerstate(cursor.getString(cursor.getColumnIndex("perstate")));
                    model_main.setNotes(cursor.getString(cursor.getColumnIndex("notesnotes")));
                    model_main.setFrom(cursor.getString(cursor.getColumnIndex("fromfrom")));
                    list.add(model_main);
                } else {
                    if (TextUtils.equals(from, cursor.getString(cursor.getColumnIndex("fromfrom")))) {
                        C_Model_ContantMain model_main = new C_Model_ContantMain();
                        model_main.setContactid(cursor.getString(cursor.getColumnIndex("contactid")));
                        model_main.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
                        model_main.setMobilephone(cursor.getString(cursor.getColumnIndex("mobilephone")));
                        model_main.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                        model_main.setCompname(cursor.getString(cursor.getColumnIndex("notes")));
                        model_main.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
                        model_main.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                        model_main.setLstupdate(cursor.getString(cursor.getColumnIndex("lstupdate")));
                        model_main.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                        model_main.setDirectorname(cursor.getString(cursor.getColumnIndex("directorname")));
                        model_main.setPerstate(cursor.getString(cursor.getColumnIndex("perstate")));
                        model_main.setNotes(cursor.getString(cursor.getColumnIndex("notesnotes")));
                        model_main.setFrom(cursor.getString(cursor.getColumnIndex("fromfrom")));
                        list.add(model_main);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        endTime = System.currentTimeMillis();
        Logger.of(tag).log("C_SQLData==selectOverTime=" + endTime);
        Logger.of(tag).log("C_SQLData==select-list=" + list.size());
        return list;
    }

    // 提供id，获取数据
    public C_Model_ContantMain findById(String contentId) {
        database = dbHelper.getWritableDatabase();
        // contentId is passed as a bound argument, not pasted into the SQL. Only the first
        // matching row is read, even if more share the id.
        Cursor cursor = database.rawQuery("select * from contactbook where contactid=  ?", new String[] { contentId });
        // The model is created before the check, so a missing id yields a model on which no setter
        // was called; the result is never null, and callers must inspect its fields to detect a
        // miss.
        C_Model_ContantMain model_main = new C_Model_ContantMain();
        if (cursor.moveToFirst()) {
            model_main.setContactid(cursor.getString(cursor.getColumnIndex("contactid")));
            model_main.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
            model_main.setMobilephone(cursor.getString(cursor.getColumnIndex("mobilephone")));
            model_main.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
            model_main.setCompname(cursor.getString(cursor.getColumnIndex("notes")));
            model_main.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
            model_main.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            model_main.setLstupdate(cursor.getString(cursor.getColumnIndex("lstupdate")));
            model_main.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            model_main.setDirectorname(cursor.getString(cursor.getColumnIndex("directorname")));
            model_main.setPerstate(cursor.getString(cursor.getColumnIndex("perstate")));
            model_main.setNotes(cursor.getString(cursor.getColumnIndex("notesnotes")));
            model_main.setFrom(cursor.getString(cursor.getColumnIndex("fromfrom")));
        }
        cursor.close();
        database.close();
        return model_main;
    }

    // 查询表中所有数据
    public Cursor queryCursor(String str) {
        // A null str reads every row, since where 1=1 matches all; a non-null str is run as given,
        // with no bind arguments. The database field is used without being opened, so the caller
        // must have opened it, and the caller owns and must close the returned cursor.
        if (str == null) {
            str = "select * from contactbook where 1=1";
        }
        Cursor cursor = database.rawQuery(str, null);
        return cursor;
    }

    /**
     * The str argument is ignored, and all rows always come back with the largest lstupdate first.
     * If lstupdate holds text, the order follows string comparison, so "9" sorts ahead of "10".
     * Like queryCursor, this needs the database field already open and leaves closing the cursor
     * to the caller.
     */
    public Cursor queryAllOrderedCursor(String str) {
        Cursor cursor = database.rawQuery("select * from contactbook ORDER BY lstupdate desc", null);
        return cursor;
    }

    // 按更新时间降序展现数据
    public List<C_Model_ContantMain> querySortedByUpdate(String from) throws SQLException {
        long endTime = System.currentTimeMillis();
        Logger.of(tag).log("C_SQLData==endTime==" + endTime);
        database = dbHelper.getWritableDatabase();
        List<C_Model_ContantMain> list = new ArrayList<C_Model_ContantMain>();
        // Uses the same filter as queryByFrom ("100" for all rows, otherwise a matching fromfrom),
        // but the rows arrive sorted by lstupdate descending and the list keeps that order.
        Cursor cursor = queryAllOrderedCursor(null);

        if (cursor.moveToFirst()) {
            do {
                if (TextUtils.equals("100", from)) {
                    C_Model_ContantMain model_main = new C_Model_ContantMain();
                    model_main.setContactid(cursor.getString(cursor.getColumnIndex("contactid")));
                    model_main.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
                    model_main.setMobilephone(cursor.getString(cursor.getColumnIndex("mobilephone")));
                    model_main.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                    model_main.setCompname(cursor.getString(cursor.getColumnIndex("notes")));
                    model_main.setNotes(cursor.getString(cursor.getColumnIndex("notesnotes")));
                    model_main.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
                    model_main.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    model_main.setLstupdate(cursor.getString(cursor.getColumnIndex("lstupdate")));
                    model_main.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    model_main.setDirectorname(cursor.getString(cursor.getColumnIndex("directorname")));
                    model_main.setPerstate(cursor.getString(cursor.getColumnIndex("perstate")));
                    model_main.setFrom(cursor.getString(cursor.getColumnIndex("fromfrom")));
                    list.add(model_main);
                } else {
                    if (TextUtils.equals(from, cursor.getString(cursor.getColumnIndex("fromfrom")))) {
                        C_Model_ContantMain model_main = new C_Model_ContantMain();
                        model_main.setContactid(cursor.getString(cursor.getColumnIndex("contactid")));
                        model_main.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
                        model_main.setMobilephone(cursor.getString(cursor.getColumnIndex("mobilephone")));
                        model_main.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                        model_main.setCompname(cursor.getString(cursor.getColumnIndex("notes")));
                        model_main.setNotes(cursor.getString(cursor.getColumnIndex("notesnotes")));
                        model_main.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
                        model_main.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                        model_main.setLstupdate(cursor.getString(cursor.getColumnIndex("lstupdate")));
                        model_main.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                        model_main.setDirectorname(cursor.getString(cursor.getColumnIndex("directorname")));
                        model_main.setPerstate(cursor.getString(cursor.getColumnIndex("perstate")));
                        model_main.setFrom(cursor.getString(cursor.getColumnIndex("fromfrom")));
                        list.add(model_main);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        endTime = System.currentTimeMillis();
        Logger.of(tag).log("C_SQLData==selectOverTime=" + endTime);
        Logger.of(tag).log("C_SQLData==select-list=" + list.size());
        return list;

    }

    // 提供id，删除一条数据
    public void deleteById(String contentId) throws SQLException {
        database = dbHelper.getWritableDatabase();
        // Removes every row with this contactid. When none match, nothing changes and no error is
        // raised, because the count is discarded.
        database.delete("contactbook", "contactid=?", new String[] { contentId });
        database.close();
    }

    // 提供id，更新一条数据
    public void updateContact(C_Model_ContantMain model_main) throws SQLException {
        database = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("contactid", model_main.getContactid());
        contentValues.put("contactname", model_main.getContactname());
        contentValues.put("mobilephone", model_main.getMobilephone());
        contentValues.put("telephone", model_main.getTelephone());
        contentValues.put("notes", model_main.getCompname());
        contentValues.put("firstName", model_main.getFirstName());
        // status is reset to "0" on every update, as in insertAll.
        contentValues.put("status", "0");
        contentValues.put("lstupdate", model_main.getLstupdate());
        contentValues.put("email", model_main.getEmail());
        contentValues.put("directorname", model_main.getDirectorname());
        contentValues.put("perstate", model_main.getPerstate());
        contentValues.put("notesnotes", model_main.getNotes());
        contentValues.put("fromfrom", model_main.getFrom());

        // The row is found by contactid, so the id itself cannot be changed this way. If no row
        // has that id, nothing is written and no row is inserted.
        String where = "contactid=?";
        String[] values = { model_main.getContactid() };

        // Logs only when at least one row was changed.
        if (database.update("contactbook", contentValues, where, values) > 0) {
            Logger.of(tag).log("修改成功");
        }
        database.close();
    }

    // 清空表格内所有数据
    public void deleteAll() throws SQLException {
        database = dbHelper.getWritableDatabase();
        // Deletes every row but keeps the table. The contantTime mark saved by insertAll is left
        // untouched.
        database.execSQL("DELETE FROM contactbook");
        database.close();
        // Logs the clock time of the clear, not a duration.
        long deltetime = System.currentTimeMillis();
        Logger.of(tag).log("C_SQLData==time==" + deltetime);
    }

}
