/*
 * Sends calendar requests through the base class's GET and POST helpers and turns each reply into
 * a message on the caller's Handler. A reply with code "2" carries the data and code "1" the
 * failure; any other code sends no message. Every request passes 0 as the empty-reply code, so an
 * empty body sends nothing either. The two week views share one parser that builds CalendarDayItem
 * lists, while the month dates and the sharing list pass their datas array on as JSON text.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;

import com.dorrafen.psa.model.calendar.CalendarDayItem;
import com.dorrafen.psa.model.calendar.CalendarVacationPlan;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calendar requests (/app/ca/...). A failure reply sends 856 with the FailureMsgBean, except the
 * vacation plan's, which sends 1412.
 */
public class Calendar_ParseData extends BaseParseData {

	/**
	 * The datas of /app/ca/listdate, as JSON text.
	 */
	public static final int CALENDAR_DATES = 857;

	/**
	 * The datas of /app/ca/listemp (who shares a calendar), as JSON text.
	 */
	public static final int SHARED_PERSONS = 858;

	/**
	 * A vacation plan: 1411 with List&lt;CalendarVacationPlan&gt;, 1412 the failure.
	 */
	public void getCalendarVacationPlan(final Handler handler, String url) {
		// Passing 0 means an empty body sends no message, so the screen gets neither 1411 nor
		// 1412.
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("2".equals(code)) {
					List<CalendarVacationPlan> list = new ArrayList<CalendarVacationPlan>();
					// getJSONArray throws when datas is absent; the base handler catches that and
					// sends 1285 instead of an empty list.
					JSONArray datas = json.getJSONArray("datas");
					for (int i = 0; i < datas.length(); i++) {
						JSONObject object = datas.getJSONObject(i);
						list.add(new CalendarVacationPlan(object.optString("reqid"), object.optString("subject"),
								object.optString("date"), object.optString("btime"), object.optString("etime"),
								object.optString("hours"), object.optString("typedesc"), object.optString("notes")));
					}
					deliver(handler, 1411, list);
				} else if ("1".equals(code)) {
					// failure joins every msg[].desc with ";" and takes the type of the last
					// entry, so messages "A" and "B" give "A;B;".
					deliver(handler, 1412, failure(json));
				}
			}
		});
	}

	/**
	 * The own schedule of a week: 855 with List&lt;CalendarDayItem&gt;.
	 */
	public void getCalendarDetail(Handler handler, String url) {
		// Each call builds its own dayItems reply bound to this handler; the team view below uses
		// the same parser over POST.
		requestGet(handler, url, 0, dayItems(handler));
	}

	/**
	 * The team's schedule of a week: 855 with List&lt;CalendarDayItem&gt;.
	 */
	public void postTeamCalendarDetail(Handler handler, String url, RequestParams params) {
		requestPost(handler, url, params, 0, dayItems(handler));
	}

	/**
	 * The dates of a month that have entries: CALENDAR_DATES.
	 */
	public void postCalendar(Handler handler, String url, RequestParams params) {
		requestPost(handler, url, params, 0, datas(handler, CALENDAR_DATES));
	}

	/**
	 * The persons who share their calendar: SHARED_PERSONS.
	 */
	public void getCalendarPersonalShare(Handler handler, String url) {
		requestGet(handler, url, 0, datas(handler, SHARED_PERSONS));
	}

	private Reply dayItems(final Handler handler) {
		return new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("2".equals(code)) {
					List<CalendarDayItem> list = new ArrayList<CalendarDayItem>();
					JSONArray datas = json.getJSONArray("datas");
					for (int i = 0; i < datas.length(); i++) {
						JSONObject object = datas.getJSONObject(i);
						CalendarDayItem item = new CalendarDayItem();
						item.setReqid(object.optString("reqid"));
						item.setDate(object.optString("date"));
						item.setBtime(object.optString("btime"));
						item.setEtime(object.optString("etime"));
						item.setType(object.optString("type"));
						item.setSource(object.optString("source"));
						item.setNotes(object.optString("notes"));
						item.setId(object.optString("id"));
						item.setUuid(object.optString("uuid"));
						item.setEmpid(object.optString("empid"));
						item.setName(object.optString("name"));
						list.add(item);
					}
					// Items go out in reply order; an empty datas array still sends 855 with an
					// empty list.
					deliver(handler, 855, list);
				} else if ("1".equals(code)) {
					deliver(handler, 856, failure(json));
				}
			}
		};
	}

	private Reply datas(final Handler handler, final int what) {
		return new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("2".equals(code)) {
					// Only the datas array is kept, as JSON text, so the message object is a
					// String the caller must parse itself.
					deliver(handler, what, json.getJSONArray("datas").toString());
				} else if ("1".equals(code)) {
					deliver(handler, 856, failure(json));
				}
			}
		};
	}
}
