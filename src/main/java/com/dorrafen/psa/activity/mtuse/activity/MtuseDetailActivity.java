/*
 * The presenter holds the request's form state (ids, picked project, task, location, date and text
 * fields), while the activity moves typed text into it before saving and sends taps to its
 * actions. Server replies come back through onSuccess under a tag, and picker results through
 * onActivityResult, which writes each choice into the presenter and its view. Picking an approver
 * is a loop: a reply tagged "2" opens SelectApproveActivity, and its result stores the chosen
 * approver in nextApp and repeats the action kept in pendingAction. Button visibility and whether
 * fields can be edited follow the loaded status through showButtons.
 */
package com.dorrafen.psa.activity.mtuse.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.bkrecnotice.activity.FinderActivity;
import com.dorrafen.psa.activity.mtuse.model.LocationModel;
import com.dorrafen.psa.activity.mtuse.model.MtuseDetailModel;
import com.dorrafen.psa.activity.mtuse.presenter.MtuseDetailPresenter;
import com.dorrafen.psa.activity.mtusedetail.adapter.MtuseDetailAdapter;
import com.dorrafen.psa.activity.mtusedetail.repository.MtuseDetailRepository;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * A material use request, the host of MtuseDetailPresenter: opened with "reqid" and "type" ("0" the
 * user's own request, "1" one to approve), or without "reqid" for a new one. The user's request is
 * edited (description, project, task, location, required date, notes, reference, attachments) and
 * saved, submitted to a picked approver, deleted or unsubmitted; one to approve is approved or
 * rejected with a comment, then the next of the list it was opened from ("NextModel", "position") is
 * offered. A tapped material line opens ReceiveMatDetailActivity. Each change done is broadcast as
 * ACTION_CHANGED.
 */
public class MtuseDetailActivity extends BaseActivity implements RequestCallback, CalendarDialog.DateSelectedListener {
	/**
	 * Broadcast after every save, submit, approval or rejection that succeeds; MtuseListActivity
	 * lists it as a reload action.
	 */
	public static final String ACTION_CHANGED = "MtuseDetailActivity";
	/**
	 * onActivityResult tests the presenter's project and task request codes before these, so these
	 * four codes must not collide with those.
	 */
	private static final int LOCATION_REQUEST = 102;
	private static final int DATE_REQUEST = 104;
	private static final int APPROVER_REQUEST = 257;
	private static final int ATTACH_REQUEST = 160;

	private MtuseDetailPresenter presenter;
	private EditText descEdit, noteEdit, referenceEdit;
	private TextView projectView, taskView, locationView, dateView;
	private ListView linesView;
	private MoreAttachLayoutUtils attachLayout;
	private View saveButton, submitButton, deleteButton, unsubmitButton, approveButton, rejectButton, nextButton;
	/** The action an approver is picked for: submit, or approve. */
	private String pendingAction;

	@Override
	protected int getLayoutId() {
		return R.layout.mtuse_detail_layout;
	}

	@Override
	protected void findViewById() {
		descEdit = (EditText) findViewById(R.id.mtuse_desc);
		projectView = (TextView) findViewById(R.id.mtuse_project);
		taskView = (TextView) findViewById(R.id.mtuse_task);
		locationView = (TextView) findViewById(R.id.mtuse_location);
		dateView = (TextView) findViewById(R.id.mtuse_requireddate);
		noteEdit = (EditText) findViewById(R.id.mtuse_note);
		referenceEdit = (EditText) findViewById(R.id.mtuse_reference);
		linesView = (ListView) findViewById(R.id.mtuse_lines);
		attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.mtuse_attach);
		saveButton = findViewById(R.id.mtuse_save);
		submitButton = findViewById(R.id.mtuse_submit);
		deleteButton = findViewById(R.id.mtuse_delete);
		unsubmitButton = findViewById(R.id.mtuse_unsubmit);
		approveButton = findViewById(R.id.mtuse_approve);
		rejectButton = findViewById(R.id.mtuse_reject);
		nextButton = findViewById(R.id.mtuse_next);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(R.string.Material_MaterialAprTitle);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// init runs first so that reqId and requestType from the intent are set before the end of
		// this method chooses between a blank form and a load.
		presenter = new MtuseDetailPresenter(this, this);
		presenter.init(getIntent());
		// The adapter is given the presenter's detailList object itself, so its rows follow
		// whatever that list holds.
		presenter.adapter = new MtuseDetailAdapter(this, presenter.detailList);
		presenter.attachUtils = attachLayout;
		linesView.setAdapter(presenter.adapter);
		linesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ReceiveMatDetailActivity.start(MtuseDetailActivity.this, presenter.detailList.get(position));
			}
		});
		projectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.openProjectSearch();
			}
		});
		taskView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.openFindTask();
			}
		});
		locationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MtuseDetailActivity.this, FinderActivity.class);
				intent.putExtra("sign", "FIND_LOCATION_MTUSE");
				// The finder gets the current location id and the chosen project id; its result
				// comes back under LOCATION_REQUEST.
				intent.putExtra("select", presenter.locId);
				intent.putExtra("projid", presenter.projId);
				startActivityForResult(intent, LOCATION_REQUEST);
			}
		});
		dateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.showPicker(presenter.requiredDate, DATE_REQUEST);
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// readForm must come before submitForm, or the typed description, note and
				// reference would not reach the presenter.
				readForm();
				presenter.submitForm(presenter.actionSave);
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				readForm();
				// pendingAction remembers that an approver pick is for a submit, and nextApp is
				// cleared so the first submit goes without an approver; a reply tagged "2" then
				// starts the pick.
				pendingAction = presenter.actionSubmit;
				presenter.nextApp = "";
				presenter.submitForm(presenter.actionSubmit);
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.performAction(presenter.actionDelete);
			}
		});
		unsubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// performAction's "1" posts /app/mtuse/unsubmit
				presenter.performAction(presenter.actionSubmit);
			}
		});
		approveButton.setOnClickListener(commentThen(presenter.actionApprove));
		rejectButton.setOnClickListener(commentThen(presenter.actionReject));
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is advanced before reading, so from position 2 in a list of 5 the
				// request at index 3 loads; the button only shows when position + 1 is below the
				// list size.
				presenter.reqId = presenter.nextModels.get(++presenter.position).getReqid();
				presenter.loadDetail();
			}
		});
		// No reqid means a new request: attachments start empty and showButtons("") makes the form
		// editable with save and submit but no delete.
		if (TextUtils.isEmpty(presenter.reqId)) {
			attachLayout.setAttachList("0", null);
			showButtons("");
		} else {
			presenter.loadDetail();
		}
	}

	/** Asks for the approver's comment, then approves or rejects with it. */
	private View.OnClickListener commentThen(final String action) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.getInstance().showCommentDialog(MtuseDetailActivity.this, null, null, null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The comment is read from the dialog before it is dismissed, and
						// pendingAction is set so an approver pick afterwards repeats this same
						// approve or reject.
						presenter.memo = DialogHelper.getInstance().getInputText();
						DialogHelper.getInstance().dismissContentDialog();
						pendingAction = action;
						presenter.nextApp = "";
						presenter.performAction(action);
					}
				}, false, true);
			}
		};
	}

	/**
	 * Only the three free-text fields are copied; project, task, location and date reach the
	 * presenter when they are picked.
	 */
	private void readForm() {
		presenter.desc = descEdit.getText().toString();
		presenter.note = noteEdit.getText().toString();
		presenter.reference = referenceEdit.getText().toString();
	}

	/** The own request's actions by its status (none yet: new; "0" saved, "3" returned: editable; "1" submitted); an approver's approve and reject. */
	private void showButtons(String status) {
		boolean approver = "1".equals(presenter.requestType);
		// Examples: own request with status "1" gives no editing and only unsubmit; status "3"
		// with a reqid gives save, submit and delete; an approver gets only approve and reject and
		// every field disabled. The next button is always hidden here and only shown after an
		// approval reply.
		boolean editable = !approver && (TextUtils.isEmpty(presenter.reqId) || "0".equals(status) || "3".equals(status));
		saveButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		submitButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		deleteButton.setVisibility(editable && !TextUtils.isEmpty(presenter.reqId) ? View.VISIBLE : View.GONE);
		unsubmitButton.setVisibility(!approver && "1".equals(status) ? View.VISIBLE : View.GONE);
		approveButton.setVisibility(approver ? View.VISIBLE : View.GONE);
		rejectButton.setVisibility(approver ? View.VISIBLE : View.GONE);
		nextButton.setVisibility(View.GONE);
		for (View field : new View[] { descEdit, projectView, taskView, locationView, dateView, noteEdit, referenceEdit }) {
			field.setEnabled(editable);
		}
	}

	private void showDetail(MtuseDetailModel detail) {
		// The model goes to the presenter first, and requiredDate is taken from it so the date
		// picker opens on the stored date; showButtons runs last because it depends on the loaded
		// status.
		presenter.setDetail(detail);
		presenter.requiredDate = detail.getRequireddate();
		descEdit.setText(detail.getDesc());
		projectView.setText(detail.getProjdesc());
		taskView.setText(detail.getWbsdesc());
		locationView.setText(detail.getLocdesc());
		dateView.setText(detail.getRequireddate());
		noteEdit.setText(detail.getNote());
		referenceEdit.setText(detail.getReference());
		showButtons(detail.getStatus());
	}

	private void changed() {
		sendBroadcast(new Intent(ACTION_CHANGED));
	}

	@Override
	public void onSuccess(String tag, Object result) {
		if (MtuseDetailRepository.TAG_DETAIL.equals(tag)) {
			JSONArray datas = ((JSONObject) result).optJSONArray("datas");
			// Only a reply with code "2" and at least one row is shown, parsed from its first row;
			// any other reply leaves the form as it was.
			if ("2".equals(((JSONObject) result).optString("code")) && datas != null && datas.length() > 0) {
				showDetail(JSON.parseObject(datas.optJSONObject(0).toString(), MtuseDetailModel.class));
			}
		} else if ("6".equals(tag)) {
			// A reply tagged "6" is read as the saved documents: the first one's reqid is adopted
			// so a new request gets its id, then the request is reloaded so the buttons follow its
			// new status.
			List<LoanDocListModel> saved = ((DataModel<LoanDocListModel>) result).getDatas();
			if (saved != null && saved.size() > 0 && !TextUtils.isEmpty(saved.get(0).getReqid())) {
				presenter.reqId = saved.get(0).getReqid();
			}
			changed();
			presenter.loadDetail();
		} else if ("2".equals(tag)) {
			// A reply tagged "2" carries approver groups; the first entry's groups are offered in
			// SelectApproveActivity, and its reqid is adopted when present so the repeated action
			// targets the right request.
			List<ApproveInfo> infos = ((DataModel<ApproveInfo>) result).getDatas();
			if (infos != null && infos.size() > 0) {
				if (!TextUtils.isEmpty(infos.get(0).getReqid())) {
					presenter.reqId = infos.get(0).getReqid();
				}
				Intent intent = new Intent(this, SelectApproveActivity.class);
				intent.putExtra("data", infos.get(0).getAppgroups());
				startActivityForResult(intent, APPROVER_REQUEST);
			}
		} else if ("0".equals(tag)) {
			// A reply tagged "0" ends an approval or rejection: when another request follows in
			// the originating list the next button replaces approve and reject, otherwise the
			// screen closes.
			changed();
			if (presenter.nextModels != null && presenter.position + 1 < presenter.nextModels.size()) {
				approveButton.setVisibility(View.GONE);
				rejectButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		}
	}

	/**
	 * Failures bring no change on this screen.
	 */
	@Override
	public void onFailure(String tag, String code, Object result) {
	}

	@Override
	public void onDateSelected(String startDate, String endDate, int resultCode) {
		// Only the start date is used; endDate and resultCode are ignored.
		presenter.requiredDate = startDate;
		dateView.setText(startDate);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or one without data changes nothing.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == presenter.projectSearchRequestCode) {
			Project project = (Project) data.getSerializableExtra("project");
			presenter.projId = project.getProj();
			// Choosing a project clears the task code and its text, so a task picked under the
			// previous project is not sent with the new one.
			presenter.wbsCode = "";
			projectView.setText(project.getProjdesc());
			taskView.setText("");
		} else if (requestCode == presenter.findTaskRequestCode) {
			Wbs task = (Wbs) data.getSerializableExtra("data");
			presenter.wbsCode = task.getWbs();
			taskView.setText(task.getWbsdesc());
		} else if (requestCode == LOCATION_REQUEST) {
			LocationModel location = (LocationModel) data.getSerializableExtra("data");
			presenter.locId = location.getLocid();
			locationView.setText(location.getLocdesc());
		} else if (requestCode == APPROVER_REQUEST) {
			AppgrousModel approver = (AppgrousModel) data.getSerializableExtra("approverInfo");
			// The approver's id goes into nextApp, then the pending action is repeated: a submit
			// through submitForm with the form values, approve or reject through performAction.
			presenter.nextApp = approver.getApprover();
			if (presenter.actionSubmit.equals(pendingAction)) {
				presenter.submitForm(presenter.actionSubmit);
			} else {
				presenter.performAction(pendingAction);
			}
		} else if (requestCode == ATTACH_REQUEST) {
			attachLayout.addAttachFromIntent(data);
		}
	}

	@Override
	protected boolean registerReceiver() {
		// This screen listens for no broadcasts, so the filter, receive and destroy hooks below
		// stay empty.
		return false;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void Destroy() {
	}
}
