/*
 * Turns a JSON array of failure objects into FailureMsgBean objects, keeping the array's order.
 */
package com.dorrafen.psa.activity.expenses.parser;

import com.dorrafen.psa.model.FailureMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a reply's msg array of per-document failures.
 */
public class ExpenseFailureParser {

	/**
	 * One FailureMsgBean per entry: reqid, photoid, desc and type.
	 */
	public List<FailureMsgBean> parse(JSONArray msgs) {
		List<FailureMsgBean> list = new ArrayList<FailureMsgBean>();
		// A null array gives an empty list, because the null check is part of the loop condition.
		for (int i = 0; msgs != null && i < msgs.length(); i++) {
			JSONObject msg = msgs.optJSONObject(i);
			// Entries that are not objects are skipped, so the list can be shorter than the array.
			if (msg != null) {
				// optString returns "" for missing keys, so a bean never gets null from a missing
				// field.
				FailureMsgBean bean = new FailureMsgBean(msg.optString("reqid"), msg.optString("photoid"), msg.optString("desc"));
				bean.setType(msg.optString("type"));
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Both named methods just call parse.
	 */
	public List<FailureMsgBean> parseFailureList(JSONArray msgs) {
		return parse(msgs);
	}

	public List<FailureMsgBean> parseFailureMessages(JSONArray msgs) {
		return parse(msgs);
	}
}
