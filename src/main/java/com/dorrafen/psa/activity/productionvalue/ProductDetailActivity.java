/*
 * Ties the form to ProductionValueParser and to a direct detail request. Each parser call is given
 * the shared handler, whose message codes refill the lines, reload the detail, open the approver
 * picker, close the screen or show an error dialog. The fields docId and projectId carry state
 * between these steps, so a submit sends whatever id and project were last set by a load or a
 * reply. After each detail load, showButtons decides which of the three actions the user can take.
 */
package com.dorrafen.psa.activity.productionvalue;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.productionvalue.model.ProductItemModel;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.Apply_Errand_ShowFlowBean;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.OverTimeProjTaskModel;
import com.dorrafen.psa.model.productionvalue.Product_detailModel;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An output value check of the user's (type CHECKPROJECT), the host of ProductionValueParser:
 * opened with its id under "reqid" or "docid" (DETAIL_PATH, read into Product_detailModel: the
 * description, project, period and each task's last rate and accumulated completion), or without
 * one for a new check, whose project is the user's default (parseGetDefaultProj). A new or saved
 * check is submitted (postSubmitFlow, to a picked approver when the server asks for one) or
 * deleted (postDelete); a submitted one is unsubmitted (postFailureList). Each change done is
 * broadcast as ACTION_CHANGED.
 */
public class ProductDetailActivity extends BaseActivity {
	public static final String ACTION_CHANGED = "ProductDetailActivity";
	public static final String DETAIL_PATH = "/app/checkproject/finddetail";
	public static final String SUBMIT_PATH = "/app/checkproject/submitdetail";
	public static final String DELETE_PATH = "/app/checkproject/delete";
	public static final String UNSUBMIT_PATH = "/app/checkproject/unsubmit";
	public static final String DEFAULT_PROJECT_PATH = "/app/comm/getdefprojtask";
	/**
	 * This is the request code matched against the approver picker's result in onActivityResult.
	 */
	private static final int APPROVER_REQUEST = 5;

	private EditText descEdit;
	private TextView projectView, periodView, ownerView;
	private View submitButton, deleteButton, unsubmitButton;
	/**
	 * This is the backing list of linesAdapter. It is cleared and refilled in place and never
	 * replaced, because the adapter holds this same list.
	 */
	private final List<ProductItemModel> lines = new ArrayList<ProductItemModel>();
	private ArrayAdapter<ProductItemModel> linesAdapter;
	private String docId;
	/**
	 * It starts empty rather than null, so a submit before any project is known passes an empty
	 * proj value.
	 */
	private String projectId = "";

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Fills the form of a new check: the first task's project becomes the one submitted.
			// An empty reply leaves the project unchanged but still clears the lines.
			case 1177:
				// The default project's tasks, each with its last rate and accumulated completion.
				List<OverTimeProjTaskModel> projects = (List<OverTimeProjTaskModel>) msg.obj;
				if (projects.size() > 0) {
					projectId = projects.get(0).getProj();
					projectView.setText(projects.get(0).getProjdesc());
				}
				lines.clear();
				for (OverTimeProjTaskModel task : projects) {
					ProductItemModel line = new ProductItemModel();
					line.setWbs(task.getWbs());
					line.setWbsdesc(task.getWbsdesc());
					line.setLastrate(task.getLastrate());
					line.setAccpoc(task.getAccpoc());
					lines.add(line);
				}
				linesAdapter.notifyDataSetChanged();
				break;
			// Takes the document id from the reply, so a new check becomes the saved one. It then
			// tells listeners and reloads, which also sets the buttons by the new status.
			case 912:
				docId = ((Apply_Errand_ShowFlowBean) msg.obj).getDocid();
				changed();
				loadDetail();
				break;
			// The reply carries the approvers to choose from. The choice comes back in
			// onActivityResult, which submits again.
			case 913:
				Intent intent = new Intent(ProductDetailActivity.this, SelectApproverActivity.class);
				intent.putParcelableArrayListExtra("data", new ArrayList<Parcelable>((List<ApproverInfo>) msg.obj));
				startActivityForResult(intent, APPROVER_REQUEST);
				break;
			// Tells listeners first, then closes the screen.
			case 915:
				changed();
				finish();
				break;
			// Tells listeners and reloads, so the new status updates the buttons.
			case 1369:
				changed();
				loadDetail();
				break;
			// The reply's message text is shown in a one-button dialog.
			case 914:
			case 916:
				DialogHelper.getInstance().showSingleButtonDialog(ProductDetailActivity.this, (String) msg.obj, R.string.Message, null, false);
				break;
			// The two failure replies have different shapes: 1666 carries a FailureMsgBean whose
			// list is shown, and 1376 carries the list itself.
			case 1666:
				DialogHelper.getInstance().showFailureList(ProductDetailActivity.this, ((FailureMsgBean) msg.obj).getList(), null, false, false);
				break;
			case 1376:
				DialogHelper.getInstance().showFailureList(ProductDetailActivity.this, (List<FailureMsgBean>) msg.obj, null, false, false);
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.product_detail_layout;
	}

	@Override
	protected void findViewById() {
		descEdit = (EditText) findViewById(R.id.product_desc);
		projectView = (TextView) findViewById(R.id.product_project);
		periodView = (TextView) findViewById(R.id.product_period);
		ownerView = (TextView) findViewById(R.id.product_owner);
		submitButton = findViewById(R.id.product_submit);
		deleteButton = findViewById(R.id.product_delete);
		unsubmitButton = findViewById(R.id.product_unsubmit);
		// Rows are drawn here instead of through ArrayAdapter's toString binding, with the task
		// description above and the rate and completion below.
		linesAdapter = new ArrayAdapter<ProductItemModel>(this, android.R.layout.simple_list_item_2, android.R.id.text1, lines) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = convertView != null ? convertView
						: LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
				ProductItemModel line = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(line.getWbsdesc());
				// Each part is empty when its value is empty. With a last rate but no completion,
				// the second line is the rate label and value plus two spaces, which trim removes.
				String rate = TextUtils.isEmpty(line.getLastrate()) ? "" : getString(R.string.product_last_rate) + ": " + line.getLastrate();
				String poc = TextUtils.isEmpty(line.getAccpoc()) ? "" : getString(R.string.product_accumulated_poc) + ": " + line.getAccpoc();
				((TextView) view.findViewById(android.R.id.text2)).setText((rate + "  " + poc).trim());
				return view;
			}
		};
		((ListView) findViewById(R.id.product_lines)).setAdapter(linesAdapter);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(R.string.project_product);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// docid is checked first, so reqid is ignored when both extras are present.
		docId = getIntent().getStringExtra("docid");
		if (TextUtils.isEmpty(docId)) {
			docId = getIntent().getStringExtra("reqid");
		}
		// Listeners are set before the first load, so the buttons work however the screen starts.
		// Delete and unsubmit send whatever docId holds at the moment of the click.
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit("");
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProductionValueParser.getInstance().postDelete(UrlBuilder.getInstance().buildUrl(ProductDetailActivity.this, DELETE_PATH),
						UrlBuilder.getInstance().buildParams(ProductDetailActivity.this, "docid", docId), handler);
			}
		});
		unsubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProductionValueParser.getInstance().postFailureList(UrlBuilder.getInstance().buildUrl(ProductDetailActivity.this, UNSUBMIT_PATH),
						UrlBuilder.getInstance().buildParams(ProductDetailActivity.this, "docid", docId), handler);
			}
		});
		if (TextUtils.isEmpty(docId)) {
			// Turning null into an empty string makes later requests send an empty id. Status ""
			// then shows submit but hides delete, which needs an id.
			docId = "";
			showButtons("");
			ProductionValueParser.getInstance().parseGetDefaultProj(handler, UrlBuilder.getInstance().buildUrl(this, DEFAULT_PROJECT_PATH));
		} else {
			loadDetail();
		}
	}

	/**
	 * nextApp is empty on the first submit and holds the picked approver on the resubmit from
	 * onActivityResult. The description is read from the field at call time.
	 */
	private void submit(String nextApp) {
		ProductionValueParser.getInstance().postSubmitFlow(UrlBuilder.getInstance().buildUrl(this, SUBMIT_PATH),
				UrlBuilder.getInstance().buildParams(this, "docid", docId, "desc", descEdit.getText().toString(), "proj", projectId, "nextapp", nextApp),
				handler);
	}

	/**
	 * Fetches the check by docId and shows only the first row of datas, and only when code is "2".
	 * Any other reply leaves the form and its buttons as they are.
	 */
	private void loadDetail() {
		String url = UrlBuilder.getInstance().buildUrl(this, DETAIL_PATH, "docid", docId);
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if ("2".equals(((JSONObject) json).optString("code")) && datas != null && datas.length() > 0) {
					showDetail(JSON.parseObject(datas.optJSONObject(0).toString(), Product_detailModel.class));
				}
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	private void showDetail(Product_detailModel detail) {
		// Kept so that a later submit sends the loaded project.
		projectId = detail.getProj();
		descEdit.setText(detail.getDesc());
		projectView.setText(detail.getProjdesc());
		periodView.setText(detail.getPeriod());
		// Shows the name and the date on one line, two spaces apart.
		ownerView.setText(detail.getEmpname() + "  " + detail.getDate());
		// A null detail list empties the lines instead of keeping the previous ones.
		lines.clear();
		if (detail.getDetail() != null) {
			lines.addAll(detail.getDetail());
		}
		linesAdapter.notifyDataSetChanged();
		showButtons(detail.getStatus());
	}

	/** By status: none yet (new), "0" saved or "3" returned: submit and delete; "1" submitted: unsubmit. */
	private void showButtons(String status) {
		// Any other status, for example "2", disables the description and hides all three buttons.
		// With status "0" but no docId, delete stays hidden.
		boolean editable = TextUtils.isEmpty(status) || "0".equals(status) || "3".equals(status);
		descEdit.setEnabled(editable);
		submitButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		deleteButton.setVisibility(editable && !TextUtils.isEmpty(docId) ? View.VISIBLE : View.GONE);
		unsubmitButton.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Production_listActivity reloads its list when it receives this action.
	 */
	private void changed() {
		sendBroadcast(new Intent(ACTION_CHANGED));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data leaves the check unsubmitted.
		if (requestCode == APPROVER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
			ApproverInfo approver = data.getParcelableExtra("approverInfo");
			// Only a non-empty document id returned by the picker replaces docId.
			if (!TextUtils.isEmpty(approver.getDocid())) {
				docId = approver.getDocid();
			}
			submit(approver.getApprover());
		}
	}

	@Override
	protected boolean registerReceiver() {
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
