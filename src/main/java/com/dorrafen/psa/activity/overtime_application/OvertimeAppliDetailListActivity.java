package com.dorrafen.psa.activity.overtime_application;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.model.Overtiem_Application_DetailBean;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One line of an overtime document: date, hours and description. "SHOW_VIEW" "500" is a new line
 * of "docid", "300" the line "reqid" (loaded from /app/ot/finddetail as an
 * Overtiem_Application_DetailBean, whose times, project, task, clock times and attachments show
 * below). Editable while the document status is "0" or "3" (or for a new line); Save posts
 * /app/ot/savedetail and sends "NEW_VIEW" with the saved line's docid so the document, a new one
 * too, reloads.
 */
public class OvertimeAppliDetailListActivity extends BaseActivity implements View.OnClickListener {

	private EditText dateEdit, hoursEdit, descEdit;
	private TextView moreText;
	private Button saveButton;
	private String docId, reqId, status, showView;

	@Override
	protected int getLayoutId() {
		return R.layout.area_leave_ot_line;
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void findViewById() {
		dateEdit = (EditText) findViewById(R.id.area_leave_ot_date);
		hoursEdit = (EditText) findViewById(R.id.area_leave_ot_hours);
		descEdit = (EditText) findViewById(R.id.area_leave_ot_desc);
		moreText = (TextView) findViewById(R.id.area_leave_ot_more);
		saveButton = (Button) findViewById(R.id.area_leave_ot_save);
		saveButton.setText(ResourceCache.getInstance(this).getLabel(R.string.save));
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		this.navBarLayout = navBarLayout;
		navBarLayout.setTitle(R.string.Overtime_OvertimeAprTitle);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		docId = text(getIntent().getStringExtra("docid"));
		reqId = text(getIntent().getStringExtra("reqid"));
		status = text(getIntent().getStringExtra("status"));
		showView = text(getIntent().getStringExtra("SHOW_VIEW"));
		boolean editable = "500".equals(showView) || "0".equals(status) || "3".equals(status);
		dateEdit.setEnabled(editable);
		hoursEdit.setEnabled(editable);
		descEdit.setEnabled(editable);
		saveButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		if (!TextUtils.isEmpty(reqId)) {
			String url = UrlBuilder.getInstance().buildUrl(this, "/app/ot/finddetail", "docid", docId, "reqid", reqId);
			AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
				@Override
				public void onHaiSuccess(Object jsonObject) {
					JSONArray datas = ((JSONObject) jsonObject).optJSONArray("datas");
					JSONObject line = datas == null ? null : datas.optJSONObject(0);
					if (line != null) {
						show(JSON.parseObject(line.toString(), Overtiem_Application_DetailBean.class));
					}
				}

				@Override
				public void onHaiSuccessOther(Object jsonObject) {
				}
			});
		}
	}

	private void show(Overtiem_Application_DetailBean line) {
		dateEdit.setText(line.getDate());
		hoursEdit.setText(line.getHours());
		descEdit.setText(line.getNotes());
		ResourceCache labels = ResourceCache.getInstance(this);
		StringBuilder more = new StringBuilder();
		more.append(labels.getLabel(R.string.Start)).append(": ").append(text(line.getBtime())).append('\n')
				.append(labels.getLabel(R.string.End)).append(": ").append(text(line.getEtime()));
		if ("1".equals(line.getIsnextday())) {
			more.append(" (").append(labels.getLabel(R.string.TC_NextDay)).append(')');
		}
		more.append('\n').append(labels.getLabel(R.string.Project)).append(": ").append(text(line.getProjdesc()))
				.append('\n').append(labels.getLabel(R.string.Task)).append(": ").append(text(line.getWbsdesc()))
				.append('\n').append(labels.getLabel(R.string.Timesheet_ClockIn)).append(": ").append(text(line.getClockin()))
				.append('\n').append(labels.getLabel(R.string.Timesheet_ClockOut)).append(": ").append(text(line.getClockout()));
		if (line.getAttach() != null) {
			for (MoreAttachModel attach : line.getAttach()) {
				more.append('\n').append(labels.getLabel(R.string.attachname)).append(": ").append(text(attach.getAttachname()));
			}
		}
		moreText.setText(more);
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.area_leave_ot_save) {
			RequestParams params = UrlBuilder.getInstance().buildParams(this, "docid", docId, "reqid", reqId,
					"date", dateEdit.getText().toString().trim(), "hours", hoursEdit.getText().toString().trim(),
					"desc", descEdit.getText().toString().trim());
			AsyncHttpController.getInstance(this).doPost(this, UrlBuilder.getInstance().buildUrl(this, "/app/ot/savedetail"), params, 1, true, false, new HaiResponseHandler() {
				@Override
				public void onHaiSuccess(Object jsonObject) {
					// A refused line ("1", its message already shown) stays open for correction.
					if ("1".equals(((JSONObject) jsonObject).optString("code"))) {
						return;
					}
					JSONArray datas = ((JSONObject) jsonObject).optJSONArray("datas");
					Bundle saved = new Bundle();
					saved.putString("docid", datas == null || datas.optJSONObject(0) == null ? "" : datas.optJSONObject(0).optString("docid"));
					mySendBroadcast("NEW_VIEW", 0, saved);
					finish();
				}

				@Override
				public void onHaiSuccessOther(Object jsonObject) {
				}
			});
		}
	}

	@Override
	protected void Destroy() {
	}
}
