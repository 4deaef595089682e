/*
 * Lists overtime documents awaiting the signed-in approver. requestData goes through
 * OverTimeCollectParse, which delivers the beans to this activity's handler as a 1300 message. The
 * handler rebuilds the rows and calls showRows, and a 1285 shows the result error dialog. The list
 * reloads on the OvertimeApplicationActivity action, and a tapped row opens
 * OvertimeAppliDetailActivity for its docid with editing off.
 */
package com.dorrafen.psa.activity.apply_overtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.overtime_application.OvertimeAppliDetailActivity;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.OverTimeCollectBean;
import com.dorrafen.psa.model.parsedata.OverTimeCollectParse;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Overtime documents waiting for the signed-in approver (/app/tdl/otapps, read by
 * OverTimeCollectParse into OverTimeCollectBean). A tapped one opens the overtime document read-only.
 */
public class OverTime_applyActivity extends PlainListActivity {

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1300) {
				rows.clear();
				try {
					// Each bean is written to a JSON string by fastjson and parsed back by
					// org.json, giving rows keyed by the bean's property names.
					for (OverTimeCollectBean doc : (List<OverTimeCollectBean>) msg.obj) {
						rows.add(new JSONObject(JSON.toJSONString(doc)));
					}
				} catch (JSONException e) {
				}
				showRows();
			} else if (msg.what == 1285) {
				DialogHelper.getInstance().showResultErrorDialog(OverTime_applyActivity.this, R.string.error, msg.arg1, R.string.ok);
			}
		}
	};

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return OverTimeCollectParse.APPLY_OVERTIME;
	}

	@Override
	protected String[] getListParams() {
		return new String[] { "approver", CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.docEmpKey, MODE_MULTI_PROCESS) };
	}

	@Override
	protected void requestData() {
		String[] params = getListParams();
		// params is the approver pair from getListParams, appended to the query after start 0 and
		// limit 100.
		OverTimeCollectParse.getInstance().parseGet(handler, UrlBuilder.getInstance().buildUrl(this, getListPath(),
				"start", "0", "limit", String.valueOf(getLimit()), params[0], params[1]));
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Overtimes;
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "empname", "notes", "date", "hours" };
	}

	@Override
	protected String[] getReloadActions() {
		return new String[] { "OvertimeApplicationActivity" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, OvertimeAppliDetailActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		// An empty status and isEditor false open the document for viewing only.
		intent.putExtra("status", "");
		intent.putExtra("isEditor", false);
		startActivity(intent);
	}
}
