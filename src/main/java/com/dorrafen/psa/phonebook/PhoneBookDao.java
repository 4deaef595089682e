/*
 * Stores employee contacts in the local phonebook table: it writes SortModel objects as SQLite
 * rows, reads rows back into SortModel objects, and filters them by department code, entity,
 * supervisor links or an authority list. Every database method follows one order through
 * CacheManager: open a readable or writable database, call beginRead or beginWrite, run the
 * statement, then call closeDatabase followed by endRead or endWrite. The opened handle is kept in
 * the shared database field, and rawQuery uses that field without opening anything itself. Each
 * reader turns the label column, a JSON array stored as text, into TelephoneLabelModel objects
 * tied to the row's employee. queryAuthorized and the two attach methods build on queryAll and
 * filter or annotate its results in memory.
 */
package com.dorrafen.psa.phonebook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hyphenate.easemodel.SortModel;
import com.hyphenate.easemodel.TelephoneLabelModel;
import com.dorrafen.psa.activity.crm.GetcustresponsibilityModel;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractCustomerModel;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.db.UserDbHelper;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.Logger;
import storage.database.sqlite.manager.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The writers insert, insertAll, update and updateAll all write the same 25 columns, and each of
 * the six readers maps those 25 columns back. The ImgUrl column holds the photopath value. A
 * column added in one place must be added to every writer and every reader, or it will be lost on
 * one side.
 */
public class PhoneBookDao {
	/**
	 * Overwritten by every database method with the handle it just opened. rawQuery reads this
	 * field, so it depends on whichever method last assigned it.
	 */
	private SQLiteDatabase database;
	/**
	 * Tag passed to Logger for every log line written by this class.
	 */
	private String tag = "TelePhoneDao";
	public PhoneBookDao(Context context){
		// Registers the UserDbHelper singleton with CacheManager. Every method below reaches the
		// database only through CacheManager.getInstance().
		CacheManager.init(UserDbHelper.getInstance(context));
		
	}
	
	/**
	 * 插入
	 * @param sortModel
	 */
	public void insert(SortModel sortModel) {
		
		// The database is opened before beginWrite. closeDatabase and endWrite are called in the
		// matching order in the finally block, so both are released even if the insert throws.
		database = CacheManager.getInstance().openWritableDatabase();
		CacheManager.getInstance().beginWrite();
		database.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("employee", sortModel.getEmployee());
			values.put("ImgUrl", sortModel.getPhotopath());
			values.put("employeename", sortModel.getEmpname());
			values.put("gender", sortModel.getGender());
			values.put("department",sortModel.getDepartment());
			values.put("persition",sortModel.getPersition());
			values.put("compphone", sortModel.getCompphone());
			values.put("privatephone", sortModel.getPrivatephone());
			values.put("compemail",sortModel.getCompemail());
			values.put("privateemail",sortModel.getPrivateemail());
			values.put("webchat", sortModel.getWebchat());
			values.put("hiredate", sortModel.getHiredate());
			values.put("positivedate",sortModel.getPositivedate());
			values.put("photoorgpath", sortModel.getPhotoorgpath());
			values.put("signature", sortModel.getSignature());
			values.put("imid", sortModel.getImid());
			values.put("entity", sortModel.getEntity());
			values.put("deptcode", sortModel.getDeptcode());
			values.put("suvisor1", sortModel.getSuvisor1());
			values.put("suvisor2", sortModel.getSuvisor2());
			values.put("isprotected", sortModel.getIsprotected());
			values.put("status", sortModel.getStatus());
			values.put("skype", sortModel.getSkype());
			values.put("label", sortModel.getLabel());
			values.put("salutation", sortModel.getSalutation());
			
			// SQLiteDatabase.insert returns the new row id, or -1 on failure, instead of throwing.
			// The Long result is unboxed for the comparison, so a failed insert only skips the log
			// line.
			Long count = database.insert("phonebook", null, values);
			if(count > 0){
				Logger.withTag(tag).log("插入数据成功 "); 
			} 
			// Reached whenever insert returns, including when it returned -1, so the transaction
			// is marked successful even when no row was added. An exception thrown before this
			// line leaves it unmarked and the transaction rolls back.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// The exception is logged and not rethrown, so the caller cannot tell a failed insert
			// from a successful one.
			Logger.withTag(tag).log("e.getMessage()=" + e.getMessage());
		}finally {
			// endTransaction commits only if setTransactionSuccessful ran, and otherwise rolls
			// back. It runs before closeDatabase because the transaction belongs to the open
			// handle.
			database.endTransaction();
			CacheManager.getInstance().closeDatabase();
			CacheManager.getInstance().endWrite();
		}
	}
	
	/**
	 * 查询全部
	 * @return
	 * @throws SQLException
	 */
	public List<SortModel> queryAll() throws SQLException {
		// The start and end times are only logged, so the two log lines bracket how long the
		// full-table read took.
		long selectStartTime = System.currentTimeMillis();
		Logger.withTag(tag).log("selectStartTime="+selectStartTime);
		database = CacheManager.getInstance().openReadableDatabase();
		List<SortModel> list = new ArrayList<SortModel>();
		
		CacheManager.getInstance().beginRead();
		// rawQuery(null) selects every row using the handle assigned just above. The database
		// field must be set before this call or rawQuery has no handle.
		Cursor cursor = rawQuery(null);
		// An empty table skips the loop and returns an empty list, never null.
		if (cursor.moveToFirst())
		{
			do {
				SortModel model = new SortModel();
				model.setEmployee(cursor.getString(cursor
						.getColumnIndex("employee")));
				model.setPhotopath(cursor.getString(cursor
						.getColumnIndex("ImgUrl")));
				model.setEmpname(cursor.getString(cursor
						.getColumnIndex("employeename")));
				model.setGender(cursor.getString(cursor
						.getColumnIndex("gender")));
				model.setDepartment(cursor.getString(cursor
						.getColumnIndex("department")));
				model.setPersition(cursor.getString(cursor
						.getColumnIndex("persition")));
				model.setCompphone(cursor.getString(cursor
						.getColumnIndex("compphone")));
				model.setPrivatephone(cursor.getString(cursor
						.getColumnIndex("privatephone")));
				model.setCompemail(cursor.getString(cursor
						.getColumnIndex("compemail")));
				model.setPrivateemail(cursor.getString(cursor
						.getColumnIndex("privateemail")));
				model.setWebchat(cursor.getString(cursor
						.getColumnIndex("webchat")));
				model.setHiredate(cursor.getString(cursor
						.getColumnIndex("hiredate")));
				model.setPositivedate(cursor.getString(cursor
						.getColumnIndex("positivedate")));
				model.setPhotoorgpath(cursor.getString(cursor
						.getColumnIndex("photoorgpath")));
				model.setSignature(cursor.getString(cursor
						.getColumnIndex("signature")));
				model.setImid(cursor.getString(cursor
						.getColumnIndex("imid")));
				model.setEntity(cursor.getString(cursor
						.getColumnIndex("entity")));
				model.setDeptcode(cursor.getString(cursor
						.getColumnIndex("deptcode")));
				model.setSuvisor1(cursor.getString(cursor
						.getColumnIndex("suvisor1")));
				model.setSuvisor2(cursor.getString(cursor
						.getColumnIndex("suvisor2")));
				model.setIsprotected(cursor.getString(cursor
						.getColumnIndex("isprotected")));
				model.setStatus(cursor.getString(cursor
						.getColumnIndex("status")));
				model.setSkype(cursor.getString(cursor
						.getColumnIndex("skype")));
				model.setSalutation(cursor.getString(cursor
						.getColumnIndex("salutation")));
				// The raw label text is stored on the model unchanged. It is also parsed below
				// into a structured list.
				String labelList = cursor.getString(cursor
						.getColumnIndex("label"));
				model.setLabel(labelList);

				// Expects a JSON array of objects with uuid and name. For example, the text
				// [{"uuid":"a1","name":"VIP"}] yields one TelephoneLabelModel with uuid a1, name
				// VIP and empid set to this row's employee. optString gives an empty string for a
				// missing key.
				List<TelephoneLabelModel> labelModelList = new ArrayList<>();
				if(!TextUtils.isEmpty(labelList)){
					try {
						JSONArray jsonArray = new JSONArray(labelList);
						if(jsonArray.length() > 0 ){
							for (int i = 0; i < jsonArray.length(); i++) {
								TelephoneLabelModel labelModel = new TelephoneLabelModel();
								JSONObject obj = jsonArray.getJSONObject(i);
								labelModel.setUuid(obj.optString("uuid"));
								labelModel.setName(obj.optString("name"));
								// The employee value is read again from the current cursor row, so
								// every label carries the id of the contact it came from.
								labelModel.setEmpid(cursor.getString(cursor
										.getColumnIndex("employee")));
								labelModelList.add(labelModel);
							}
							// Only set when the array has at least one element. For null, empty
							// text or "[]", the model keeps whatever default listLabel SortModel
							// has.
							model.setListLabel(labelModelList);
						}

					} catch (JSONException e) {
						// Bad JSON, or an element that is not an object, ends parsing for this
						// row. The partly built label list is dropped, and the row is still added
						// below with its raw label text.
						e.printStackTrace();
					}
				}
				// Every row is added, whether or not its labels parsed.
				list.add(model);
			} while (cursor.moveToNext());
		}
		// The cursor is closed before closeDatabase so it does not outlive the handle. endRead
		// comes last, matching the beginRead above.
		cursor.close();
		CacheManager.getInstance().closeDatabase();
		CacheManager.getInstance().endRead();
		long selectOverTime = System.currentTimeMillis();
		Logger.withTag(tag).log("selectOverTime="+selectOverTime);
		Logger.withTag(tag).log("select-list="+list.size());
		return list;
	}
	
	/**
	 * 插入多条数据。。
	 * @param list
	 */
	public boolean insertAll(List<SortModel> list) {
		// All inserts run in one transaction, so the batch commits or rolls back together. The
		// start time feeds two log lines: the time taken to insert and the total time.
		long insertStartTime = System.currentTimeMillis();
		database = CacheManager.getInstance().openWritableDatabase();		
		CacheManager.getInstance().beginWrite();
		database.beginTransaction();
		boolean success = false;
		long insertOk = 0;
		try {	
			
			for (int i = 0; i < list.size(); i++) {
				SortModel sortModel = list.get(i);
				
				// Only models whose status is exactly the string "1" or "2" are stored; any other
				// status, including null, is skipped. For example, statuses "1", "0", "2" insert
				// two rows and skip one.
				if ("1".equals(sortModel.getStatus()) || "2".equals(sortModel.getStatus())) {
					ContentValues values = new ContentValues();
					values.put("employee", list.get(i).getEmployee());
					values.put("ImgUrl", list.get(i).getPhotopath());
					values.put("employeename", list.get(i).getEmpname());
					values.put("gender", list.get(i).getGender());
					values.put("department", list.get(i).getDepartment());
					values.put("persition", list.get(i).getPersition());
					values.put("compphone", list.get(i).getCompphone());
					values.put("privatephone", list.get(i).getPrivatephone());
					values.put("compemail", list.get(i).getCompemail());
					values.put("privateemail", list.get(i).getPrivateemail());
					values.put("webchat", list.get(i).getWebchat());
					values.put("hiredate", list.get(i).getHiredate());
					values.put("positivedate", list.get(i).getPositivedate());
					values.put("photoorgpath", list.get(i).getPhotoorgpath());
					values.put("signature", list.get(i).getSignature());
					values.put("imid", list.get(i).getImid());
					values.put("entity", list.get(i).getEntity());
					values.put("deptcode", list.get(i).getDeptcode());
					values.put("suvisor1", list.get(i).getSuvisor1());
					values.put("suvisor2", list.get(i).getSuvisor2());
					values.put("isprotected", list.get(i).getIsprotected());
					values.put("status", list.get(i).getStatus());
					values.put("skype", list.get(i).getSkype());
					values.put("label", list.get(i).getLabel());
					values.put("salutation", list.get(i).getSalutation());
					
					// A -1 result, meaning the insert failed, is not counted in insertOk and does
					// not abort the batch; the loop goes on to the next model.
					long result = database.insert("phonebook", null, values);
					if(result > 0){
						insertOk++;
						Logger.withTag(tag).log("insertOk*i=" + i);
					}
				}
			}
			
			long insertTime = System.currentTimeMillis(); 
			long Time = insertTime - insertStartTime;
			Logger.withTag(tag).log("Time="+Time);
			
			// The transaction is marked for commit even when insertOk is 0, for example when every
			// model was filtered out by status.
			database.setTransactionSuccessful();
			// The method returns true only when at least one row was inserted, so an empty list or
			// all-filtered input gives false with nothing written.
			if (insertOk > 0){
				// The "telephonedate8" key is recorded through AmountUtils only after a batch that
				// inserted something.
				AmountUtils.saveDate("telephonedate8");
				success = true;
			}
		} catch (Exception e) {	
			// Any exception clears the "telephonedate8" key and leaves success false. If the
			// exception comes before setTransactionSuccessful, endTransaction rolls back the whole
			// batch. If it comes from saveDate after that call, the rows still commit.
			AmountUtils.clearDate("telephonedate8");
			Logger.withTag(tag).log("e.getMessage()=" + e.getMessage());
		} finally{
			database.endTransaction();
			CacheManager.getInstance().closeDatabase();
			CacheManager.getInstance().endWrite();
		}	
		long insertEndTime = System.currentTimeMillis();
		Logger.withTag(tag).log("...insertUseTime......=" + (insertEndTime - insertStartTime));
		return success;
	}
	/**
     * update employee.
     * @param list
	 * @throws SQLException 
     */
	public void updateAll(List<SortModel> list) throws SQLException {
		// No transaction is used here, so each update commits on its own. Each row is matched by
		// its employee value, and the row's employee column is rewritten with that same value.
		database = CacheManager.getInstance().openWritableDatabase();
		CacheManager.getInstance().beginWrite();
		try {
			for (int i = 0; i < list.size(); i++) {
				ContentValues values = new ContentValues();
				SortModel model = list.get(i);
				values.put("employee", model.getEmployee());
				values.put("employeename", model.getEmpname());
				values.put("ImgUrl", model.getPhotopath());
				values.put("gender", model.getGender());
				values.put("department", model.getDepartment());
				values.put("persition", model.getPersition());
				values.put("compphone", model.getCompphone());
				values.put("privatephone", model.getPrivatephone());
				values.put("compemail", model.getCompemail());
				values.put("privateemail", model.getPrivateemail());
				values.put("webchat", model.getWebchat());
				values.put("hiredate", model.getHiredate());
				values.put("positivedate", model.getPositivedate());
				values.put("photoorgpath", model.getPhotoorgpath());
				values.put("signature", model.getSignature());
				values.put("imid", model.getImid());
				values.put("entity", model.getEntity());
				values.put("deptcode", model.getDeptcode());
				values.put("suvisor1", model.getSuvisor1());
				values.put("suvisor2", model.getSuvisor2());
				values.put("isprotected", model.getIsprotected());
				values.put("status", model.getStatus());
				values.put("skype", model.getSkype()); 
				values.put("label", model.getLabel()); 
				values.put("salutation", model.getSalutation()); 
				
				// The number of rows changed is only used to decide whether to log. A model whose
				// employee has no row changes nothing, and no row is inserted for it.
				int count = database.update("phonebook",values, "employee=?", new String[]{model.getEmployee()});
				if(count > 0){
					// Logged once per updated model, not once per batch.
					Logger.withTag(tag).log("修改成功"); 
				} 
			}
		} catch (Exception e) {

		} finally{
			CacheManager.getInstance().closeDatabase();
			CacheManager.getInstance().endWrite();
		}
	}
	
	/**
	 * Keeps only the contacts whose deptcode appears in the list that BankInfoLoader loads under
	 * "UNITAUTHORITYNAME". For example, with the list [D01, D02] and rows with deptcode D01 and
	 * D03, only the D01 row is returned. The check uses List.contains, so it is an exact,
	 * case-sensitive string match.
	 */
	public List<SortModel> queryAuthorized(Context mcontext){  //根据权限，查询属于该权限范围内的人员
		List<String> listauthority = BankInfoLoader.loadList(mcontext, "UNITAUTHORITYNAME"); 
		// Reads the whole table through queryAll and filters in memory rather than in SQL.
		List<SortModel> sortModels = queryAll();
		List<SortModel> datas = new ArrayList<SortModel>();
		if(null != sortModels && sortModels.size() > 0){
			for (int i = 0; i < sortModels.size(); i++) {
				SortModel model = sortModels.get(i);
				if(listauthority.contains(model.getDeptcode())){
					datas.add(model);
				}
			}
		}
		return datas;
	}
	
	
	
	/**
	 * 根据empid删除联系人的记录
	 * @param emplid
	 * @throws SQLException
	 */
	public void deleteByEmployee(String emplid) throws SQLException {
		// The delete runs without a transaction. Any exception from delete still propagates to the
		// caller, after the finally block has released the database.
		database = CacheManager.getInstance().openWritableDatabase();	
		CacheManager.getInstance().beginWrite();	
		try {
			// Removes every row whose employee equals emplid. The count of deleted rows is not
			// used, so an unknown id is silently a no-op.
			database.delete("phonebook", "employee=?",new String[]{emplid});
		} finally {
			CacheManager.getInstance().closeDatabase();
			CacheManager.getInstance().endWrite();
		}
	}
	
	/**
	 * 根据条件查询List<SortModel>
	 * @param context
	 * @param deptcode
	 * @return
	 */
	public List<SortModel> queryByDeptcode(Context context, String deptcode) {
		List<SortModel> list = new ArrayList<SortModel>();
		// A null or empty deptcode returns the empty list without opening the database or touching
		// CacheManager.
		if(TextUtils.isEmpty(deptcode)){
			return list;
		}
		database = CacheManager.getInstance().openReadableDatabase();
		CacheManager.getInstance().beginRead();

		// The code is passed as a bound argument, so it is compared as an exact string and is not
		// spliced into the SQL text.
		Cursor cursor = database.rawQuery(
				"select * from phonebook where deptcode=  ?",
				new String[] {deptcode});

		// Maps each matching row the same way queryAll does, including label parsing. No match
		// gives an empty list.
		if (cursor.moveToFirst()) {
			do {
				SortModel model = new SortModel();
				model.setEmployee(cursor.getString(cursor
						.getColumnIndex("employee")));
				model.setPhotopath(cursor.getString(cursor
						.getColumnIndex("ImgUrl")));
				model.setEmpname(cursor.getString(cursor
						.getColumnIndex("employeename")));
				model.setGender(cursor.getString(cursor
						.getColumnIndex("gender")));
				model.setDepartment(cursor.getString(cursor
						.getColumnIndex("department")));
				model.setPersition(cursor.getString(cursor
						.getColumnIndex("persition")));
				model.setCompphone(cursor.getString(cursor
						.getColumnIndex("compphone")));
				model.setPrivatephone(cursor.getString(cursor
						.getColumnIndex("privatephone")));
				model.setCompemail(cursor.getString(cursor
						.getColumnIndex("compemail")));
				model.setPrivateemail(cursor.getString(cursor
						.getColumnIndex("privateemail")));
				model.setWebchat(cursor.getString(cursor
						.getColumnIndex("webchat")));
				model.setHiredate(cursor.getString(cursor
						.getColumnIndex("hiredate")));
				model.setPositivedate(cursor.getString(cursor
						.getColumnIndex("positivedate")));
				model.setPhotoorgpath(cursor.getString(cursor
						.getColumnIndex("photoorgpath")));
				model.setSignature(cursor.getString(cursor
						.getColumnIndex("signature")));
				model.setImid(cursor.getString(cursor
						.getColumnIndex("imid")));
				model.setEntity(cursor.getString(cursor
						.getColumnIndex("entity")));
				model.setDeptcode(cursor.getString(cursor
						.getColumnIndex("deptcode")));
				model.setSuvisor1(cursor.getString(cursor
						.getColumnIndex("suvisor1")));
				model.setSuvisor2(cursor.getString(cursor
						.getColumnIndex("suvisor2")));
				model.setIsprotected(cursor.getString(cursor
						.getColumnIndex("isprotected")));
				model.setStatus(cursor.getString(cursor
						.getColumnIndex("status")));
				model.setSkype(cursor.getString(cursor
						.getColumnIndex("skype")));
				model.setSalutation(cursor.getString(cursor
						.getColumnIndex("salutation")));
				String labelList = cursor.getString(cursor
						.getColumnIndex("label"));
				model.setLabel(labelList);

				List<TelephoneLabelModel> labelModelList = new ArrayList<>();
				if(!TextUtils.isEmpty(labelList)){
					try {
						JSONArray jsonArray = new JSONArray(labelList);
						if(jsonArray.length() > 0 ){
							for (int i = 0; i < jsonArray.length(); i++) {
								TelephoneLabelModel labelModel = new TelephoneLabelModel();
								JSONObject obj = jsonArray.getJSONObject(i);
								labelModel.setUuid(obj.optString("uuid"));
								labelModel.setName(obj.optString("name"));
								labelModel.setEmpid(cursor.getString(cursor
										.getColumnIndex("employee")));
								labelModelList.add(labelModel);
							}
							model.setListLabel(labelModelList);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				list.add(model);
			} while (cursor.moveToNext());
		}
		// Released in the same order as in queryAll: the cursor first, then closeDatabase, then
		// endRead.
		cursor.close();
		CacheManager.getInstance().closeDatabase();
		CacheManager.getInstance().endRead();

		return list;
	}
	
	/**
	 * Runs sql with no bind arguments on the handle currently stored in the database field. It
	 * opens nothing and calls no CacheManager bracket, so the caller must open the database first
	 * and then close the returned cursor, call closeDatabase and call endRead, as queryAll does.
	 */
	public Cursor rawQuery(String sql) {

		if (sql == null) {
			// With null, it selects all rows. The where 1=1 clause is always true, so it does not
			// filter anything.
			sql = "select * from phonebook where 1=1";
		}

		return database.rawQuery(sql, null);

	}
	
	
	/**
	 * 查询上级
	 * @param context
	 * @return
	 */
	public List<SortModel> querySupervisors(Context context) {
		List<SortModel> list = new ArrayList<SortModel>();
		
		// The logged-in user's employee id is read from the login cookie values under docEmpKey.
		// The token is fetched too but not used here.
		Map<?, ?> LoginKeys = CookieTool.getStrings(context, CookieTool.LoginKeys.loginKey, new String[] {
				CookieTool.LoginKeys.tokenKey,
				CookieTool.LoginKeys.docEmpKey });
		 
		String docemp = (String) LoginKeys.get(CookieTool.LoginKeys.docEmpKey);
		// queryByEmployee returns an empty SortModel when the id has no row. Its supervisor fields
		// are then unset, so the result is an empty list when the user is not in the table.
		SortModel sortModel = queryByEmployee(docemp);
		if(!TextUtils.isEmpty(sortModel.getSuvisor1())){
			// The first supervisor goes in first, then the second. A supervisor id with no row of
			// its own still adds an empty SortModel, so the list size follows the non-empty id
			// fields, not the rows found.
			list.add(queryByEmployee(sortModel.getSuvisor1()));
		}
		if(!TextUtils.isEmpty(sortModel.getSuvisor2())){
			list.add(queryByEmployee(sortModel.getSuvisor2()));
		}
		return list;
		
	}
	
	/**
	 * 根据条件修改
	 * @param model
	 */
	public void update(SortModel model) throws SQLException {
		// The database is opened and the values are built before beginWrite, then the bracket is
		// released in finally. The row is matched by employee, so a model with an unknown employee
		// updates nothing and inserts nothing.
		database = CacheManager.getInstance().openWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("employee", model.getEmployee());
		values.put("employeename", model.getEmpname());
		values.put("ImgUrl", model.getPhotopath());
		values.put("gender", model.getGender());
		values.put("department", model.getDepartment());
		values.put("persition", model.getPersition());
		values.put("compphone", model.getCompphone());
		values.put("privatephone", model.getPrivatephone());
		values.put("compemail", model.getCompemail());
		values.put("privateemail", model.getPrivateemail());
		values.put("webchat", model.getWebchat());
		values.put("hiredate", model.getHiredate());
		values.put("positivedate", model.getPositivedate());
		values.put("photoorgpath", model.getPhotoorgpath());
		values.put("signature", model.getSignature());
		values.put("imid", model.getImid());
		values.put("entity", model.getEntity());
		values.put("deptcode", model.getDeptcode());
		values.put("suvisor1", model.getSuvisor1());
		values.put("suvisor2", model.getSuvisor2());
		values.put("isprotected", model.getIsprotected());
		values.put("status", model.getStatus());
		values.put("skype", model.getSkype()); 
		values.put("label", model.getLabel());
		values.put("salutation", model.getSalutation());
		CacheManager.getInstance().beginWrite();

		try {
			// Any exception from update propagates to the caller after the finally block has
			// released the database.
			int count = database.update("phonebook",values, "employee=?", new String[]{model.getEmployee()});
			if(count > 0){
				Logger.withTag(tag).log("修改成功"); 
			} 
		} finally {
			CacheManager.getInstance().closeDatabase();
			CacheManager.getInstance().endWrite();
		}
	}
	
	/**
	 * 根据imid查询联系人详情
	 * @param imid
	 * @return
	 */
    public SortModel queryByImid(String imid){
    	
    	// Looks up a single contact by its imid. When several rows share the imid, only the first
    	// row the cursor returns is used.
    	database = CacheManager.getInstance().openReadableDatabase();
    	CacheManager.getInstance().beginRead();

    	Cursor cursor = database.rawQuery(
    			"select * from phonebook where imid=  ?",
    			new String[] {imid });
    	
    	// Created before the lookup, so a missing imid returns this empty SortModel rather than
    	// null. Callers must check its fields, not the reference, to tell that nothing was found.
    	SortModel	model = new SortModel();
    	
    	if (cursor.moveToFirst()) {
    	    
    		model.setEmployee(cursor.getString(cursor
    				.getColumnIndex("employee")));
    		model.setPhotopath(cursor.getString(cursor
    				.getColumnIndex("ImgUrl")));
    		model.setEmpname(cursor.getString(cursor
    				.getColumnIndex("employeename")));
    		model.setGender(cursor.getString(cursor
    				.getColumnIndex("gender")));
    		model.setDepartment(cursor.getString(cursor
    				.getColumnIndex("department")));
    		model.setPersition(cursor.getString(cursor
    				.getColumnIndex("persition")));
    		model.setCompphone(cursor.getString(cursor
    				.getColumnIndex("compphone")));
    		model.setPrivatephone(cursor.getString(cursor
    				.getColumnIndex("privatephone")));
    		model.setCompemail(cursor.getString(cursor
    				.getColumnIndex("compemail")));
    		model.setPrivateemail(cursor.getString(cursor
    				.getColumnIndex("privateemail")));
    		model.setWebchat(cursor.getString(cursor
    				.getColumnIndex("webchat")));
    		model.setHiredate(cursor.getString(cursor
    				.getColumnIndex("hiredate")));
    		model.setPositivedate(cursor.getString(cursor
    				.getColumnIndex("positivedate")));
    		model.setPhotoorgpath(cursor.getString(cursor
    				.getColumnIndex("photoorgpath")));
    		model.setSignature(cursor.getString(cursor
    				.getColumnIndex("signature")));
			model.setImid(cursor.getString(cursor
					.getColumnIndex("imid")));
			model.setEntity(cursor.getString(cursor
					.getColumnIndex("entity")));
			model.setDeptcode(cursor.getString(cursor
					.getColumnIndex("deptcode")));
    		model.setSuvisor1(cursor.getString(cursor
    				.getColumnIndex("suvisor1")));
    		model.setSuvisor2(cursor.getString(cursor
    				.getColumnIndex("suvisor2")));
			model.setIsprotected(cursor.getString(cursor
					.getColumnIndex("isprotected")));
			model.setStatus(cursor.getString(cursor
					.getColumnIndex("status")));
			model.setSkype(cursor.getString(cursor
					.getColumnIndex("skype")));
			model.setSalutation(cursor.getString(cursor
					.getColumnIndex("salutation")));
			String labelList = cursor.getString(cursor
					.getColumnIndex("label"));
			model.setLabel(labelList);

			List<TelephoneLabelModel> labelModelList = new ArrayList<>();
			// Labels are parsed as in queryAll. Invalid JSON leaves listLabel unset but still
			// returns the other fields.
			if(!TextUtils.isEmpty(labelList)){
				try {
					JSONArray jsonArray = new JSONArray(labelList);
					if(jsonArray.length() > 0 ){
						for (int i = 0; i < jsonArray.length(); i++) {
							TelephoneLabelModel labelModel = new TelephoneLabelModel();
							JSONObject obj = jsonArray.getJSONObject(i);
							labelModel.setUuid(obj.optString("uuid"));
							labelModel.setName(obj.optString("name"));
							labelModel.setEmpid(cursor.getString(cursor
									.getColumnIndex("employee")));
							labelModelList.add(labelModel);
						}
						model.setListLabel(labelModelList);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
    	// The database is released only after the label parsing, because that parsing reads the
    	// employee column from the cursor again.
    	cursor.close();
    	CacheManager.getInstance().closeDatabase();
    	CacheManager.getInstance().endRead();
    	
    	return model;
    }
    
	/**
	 * 根据employee查询联系人详情
	 * @param employee
	 * @return
	 */
    public SortModel queryByEmployee(String employee){
    	// Same single-row lookup as queryByImid, keyed on employee instead. querySupervisors
    	// relies on its empty-model result for an unknown id.
    	database = CacheManager.getInstance().openReadableDatabase();
    	CacheManager.getInstance().beginRead();

    	Cursor cursor = database.rawQuery(
    			"select * from phonebook where employee=  ?",
    			new String[] {employee });
    	
    	// An unknown employee id returns an empty SortModel, not null.
    	SortModel	model = new SortModel();
    	
    	if (cursor.moveToFirst()) {
    	    
    		model.setEmployee(cursor.getString(cursor
    				.getColumnIndex("employee")));
    		model.setPhotopath(cursor.getString(cursor
    				.getColumnIndex("ImgUrl")));
    		model.setEmpname(cursor.getString(cursor
    				.getColumnIndex("employeename")));
    		model.setGender(cursor.getString(cursor
    				.getColumnIndex("gender")));
    		model.setDepartment(cursor.getString(cursor
    				.getColumnIndex("department")));
    		model.setPersition(cursor.getString(cursor
    				.getColumnIndex("persition")));
    		model.setCompphone(cursor.getString(cursor
    				.getColumnIndex("compphone")));
    		model.setPrivatephone(cursor.getString(cursor
    				.getColumnIndex("privatephone")));
    		model.setCompemail(cursor.getString(cursor
    				.getColumnIndex("compemail")));
    		model.setPrivateemail(cursor.getString(cursor
    				.getColumnIndex("privateemail")));
    		model.setWebchat(cursor.getString(cursor
    				.getColumnIndex("webchat")));
    		model.setHiredate(cursor.getString(cursor
    				.getColumnIndex("hiredate")));
    		model.setPositivedate(cursor.getString(cursor
    				.getColumnIndex("positivedate")));
    		model.setPhotoorgpath(cursor.getString(cursor
    				.getColumnIndex("photoorgpath")));
    		model.setSignature(cursor.getString(cursor
    				.getColumnIndex("signature")));
    		model.setImid(cursor.getString(cursor
    				.getColumnIndex("imid")));
    		model.setEntity(cursor.getString(cursor
    				.getColumnIndex("entity")));
    		model.setDeptcode(cursor.getString(cursor
    				.getColumnIndex("deptcode")));
    		model.setSuvisor1(cursor.getString(cursor
    				.getColumnIndex("suvisor1")));
    		model.setSuvisor2(cursor.getString(cursor
    				.getColumnIndex("suvisor2")));
    		model.setIsprotected(cursor.getString(cursor
    				.getColumnIndex("isprotected")));
    		model.setStatus(cursor.getString(cursor
    				.getColumnIndex("status")));
    		model.setSkype(cursor.getString(cursor
    				.getColumnIndex("skype")));
			model.setSalutation(cursor.getString(cursor
					.getColumnIndex("salutation")));
			String labelList = cursor.getString(cursor
					.getColumnIndex("label"));
			model.setLabel(labelList);

			List<TelephoneLabelModel> labelModelList = new ArrayList<>();
			if(!TextUtils.isEmpty(labelList)){
				try {
					JSONArray jsonArray = new JSONArray(labelList);
					if(jsonArray.length() > 0 ){
						for (int i = 0; i < jsonArray.length(); i++) {
							TelephoneLabelModel labelModel = new TelephoneLabelModel();
							JSONObject obj = jsonArray.getJSONObject(i);
							labelModel.setUuid(obj.optString("uuid"));
							labelModel.setName(obj.optString("name"));
							labelModel.setEmpid(cursor.getString(cursor
									.getColumnIndex("employee")));
							labelModelList.add(labelModel);
						}
						model.setListLabel(labelModelList);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
    	cursor.close();
    	CacheManager.getInstance().closeDatabase();
    	CacheManager.getInstance().endRead();
    	
    	return model;
    }
	
	/**
	 * 根据公司简称查询
	 * @param context
	 * @return
	 */
	public List<SortModel> queryByEntity(Context context){
		
		// The entity comes from the stored login data, not from a parameter. Without one, the
		// empty list is returned and the database is never opened.
		List<SortModel> list = new ArrayList<SortModel>();
		Map<?, ?> logindata = CookieTool.getStrings(context, CookieTool.LoginDataKeys.loginDataKey, new String[] {
				CookieTool.LoginDataKeys.entityKey });
		String entity = (String) logindata.get(CookieTool.LoginDataKeys.entityKey); 
		
		if(TextUtils.isEmpty(entity)){
			return  list;
		}
		database = CacheManager.getInstance().openReadableDatabase();
		CacheManager.getInstance().beginRead();
		// Only rows whose entity exactly equals the logged-in user's entity are returned, and each
		// is mapped as in queryAll.
		Cursor cursor = database.rawQuery(
				"select * from phonebook where entity=  ?",
				new String[] {entity});

		if (cursor.moveToFirst()) {
			do {
				SortModel model = new SortModel();
				model.setEmployee(cursor.getString(cursor
						.getColumnIndex("employee")));
				model.setPhotopath(cursor.getString(cursor
						.getColumnIndex("ImgUrl")));
				model.setEmpname(cursor.getString(cursor
						.getColumnIndex("employeename")));
				model.setGender(cursor.getString(cursor
						.getColumnIndex("gender")));
				model.setDepartment(cursor.getString(cursor
						.getColumnIndex("department")));
				model.setPersition(cursor.getString(cursor
						.getColumnIndex("persition")));
				model.setCompphone(cursor.getString(cursor
						.getColumnIndex("compphone")));
				model.setPrivatephone(cursor.getString(cursor
						.getColumnIndex("privatephone")));
				model.setCompemail(cursor.getString(cursor
						.getColumnIndex("compemail")));
				model.setPrivateemail(cursor.getString(cursor
						.getColumnIndex("privateemail")));
				model.setWebchat(cursor.getString(cursor
						.getColumnIndex("webchat")));
				model.setHiredate(cursor.getString(cursor
						.getColumnIndex("hiredate")));
				model.setPositivedate(cursor.getString(cursor
						.getColumnIndex("positivedate")));
				model.setPhotoorgpath(cursor.getString(cursor
						.getColumnIndex("photoorgpath")));
				model.setSignature(cursor.getString(cursor
						.getColumnIndex("signature")));
				model.setImid(cursor.getString(cursor
						.getColumnIndex("imid")));
				model.setEntity(cursor.getString(cursor
						.getColumnIndex("entity")));
				model.setDeptcode(cursor.getString(cursor
						.getColumnIndex("deptcode")));
				model.setSuvisor1(cursor.getString(cursor
						.getColumnIndex("suvisor1")));
				model.setSuvisor2(cursor.getString(cursor
						.getColumnIndex("suvisor2")));
				model.setIsprotected(cursor.getString(cursor
						.getColumnIndex("isprotected")));
				model.setStatus(cursor.getString(cursor
						.getColumnIndex("status")));
				model.setSkype(cursor.getString(cursor
						.getColumnIndex("skype")));
				model.setSalutation(cursor.getString(cursor
						.getColumnIndex("salutation")));
				String labelList = cursor.getString(cursor
						.getColumnIndex("label"));
				model.setLabel(labelList);

				List<TelephoneLabelModel> labelModelList = new ArrayList<>();
				if(!TextUtils.isEmpty(labelList)){
					try {
						JSONArray jsonArray = new JSONArray(labelList);
						if(jsonArray.length() > 0 ){
							for (int i = 0; i < jsonArray.length(); i++) {
								TelephoneLabelModel labelModel = new TelephoneLabelModel();
								JSONObject obj = jsonArray.getJSONObject(i);
								labelModel.setUuid(obj.optString("uuid"));
								labelModel.setName(obj.optString("name"));
								labelModel.setEmpid(cursor.getString(cursor
										.getColumnIndex("employee")));
								labelModelList.add(labelModel);
							}
							model.setListLabel(labelModelList);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				list.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		CacheManager.getInstance().closeDatabase();
		CacheManager.getInstance().endRead();

		return list;
	}
	
	/**
	 * 查询全部下级
	 * @param context
	 * @return
	 */
	public List<SortModel> querySubordinates(Context context) {
		// Finds direct reports of the logged-in user: rows where either suvisor1 or suvisor2
		// equals the user's employee id from the login cookie.
		List<SortModel> list = new ArrayList<SortModel>();
		
		Map<?, ?> LoginKeys = CookieTool.getStrings(context, CookieTool.LoginKeys.loginKey, new String[] {
				CookieTool.LoginKeys.tokenKey,
				CookieTool.LoginKeys.docEmpKey });
		 
		String docemp = (String) LoginKeys.get(CookieTool.LoginKeys.docEmpKey);
		
		database = CacheManager.getInstance().openReadableDatabase();
		CacheManager.getInstance().beginRead();

		// The same id is bound to both placeholders. A row that names the user in both columns is
		// still returned once, because the OR matches it once.
		Cursor cursor = database.rawQuery(
				"select * from phonebook where suvisor1= ? or suvisor2= ? ",
				new String[] {docemp, docemp});

		if (cursor.moveToFirst()) {
			do {
				SortModel model = new SortModel();
				model.setEmployee(cursor.getString(cursor
						.getColumnIndex("employee")));
				model.setPhotopath(cursor.getString(cursor
						.getColumnIndex("ImgUrl")));
				model.setEmpname(cursor.getString(cursor
						.getColumnIndex("employeename")));
				model.setGender(cursor.getString(cursor
						.getColumnIndex("gender")));
				model.setDepartment(cursor.getString(cursor
						.getColumnIndex("department")));
				model.setPersition(cursor.getString(cursor
						.getColumnIndex("persition")));
				model.setCompphone(cursor.getString(cursor
						.getColumnIndex("compphone")));
				model.setPrivatephone(cursor.getString(cursor
						.getColumnIndex("privatephone")));
				model.setCompemail(cursor.getString(cursor
						.getColumnIndex("compemail")));
				model.setPrivateemail(cursor.getString(cursor
						.getColumnIndex("privateemail")));
				model.setWebchat(cursor.getString(cursor
						.getColumnIndex("webchat")));
				model.setHiredate(cursor.getString(cursor
						.getColumnIndex("hiredate")));
				model.setPositivedate(cursor.getString(cursor
						.getColumnIndex("positivedate")));
				model.setPhotoorgpath(cursor.getString(cursor
						.getColumnIndex("photoorgpath")));
				model.setSignature(cursor.getString(cursor
						.getColumnIndex("signature")));
				model.setImid(cursor.getString(cursor
						.getColumnIndex("imid")));
				model.setEntity(cursor.getString(cursor
						.getColumnIndex("entity")));
				model.setDeptcode(cursor.getString(cursor
						.getColumnIndex("deptcode")));
				model.setSuvisor1(cursor.getString(cursor
						.getColumnIndex("suvisor1")));
				model.setSuvisor2(cursor.getString(cursor
						.getColumnIndex("suvisor2")));
				model.setIsprotected(cursor.getString(cursor
						.getColumnIndex("isprotected")));
				model.setStatus(cursor.getString(cursor
						.getColumnIndex("status")));
				model.setSkype(cursor.getString(cursor
						.getColumnIndex("skype")));
				model.setSalutation(cursor.getString(cursor
						.getColumnIndex("salutation")));
				String labelList = cursor.getString(cursor
						.getColumnIndex("label"));
				model.setLabel(labelList);

				List<TelephoneLabelModel> labelModelList = new ArrayList<>();
				if(!TextUtils.isEmpty(labelList)){
					try {
						JSONArray jsonArray = new JSONArray(labelList);
						if(jsonArray.length() > 0 ){
							for (int i = 0; i < jsonArray.length(); i++) {
								TelephoneLabelModel labelModel = new TelephoneLabelModel();
								JSONObject obj = jsonArray.getJSONObject(i);
								labelModel.setUuid(obj.optString("uuid"));
								labelModel.setName(obj.optString("name"));
								labelModel.setEmpid(cursor.getString(cursor
										.getColumnIndex("employee")));
								labelModelList.add(labelModel);
							}
							model.setListLabel(labelModelList);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				list.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		CacheManager.getInstance().closeDatabase();
		CacheManager.getInstance().endRead();
		
		
		return list;
		
	}
	
	/**
	 * Deletes every phonebook row but keeps the table itself. The write bracket is opened before
	 * execSQL and released straight after it.
	 */
	public void clear() throws SQLException {
		database = CacheManager.getInstance().openWritableDatabase();
		CacheManager.getInstance().beginWrite();
		
		// The table name is a fixed literal, so no caller input reaches this statement.
		database.execSQL("DELETE FROM " + "phonebook");
		CacheManager.getInstance().closeDatabase();
		CacheManager.getInstance().endWrite();
	
		// The timestamp is only logged and is not returned or stored.
		long time = System.currentTimeMillis(); 
		Logger.withTag(tag).log("time="+time);
	}
	
	/*
	 * 根据合同联系人信息，给通讯录人员加合同部门
	 */
	public 	List<SortModel> attachContractDept(List<ContractCustomerModel> contractCustomerModels){
		// Returns the phonebook contacts that appear in the contract list, with each contact's
		// deptname set from its contract entry. The objects come from a fresh queryAll, so
		// setDeptname changes only these in-memory copies, not the table.
		List<SortModel> datas = new ArrayList<SortModel>();
		List<SortModel> phoneDatas = queryAll();

		if(null != contractCustomerModels && contractCustomerModels.size() > 0){
			for (int i = 0; i < contractCustomerModels.size(); i++) {
				for (int j = 0; j < phoneDatas.size(); j++) {
					// Compares every contract entry with every contact, so the cost grows with the
					// product of the two list sizes. An employee listed twice in the contract list
					// adds the same SortModel twice, with the deptname from the later entry. For
					// example, contracts [E1 "Sales", E1 "Ops"] give two references to E1, both
					// with deptname Ops.
					if(contractCustomerModels.get(i).getEmployee().equals(phoneDatas.get(j).getEmployee())){
						phoneDatas.get(j).setDeptname(contractCustomerModels.get(i).getDeptname());
						datas.add(phoneDatas.get(j));
					}
				}
			}
		}
		
		return datas; 
	}
	/*
	 * 根据业务归属公司，给通讯录添加部门
	 */
	public List<SortModel> attachEntityDept(List<GetcustresponsibilityModel> models) {
		// Same matching as attachContractDept, but the contact is keyed by empid and its deptname
		// is taken from the entity description. A null or empty models list returns an empty list
		// after still reading the whole table.
		List<SortModel> datas = new ArrayList<SortModel>();
		List<SortModel> sortModels = queryAll();
		
		if(null != models && models.size() > 0){
			for (int i = 0; i < models.size(); i++) {
				for (int j = 0; j < sortModels.size(); j++) {
					// Employee ids are compared with equals, so they must match exactly. A contact
					// with no matching entry is left out of the result.
					if(models.get(i).getEmpid().equals(sortModels.get(j).getEmployee())){
						// The entity description is stored in deptname on the in-memory contact
						// only. Nothing is written back to the database.
						sortModels.get(j).setDeptname(models.get(i).getEntitydesc());
						datas.add(sortModels.get(j));
					}
				}
			}
		} 
		
		return datas;
	}
	
}
