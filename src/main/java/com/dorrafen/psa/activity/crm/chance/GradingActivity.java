/*
 * Lets the user set a grading, a risk level and a priority for one chance, chosen from cached
 * lookup lists, add notes and post them to the server. findViewById binds the views and labels.
 * initDate then builds the bottom done button, reads the intent extras into the three ID fields
 * and turns those IDs into display text. Tapping a field opens SelectCustomerLookupActivity for a
 * result, and onActivityResult writes the picked key back into the same ID field. submitGrading
 * posts the IDs and notes, and messageHandler handles the reply.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.app.StringCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.Logger;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

// 评定界面
public class GradingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Labels above the three pickers; initResCache fills them from ResourceCache, and a failed
	 * lookup leaves the layout's own text.
	 */
	private TextView gradingLabel, riskLabel, priorityLabel; // grading资源缓存、风险资源缓存、优先级资源缓存
	/**
	 * Filled in loadLookupData from LookupCache keys "rating", "riskLevel" and "PRIORITY"; each
	 * list is passed whole to the picker and used to map a saved key to its display text.
	 */
	private List<LookupModel> customerList, riskList, priorityList; //：grading、风险、优先级数据源
	private ChanceHttpClient requester; // 请求类
	/**
	 * Keys sent on submit; they start as the intent extras, or "" when absent, and are replaced by
	 * whatever key a picker returns.
	 */
	private String gradingId, riskLevelId, priorityId; //：grading、风险、优先级
	/**
	 * Read from StringCache; only the exact string "1" lets loadLookupData show the saved
	 * priority's text.
	 */
	private String priorityType;//优先级的开关 0:关闭 1:开启
	private TextView riskTv, priorityTv, customerTv;
	private EditText notesInput; // 备注
	private String tag = GradingActivity.class.getSimpleName();
	private String chanceId = "";
	private String baseUrl = null;
	/**
	 * The value "sc" limits the refresh broadcast to one screen; any other value sends both.
	 */
	private String beFrom = "";
	/**
	 * Last accepted picker tap, stored as currentTimeMillis cut to an int; all three pickers share
	 * it, so one debounce window covers them together.
	 */
	int lastClickTime = 0;
	/**
	 * Bottom Button Layout
	 */
	protected LinearLayout bottomButtonLayout;

	/**
	 * Bottom Button Bar
	 */
	protected ItemRowBuilder bottomButtonBar;
	/**
	 * Stays null when the activity has no intent; "0" makes messageHandler put ClueNum -1 into the
	 * broadcast bundle.
	 */
	private String phase = null;

	@Override
	protected int getLayoutId() {
		return R.layout.grading_layout;
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {

	}

	@Override
	protected void oonReceive(String action, int result, Bundle bundle) {

	}

	@Override
	protected void findViewById() {
		// initViews must run first, since initResCache writes into the label and note views it
		// binds.
		initViews();
		initResCache();
	}

	private void initViews() {
		gradingLabel = (TextView) findViewById(R.id.grading_cust_tvRsCache);
		riskLabel = (TextView) findViewById(R.id.grading_risk_tvRsChche);
		priorityLabel = (TextView) findViewById(R.id.grading_priority_tvRsChche);

		riskTv = (TextView) findViewById(R.id.grading_risk_tv);
		priorityTv = (TextView) findViewById(R.id.grading_priority_tv);
		customerTv = (TextView) findViewById(R.id.grading_cust_tv);
		notesInput = (EditText) findViewById(R.id.grading_note_et);
		
		/**
		 * 创建Bottom层
		 */
		bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
		bottomButtonLayout.setVisibility(View.VISIBLE);
		riskTv.setOnClickListener(this);
		priorityTv.setOnClickListener(this);
		customerTv.setOnClickListener(this);
	}

	@Override
	protected void initTitle(NavBarLayout layout) {
		navBarLayout = layout;
		layout.setTitle(R.string.grading);
		layout.setHomeAsUp(this);
	}

	@Override
	protected void Destroy() {
		
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		/**
		 * 初始化Bottom层
		 */
		bottomButtonBar = new ItemRowBuilder(GradingActivity.this,bottomButtonLayout);
		// Mark id 1 on this item is the value buttonClickListener checks before calling
		// submitGrading.
		bottomButtonBar.addItem(R.string.done, 1, 0, R.color.White, 0);
		bottomButtonBar.setItemClickListener(buttonClickListener);

		// Creates pDialog, which submitGrading shows and messageHandler dismisses.
		createProgressDialog(this);

		requester = new ChanceHttpClient();
		// getIntentData must come before loadLookupData, which matches the IDs it reads against
		// the lookup lists.
		getIntentData();
		loadLookupData();
	}
	
	/**
	 * Bottom 按钮的点击事件
	 */
	public ItemRowBuilder.ItemClickListener buttonClickListener = new ItemRowBuilder.ItemClickListener() {

		@Override
		public void onItemClick(View view) {
			// Expects the tapped view's tag to be a SpinnerPopTypeBean; any other tag type throws
			// ClassCastException here.
			SpinnerPopTypeBean bean = (SpinnerPopTypeBean) view.getTag();
			int markId = bean.getMarkId();
			if(markId == 1){
				submitGrading();
			}
		}
	};

	private void submitGrading() {
		// The base URL is read from CookieTool only once and then reused for later submits.
		if(baseUrl == null) {
			baseUrl = CookieTool.getString(GradingActivity.this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
		}
		String url = baseUrl + "/app/chance/grading";
		Map<String, String> loginInfo = CookieTool.getStrings(GradingActivity.this, CookieTool.LoginKeys.loginKey, new String[] { CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey });
		RequestParams params = new RequestParams();
		// token and docemp come from the stored login info; IDs not set from the intent or a
		// picker go out as empty strings.
		params.add("token", loginInfo.get("token"));
		params.add("docemp", loginInfo.get("docemp"));
		params.add("chance", chanceId);
		params.add("gradingid", gradingId);
		params.add("risklevelid", riskLevelId);
		params.add("priorityid", priorityId);
		params.add("notes", notesInput.getText().toString());
		// The dialog stays up until messageHandler gets 1553, 1285 or 1554; any other code leaves
		// it showing.
		pDialog.show();
		requester.postGrading(messageHandler, url, params);
	}

	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Ignores replies that arrive after the activity started finishing, so no dialog or
			// broadcast runs for a closing screen.
			if (isFinishing()) {
				return;
			}
			Object obj = null;
			switch (msg.what) {
			case 1553:
				dismissDialog();

				Bundle bundle = new Bundle();
				int clueNum = 0;
				// If phase is null, the try swallows the resulting exception and the bundle goes
				// out without ClueNum.
				try {
					if(phase.equals("0")){
						clueNum = -1;
						bundle.putInt("ClueNum", clueNum);
					}
				} catch (Exception e) {
				}

				// For example, beFrom "sc" sends only UpdateSalesChanceActivity, while "" also
				// sends update_SalesChanceSeedActivity with no bundle.
				if(beFrom.equals("sc")){
					mySendBroadcast("UpdateSalesChanceActivity", 0, bundle);
				}else{
					// 更新chance列表，两个页面都需要刷新
					mySendBroadcast("update_SalesChanceSeedActivity", 0, null);
					mySendBroadcast("UpdateSalesChanceActivity", 0, bundle);
				}
				finish();
				break;
			case 1285:
				dismissDialog();
				try {

					// arg1 carries the exception id that showResultErrorDialog turns into its
					// message.
					int exceptionId = msg.arg1;
					DialogHelper.getInstance().showResultErrorDialog(GradingActivity.this, R.string.error, exceptionId, R.string.ok);
				} catch (Exception e) {
					Logger.getLogger(tag).error(e.getMessage());
				}
				break;
			case 1554:
				dismissDialog();

				obj = msg.obj;
				// A null obj closes the dialog without showing any message.
				if (obj != null) {
					FailureMsgBean em = (FailureMsgBean) obj;
					String desc = em.getDesc();
					// 在这弹出promt
					DialogHelper.getInstance().showNumberedMessage(GradingActivity.this, R.string.error, desc, R.string.ok, null, false);
				}
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This return, and the early returns below, skip super.onActivityResult.
		if (requestCode == 10 && null == data) {
			return;
		}
		// resultCode is not checked, so any returned "model" is applied; codes 1, 2 and 3 match
		// the ones onClick uses for grading, risk and priority.
		switch (requestCode) {
		case 1: {
			if (data == null) {
				return;
			}
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}

			LookupModel lookupModel = (LookupModel) bundle.getSerializable("model");
			gradingId = lookupModel.getKey();
			customerTv.setText(lookupModel.getValue());
		}
			break;
		case 2: {
			if (data == null) {
				return;
			}
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}

			LookupModel lookupModel = (LookupModel) bundle.getSerializable("model");
			riskLevelId = lookupModel.getKey();
			riskTv.setText(lookupModel.getValue());
		}
			break;
		case 3: {
			if (data == null) {
				return;
			}
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}

			LookupModel lookupModel = (LookupModel) bundle.getSerializable("model");
			priorityId = lookupModel.getKey();
			priorityTv.setText(lookupModel.getValue());
		}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras become "", so the later equals and isEmpty checks never see null.
			chanceId = intent.getStringExtra("chance") == null ? "" : intent.getStringExtra("chance");
			gradingId = intent.getStringExtra("gradingid") == null ? "" : intent.getStringExtra("gradingid");
			riskLevelId = intent.getStringExtra("risklevelid") == null ? "" : intent.getStringExtra("risklevelid");
			priorityId = intent.getStringExtra("priorityid") == null ? "" : intent.getStringExtra("priorityid");
			beFrom = intent.getStringExtra("beFrom") == null ? "" : intent.getStringExtra("beFrom");
			phase = intent.getStringExtra("phase") == null ? "" : intent.getStringExtra("phase");
		}
		// Enables the grading label, customer view, risk view and notes; the priority view's state
		// is not set here.
		setFieldsEnabled(true);
	}

	private void setFieldsEnabled(boolean enabled) {
		gradingLabel.setEnabled(enabled);
		customerTv.setEnabled(enabled);
		riskTv.setEnabled(enabled);
		notesInput.setEnabled(enabled);
	}

	private void loadLookupData() {
		LookupCache lookupCache = LookupCache.getInstance(this);
		customerList = lookupCache.getLookups("rating");
		riskList = lookupCache.getLookups("riskLevel");
		priorityList = lookupCache.getLookups("PRIORITY");
		priorityType = StringCache.getValue(this, "PRIORITY");

		// Each loop scans the whole list without stopping, so with duplicate keys the last match's
		// text wins; with no match the view keeps its layout text.
		if(!TextUtils.isEmpty(gradingId)){
			for (int i = 0; i < customerList.size(); i++) {
				LookupModel model = customerList.get(i);
				if(gradingId.equals(model.getKey())){
					customerTv.setText(model.getValue());
				}
			}
		}
		
		if(!TextUtils.isEmpty(riskLevelId)){
			for (int i = 0; i < riskList.size(); i++) {
				LookupModel model = riskList.get(i);
				if(riskLevelId.equals(model.getKey())){
					riskTv.setText(model.getValue());
				}
			}
		}
		
		// 如果优先级缓存里的值为1，开；为0，关
		if(!TextUtils.isEmpty(priorityId) && TextUtils.equals("1",priorityType)){
			for (int i = 0; i < priorityList.size(); i++) {
				LookupModel model = priorityList.get(i);
				if(priorityId.equals(model.getKey())){
					priorityTv.setText(model.getValue());
				}
			}
		}
	}

	private void initResCache() {
		// Each label has its own try, so one failed lookup does not stop the others.
		try {
			gradingLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.grading));
		} catch (Exception e) {
		}
		try {
			riskLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.sc_risk));
		} catch (Exception e) { 
		}
		try {
			priorityLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.sc_priority));
		} catch (Exception e) {
		}
		try {
			notesInput.setHint(ResourceCache.getInstance(this).getLabel(R.string.Notes));
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.grading_cust_tv:
			// For example, with the last accepted tap at 5000 a tap at 5600 differs by 600, not
			// above 1000, and is ignored; a tap at 6100 differs by 1100 and opens the picker.
			int delt = (int) System.currentTimeMillis();
			if(Math.abs(delt - lastClickTime) > 1000){
				lastClickTime = delt;
			} else{
				return;
			}
			startActivityForResult(createLookupIntent(customerList, gradingId), 1);

			break;
		case R.id.grading_risk_tv:

			int delt2 = (int) System.currentTimeMillis();
			if(Math.abs(delt2 - lastClickTime) > 1000){
				lastClickTime = delt2;
			} else{
				return;
			}

			startActivityForResult(createLookupIntent(riskList, riskLevelId), 2);
			break;
		case R.id.grading_priority_tv:
			int delt3 = (int) System.currentTimeMillis();
			if(Math.abs(delt3 - lastClickTime) > 1000){
				lastClickTime = delt3;
			} else{
				return;
			}

			startActivityForResult(createLookupIntent(priorityList, priorityId), 3);
			break;
		}
	}

	private Intent createLookupIntent(List<LookupModel> data, String cache) {
		Intent intent = new Intent(this, SelectCustomerLookupActivity.class);
		Bundle bundle = new Bundle();
		// The list must be a Serializable implementation or this cast throws; "cache" passes the
		// current key to the picker.
		bundle.putSerializable("data", (Serializable) data);
		bundle.putString("cache", cache);
		intent.putExtras(bundle);
		return intent;
	}
	
}
