/*
 * Stores a cached news list in one SQLite table and reads it back as NewsListModel objects. Every
 * read method maps each row, field by field, into a model and puts it in a LinkedHashMap keyed by
 * newsid, so callers get rows in query order. getCollected, getActive and getDeleted filter on the
 * string flags iscollection and issigndelete ('1' or '0') and sort by newsdate, newest first.
 * saveAll replaces the whole table and records a cache time under COOKINAME_NEWSLISTALL; clearAll
 * empties the table and clears that time. Each method opens a database from the shared helper and
 * closes it before returning, so no connection is held between calls.
 */
package com.dorrafen.psa.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrafen.psa.db.CommonDbHelper;
import com.dorrafen.psa.home.model.NewsListModel;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NewsDao {
	/**
	 * Source of database handles for every method. tableName below is both the SQL table name in
	 * every statement and the Logger tag in saveAll.
	 */
	private CommonDbHelper dbHelper;
	// 表名
	private String tableName = "NewsDao";

	public NewsDao(Context context) {
		dbHelper = CommonDbHelper.getInstance(context);
	}
	
	// delete by id
	public void deleteById(String id){

		// Removes every row whose newsid equals id. If no row matches, the delete simply affects
		// zero rows and no error is raised. The database is closed afterwards whether or not it
		// was open.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (db.isOpen()){
			// delete
			db.delete(tableName, "newsid=?", new String[]{id});
		}

		db.close();
	}

	/**
	 * 删除所有表信息
	 */
	public  void clearTable()
	{
		// Deletes all rows but keeps the table. Unlike clearAll, it does not call
		// AmountUtils.clearCacheTime, so the saved COOKINAME_NEWSLISTALL time survives this call.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen())
		{
			db.execSQL("DELETE FROM " + tableName);
		}
		if(db != null)
		{
			db.close();
		}
	}

	/**
	 * get all in one table
	 */
	public LinkedHashMap<String, NewsListModel> getAll() throws SQLException {
		// Reads every row with no WHERE or ORDER BY, so the order is whatever SQLite yields. An
		// empty table gives an empty map.
		LinkedHashMap<String, NewsListModel>  map = new LinkedHashMap<String, NewsListModel>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// The cursor is opened before the isOpen check. The cursor and the database are both
		// closed after the loop in every case.
		Cursor c = db.rawQuery("select * from " + tableName, null);

		if (db.isOpen()){
			// moveToFirst returns false on an empty result, which skips the loop entirely.
			if(c.moveToFirst()){
				do {
					String newsid = c.getString(c.getColumnIndex("newsid"));
					String newstitle = c.getString(c.getColumnIndex("newstitle"));
					String newscontent = c.getString(c.getColumnIndex("newscontent"));
					String isread = c.getString(c.getColumnIndex("isread"));
					String iscollection = c.getString(c.getColumnIndex("iscollection"));
					String issigndelete = c.getString(c.getColumnIndex("issigndelete"));
					String classid = c.getString(c.getColumnIndex("classid"));
					String newsempid = c.getString(c.getColumnIndex("newsempid"));
					String newsdate = c.getString(c.getColumnIndex("newsdate"));
					String reqid = c.getString(c.getColumnIndex("reqid"));
					String type = c.getString(c.getColumnIndex("type"));
					String typedesc = c.getString(c.getColumnIndex("typedesc"));
					String bindto = c.getString(c.getColumnIndex("bindto"));
					String dtype = c.getString(c.getColumnIndex("dtype"));
					String srctype = c.getString(c.getColumnIndex("srctype"));
					String ishaspage = c.getString(c.getColumnIndex("ishaspage"));
					String cachedelete = c.getString(c.getColumnIndex("cachedelete"));
					NewsListModel contentModel = new NewsListModel();
					contentModel.setNewsid(newsid);
					contentModel.setNewstitle(newstitle);
					contentModel.setNewscontent(newscontent);
					contentModel.setIsread(isread);
					contentModel.setIscollection(iscollection);
					contentModel.setIssigndelete(issigndelete);
					contentModel.setClassid(classid);
					contentModel.setNewsempid(newsempid);
					contentModel.setNewsdate(newsdate);
					contentModel.setReqid(reqid);
					contentModel.setType(type);
					contentModel.setTypedesc(typedesc);
					contentModel.setBindto(bindto);
					contentModel.setDtype(dtype);
					contentModel.setSrctype(srctype);
					contentModel.setIshaspage(ishaspage);
					contentModel.setCachedelete(cachedelete);
					// Keying by newsid collapses rows with the same id into one entry. The later
					// row's model replaces the value, while the key keeps the position of its
					// first appearance, as LinkedHashMap does on re-insert.
					map.put(newsid, contentModel);

				} while(c.moveToNext());

			}
		}
		// 关闭并释放Cursor对象
		c.close();
		// 关闭数据库
		db.close();
		return map;
	}

    /**
     * 查找所有收藏并且未被删除的消息
     */
    public LinkedHashMap<String, NewsListModel> getCollected() {

        LinkedHashMap<String, NewsListModel>  map = new LinkedHashMap<String, NewsListModel>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The selection args bind '1' and '0' as text, matching how saveAll stores the flags as
        // strings. Only rows that are collected and not marked deleted pass, sorted by the stored
        // newsdate values in descending order.
        Cursor c = db.query(tableName, null, "iscollection=? and issigndelete=?" , new String[]{"1","0"}, null, null, "newsdate desc");
        if (db.isOpen()){
            if(c.moveToFirst()){
                do {
                    String newsid = c.getString(c.getColumnIndex("newsid"));
                    String newstitle = c.getString(c.getColumnIndex("newstitle"));
                    String newscontent = c.getString(c.getColumnIndex("newscontent"));
					String isread = c.getString(c.getColumnIndex("isread"));
					String iscollection = c.getString(c.getColumnIndex("iscollection"));
					String issigndelete = c.getString(c.getColumnIndex("issigndelete"));
					String classid = c.getString(c.getColumnIndex("classid"));
					String newsempid = c.getString(c.getColumnIndex("newsempid"));
					String newsdate = c.getString(c.getColumnIndex("newsdate"));
					String reqid = c.getString(c.getColumnIndex("reqid"));
					String type = c.getString(c.getColumnIndex("type"));
					String typedesc = c.getString(c.getColumnIndex("typedesc"));
					String bindto = c.getString(c.getColumnIndex("bindto"));
					String dtype = c.getString(c.getColumnIndex("dtype"));
					String srctype = c.getString(c.getColumnIndex("srctype"));
					String ishaspage = c.getString(c.getColumnIndex("ishaspage"));
					String cachedelete = c.getString(c.getColumnIndex("cachedelete"));
                    NewsListModel contentModel = new NewsListModel();
                    contentModel.setNewsid(newsid);
                    contentModel.setNewstitle(newstitle);
                    contentModel.setNewscontent(newscontent);
					contentModel.setIsread(isread);
					contentModel.setIscollection(iscollection);
					contentModel.setIssigndelete(issigndelete);
					contentModel.setClassid(classid);
					contentModel.setNewsempid(newsempid);
					contentModel.setNewsdate(newsdate);
					contentModel.setReqid(reqid);
					contentModel.setType(type);
					contentModel.setTypedesc(typedesc);
					contentModel.setBindto(bindto);
					contentModel.setDtype(dtype);
					contentModel.setSrctype(srctype);
					contentModel.setIshaspage(ishaspage);
					contentModel.setCachedelete(cachedelete);
                    map.put(newsid, contentModel);

                } while (c.moveToNext());

            }
        }
        // 关闭并释放Cursor对象
        c.close();
        // 关闭数据库
        db.close();
        return map;
    }
	
	/**
	 * 查找所有的屏幕上应该显示的（未被删除的）消息
	 */
	public LinkedHashMap<String, NewsListModel> getActive() {
		LinkedHashMap<String, NewsListModel>  map = new LinkedHashMap<String, NewsListModel>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Rows whose issigndelete is '0' are the ones returned, newest newsdate first. A row with
		// an empty issigndelete, which saveAll writes when the model's value is null, matches
		// neither this query nor getDeleted.
		Cursor c = db.rawQuery("select * from "+tableName +" where issigndelete = '0' order by newsdate desc" , null);

		if (db.isOpen()){
			if(c.moveToFirst()){
				do {
					String newsid = c.getString(c.getColumnIndex("newsid"));
					String newstitle = c.getString(c.getColumnIndex("newstitle"));
					String newscontent = c.getString(c.getColumnIndex("newscontent"));
					String isread = c.getString(c.getColumnIndex("isread"));
					String iscollection = c.getString(c.getColumnIndex("iscollection"));
					String issigndelete = c.getString(c.getColumnIndex("issigndelete"));
					String classid = c.getString(c.getColumnIndex("classid"));
					String newsempid = c.getString(c.getColumnIndex("newsempid"));
					String newsdate = c.getString(c.getColumnIndex("newsdate"));
					String reqid = c.getString(c.getColumnIndex("reqid"));
					String type = c.getString(c.getColumnIndex("type"));
					String typedesc = c.getString(c.getColumnIndex("typedesc"));
					String bindto = c.getString(c.getColumnIndex("bindto"));
					String dtype = c.getString(c.getColumnIndex("dtype"));
					String srctype = c.getString(c.getColumnIndex("srctype"));
					String ishaspage = c.getString(c.getColumnIndex("ishaspage"));
					String cachedelete = c.getString(c.getColumnIndex("cachedelete"));
					NewsListModel contentModel = new NewsListModel();
					contentModel.setNewsid(newsid);
					contentModel.setNewstitle(newstitle);
					contentModel.setNewscontent(newscontent);
					contentModel.setIsread(isread);
					contentModel.setIscollection(iscollection);
					contentModel.setIssigndelete(issigndelete);
					contentModel.setClassid(classid);
					contentModel.setNewsempid(newsempid);
					contentModel.setNewsdate(newsdate);
					contentModel.setReqid(reqid);
					contentModel.setType(type);
					contentModel.setTypedesc(typedesc);
					contentModel.setBindto(bindto);
					contentModel.setDtype(dtype);
					contentModel.setSrctype(srctype);
					contentModel.setIshaspage(ishaspage);
					contentModel.setCachedelete(cachedelete);
					map.put(newsid, contentModel);

				} while(c.moveToNext());

			}
		}
		// 关闭并释放Cursor对象
		c.close();
		// 关闭数据库
		db.close();
		return map;
	}
	
	/**
	 * 查找所有被删除的消息
	 */
    public LinkedHashMap<String, NewsListModel> getDeleted() {

        LinkedHashMap<String, NewsListModel>  map = new LinkedHashMap<String, NewsListModel>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Rows flagged issigndelete '1' stay in the table, which is why they can be listed here.
        // deleteById and deleteEntries instead remove rows physically.
        Cursor c = db.query(tableName, null, "issigndelete=?", new String[]{"1"}, null, null, "newsdate desc");

        if (db.isOpen()){
            if(c.moveToFirst()){
                do {
                    String newsid = c.getString(c.getColumnIndex("newsid"));
                    String newstitle = c.getString(c.getColumnIndex("newstitle"));
                    String newscontent = c.getString(c.getColumnIndex("newscontent"));
					String isread = c.getString(c.getColumnIndex("isread"));
					String iscollection = c.getString(c.getColumnIndex("iscollection"));
					String issigndelete = c.getString(c.getColumnIndex("issigndelete"));
					String classid = c.getString(c.getColumnIndex("classid"));
					String newsempid = c.getString(c.getColumnIndex("newsempid"));
					String newsdate = c.getString(c.getColumnIndex("newsdate"));
					String reqid = c.getString(c.getColumnIndex("reqid"));
					String type = c.getString(c.getColumnIndex("type"));
					String typedesc = c.getString(c.getColumnIndex("typedesc"));
					String bindto = c.getString(c.getColumnIndex("bindto"));
					String dtype = c.getString(c.getColumnIndex("dtype"));
					String srctype = c.getString(c.getColumnIndex("srctype"));
					String ishaspage = c.getString(c.getColumnIndex("ishaspage"));
					String cachedelete = c.getString(c.getColumnIndex("cachedelete"));
					NewsListModel contentModel = new NewsListModel();
					contentModel.setNewsid(newsid);
					contentModel.setNewstitle(newstitle);
					contentModel.setNewscontent(newscontent);
					contentModel.setIsread(isread);
					contentModel.setIscollection(iscollection);
					contentModel.setIssigndelete(issigndelete);
					contentModel.setClassid(classid);
					contentModel.setNewsempid(newsempid);
					contentModel.setNewsdate(newsdate);
					contentModel.setReqid(reqid);
					contentModel.setType(type);
					contentModel.setTypedesc(typedesc);
					contentModel.setBindto(bindto);
					contentModel.setDtype(dtype);
					contentModel.setSrctype(srctype);
					contentModel.setIshaspage(ishaspage);
					contentModel.setCachedelete(cachedelete);
                    map.put(newsid, contentModel);

                } while(c.moveToNext());

            }
        }
        // 关闭并释放Cursor对象
        c.close();
        // 关闭数据库
        db.close();
        return map;
    }

    /**
     * Deletes one row per map key, matching on newsid; the NewsListModel values are never read.
     * Keys are bound as "" + key, so a null key becomes the text "null" instead of failing. Each
     * delete runs on its own, with no surrounding transaction.
     */
    public void deleteEntries(LinkedHashMap<String, NewsListModel> map) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db.isOpen())
        {
	        Iterator<Map.Entry<String, NewsListModel>> entries = map.entrySet().iterator();
	        while(entries.hasNext()) {
	            Map.Entry<String, NewsListModel> entry = entries
	                    .next();
	            // delete
	            db.delete(tableName, "newsid=?", new String[]{""+ entry.getKey()});
	        }

        }
        db.close();
    }

    /**
     * 清除所有缓存消息
     */
    public void clearAll(){
    	// Empties the table and then clears the COOKINAME_NEWSLISTALL cache time, so no saved time
    	// for the news list remains after this call.
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen())
		{
			db.execSQL("DELETE FROM " + tableName);
		}
		if(db != null)
		{
			db.close();
		}
		// 清掉cache时间
		AmountUtils.clearCacheTime("COOKINAME_NEWSLISTALL");
    }

    /**
     * Replaces the table's contents with the map's entries. On success it saves the
     * COOKINAME_NEWSLISTALL cache time; if any exception is thrown during the inserts, the time is
     * cleared instead. insertStartTime feeds the two elapsed-time log lines.
     */
    public void saveAll(HashMap<String, NewsListModel> map) {
    	 Long insertStartTime=System.currentTimeMillis();
         SQLiteDatabase db = dbHelper.getWritableDatabase();
         // 判断有无需要删除的行
         Cursor c = db.rawQuery("select * from " + tableName, null);
         // The count query only decides whether the DELETE is issued; its cursor stays open until
         // the finally block. The DELETE runs before beginTransaction, so it takes effect on its
         // own and is not undone if a later insert fails.
         if (c.getCount() > 0)
         {
             if(db.isOpen())
             {
                 db.execSQL("DELETE FROM " + tableName);
             }
         }
         db.beginTransaction();
         try
         {

             Iterator<Map.Entry<String, NewsListModel>> entries = map.entrySet().iterator();
             while(entries.hasNext())
             {
                 Map.Entry<String, NewsListModel> entry = entries.next();

                 ContentValues cv = new ContentValues();
                 cv.put("newsid", entry.getKey());
                 // This put replaces the map key stored just above. The row's newsid therefore
                 // comes from the model, or is "" if the model's id is null, and the readers key
                 // their results by this column.
                 cv.put("newsid", entry.getValue().getNewsid() == null ? "" : entry.getValue().getNewsid());
                 cv.put("newstitle", entry.getValue().getNewstitle() == null ? "" : entry.getValue().getNewstitle());
                 cv.put("newscontent", entry.getValue().getNewscontent() == null ? "" : entry.getValue().getNewscontent());
                 cv.put("isread", entry.getValue().getIsread() == null ? "" : entry.getValue().getIsread());
                 cv.put("iscollection", entry.getValue().getIscollection() == null ? "" : entry.getValue().getIscollection());
                 cv.put("issigndelete", entry.getValue().getIssigndelete() == null ? "" : entry.getValue().getIssigndelete());
                 cv.put("classid", entry.getValue().getClassid() == null ? "" : entry.getValue().getClassid());
                 cv.put("newsempid", entry.getValue().getNewsempid() == null ? "" : entry.getValue().getNewsempid());
                 cv.put("newsdate", entry.getValue().getNewsdate() == null ? "" : entry.getValue().getNewsdate());
                 cv.put("reqid", entry.getValue().getReqid() == null ? "" : entry.getValue().getReqid());
                 cv.put("type", entry.getValue().getType() == null ? "" : entry.getValue().getType());
                 cv.put("typedesc", entry.getValue().getTypedesc() == null ? "" : entry.getValue().getTypedesc());
                 cv.put("bindto", entry.getValue().getBindto() == null ? "" : entry.getValue().getBindto());
                 cv.put("dtype", entry.getValue().getDtype() == null ? "" : entry.getValue().getDtype());
                 cv.put("srctype", entry.getValue().getSrctype() == null ? "" : entry.getValue().getSrctype());
                 cv.put("ishaspage", entry.getValue().getIshaspage() == null ? "" : entry.getValue().getIshaspage());
                 cv.put("cachedelete", entry.getValue().getCachedelete() == null ? "" : entry.getValue().getCachedelete());

                 // insert returns the new row id, or -1 when SQLite rejects the row. A rejected
                 // row is just not logged as insertOk and does not stop the loop.
                 long insert = db.insert(tableName, null, cv);
                 if (insert > 0)
                 {
                     Logger.of("NewsDao").log("insertOk*insert=" + insert);
                 }
                 Logger.of(tableName).log("key= " + entry.getKey() + " and value= " + entry.getValue());
             }
             Long insertEndTime=System.currentTimeMillis();
             Logger.of(tableName).log("Time="+(insertEndTime-insertStartTime));
             // Marks the transaction for commit. Without this call, endTransaction in the finally
             // block rolls back every insert made in the loop.
             db.setTransactionSuccessful(); // 提交数据库设置事务标志为真
             // 记录当前更新时间
			 AmountUtils.saveCacheTime("COOKINAME_NEWSLISTALL");
         }
         catch (Exception e)
         {
         	// 失效掉cache时间
			 AmountUtils.clearCacheTime("COOKINAME_NEWSLISTALL");
             // Reached when an entry throws, for example when a null map value makes
             // entry.getValue().getNewsid() fail. setTransactionSuccessful is skipped, so the
             // inserts roll back while the earlier DELETE stays.
             Logger.of(tableName).log("e.getMessage()=" + e.getMessage());
         }
         finally
         {
             // endTransaction commits or rolls back before the handle is closed. The count cursor
             // is closed here on both the success and the failure path.
             db.endTransaction(); // 结束事务

             c.close();
             db.close();
         }
         Long insertUseTime=System.currentTimeMillis();
         Logger.of(tableName).log("insertUseTime="+(insertUseTime-insertStartTime));
    }
}
