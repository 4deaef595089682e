package com.dorrafen.psa.activity.expenses.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.expenses.model.NewExpenseModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

/**
 * A new line of the expense document "docid": the project, task, currency, rate type, expense
 * type and related item come from "newExpenseModel"; the user gives date, amount and notes. Save
 * posts /app/exp/savedetail and closes.
 */
public class ProjectWbsTaskActivity extends BaseActivity implements View.OnClickListener {

	private EditText dateEdit, amountEdit, notesEdit;
	private NewExpenseModel model;
	private String docId;

	@Override
	protected int getLayoutId() {
		return R.layout.area_leave_exp_line;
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
		dateEdit = (EditText) findViewById(R.id.area_leave_exp_date);
		amountEdit = (EditText) findViewById(R.id.area_leave_exp_amount);
		notesEdit = (EditText) findViewById(R.id.area_leave_exp_notes);
		Button save = (Button) findViewById(R.id.area_leave_exp_save);
		save.setText(ResourceCache.getInstance(this).getLabel(R.string.save));
		save.setOnClickListener(this);
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		this.navBarLayout = navBarLayout;
		navBarLayout.setTitle(R.string.Expense_ReportAprTitle);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		docId = getIntent().getStringExtra("docid");
		model = (NewExpenseModel) getIntent().getSerializableExtra("newExpenseModel");
		if (model == null) {
			model = new NewExpenseModel();
		}
		if (model.getBdate() != null) {
			dateEdit.setText(model.getBdate());
		}
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	@Override
	public void onClick(View v) {
		RequestParams params = UrlBuilder.getInstance().buildParams(this, "docid", text(docId),
				"proj", text(model.getProj()), "wbs", text(model.getWbs()),
				"exptype", text(model.getExpenseTypeCode()), "relevancecode", text(model.getRelevanceCode()),
				"currency", text(model.getReimbcurr()), "ratetype", text(model.getRatetype()),
				"date", dateEdit.getText().toString().trim(), "amount", amountEdit.getText().toString().trim(),
				"notes", notesEdit.getText().toString().trim());
		AsyncHttpController.getInstance(this).doPost(this, UrlBuilder.getInstance().buildUrl(this, "/app/exp/savedetail"), params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object jsonObject) {
				finish();
			}

			@Override
			public void onHaiSuccessOther(Object jsonObject) {
			}
		});
	}

	@Override
	protected void Destroy() {
	}
}
