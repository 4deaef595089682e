/*
 * Base screen for recording one stage of a sales chance: subclasses give only the stage code and
 * title, and this class lays out the form, fills it from the Intent extras and posts it. initDate
 * fills the fields that findViewById finds. On a reply code of "0" or "2" it broadcasts the two
 * update actions, then finishes; other codes leave the form open with the entered values.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.tool.UrlBuilder;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The plain form of the stage-advance screens of a sales chance (extras "chance", "preamount",
 * "than", "closeDate"): the amount, the chance of success, the date and notes, saved as a track
 * record of the stage (POST /app/chance/savetrack with "wbs"). A save tells the chance screens
 * ("update_SalesChanceSeedActivity", "UpdateSalesChanceActivity") and closes.
 */
public abstract class ChanceStageActivity extends BaseActivity {

	private EditText amountEdit;
	private EditText thanEdit;
	private EditText dateEdit;
	private EditText notesEdit;

	/** the stage code, as SalesChanceContactFragment's Wbs: "0" scheme, "1" negotiation, "2" won, "3" lost */
	protected abstract String stage();

	protected abstract int titleRes();

	@Override
	protected boolean registerReceiver() {
		// This screen only sends broadcasts, so it registers no receiver and the receiver hooks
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
	protected void Destroy() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.crm_chance_stage;
	}

	@Override
	protected void findViewById() {
		amountEdit = (EditText) findViewById(R.id.crm_stage_amount);
		thanEdit = (EditText) findViewById(R.id.crm_stage_than);
		dateEdit = (EditText) findViewById(R.id.crm_stage_date);
		notesEdit = (EditText) findViewById(R.id.crm_stage_notes);
		findViewById(R.id.crm_stage_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	@Override
	protected void initTitle(NavBarLayout navBar) {
		navBar.setHomeAsUp(this);
		navBar.setTitle(titleRes());
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Missing extras come back from text as empty strings, so the fields start blank instead
		// of showing "null".
		amountEdit.setText(text("preamount"));
		thanEdit.setText(text("than"));
		dateEdit.setText(text("closeDate"));
	}

	/**
	 * Maps an absent extra to "", so callers never get null.
	 */
	private String text(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}

	private void save() {
		// The chance id is read again from the extra; stage() tags which stage the record belongs
		// to. The edited text is sent as typed, with no check here.
		RequestParams params = UrlBuilder.getInstance().buildParams(this,
				"chance", text("chance"),
				"wbs", stage(),
				"preamount", amountEdit.getText().toString(),
				"than", thanEdit.getText().toString(),
				"edate", dateEdit.getText().toString(),
				"notes", notesEdit.getText().toString());
		String url = UrlBuilder.getInstance().buildUrl(this, "/app/chance/savetrack");
		asyncAndroidHttpUtil.doPost(this, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				String code = ((JSONObject) response).optString("code");
				if (TextUtils.equals("0", code) || TextUtils.equals("2", code)) {
					mySendBroadcast("update_SalesChanceSeedActivity", 0, null);
					mySendBroadcast("UpdateSalesChanceActivity", 0, null);
					finish();
				}
			}

			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}
}
