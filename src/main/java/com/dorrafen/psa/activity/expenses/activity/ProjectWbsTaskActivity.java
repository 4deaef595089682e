/*
 * Builds one expense line from the intent's document id and a serializable NewExpenseModel, and
 * shows that model's project, task and type. Each of the three is changed through a picker started
 * for result; onActivityResult writes the picked code and description into the model and into the
 * matching TextView. save() posts the model's codes with the trimmed date, amount and notes
 * fields. initDate reads and fills the views, so findViewById must have bound them first.
 */
package com.dorrafen.psa.activity.expenses.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.expenses.model.NewExpenseModel;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.UrlBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * A new line of the expense document "docid": currency, rate type and related item come from
 * "newExpenseModel", which also gives the first project, task and expense type; the user picks
 * project (/app/exp/findproject), task (/app/exp/findwbs) and expense type (lookup
 * "erexphExptype") and gives date, amount and notes. Save posts /app/exp/savedetail, sends
 * "EXPENSEDOCMENTFRAGMENT" so the document reloads, and closes.
 */
public class ProjectWbsTaskActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tell the three pickers apart in onActivityResult, so they must stay distinct.
	 */
	private static final int REQUEST_PROJECT = 1, REQUEST_TASK = 2, REQUEST_TYPE = 3;

	private EditText dateEdit, amountEdit, notesEdit;
	private TextView projText, wbsText, typeText;
	private List<LookupModel> typeList;
	/**
	 * Holds the project, task and type codes with their descriptions; the pickers write to it and
	 * save() reads the codes from it, not from the TextViews.
	 */
	private NewExpenseModel model;
	private String docId;

	@Override
	protected int getLayoutId() {
		return R.layout.area_leave_exp_line;
	}

	@Override
	protected boolean registerReceiver() {
		// Returns false; the receive and filter hooks below are left empty to match.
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
		projText = (TextView) findViewById(R.id.area_leave_exp_proj);
		wbsText = (TextView) findViewById(R.id.area_leave_exp_wbs);
		typeText = (TextView) findViewById(R.id.area_leave_exp_type);
		dateEdit = (EditText) findViewById(R.id.area_leave_exp_date);
		amountEdit = (EditText) findViewById(R.id.area_leave_exp_amount);
		notesEdit = (EditText) findViewById(R.id.area_leave_exp_notes);
		Button save = (Button) findViewById(R.id.area_leave_exp_save);
		// The button label comes from ResourceCache, not straight from the string resource.
		save.setText(ResourceCache.getInstance(this).getLabel(R.string.save));
		save.setOnClickListener(this);
		projText.setOnClickListener(this);
		wbsText.setOnClickListener(this);
		typeText.setOnClickListener(this);
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		// Kept on the inherited field as well as being configured here.
		this.navBarLayout = navBarLayout;
		navBarLayout.setTitle(R.string.Expense_ReportAprTitle);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		docId = getIntent().getStringExtra("docid");
		// A missing extra gives null, so a fresh model is made; the getters below then return its
		// values instead of failing.
		model = (NewExpenseModel) getIntent().getSerializableExtra("newExpenseModel");
		if (model == null) {
			model = new NewExpenseModel();
		}
		// With no date in the model, the date field keeps what the layout gives it.
		if (model.getBdate() != null) {
			dateEdit.setText(model.getBdate());
		}
		typeList = LookupCache.getInstance(this).getLookups("erexphExptype");
		// When only the type code came in, its description is looked up in the "erexphExptype"
		// list so the type row shows text and not an empty label.
		if (TextUtils.isEmpty(model.getExpenseTypeDesc())) {
			model.setExpenseTypeDesc(LookupCache.getLookupValue(this, typeList, model.getExpenseTypeCode()));
		}
		projText.setText(model.getProjdesc());
		wbsText.setText(model.getWbsdesc());
		typeText.setText(model.getExpenseTypeDesc());
	}

	/**
	 * Turns null into "", so each parameter below has a value; for example text(null) is "" and
	 * text("P1") is "P1".
	 */
	private static String text(String value) {
		return value == null ? "" : value;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.area_leave_exp_proj) {
			Intent intent = new Intent(this, ProjectSearchActivity.class);
			intent.putExtra("UriType", "exp");
			startActivityForResult(intent, REQUEST_PROJECT);
		} else if (v.getId() == R.id.area_leave_exp_wbs) {
			// Passes the current task and project codes, so the task picker works from the project
			// chosen on this screen.
			FindTaskActvitiy.start(this, FindTaskActvitiy.TYPE_EXPENSE, model.getWbs(), model.getProj(), REQUEST_TASK);
		} else if (v.getId() == R.id.area_leave_exp_type) {
			Intent intent = new Intent(this, SelectCustomerLookupActivity.class);
			// The lookup list and the current type code go to the picker under "data" and "cache".
			intent.putExtra("data", (Serializable) typeList);
			intent.putExtra("cache", model.getExpenseTypeCode());
			startActivityForResult(intent, REQUEST_TYPE);
		} else if (v.getId() == R.id.area_leave_exp_save) {
			save();
		}
	}

	private void save() {
		// Codes come from the model and pass through text(); the three free-text fields are
		// trimmed and sent even when empty.
		RequestParams params = UrlBuilder.getInstance().buildParams(this, "docid", text(docId),
				"proj", text(model.getProj()), "wbs", text(model.getWbs()),
				"exptype", text(model.getExpenseTypeCode()), "relevancecode", text(model.getRelevanceCode()),
				"currency", text(model.getReimbcurr()), "ratetype", text(model.getRatetype()),
				"date", dateEdit.getText().toString().trim(), "amount", amountEdit.getText().toString().trim(),
				"notes", notesEdit.getText().toString().trim());
		// Only onHaiSuccess reacts: it broadcasts so the document list reloads, then closes.
		// onHaiSuccessOther does nothing, so the screen stays open.
		AsyncHttpController.getInstance(this).doPost(this, UrlBuilder.getInstance().buildUrl(this, "/app/exp/savedetail"), params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object jsonObject) {
				mySendBroadcast("EXPENSEDOCMENTFRAGMENT", 0, null);
				finish();
			}

			@Override
			public void onHaiSuccessOther(Object jsonObject) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or one that returns no Intent leaves the model and views as they
		// were.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_PROJECT) {
			// The project picker must return the extra "project"; its code is compared with the
			// old one before the model is overwritten.
			Project project = (Project) data.getSerializableExtra("project");
			// Another project clears the task, which belongs to the project picked before.
			if (!TextUtils.equals(project.getProj(), model.getProj())) {
				model.setWbs("");
				model.setWbsdesc("");
				wbsText.setText("");
			}
			// Set only after the comparison above, since that needs the previous code.
			model.setProj(project.getProj());
			model.setProjdesc(project.getProjdesc());
			projText.setText(project.getProjdesc());
		} else if (requestCode == REQUEST_TASK) {
			// The task picker returns its Wbs under "data".
			Wbs wbs = (Wbs) data.getSerializableExtra("data");
			model.setWbs(wbs.getWbs());
			model.setWbsdesc(wbs.getWbsdesc());
			wbsText.setText(wbs.getWbsdesc());
		} else if (requestCode == REQUEST_TYPE) {
			// The type picker returns a LookupModel under "model": its key is stored as the code
			// and its value as the description.
			LookupModel type = (LookupModel) data.getSerializableExtra("model");
			model.setExpenseTypeCode(type.getKey());
			model.setExpenseTypeDesc(type.getValue());
			typeText.setText(type.getValue());
		}
	}

	@Override
	protected void Destroy() {
	}
}
