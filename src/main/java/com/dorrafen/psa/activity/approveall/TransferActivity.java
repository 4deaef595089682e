/*
 * Hands one approval over to another employee. start() packs the to-do id, the target's employee
 * code and name, and an initial comment into the intent. initDate shows the name and comment, and
 * the OK button posts them. Only a reply whose code is "0" broadcasts ACTION_TRANSFER and closes
 * the screen; any other reply leaves it open.
 */
package com.dorrafen.psa.activity.approveall;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Hands an approval (to-do tid) over to the colleague chosen in TransferChooseNameActivity, with a
 * comment: POST TRANSFER_PATH (tid, transferto, memo). On success ("0") it broadcasts
 * ACTION_TRANSFER, on which the document's detail screen closes and its list reloads.
 */
public class TransferActivity extends BaseActivity {
	public static final String ACTION_TRANSFER = "TransferActivity_transfer";
	public static final String TRANSFER_PATH = "/app/tdl/transfer";

	private TextView toText;
	private EditText memoEdit;
	private Button okButton;
	private String tid;
	private String employee;

	/**
	 * employee is the code sent as transferto; empname is only displayed.
	 */
	public static void start(Context context, String tid, String employee, String empname, String memo) {
		Intent intent = new Intent(context, TransferActivity.class);
		intent.putExtra("tid", tid);
		intent.putExtra("employee", employee);
		intent.putExtra("empname", empname);
		intent.putExtra("memo", memo);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.approve_transfer_layout;
	}

	@Override
	protected void findViewById() {
		toText = (TextView) findViewById(R.id.tv_transfer_to);
		memoEdit = (EditText) findViewById(R.id.et_transfer_memo);
		okButton = (Button) findViewById(R.id.btn_transfer_ok);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(R.string.transfer);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// tid and employee are kept in fields because the click handler reads them later; they are
		// null when the extras are missing.
		tid = getIntent().getStringExtra("tid");
		employee = getIntent().getStringExtra("employee");
		toText.setText(getIntent().getStringExtra("empname"));
		memoEdit.setText(getIntent().getStringExtra("memo"));
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				transfer();
			}
		});
	}

	private void transfer() {
		RequestParams params = new RequestParams();
		// Missing extras are sent as empty strings instead of null.
		params.put("tid", tid == null ? "" : tid);
		params.put("transferto", employee == null ? "" : employee);
		// The comment is read when OK is pressed, so any edits to the preset memo are included.
		params.put("memo", memoEdit.getText().toString());
		String url = UrlBuilder.getInstance().buildUrl(this, TRANSFER_PATH);
		AsyncHttpController.getInstance(this).doPost(this, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				if ("0".equals(((JSONObject) json).optString("code"))) {
					// The broadcast is sent before finish(), with type 0 and no bundle.
					mySendBroadcast(ACTION_TRANSFER, 0, null);
					finish();
				}
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	@Override
	protected boolean registerReceiver() {
		// Registers no receiver, so the empty filter and oonReceive overrides below have nothing
		// to handle.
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
}
