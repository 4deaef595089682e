/*
 * Loads the custom optional fields of timesheets and expenses. It sorts each datas row by its
 * classify value: "exp" rows go to addExp, and all other rows go to addTs. Each helper turns on
 * the flag of the row's mark and, for the option marks txtop1 to txtop3, files the row into that
 * field's option list. The filled TsLookup is sent as 1649 only for code "2".
 */
package com.dorrafen.psa.model.tslookup;

import android.os.Handler;

import com.dorrafen.psa.model.parsedata.BaseParseData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The optional fields of timesheets and expenses (/app/comm/customres).
 */
public class TsLookupParseData extends BaseParseData {

	/**
	 * Code "2" sends 1649 with the TsLookup built from the datas rows (mark, name, security, key,
	 * value, classify "ts" or "exp", deftxt): txtop1-3 rows are the option lists of those fields,
	 * the other timesheet rows go to below4, and every mark present turns its field on.
	 */
	public void getTsLookup(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if (!"2".equals(code)) {
					return;
				}
				// All row lists start out empty before the loop: below4 and the three expense
				// option lists are set here, and the constructor takes three more. The helpers
				// then add rows without null checks.
				TsLookup tsLookup = new TsLookup(new ArrayList<Lookup>(), new ArrayList<Lookup>(), new ArrayList<Lookup>());
				tsLookup.setBelow4(new ArrayList<Lookup>());
				tsLookup.setTxtop1_exp(new ArrayList<Lookup>());
				tsLookup.setTxtop2_exp(new ArrayList<Lookup>());
				tsLookup.setTxtop3_exp(new ArrayList<Lookup>());
				JSONArray datas = json.getJSONArray("datas");
				for (int i = 0; i < datas.length(); i++) {
					JSONObject object = datas.getJSONObject(i);
					Lookup lookup = new Lookup(object.optString("mark"), object.optString("name"),
							object.optString("security"), object.optString("key"), object.optString("value"),
							object.optString("classify"), object.optString("deftxt"));
					// Only the exact value "exp" counts as expense; an empty or unknown classify
					// is treated as timesheet.
					if ("exp".equals(lookup.getClassify())) {
						addExp(tsLookup, lookup);
					} else {
						addTs(tsLookup, lookup);
					}
				}
				deliver(handler, 1649, tsLookup);
			}
		});
	}

	/**
	 * Starts with below4 as the target list and switches it only for txtop1 to txtop3. Every
	 * timesheet row is added somewhere. For example, mark "txtop2" sets Tp2 and adds the row to
	 * the txtop2 list. Mark "dateop5" sets B4 and Dateop5 and adds the row to below4. An unknown
	 * mark sets only B4 and still lands in below4.
	 */
	private void addTs(TsLookup tsLookup, Lookup lookup) {
		String mark = lookup.getMark();
		List<Lookup> list = tsLookup.getBelow4();
		if ("txtop1".equals(mark)) {
			tsLookup.setTp1(true);
			list = tsLookup.getTxtop1();
		} else if ("txtop2".equals(mark)) {
			tsLookup.setTp2(true);
			list = tsLookup.getTxtop2();
		} else if ("txtop3".equals(mark)) {
			tsLookup.setTp3(true);
			list = tsLookup.getTxtop3();
		} else {
			// B4 is turned on for any mark outside txtop1 to txtop3, known or not.
			tsLookup.setB4(true);
			if ("txtop4".equals(mark)) tsLookup.setTxtop4(true);
			if ("txtop5".equals(mark)) tsLookup.setTxtop5(true);
			if ("txtop6".equals(mark)) tsLookup.setTxtop6(true);
			if ("amttop4".equals(mark)) tsLookup.setAmttop4(true);
			if ("amttop5".equals(mark)) tsLookup.setAmttop5(true);
			if ("amttop6".equals(mark)) tsLookup.setAmttop6(true);
			if ("dateop4".equals(mark)) tsLookup.setDateop4(true);
			if ("dateop5".equals(mark)) tsLookup.setDateop5(true);
			if ("dateop6".equals(mark)) tsLookup.setDateop6(true);
		}
		list.add(lookup);
	}

	/**
	 * Unlike addTs, only txtop1 to txtop3 rows are kept, in their expense option lists. For other
	 * marks the matching flag is turned on but the row is not stored. An unknown mark changes
	 * nothing.
	 */
	private void addExp(TsLookup tsLookup, Lookup lookup) {
		String mark = lookup.getMark();
		if ("txtop1".equals(mark)) {
			tsLookup.setTp1_exp(true);
			tsLookup.getTxtop1_exp().add(lookup);
		} else if ("txtop2".equals(mark)) {
			tsLookup.setTp2_exp(true);
			tsLookup.getTxtop2_exp().add(lookup);
		} else if ("txtop3".equals(mark)) {
			tsLookup.setTp3_exp(true);
			tsLookup.getTxtop3_exp().add(lookup);
		}
		// These checks run for every row, but txtop1 to txtop3 marks never match them, so no flag
		// is set twice.
		if ("txtop4".equals(mark)) tsLookup.setTxtop4_exp(true);
		if ("txtop5".equals(mark)) tsLookup.setTxtop5_exp(true);
		if ("txtop6".equals(mark)) tsLookup.setTxtop6_exp(true);
		if ("amttop4".equals(mark)) tsLookup.setAmttop4_exp(true);
		if ("amttop5".equals(mark)) tsLookup.setAmttop5_exp(true);
		if ("amttop6".equals(mark)) tsLookup.setAmttop6_exp(true);
		if ("dateop4".equals(mark)) tsLookup.setDateop4_exp(true);
		if ("dateop5".equals(mark)) tsLookup.setDateop5_exp(true);
		if ("dateop6".equals(mark)) tsLookup.setDateop6_exp(true);
	}
}
