/*
 * Shows the signed-in employee's appeals in a PlainListActivity list and lets the user raise a new
 * one. requestData asks AppealApi for the list, and its answers come back as Messages to the
 * shared handler. That handler turns each AppealSummaryBean into a JSONObject row and calls
 * showRows. The nav bar button opens a comment dialog whose text is posted to SAVE_PATH, and a 915
 * message makes the handler reload the list.
 */
package com.dorrafen.psa.activity.appeal;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The signed-in employee's appeals (grievances): description, type, status, creation date and
 * stage of each (LIST_PATH, read by AppealApi.parseSummaryGet). A tapped one opens AppealDetailActivity. The nav bar's button raises
 * a new one: its reason (desc) goes through AppealApi.submitAppeal to SAVE_PATH.
 */
public class AppealListActivity extends PlainListActivity {

	public static final String LIST_PATH = "/app/grie/list";
	public static final String SAVE_PATH = "/app/grie/save";

	/**
	 * Built with the no-argument constructor while the activity is created, so it is bound to that
	 * thread's looper; AppealApi's messages are handled there, where rows and views may be
	 * touched.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 904) {
				// Clearing first makes each 904 replace the list instead of appending to it.
				rows.clear();
				for (AppealSummaryBean appeal : (List<AppealSummaryBean>) msg.obj) {
					// fastjson's toJSON gives a map of the bean's properties, which org.json's
					// JSONObject wraps so the keys of getRowKeys and onRowClick can be read by
					// name.
					rows.add(new JSONObject((Map<?, ?>) JSON.toJSON(appeal)));
				}
				showRows();
			} else if (msg.what == 915) {
				requestData();
			} else if ((msg.what == 916 || msg.what == 905) && msg.obj != null) {
				DialogHelper.getInstance().showNumberedMessage(AppealListActivity.this, R.string.error, (String) msg.obj, R.string.ok, null, false);
			} else if (msg.what == 1285) {
				DialogHelper.getInstance().showResultErrorDialog(AppealListActivity.this, R.string.error, msg.arg1, R.string.ok);
			}
		}
	};

	@Override
	protected int getLimit() {
		return 100;
	}

	/** Loads the list through AppealApi.parseSummaryGet: 904 the appeals, 905 the server's message. */
	@Override
	protected void requestData() {
		// Always the first page: start 0 and getLimit() rows, so at most 100 appeals are fetched.
		String url = UrlBuilder.getInstance().buildUrl(this, LIST_PATH, "start", "0", "limit", String.valueOf(getLimit()));
		AppealApi.getInstance().parseSummaryGet(handler, url);
	}

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.area_leave_appeal_title;
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		super.initTitle(navBarLayout);
		navBarLayout.setDoneTextView(R.string.area_leave_appeal_new, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final DialogHelper dialog = DialogHelper.getInstance();
				dialog.showCommentDialog(AppealListActivity.this, null, null, null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String url = UrlBuilder.getInstance().buildUrl(AppealListActivity.this, SAVE_PATH);
						// The dialog's text is read before the dialog is dismissed, and the reply
						// goes to the same handler as the list.
						AppealApi.getInstance().submitAppeal(url, UrlBuilder.getInstance().buildParams(AppealListActivity.this, "desc", dialog.getInputText()), handler);
						dialog.dismissContentDialog();
					}
				}, true, false);
			}
		});
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "desc", "createdate", "stage", "type", "status" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, AppealDetailActivity.class);
		// optString gives an empty string when the row has no grieid.
		intent.putExtra("grieid", row.optString("grieid"));
		startActivity(intent);
	}
}
