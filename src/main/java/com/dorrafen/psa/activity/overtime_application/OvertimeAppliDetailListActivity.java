/*
 * Edits or views one overtime line. initDate reads the extras, turns every input and the save
 * button on or off together, and loads the line when a reqid is given; show copies it into the
 * form and into the codes and times kept in fields. The pickers and onActivityResult change only
 * those fields and their labels, and Save sends those fields plus the typed text, so what is
 * posted is what was last loaded or picked, not what the labels read.
 */
package com.dorrafen.psa.activity.overtime_application;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.model.Overtiem_Application_DetailBean;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One line of an overtime document: date, hours, start and end time (next day), project (picked
 * through ProjectSearchActivity "ot"), task (FindTaskActvitiy "ot") and notes. "SHOW_VIEW" "500"
 * is a new line of "docid", "300" the line "reqid" (loaded from /app/ot/finddetail as an
 * Overtiem_Application_DetailBean, whose clock times and attachments show below). Editable while
 * the document status is "0" or "3" (or for a new line); Save posts /app/ot/savedetail under the
 * bean's names and sends "NEW_VIEW" with the saved line's docid so the document, a new one too,
 * reloads.
 */
public class OvertimeAppliDetailListActivity extends BaseActivity implements View.OnClickListener {

	private EditText dateEdit, hoursEdit, descEdit;
	private TextView moreText, projectView, wbsView, beginView, endView;
	private CheckBox nextDayCheck;
	private Button saveButton;
	/**
	 * Filled through text(), so a missing extra is "" and the checks and the request never meet
	 * null.
	 */
	private String docId, reqId, status, showView;
	/**
	 * Codes and raw times that Save sends, while the views beside them show descriptions and
	 * HH:mm. Times are kept as eight digits, HHmm0000, and all four stay "" on a new line until
	 * loaded or picked.
	 */
	private String proj = "", wbs = "", beginTime = "", endTime = "";

	@Override
	protected int getLayoutId() {
		return R.layout.area_leave_ot_line;
	}

	@Override
	protected boolean registerReceiver() {
		// This screen only sends a broadcast on save and listens for none, so the receive hooks
		// below stay empty.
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
		projectView = (TextView) findViewById(R.id.area_leave_ot_project);
		wbsView = (TextView) findViewById(R.id.area_leave_ot_wbs);
		beginView = (TextView) findViewById(R.id.area_leave_ot_btime);
		endView = (TextView) findViewById(R.id.area_leave_ot_etime);
		nextDayCheck = (CheckBox) findViewById(R.id.area_leave_ot_nextday);
		projectView.setOnClickListener(this);
		wbsView.setOnClickListener(this);
		beginView.setOnClickListener(this);
		endView.setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.area_leave_ot_save);
		// The button caption comes from ResourceCache, not from the layout.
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
		// Unless SHOW_VIEW is "500", any status other than "0" or "3", an empty one included,
		// makes the form read-only and hides Save.
		boolean editable = "500".equals(showView) || "0".equals(status) || "3".equals(status);
		dateEdit.setEnabled(editable);
		hoursEdit.setEnabled(editable);
		descEdit.setEnabled(editable);
		projectView.setEnabled(editable);
		wbsView.setEnabled(editable);
		beginView.setEnabled(editable);
		endView.setEnabled(editable);
		nextDayCheck.setEnabled(editable);
		saveButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		// A new line has no reqid, so nothing is fetched and the form starts blank.
		if (!TextUtils.isEmpty(reqId)) {
			String url = UrlBuilder.getInstance().buildUrl(this, "/app/ot/finddetail", "docid", docId, "reqid", reqId);
			AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
				@Override
				public void onHaiSuccess(Object jsonObject) {
					JSONArray datas = ((JSONObject) jsonObject).optJSONArray("datas");
					// Only the first row is used; a missing or empty datas array leaves the form
					// as it was.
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
		// Raw times pass through text() before clock(), which calls length() on its argument and
		// so must not get null.
		beginTime = text(line.getBtime());
		endTime = text(line.getEtime());
		beginView.setText(clock(beginTime));
		endView.setText(clock(endTime));
		// Only "1" ticks the box; Save sends "1" or "0" back under isnextday.
		nextDayCheck.setChecked("1".equals(line.getIsnextday()));
		proj = text(line.getProj());
		wbs = text(line.getWbs());
		projectView.setText(line.getProjdesc());
		wbsView.setText(line.getWbsdesc());
		ResourceCache labels = ResourceCache.getInstance(this);
		StringBuilder more = new StringBuilder();
		// A read-only summary: clock-in, clock-out, then one line per attachment name; a null
		// attachment list adds no lines.
		more.append(labels.getLabel(R.string.Timesheet_ClockIn)).append(": ").append(text(line.getClockin()))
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

	/** A time kept as HHmm (then "0000", as the field-work form keeps it) shown as HH:mm. */
	private static String clock(String time) {
		// Example: "08300000" gives "08:30"; "" or any string shorter than four characters gives
		// an empty label.
		return time.length() < 4 ? "" : time.substring(0, 2) + ":" + time.substring(2, 4);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.area_leave_ot_project) {
			Intent projIntent = new Intent(this, ProjectSearchActivity.class);
			projIntent.putExtra("UriType", "ot");
			// 259 must match the request code checked in onActivityResult.
			startActivityForResult(projIntent, 259);
		} else if (v.getId() == R.id.area_leave_ot_wbs) {
			// Passes the current task and project, with request code 0x104, which onActivityResult
			// answers.
			FindTaskActvitiy.start(this, FindTaskActvitiy.TYPE_OVERTIME, wbs, proj, 0x104);
		} else if (v.getId() == R.id.area_leave_ot_btime || v.getId() == R.id.area_leave_ot_etime) {
			final boolean begin = v.getId() == R.id.area_leave_ot_btime;
			// Appending "0000" lets an unset time open the picker at 00:00: "" becomes "0000",
			// while "17300000" still starts it at 17 and 30.
			String time = (begin ? beginTime : endTime) + "0000";
			// The final true asks for a 24-hour picker, matching the HHmm form kept.
			new TimePickerDialog(this, 5, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					// Stored in the same eight-digit form the server sends: 9:05 becomes
					// "09050000".
					String picked = String.format("%02d%02d0000", hourOfDay, minute);
					if (begin) {
						beginTime = picked;
						beginView.setText(clock(picked));
					} else {
						endTime = picked;
						endView.setText(clock(picked));
					}
				}
			}, Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2, 4)), true).show();
		} else if (v.getId() == R.id.area_leave_ot_save) {
			// A new line sends an empty reqid; times never picked go as "" rather than as a
			// default.
			RequestParams params = UrlBuilder.getInstance().buildParams(this, "docid", docId, "reqid", reqId,
					"date", dateEdit.getText().toString().trim(), "hours", hoursEdit.getText().toString().trim(),
					"btime", beginTime, "etime", endTime, "isnextday", nextDayCheck.isChecked() ? "1" : "0",
					"proj", proj, "wbs", wbs, "notes", descEdit.getText().toString().trim());
			AsyncHttpController.getInstance(this).doPost(this, UrlBuilder.getInstance().buildUrl(this, "/app/ot/savedetail"), params, 1, true, false, new HaiResponseHandler() {
				@Override
				public void onHaiSuccess(Object jsonObject) {
					// A refused line ("1", its message already shown) stays open for correction.
					if ("1".equals(((JSONObject) jsonObject).optString("code"))) {
						return;
					}
					JSONArray datas = ((JSONObject) jsonObject).optJSONArray("datas");
					Bundle saved = new Bundle();
					// The docid of the saved line, or "" when the reply carries no row.
					saved.putString("docid", datas == null || datas.optJSONObject(0) == null ? "" : datas.optJSONObject(0).optString("docid"));
					// Sent before finish so the document screen reloads while this one closes.
					mySendBroadcast("NEW_VIEW", 0, saved);
					finish();
				}

				@Override
				public void onHaiSuccessOther(Object jsonObject) {
				}
			});
		}
	}

	/** The picked project (a new one clears the task, as the field-work form does) or task. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns no data, leaving project and task unchanged.
		if (data == null) {
			return;
		}
		if (requestCode == 259) {
			Project project = (Project) data.getExtras().getSerializable("project");
			proj = project.getProj();
			projectView.setText(project.getProjdesc());
			wbs = "";
			wbsView.setText("");
		} else if (requestCode == 0x104) {
			Wbs task = (Wbs) data.getExtras().getSerializable("data");
			// Only the task code and its label change; the project stays as picked.
			wbs = task.getWbs();
			wbsView.setText(task.getWbsdesc());
		}
	}

	@Override
	protected void Destroy() {
	}
}
