/*
 * Loads the employee's attendance places. For code "2" it builds one AttendancePlace per datas
 * element, each holding its own list of location records, and sends the whole list as 1941. Other
 * codes send nothing. Screens share the one static instance.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;

import com.dorrafen.psa.model.AttendancePlace;
import com.dorrafen.psa.model.AttendancePlaceRecordsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The employee's attendance places (/app/tc/finddefloc).
 */
public class Work_attendanceParseData extends BaseParseData {

	/**
	 * Created when the class loads, so getInstance always returns the same object.
	 */
	private static Work_attendanceParseData instance = new Work_attendanceParseData();

	public static Work_attendanceParseData getInstance() {
		return instance;
	}

	/**
	 * Code "2" sends 1941 with List&lt;AttendancePlace&gt;, each with its records.
	 */
	public void getAttendancePlace(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if (!"2".equals(code)) {
					return;
				}
				List<AttendancePlace> places = new ArrayList<AttendancePlace>();
				// getJSONArray throws when datas is absent, so no message is sent then; an empty
				// array sends 1941 with an empty list.
				JSONArray datas = json.getJSONArray("datas");
				for (int i = 0; i < datas.length(); i++) {
					JSONObject object = datas.getJSONObject(i);
					AttendancePlace place = new AttendancePlace();
					place.setAtltype(object.optString("atltype"));
					place.setCheck(object.optString("check"));
					place.setIschange(object.optString("ischange"));
					List<AttendancePlaceRecordsModel> records = new ArrayList<AttendancePlaceRecordsModel>();
					// Records are optional: optJSONArray gives null when they are absent, the loop
					// condition skips them, and the place gets an empty list.
					JSONArray array = object.optJSONArray("records");
					for (int j = 0; array != null && j < array.length(); j++) {
						JSONObject item = array.getJSONObject(j);
						AttendancePlaceRecordsModel record = new AttendancePlaceRecordsModel();
						record.setLocation(item.optString("location"));
						record.setLatitude(item.optString("latitude"));
						record.setLongitude(item.optString("longitude"));
						record.setPrecision(item.optString("precision"));
						record.setMacid(item.optString("macid"));
						records.add(record);
					}
					// Every place gets a list, never null, even with no records.
					place.setListRecords(records);
					places.add(place);
				}
				deliver(handler, 1941, places);
			}
		});
	}
}
