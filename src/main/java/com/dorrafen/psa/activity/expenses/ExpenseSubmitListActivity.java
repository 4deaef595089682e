/*
 * Shows one expense document loaded from the server and lets the user edit, save, submit, withdraw
 * or delete it depending on its status, with pager pages for detail lines, related cash and
 * attachments. initDate starts loadRelatedCash and loadDoc; loadDoc parses the reply and posts
 * messages to the handler, whose 1321 and 1320 cases store the detail lines and then call bindDoc.
 * bindDoc fills the header, runs applyDocStatus to choose buttons and editability, and builds the
 * pager through setupTabs. Submit, unsubmit, delete and trail requests go through docOperation and
 * come back as handler messages, while save, currency, related-cash and accounting-entity requests
 * use their own response callbacks. Other screens report back through onActivityResult and through
 * broadcasts handled in oonReceive, and these paths share fields such as docStatus, currency, the
 * bank fields and relatedCashList.
 */
package com.dorrafen.psa.activity.expenses;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.imageselector.entry.Image;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.apply_errands.Apply_Errand_DetailActivity;
import com.dorrafen.psa.activity.cash.model.AccountingentityModel;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.erout.activity.EroutDetailActivity;
import com.dorrafen.psa.activity.expenses.activity.ExpenseOtherBankActivity;
import com.dorrafen.psa.activity.expenses.activity.ExpenseRelateCashActivity;
import com.dorrafen.psa.activity.expenses.activity.ProjectWbsTaskActivity;
import com.dorrafen.psa.activity.expenses.model.NewExpenseModel;
import com.dorrafen.psa.activity.expenses.model.RelatecashModel;
import com.dorrafen.psa.activity.me.model.BankInfoModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.listener.FileCallback;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.ExpenseCoinList;
import com.dorrafen.psa.model.ExpenseDocOperation;
import com.dorrafen.psa.model.ExpenseReceiptsList;
import com.dorrafen.psa.model.ExpenseReceiptsListDetails;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.OverTimeDocListModel;
import com.dorrafen.psa.model.parsedata.ExpenseDocOperationParseData;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.AppInitializer;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.UserInfoHelper;
import com.dorrafen.psa.tool.accessory.AccessoryPicker;
import com.dorrafen.psa.tool.accessory.AccessoryUploader;
import com.dorrafen.psa.tool.filemanager.activity.SDCardActivity;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, calendar, pager and dialog listener, so setListeners and
 * DialogHelper send events back to onClick, onDateSelected, onPageSelected and onCallBackListener.
 */
public class ExpenseSubmitListActivity extends BaseActivity implements View.OnClickListener, CalendarDialog.DateSelectedListener, ViewPager.OnPageChangeListener, DialogHelper.CallBackListener {
	/**
	 * Endpoint paths given to UrlBuilder: related cash is looked up by document id, accounting
	 * entities by employee, document and currency.
	 */
	public static String associatedCashPath = "/app/exp/associatedcash";
	public static String accountingEntityPath = "/app/exp/accountingentity";
	protected TextView estimateLabel;
	/** 收款银行**/
	protected LinearLayout bankDescLayout;
	/** 收款户名**/
	protected LinearLayout accountNameLayout;
	/** 收款账号**/
	protected LinearLayout accountNoLayout;
	/** 开户行**/
	protected LinearLayout branchDescLayout;
	/** 收款银行**/
	protected TextView bankDescLabel;
	/** 收款银行**/
	protected TextView bankDescText;
	/** 收款户名**/
	protected TextView accountNameLabel;
	/** 收款账号**/
	protected TextView accountNoLabel;
	/** 开户行**/
	protected TextView branchDescLabel;
	/** 收款户名**/
	protected EditText accountNameEdit;
	/** 收款账号**/
	protected EditText accountNoEdit;
	/** 开户行**/
	protected EditText branchDescEdit;
  	
  
  	/**核销金额**/
	protected RelativeLayout applyAmtLayout;
	/**核销金额label**/
  	protected TextView applyAmtLabel;
  	/**核销金额text**/
  	protected TextView applyAmtText;
	protected LinearLayout accountingEntityLayout;
	protected TextView accountingEntityLabel;
	protected TextView accountingEntityText;
	/**
	 * Multi-currency switch read from login data in loadIntentData; "0" hides the currency field,
	 * and "1" makes onClick check that the currency was saved before a line can be added.
	 */
	private String currencyEnabledFlag = "";
	protected String rateType = "";
	protected String reimbCurrDec = "";/**小数点位**/
  	/**
  	 * Request codes that let onActivityResult tell the currency and purpose results apart from the
  	 * approver result, which uses code 1.
  	 */
  	protected int currencyRequestCode =2222;
  	protected int purposeRequestCode = 3333;
  	protected String currencyUrlPath = "/app/exp/findreimbursecurrency";
  	protected TextView currencyText;
	private TextView purposeText;
  	private String currency;
	/**
	 * Currency as last loaded or saved on the server; onClick compares it with currency, so a
	 * changed but unsaved currency blocks adding lines.
	 */
	private String savedCurrency = "";
	private String tag = "ExpenseSubmitListActivity";
	/**
	 * Sent as validbudget on submit; the prompt in handler case 1283 sets it to "0" before
	 * resubmitting.
	 */
	private String validBudgetValue = "1";
	/**
	 * Approver given to the last submitDoc call, kept so the budget prompt can resubmit with the
	 * same choice.
	 */
	private String nextApprover="";
	private String docId="";
	private TextView docNumText;
	private TextView docNumLabel;
	private EditText docDescEdit;
	private String docDesc="";
	private String orgDate;
	private TextView docDateText;
	private TextView docDateLabel;
	private TextView docTotalText;
	private TextView docTotalLabel;
	private String totalAmount;
	private String expenseType;
	protected String supportCashFlag;
	/**
	 * Approver picked in SelectApproverActivity; cleared on every handler message and on every
	 * bottom-bar click.
	 */
	private String approver ="";
	private String hintText = "";
	private String dateText ="";
	private String dateFormat;
	protected TextView outworkText;
	protected TextView outworkLabel;
	protected TextView expTypeText;
	protected TextView expTypeLabel;
	protected ImageView outworkIcon;
	private String docStatus;
	private String approvalTrail ="";
	private LinearLayout insertButton;
	protected LinearLayout bottomButtonLayout;
	protected RelativeLayout outworkLayout,reimbLayout;
	private String selectedDate = "";
	/**
	 * Chooses the branch in showDocHeader; when true the header shows hintText and dateText
	 * instead of the loaded values.
	 */
	private boolean hasSavedDoc = false;
	protected TextView reimbAmtText,reimbAmtLabel;
	/**
	 * Attachment source labels, filled in initDate.
	 */
	protected int[] dialogItems;
	protected RelativeLayout expTypeLayout;
	protected String photoName;
	protected File attachFile ;
	/**
	 * Linked errand id and its begin date from the loaded document; finishWithUnsubmit2 passes
	 * them on for expense type "1".
	 */
	private String relevanceCode = "";
	private String outworkDate = "";
	private List<ExpenseReceiptsList> receiptsList;
	private List<ExpenseReceiptsListDetails> receiptsDetailList;
	private List<OverTimeDocListModel> overTimeDocList;
	/**
	 * First document of the last load; the linked ids and the reimbursed amount are later read
	 * from it.
	 */
	protected ExpenseReceiptsList expenseReceipt;
	private boolean allowDelete = true;
	private boolean fromMqtt = false;
	/**
	 * Helper that sends submit, unsubmit, delete and trail requests; it is given the handler,
	 * where the outcomes arrive.
	 */
	private ExpenseDocOperationParseData docOperation = ExpenseDocOperationParseData.getInstance();
	/**
	 * Time of the last accepted click, shared by the insert, linked-record, submit, unsubmit,
	 * trail and date handlers, so an accepted click on any of them blocks the others for one
	 * second.
	 */
	protected int lastClickTime = 0;
    private String proj="",wbs ="";
	protected AsyncHttpController requestHolder;
	/**
	 * Linked route request id and dates from the loaded document, passed on for expense type "2".
	 */
	private String erouteReqId,erouteBdate,erouteEdate;

	protected List<LookupModel> expTypeList = new ArrayList<LookupModel>();
	/**
	 * Set to false when a document arrives by broadcast; bindDoc then skips rebuilding the pager
	 * when related cash is not supported.
	 */
	protected boolean showEmptyList = true;
	/**
	 * Records which attachment action asked for storage permission ("1" camera, "2" gallery, "3"
	 * WeChat folder, "4" phone storage) so onRequestPermissionsResult can resume it after the
	 * grant.
	 */
	private String permissionAction = "0";
	/** 默认没有关联现金**/
	protected List<RelatecashModel> relatedCashList = new ArrayList<RelatecashModel>();
	/**
	 * relatedCashIds holds the related cash request ids as a JSON array string, and an empty
	 * string is sent as "[]". The bank fields mirror the selected collection account and are sent
	 * with save and submit.
	 */
	protected String relatedCashIds,bankDesc,accountName,accountNo,bankCode,branchId,branchDesc,selectCollectionText,legalEntityLabel;
	/**
	 * bankLookupList is built from bankInfoList in the same order, so a position picked in the
	 * bank dialog indexes both lists.
	 */
	protected List<BankInfoModel> bankInfoList = new ArrayList<BankInfoModel>();
	protected List<LookupModel> bankLookupList = new ArrayList<LookupModel>();
	
	protected LinearLayout estimateLayout;
	protected TextView estimateText;
	
	/** 关联现金**/
	protected boolean relatedCashMode;
	/**
	 * Pager pages in order: detail, then cash only in related-cash mode, then attachments. Page 1
	 * is therefore either the cash page or the attachment page.
	 */
	protected List<Fragment> fragmentList = new ArrayList<Fragment>();
	protected MyViewPager viewPager;
	protected RadioGroup tabGroup;
	protected RadioButton docRadio;
	protected RadioButton cashRadio;
	protected RadioButton attachmentRadio;
	/**
	 * Index of the selected page, set in onPageSelected; onClick reads it to decide what the
	 * insert button does away from the document tab.
	 */
	protected int tabIndex = 0;
    protected String accountingEntityId;

	protected String empId;
	/**费用目的**/
	private String expPurposeCode;
	protected List<LookupModel> purposeList = new ArrayList<LookupModel>();
	protected String storageDir= Environment.getExternalStorageDirectory().getAbsolutePath();
	private FileInfo fileInfo;
	/**
	 * Lets one file picked from storage open the attachment detail screen; oonReceive clears it
	 * after launching, and the insert button sets it again.
	 */
	protected boolean needAttachDetail = true;

	/**
	 * True while the document tab is selected; onClick then adds an expense line instead of
	 * opening the attachment or related-cash pickers.
	 */
	protected boolean docTabActive=true;

	private AccessoryPicker accessoryPicker;
	protected ItemRowBuilder actionBarBuilder;
	/**
	 * Runs on the main thread and receives the results from docOperation and the parsed data
	 * posted by loadDoc. Every message first dismisses the progress dialog and clears approver,
	 * and nothing runs once the activity is finishing.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(isFinishing()){
				return;
			}
			dismissDialog();
			approver ="";
			switch (msg.what) {
			case 1429:
				finishWithSubmit();
				break;
			// With a failure payload, a non-empty failure list is shown before finishing. Without
			// one, the screen closes directly, and when it was opened from an MQTT message
			// mqttBackBtn is used in every case.
			case 1808:
				if (msg.obj != null) {
					if (fromMqtt) {
						mqttBackBtn(ExpenseSubmitListActivity.this);
					} else {
						FailureMsgBean fmBean = (FailureMsgBean) msg.obj;
						if (fmBean != null) {
							showFailureList(fmBean);
						} else {
							finishWithSubmit();
						}
					}
				} else if (fromMqtt) {
					mqttBackBtn(ExpenseSubmitListActivity.this);
				} else {
					finishWithSubmit();
				}
				break;
			// The payload is a FailureMsgBean whose description is shown; a null or differently
			// typed payload is swallowed by the catch.
			case 1801:
				try {
					FailureMsgBean fmBean = (FailureMsgBean)msg.obj;
					final String msgStr = fmBean.getDesc();
					DialogHelper.getInstance().showNumberedMessage(ExpenseSubmitListActivity.this, R.string.error, msgStr, R.string.ok, null, false);
				} catch (Exception e) {
				}
				break;
			// Approver choices from the server. An empty list stops here; otherwise the user picks
			// one in SelectApproverActivity, and onActivityResult resubmits with it.
			case 1800:
				List<ExpenseDocOperation> approverList = (List<ExpenseDocOperation>) msg.obj;
				if (approverList.size() == 0) {
					return;
				}
				submitDoc(approverList);
				break;
			case 1285:
				try {
					// arg1 carries an error code that DialogHelper turns into a message.
					int errorCode = msg.arg1;
					DialogHelper.getInstance().showResultErrorDialog(ExpenseSubmitListActivity.this, R.string.error, errorCode, R.string.ok);
				} catch (Exception e) {
					Logger.get(tag).debug(e.getMessage());
				}
				break;
			case 1028:
				if(msg.obj != null){
					List opreationList = (List) msg.obj;
					DialogHelper.getInstance().showApproveTrail(opreationList,ExpenseSubmitListActivity.this);
				}
				
			    break;
			case 1029:
				try {
					if(msg.obj!=null){
						String msgStr = (String)msg.obj;
						DialogHelper.getInstance().showNumberedMessage(ExpenseSubmitListActivity.this, R.string.error, msgStr, R.string.ok,null, false);
					}
				} catch (Exception e) {
				}
				
				break;
			case 1318:
				// allowDelete is set true by the delete button before the request is sent.
				if(allowDelete){
					finishWithDelete();
				}
				break;
			case 1319:
				try {
					FailureMsgBean fmBean = (FailureMsgBean)msg.obj;
					final String msgStr = fmBean.getDesc();
					DialogHelper.getInstance().showNumberedMessage(ExpenseSubmitListActivity.this, R.string.error, msgStr, R.string.ok, null, false);
				} catch (Exception e) {
				}
				break;
			// A warning the user may override: Continue resubmits with the stored nextApprover and
			// validbudget "0".
			case 1283:
				if(msg.obj!=null){
					FailureMsgBean fmBean = (FailureMsgBean)msg.obj;
					final String msgStr = fmBean.getDesc();
					try {
						DialogHelper.getInstance().showNumberedMessageWithButtons(
								ExpenseSubmitListActivity.this,
								R.string.PromptMessage,
								msgStr,
								R.string.Public_Continue,
								new View.OnClickListener() {
									@Override
									public void onClick(
											View v) {
										validBudgetValue = "0";
										submitDoc(nextApprover);
									}
								},
								null, false);
					} catch (Exception e) {

					}
				}
				break;
			case 1328:
				try {
					FailureMsgBean fmBean = (FailureMsgBean)msg.obj;
					final String msgStr = fmBean.getDesc();
					DialogHelper.getInstance().showNumberedMessage(ExpenseSubmitListActivity.this, R.string.error, msgStr, R.string.ok,null, false);
				} catch (Exception e) {
					

				}
				
				break;
			case 1093:
				finishWithUnsubmit();
				
				
				break;
			//获取trail
			case 1175:
				// Only the first entry is read: its id replaces docId, and its failure list, if
				// present, is shown with no button action.
				overTimeDocList = (List<OverTimeDocListModel>) msg.obj;
				
				overTimeDocList.get(0).getStatus();
				docId = overTimeDocList.get(0).getDocid();
				try
				{
				FailureMsgBean failureMsgBean = overTimeDocList.get(0).getBean();
					if(failureMsgBean !=null){
					List<FailureMsgBean> failureList = failureMsgBean.getList();
					DialogHelper.getInstance().showFailureList(
							ExpenseSubmitListActivity.this,
							failureList,null,false,true);
					}
				}
				catch (Exception e)
				{
					
				}	
				
				break;
			case 1094:
				try
				{
				FailureMsgBean failureMsgBean = (FailureMsgBean) msg.obj;
				final String msgStr = failureMsgBean.getDesc();
					DialogHelper.getInstance().showNumberedMessage(
						ExpenseSubmitListActivity.this,
						R.string.error,
						msgStr,
						R.string.ok,
						null, false);
				}
				catch (Exception e)
				{
					
				}	
				break;
				
			case 1320:
				// Parsed documents from loadDoc; bindDoc binds only the first. This message is
				// queued after the 1321 messages, so receiptsDetailList is already set when
				// bindDoc reads it.
				receiptsList = (List<ExpenseReceiptsList>) msg.obj;
				if (receiptsList == null) {
					return;
				}
				bindDoc(receiptsList);
				
			  break;
			case 1321:
				
				// Detail lines from loadDoc, one message per document in the reply. Each shows the
				// insert button and the delete and submit buttons, which applyDocStatus later
				// replaces according to status.
				receiptsDetailList = (List<ExpenseReceiptsListDetails>) msg.obj;
				if(receiptsDetailList == null){
					return;
				}
				setButtonsVisible(true);
				
				break;
			default:
				break;
			}
		}
		
	};	
	
	/**
	 * Handles the bottom-bar buttons built by applyDocStatus and setButtonsVisible, matched by the
	 * markId in each view's tag: 28 saves, 2 deletes after confirmation, 1 submits and 4
	 * unsubmits. Only submit and unsubmit use the one-second guard on lastClickTime.
	 */
	public ItemRowBuilder.ItemClickListener itemClickListener = new ItemRowBuilder.ItemClickListener() {
		@Override
		public void onItemClick(View view) {
			final SpinnerPopTypeBean type = (SpinnerPopTypeBean) view.getTag();
			approver="";
			switch (type.getMarkId()) {
				case 2:
					allowDelete = true;
					DialogHelper.getInstance().showResConfirmDialog(ExpenseSubmitListActivity.this,  R.string.tip_delete_expense, R.string.Message, 0,
							0, null, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									deleteDoc();
								}

							}, false);
					break;
				case 1:
					// The current time is cut to an int, and a click counts only when more than
					// 1000 ms separate it from the last accepted one. For example, clicks at 5000
					// and 5600 run only once.
					int nowTime = (int) System.currentTimeMillis();
					if (Math.abs(nowTime - lastClickTime) > 1000) {
						lastClickTime = nowTime;
						// approver was just cleared, so a first submit sends no next approver; an
						// approver list returned as message 1800 leads to the picker.
						submitDoc(approver);
					}
					break;
				case 4:
					int nowTime2 = (int) System.currentTimeMillis();
					if (Math.abs(nowTime2 - lastClickTime) > 1000) {
						lastClickTime = nowTime2;
						unsubmitDoc();
					}
					break;
				case 28:
					saveDoc();
					break;
			}
		}
	};

	/**
	 * Fills labels and hints from ResourceCache. It uses views from findViews, which assigns them
	 * before calling it.
	 */
	private void initResCache() {
		docNumLabel = (TextView)findViewById(R.id.expesne_doc_num);
		docDateLabel = (TextView)findViewById(R.id.expesne_doc_date);
		docTotalLabel = (TextView)findViewById(R.id.expesne_doc_total);
		docNumLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.ts_doc_num));
		docDescEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.credentials_des));
		docDateLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.approve_ExpenseDate));
		docTotalLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.sum));
		outworkLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.relevace_outwork));
		reimbAmtLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.exp_reimbamt_amount));
		expTypeLabel = ((TextView)findViewById(R.id.tv_exptyperes));
		expTypeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.customer_types));

		((TextView)findViewById(R.id.tv_exppurposeres)).setText(ResourceCache.getInstance(this).getLabel(R.string.EXP_Purpose));

		docRadio.setText(ResourceCache.getInstance(this).getLabel(R.string.Exp_Document));
		attachmentRadio.setText(ResourceCache.getInstance(this).getLabel(R.string.attachname));
		estimateText.setText(ResourceCache.getInstance(this).getLabel(R.string.APP_TotalEstimatedExpenses));
		cashRadio.setText(ResourceCache.getInstance(this).getLabel(R.string.APP_WriteOffLoanBill));
		applyAmtLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.APP_TotalWrittenOffLoans));
		bankDescLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.APP_CollectionAccount));
		accountNameLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.APP_Beneficiary));
		accountNoLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.APP_BeneficiaryAccount));
		branchDescLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.customer_kaihuhang));

		//  选择收款账号
		selectCollectionText = ResourceCache.getInstance(this).getLabel(R.string.APP_SelectCollectionAccount);
		ResourceCache.getInstance(this).getLabel(R.string.APP_OtherCollectionAccounts);

		// Title of the accounting entity picker, also used as the entity row label.
		legalEntityLabel =ResourceCache.getInstance(this).getLabel(R.string.APP_LegalEntity);

		accountingEntityLabel.setText(legalEntityLabel);
	}
	
	/**
	 * Sends view clicks to onClick. The date field is wired later, by applyDocStatus, and only for
	 * editable statuses.
	 */
	private void setListeners() {
		insertButton.setOnClickListener(this);
		currencyText.setOnClickListener(this);
		outworkLayout.setOnClickListener(this);
		outworkLayout.setOnClickListener(this);
		accountingEntityLayout.setOnClickListener(this);
		purposeText.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		/**选择tab**/
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The attachment tab maps to page 2 when the cash page exists and to page 1
				// otherwise.
				switch (checkedId) {
					case R.id.rb_doc:
						setTabChecked(checkedId);
						viewPager.setCurrentItem(0, false);
						break;
					case R.id.rb_cash:
						setTabChecked(checkedId);
						viewPager.setCurrentItem(1, false);
						break;
					case R.id.rb_attachement:
						setTabChecked(checkedId);
						viewPager.setCurrentItem(relatedCashMode ? 2 : 1, false);
						break;
				}
			}
		});

		// Registers the activity for attachment dialog choices, which are handled in
		// onCallBackListener.
		DialogHelper.getInstance().setCallBackListener(this);
		bankDescLayout.setOnClickListener(this);
	}

	private void setData(){
		// Converts the shown date back to server format, so the calendar opens on the current
		// document date.
		showTextDialog(DateFormatter.toServerDate(ExpenseSubmitListActivity.this, docDateText.getText().toString(),dateFormat));
	}

	/** 单据只读时的标签样式 **/
	private void lockDocFields(){
		// Makes the description read-only and turns the header labels black; applyDocStatus calls
		// it for statuses "1", "2" and "4".
		docDescEdit.setCursorVisible(false);
		docDescEdit.setEnabled(false);
		docNumLabel.setTextColor(getResources().getColor(R.color.Black));
		docDateLabel.setTextColor(getResources().getColor(R.color.Black));
		docTotalLabel.setTextColor(getResources().getColor(R.color.Black));
		outworkLabel.setTextColor(getResources().getColor(R.color.Black));
  		
  	}
	private void loadDoc(){
		// Fetches the document by docid and the logged-in employee. On code "2", each entry of
		// datas becomes an ExpenseReceiptsList with its details; other codes, or JSON that fails
		// to parse, change nothing.
		String url = CookieTool.getString(this,CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS) + "/app/exp/finddoc";
		String auth_token = CookieTool
				.getString(this,
						CookieTool.LoginKeys.loginKey,
						CookieTool.LoginKeys.tokenKey,
						Context.MODE_MULTI_PROCESS);
		Map<String, String> cookieToolData = CookieTool
				.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,
						new String[] { CookieTool.LoginKeys.empIdKey });
		try {
			url += "?token=" + URLEncoder.encode(auth_token, "utf-8")
					+ "&docemp="
					+ URLEncoder.encode(cookieToolData.get("empid"),
							"utf-8")
					+ "&docid="
					+ docId;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The token value is masked before logging.
		Logger.get(tag).debug("expense_url=" + url.replaceAll("token=[^&]*", "token=***"));
		requestHolder = AsyncHttpController.getInstance(this);
		requestHolder.doGet(this, url, 1, true, false,
				new HaiResponseHandler() {
					@Override
					public void onHaiSuccess(Object message) {
						try {
							final JSONObject jsonObject = (JSONObject) message;
							final String msgcode = jsonObject
									.getString("code");
							 /***msgcode:	1:invalid session 2:success 3:failure **/   
					    	if("2".equals(msgcode)){
								List<ExpenseReceiptsList> plist = new ArrayList<ExpenseReceiptsList>();
								 // This list collects the details of every entry in datas, not one
								 // list per entry, and the same list is attached to each document
								 // and sent in each 1321 message.
								 List<ExpenseReceiptsListDetails> list = new ArrayList<ExpenseReceiptsListDetails>();
								final JSONArray datas = jsonObject.getJSONArray("datas");
								for (int i = 0; i < datas.length(); i++) {
									ExpenseReceiptsList bank = new ExpenseReceiptsList();
									JSONObject json = datas.getJSONObject(i);
									String docid = json.getString("docid");
									String docdesc = json.getString("docdesc");
									String date = json.getString("date");
									String totalamt = json.getString("totalamt");
									String reimbcurr = json.getString("reimbcurr");
									String docstatus = json.getString("docstatus");
									String showapptrail = json.getString("showflow");
									
									String outworkid = null;
									String outworkdesc = null;
									String bdate = null;
									String edate = null;
									String proj = null;
									String projdesc = null;
									String wbs = null;
									String wbsdesc = null;
									String reimbamt = null;
									String reimbcurrdec = null;
									String ratetype = null;
									// getString throws when a key is missing, so these optional
									// fields stay null. The optString calls below give "" instead,
									// so an absent outworkid ends up null while an absent exptype
									// is empty.
									try {
										outworkid = json.getString("outworkid");
									} catch (Exception e) {
									}
									try {
										outworkdesc = json.getString("outworkdesc");
									} catch (Exception e) {
									}
									try {
										bdate = json.getString("bdate");
									} catch (Exception e) {
									}
									try {
										edate = json.getString("edate");
									} catch (Exception e) {
									}
									try {
										proj = json.getString("proj");
									} catch (Exception e) {
									}
									try {
										projdesc = json.getString("projdesc");
									} catch (Exception e) {
									}
									try {
										wbs = json.getString("wbs");
									} catch (Exception e) {
									}
									try {
										wbsdesc = json.getString("wbsdesc");
									} catch (Exception e) {
									}
									try {
										reimbamt = json.getString("reimbamt");
									} catch (Exception e) {
									}
									try {
										reimbcurrdec = json.getString("reimbcurrdec");
									} catch (Exception e) {
									}
									try {
										ratetype = json.getString("ratetype");
									} catch (Exception e) {
									}
									String exptype = null;
									String eroutreqid = null;
									String eroutdesc = null;
									String eroutbdate = null;
									String eroutedate = null;
									String docemp = null;
									try
									{
										exptype = json.optString("exptype");
										docemp = json.optString("docemp");
										eroutreqid = json.optString("eroutreqid");
										eroutdesc = json.optString("eroutdesc");
										eroutbdate = json.optString("eroutbdate");
										eroutedate = json.optString("eroutedate");
									}
									catch (Exception e)
									{

									}
									String applyamt = json.optString("applyamt");
									String bankdesc = json.optString("bankdesc");
									String bankcode = json.optString("bankcode");
									String accountname = json.optString("accountname");
									String accountno = json.optString("accountno");
									String accountingentity = json.optString("accountingentity");
									String accountingentitydesc = json.optString("accountingentitydesc");
									String isrelatecash = json.optString("isrelatecash");
									String branchid = json.optString("branchid");
									String branchdesc = json.optString("branchdesc");
									String estimateexptotal = json.optString("estimateexptotal");
									String exppurpose = json.optString("exppurpose");

									bank.setDocid(docid);
									bank.setDocdesc(docdesc);
									bank.setDate(date);
									bank.setTotalamt(totalamt);
									bank.setReimbcurr(reimbcurr);
									bank.setDocstatus(docstatus);
									bank.setShowapptrail(showapptrail);
									bank.setOutworkid(outworkid);
									bank.setOutworkdesc(outworkdesc);
									bank.setBdate(bdate);
									bank.setEdate(edate);
									bank.setProj(proj);
									bank.setProjdesc(projdesc);
									bank.setWbs(wbs);
									bank.setWbsdesc(wbsdesc);
									bank.setReimbamt(reimbamt);
									bank.setReimbcurrdec(reimbcurrdec);
									bank.setRatetype(ratetype);
									bank.setExptype(exptype);
									bank.setEroutreqid(eroutreqid);
									bank.setEroutdesc(eroutdesc);
									bank.setEroutbdate(eroutbdate);
									bank.setEroutedate(eroutedate);
									bank.setEstimateexptotal(estimateexptotal);
									bank.setDocemp(docemp);
									bank.setApplyamt(applyamt);
									bank.setBankdesc(bankdesc);
									bank.setBankcode(bankcode);
									bank.setAccountname(accountname);
									bank.setAccountno(accountno);
									bank.setAccountingentity(accountingentity);
									bank.setAccountingentitydesc(accountingentitydesc);
									bank.setIsrelatecash(isrelatecash);
									bank.setBranchid(branchid);
									bank.setBranchdesc(branchdesc);
									bank.setExppurpose(exppurpose);

									// details is required: a document without it throws, and the
									// outer catch drops the whole reply.
									final JSONArray detailsjsonArr = json.getJSONArray("details");
									for (int j = 0; j < detailsjsonArr.length(); j++) {
										ExpenseReceiptsListDetails details = new ExpenseReceiptsListDetails();
										JSONObject detailsjson = detailsjsonArr.getJSONObject(j);
										String reqid = detailsjson.getString("reqid");
										String typedesc = detailsjson.getString("typedesc");
										String date2 = detailsjson.getString("date");
										String amount = detailsjson.getString("amount");
										String currency = detailsjson.getString("currency");
										String status = detailsjson.getString("status");
										String ismodified = null;
										try {
											ismodified = detailsjson.getString("ismodified");
										} catch (Exception e) {
										}
										String notes = null;
										try {
											notes = detailsjson.getString("notes");
										} catch (Exception e) {
										}

										details.setReqid(reqid);
										details.setDate(date2);
										details.setTypedesc(typedesc);
										details.setAmount(amount);
										details.setCurrency(currency);
										details.setStatus(status);
										details.setIsmodified(ismodified);
										details.setNotes(notes);
										details.setInvoicetype(detailsjson.optString("invoicetype"));
										list.add(details);
									}
									// Posted once per document inside the loop and before the 1320
									// message below, so the handler stores the detail lines first.
									Message msg = Message.obtain();
									msg.what = 1321;
									msg.obj= list;
									handler.sendMessage(msg);
									
									bank.setReceiptsListDetails(list);
									plist.add(bank);
								}
							         
								
								Message msg = Message.obtain();
								msg.what = 1320;
								msg.obj = plist;
								handler.sendMessage(msg);
									
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onHaiSuccessOther(Object message) {

					}
				});
	
	}
	private void unsubmitDoc(){
		String url = CookieTool.getString(this,
				CookieTool.LoginKeys.loginUrlKey,
				CookieTool.LoginKeys.loginUrlKey,
				Context.MODE_MULTI_PROCESS)
				+ "/app/exp/unsubmit";
		String auth_token = CookieTool
				.getString(this,
						CookieTool.LoginKeys.loginKey,
						CookieTool.LoginKeys.tokenKey,
						Context.MODE_MULTI_PROCESS);
		Map<String, String> cookieToolData = CookieTool
				.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,
						new String[] { CookieTool.LoginKeys.empIdKey });
		try {
			url += "?token=" + URLEncoder.encode(auth_token, "utf-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.add("docemp", cookieToolData.get("empid"));

		JSONArray jsonArray = new JSONArray();
		jsonArray.put(docId);
		requestParams.add("docids", jsonArray.toString());
		pDialog.show();
		Logger.get(tag).debug("submit_url=" + url.replaceAll("token=[^&]*", "token=***") + "requestParams="+ requestParams);
		docOperation.expenseunsubmitsuccess(handler, url, requestParams);
	
	}
	private void saveDoc(){
		// A bank code of "not" is sent as empty.
		if(TextUtils.equals("not", bankCode)){
			bankCode = "";
		}
		// Reads the account fields from their edit boxes, so the typed values of an "other"
		// account are sent.
		accountName = accountNameEdit.getText().toString();
		accountNo = accountNoEdit.getText().toString();
		branchDesc = branchDescEdit.getText().toString();

		//保存
		String url = CookieTool.getString(this,CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS)+ "/app/exp/savedoc";
		String auth_token = CookieTool.getString(
				this,
				CookieTool.LoginKeys.loginKey,
				CookieTool.LoginKeys.tokenKey, Context.MODE_MULTI_PROCESS);
		
		try {
				url += "?token="
						+ URLEncoder.encode(
								auth_token,
								"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

        RequestParams requestParams = new RequestParams();
        requestParams.put("docid", docId);
        requestParams.put("docdesc", docDescEdit.getText().toString());
        // The shown date is converted back with the user's date format, while orgdate sends the
        // date as loaded.
        requestParams.put("date",DateFormatter.toServerDate(ExpenseSubmitListActivity.this, docDateText.getText().toString(),dateFormat));
        requestParams.put("reimcurr", currency);
        requestParams.put("orgdate", this.orgDate);
        requestParams.put("ratetype", rateType);
        requestParams.put("cashreqids", "".equals(relatedCashIds) ? "[]" : relatedCashIds);
		requestParams.put("bankdesc", bankDesc == null ? "" : bankDesc);
		requestParams.put("bankcode", bankCode == null ? "" : bankCode);
		requestParams.put("accountname", accountName == null ? "" : accountName);
		requestParams.put("accountno", accountNo == null ? "" : accountNo);
		requestParams.put("accountingentity", accountingEntityId == null ? "" : accountingEntityId);
		requestParams.put("branchid", branchId == null ? "" : branchId);
		requestParams.put("branchdesc", branchDesc == null ? "" : branchDesc);
		requestParams.put("exppurpose", expPurposeCode == null ? "" : expPurposeCode);
		requestHolder = AsyncHttpController.getInstance(this);
		requestHolder.doPost(this, url, requestParams, 1, true, false, new HaiResponseHandler(){
			@Override
			public void onHaiSuccess(Object message) {
				try {
					final JSONObject jsonObject = (JSONObject) message;
					final String msgcode = jsonObject
							.getString("code");
			    	// savedoc reports success as "0", unlike the "2" used by the GET endpoints;
			    	// other replies show nothing.
			    	if("0".equals(msgcode)){
			    		Toast.makeText(ExpenseSubmitListActivity.this, ResourceCache.getInstance(ExpenseSubmitListActivity.this).getLabel(R.string.Exp_DocSaveSuccess), Toast.LENGTH_SHORT).show();
						// Lets the insert check in onClick pass for this currency.
						savedCurrency = currency;
			    		Intent save_intent = new Intent();
						// Tells the list screen to refresh.
						save_intent.setAction("EXPENSEDOCLIST_SUBMIT");
						sendBroadcast(save_intent);
			    	}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onHaiSuccessOther(Object message) {
				
				
			}
		});
	
	}
	/**
	 * Broadcasts EXPENSEDOCLIST_SUBMIT so the list refreshes, then closes; when the screen was
	 * opened from an MQTT message, mqttBackBtn handles leaving instead.
	 */
	private void finishWithSubmit() {
		if (!fromMqtt) {
			Intent intent = new Intent();
			intent.setAction("EXPENSEDOCLIST_SUBMIT");
			sendBroadcast(intent);
			finish();
		} else {
			mqttBackBtn(this);
		}
	
	}
	/**
	 * Replaces the page list and sets a new adapter each time, so rebuilding the tabs recreates
	 * every page; an offscreen limit of 2 keeps all three pages alive.
	 */
	private void setupPager(List<Fragment> fragmentList) {
		this.fragmentList.clear();
		this.fragmentList.addAll(fragmentList);
		ExpensePagerAdapter pagerAdapter = new ExpensePagerAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
	}


	/**
	 * Same as finishWithSubmit, but broadcasts EXPENSEDOCLIST_DELETE.
	 */
	private void finishWithDelete() {
		if(!fromMqtt){
			Intent intent = new Intent();
			intent.setAction("EXPENSEDOCLIST_DELETE");
			sendBroadcast(intent);
			finish();
		}else{
			mqttBackBtn(this);
		}
		
	}

	/**
	 * Builds the pages from the current document state. Call it only after receiptsDetailList,
	 * docStatus and relatedCashList are set, because the fragments receive them when created.
	 */
	private void setupTabs(boolean relateCash) {
		this.relatedCashMode = relateCash;
		boolean isPsaNews = getIntent() != null && getIntent().getBooleanExtra("isPsaNews", false);
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		String attachFlag = "0";
		boolean isView = true;
		// Status "0", "9" or "3" gives attachFlag "1" and makes the cash and attachment fragments
		// editable (isView false). Every other status gives attachFlag "0" with isView true.
		if ("0".equals(docStatus) || "9".equals(docStatus) || "3".equals(docStatus)) {
			attachFlag = "1";
			isView = false;
		}
		// The cash fragment is always created, but it is added only in related-cash mode.
		Fragment detailFragment = ExpenseDetailFragment.newInstance(docId, receiptsDetailList, showEmptyList, isPsaNews);
		Fragment cashFragment = ExpenseCashFragment.newInstance(docId, isView, relatedCashList);
		Fragment attachmentFragment = ExpenseAttachmentFragment.newInstance(attachFlag, docId, isView);
		fragmentList.add(detailFragment);
		if (relateCash) {
			cashRadio.setVisibility(View.VISIBLE);
			fragmentList.add(cashFragment);
		} else {
			cashRadio.setVisibility(View.GONE);
		}
		fragmentList.add(attachmentFragment);
		setupPager(fragmentList);
	}
	/**
	 * Dispatches clicks from the views wired in setListeners and applyDocStatus.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.expense_insert:
			int nowTime = (int) System.currentTimeMillis();
			if (Math.abs(nowTime - lastClickTime) > 1000) {
				lastClickTime = nowTime;
				if (docTabActive) {
					// With multi-currency on and detail lines loaded, a line may be added only
					// when the chosen currency equals the saved one. If either is empty nothing
					// happens, and if they differ a toast asks to save first; for example, saved
					// USD and chosen EUR keep showing the toast until saveDoc succeeds.
					if ("1".equals(currencyEnabledFlag) && (receiptsDetailList != null && receiptsDetailList.size() >= 0)) {
						if (TextUtils.isEmpty(savedCurrency) || TextUtils.isEmpty(currency)) {
							break;
						}
						if (!savedCurrency.equals(currency)) {
							Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.expense_savedoc), Toast.LENGTH_SHORT).show();
							break;
						}
					}
					finishWithUnsubmit2();
				} else {
					// Away from the document tab, page 1 opens the related-cash picker in cash
					// mode and the attachment source dialog otherwise; page 2 is always the
					// attachment dialog.
					if (tabIndex == 1) {
						if (relatedCashMode) {
							ExpenseRelateCashActivity.start(this, ExpenseRelateCashActivity.ACTION_RELATE_CASH, docId, currency, relatedCashList, accountingEntityId, empId);
						} else {
							needAttachDetail = true;
							DialogHelper.getInstance().showWindowsDialog(this, dialogItems, true);
							DialogHelper.getInstance().setCallBackListener(this);
						}
					} else if (tabIndex == 2) {
						needAttachDetail = true;
						DialogHelper.getInstance().showWindowsDialog(this, dialogItems, true);
						DialogHelper.getInstance().setCallBackListener(this);
					}
				}
			}
			break;
		case R.id.rll_expense_doutwork:
			int newlastClickTime = (int) System.currentTimeMillis();
			if (Math.abs(newlastClickTime - lastClickTime) > 1000) {
				lastClickTime = newlastClickTime;
				// Opens the linked record: type "1" shows the errand by outworkid and type "2" the
				// route request by eroutreqid. Other types, and empty ids, do nothing.
				if ("1".equals(expenseType)) {
					if (!TextUtils.isEmpty(expenseReceipt.getOutworkid())) {
						Intent intent = new Intent(this, Apply_Errand_DetailActivity.class);
						Bundle b = new Bundle();
						b.putString("load", "load");
						b.putString("reqid", expenseReceipt.getOutworkid());
						b.putString("approve_reject", "approve_reject");
						b.putBoolean("exp_sign", true);
						intent.putExtras(b);
						this.startActivity(intent);
					}
				} else if ("2".equals(expenseType)) {
					if (!TextUtils.isEmpty(expenseReceipt.getEroutreqid())) {
						EroutDetailActivity.start(this, expenseReceipt.getEroutreqid(), "400", null, 0, 0);
					}
				}
			}
			break;
		case R.id.expesne_doc_dates:
			setData();
			break;
		case R.id.tv_exp_currency:
			showCurrencyPicker();
			break;
		case R.id.tv_exppurpose:
			startLookup(purposeList, expPurposeCode, purposeRequestCode);
			break;
		case R.id.ll_bankdesc:
			// The choices come from bankLookupList, and position also indexes bankInfoList because
			// the lookup list was built from it in order.
			DialogHelper.getInstance().showLookupDialog(this, selectCollectionText, bankLookupList, false, new LookupDialog.OnItemSelectedListener() {
				@Override
				public void onItemSelected(String key, int position) {
					// The code "other" clears the account fields and unlocks them for typing;
					// saveDoc and submitDoc then read the typed values.
					if (TextUtils.equals(bankInfoList.get(position).getBankcode(), "other")) {
						//其他
						accountNameEdit.setEnabled(true);
						accountNoEdit.setEnabled(true);
						branchDescEdit.setEnabled(true);
						bankCode = "other";
						bankDesc = bankInfoList.get(position).getBankdesc();
						accountName = "";
						accountNo = "";
						branchId = "";
						branchDesc = "";
						bankDescText.setText(bankDesc);
						accountNameEdit.setText(accountName);
						accountNoEdit.setText(accountNo);
						branchDescEdit.setText(branchDesc);
						accountNameLayout.setVisibility(View.VISIBLE);
						accountNoLayout.setVisibility(View.VISIBLE);
						branchDescLayout.setVisibility(View.VISIBLE);
						accountNameLabel.setTextColor(getResources().getColor(R.color.Black));
						accountNoLabel.setTextColor(getResources().getColor(R.color.Black));
						branchDescLabel .setTextColor(getResources().getColor(R.color.Black));
					} else {
						// A stored account fills in and locks the fields, and an empty bank code
						// hides the three account rows.
						accountName = bankInfoList.get(position).getAccountname();
						accountNo = bankInfoList.get(position).getAccountno();
						bankDesc = bankInfoList.get(position).getBankdesc();
						bankCode = bankInfoList.get(position).getBankcode();
						branchId = bankInfoList.get(position).getBranchid();
						branchDesc = bankInfoList.get(position).getBranchdesc();
						bankDescText.setText(bankDesc);
						accountNameEdit.setText(accountName);
						accountNoEdit.setText(accountNo);
						branchDescEdit.setText(branchDesc);
						accountNameEdit.setEnabled(false);
						accountNoEdit.setEnabled(false);
						branchDescEdit.setEnabled(false);
						accountNameLabel.setTextColor(getResources().getColor(R.color.greay));
						accountNoLabel.setTextColor(getResources().getColor(R.color.greay));
						branchDescLabel .setTextColor(getResources().getColor(R.color.greay));
						if(TextUtils.isEmpty(bankCode)){
							accountNameLayout.setVisibility(View.GONE);
							accountNoLayout.setVisibility(View.GONE);
							branchDescLayout.setVisibility(View.GONE);
						}else {
							accountNameLayout.setVisibility(View.VISIBLE);
							accountNoLayout.setVisibility(View.VISIBLE);
							branchDescLayout.setVisibility(View.VISIBLE);
						}

					}

				}
			}, false);
			break;
			case R.id.ll_accountingentity:
				showAccountingEntity();
				break;
			default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the screen, through mqttBackBtn when it was opened from MQTT; the method
		// returns false for every key, back included.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(!fromMqtt){
				finish();
			}else{
				mqttBackBtn(this);
			}
		}
		return false;
	}
	

	@Override
	public void onDateSelected(String date, String timer, int flag) {
		// Shows the picked date in the user's format; saveDoc and submitDoc convert it back from
		// the text.
		String workDate = DateFormatter.toDisplayDate(this, date,dateFormat);
		selectedDate= workDate;
		docDateText.setText(workDate);
	
	}
	
    private void bindDoc(List<ExpenseReceiptsList> receiptsList){
    	// Binds the first loaded document to the header, bank and entity fields, applies the
    	// status rules and builds the pager. It also reloads related cash, which loadRelatedCash
    	// pushes into the cash page once that page exists.
    	loadRelatedCash();
    	expenseReceipt = receiptsList.get(0);
    	if (expenseReceipt == null) {
			return;
		}
    	expenseType = expenseReceipt.getExptype();
    	docId = expenseReceipt.getDocid();
		docDesc = expenseReceipt.getDocdesc();
    	orgDate = expenseReceipt.getDate();
		totalAmount = expenseReceipt.getTotalamt() == null ? "" : expenseReceipt.getTotalamt();
		// The working currency and the saved currency both start from the server value, so lines
		// can be added until the user picks another currency.
		savedCurrency = currency = expenseReceipt.getReimbcurr();
    	docStatus= expenseReceipt.getDocstatus() == null ? "" : expenseReceipt.getDocstatus();
		expPurposeCode = expenseReceipt.getExppurpose();
		purposeText.setText(LookupCache.getLookupValue(ExpenseSubmitListActivity.this, purposeList, expPurposeCode));
		String applyAmt = expenseReceipt.getApplyamt() == null ? "0" : expenseReceipt.getApplyamt();
		estimateLabel.setText(expenseReceipt.getEstimateexptotal());
    	boolean isPsaNews = getIntent() != null && getIntent().getBooleanExtra("isPsaNews", false);
    	// A document opened from news that belongs to someone else is treated as status "2", which
    	// makes it read-only with no buttons.
    	if (isPsaNews && !UserInfoHelper.getInstance().isCurrentUser(expenseReceipt.getDocemp())) {
    		docStatus = "2";
		}
		approvalTrail = expenseReceipt.getShowapptrail();
		expenseType = expenseReceipt.getExptype() != null ? expenseReceipt.getExptype() : "";

    	showDocHeader();
    	docTotalText.setText(totalAmount);
    	docNumText.setText(docId);

        relevanceCode = expenseReceipt.getOutworkid();
		expenseReceipt.getOutworkdesc();
        outworkDate = expenseReceipt.getBdate();
		expenseReceipt.getEdate();
		proj = expenseReceipt.getProj();
		expenseReceipt.getProjdesc();
		wbs = expenseReceipt.getWbs();
		expenseReceipt.getWbsdesc();
		reimbCurrDec = expenseReceipt.getReimbcurrdec();
		rateType = expenseReceipt.getRatetype();
		erouteReqId = expenseReceipt.getEroutreqid();
		expenseReceipt.getEroutdesc();
		erouteBdate = expenseReceipt.getEroutbdate();
		erouteEdate = expenseReceipt.getEroutedate();
		/**银行信息**/
		bankCode = expenseReceipt.getBankcode();
		bankDesc = expenseReceipt.getBankdesc();
		accountNo = expenseReceipt.getAccountno();
		accountName = expenseReceipt.getAccountname();
		branchId = expenseReceipt.getBranchid();
		branchDesc = expenseReceipt.getBranchdesc();
        outworkLayout.setVisibility(View.VISIBLE);
        estimateLayout.setVisibility(View.GONE);
		// Types "0" and "3" hide the linked-record row. Type "1" links an errand and type "2" a
		// route request, and only "2" shows the estimate total.
		if ("0".equals(expenseType) || "3".equals(expenseType)) {
			outworkLayout.setVisibility(View.GONE);
		}else if("1".equals(expenseType)){
			if(!TextUtils.isEmpty(expenseReceipt.getOutworkid())){
				outworkText.setText(Html.fromHtml("<u>[" + expenseReceipt.getOutworkid() +"]"+expenseReceipt.getOutworkdesc()+"</u>"));
			}
			outworkLabel.setText(ResourceCache.getInstance(ExpenseSubmitListActivity.this).getLabel(R.string.Exp_OWExpense));
		}else if("2".equals(expenseType)){
			if(!TextUtils.isEmpty(expenseReceipt.getEroutreqid())){
				outworkText.setText(Html.fromHtml("<u>[" + expenseReceipt.getEroutreqid() +"]"+expenseReceipt.getEroutdesc()+"</u>"));
			}
			outworkLabel.setText(ResourceCache.getInstance(ExpenseSubmitListActivity.this).getLabel(R.string.Exp_EROUTExpense));
			estimateLayout.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(this.expenseType)) {
			expTypeLayout.setVisibility(View.GONE);
		} else {
			expTypeLayout.setVisibility(View.VISIBLE);
		}
		//业务类型标签
		expTypeText.setText(LookupCache.getLookupValue(this, expTypeList, this.expenseType));
		applyAmtText.setText(applyAmt);
		bankDescText.setText(expenseReceipt.getBankdesc());
		accountNameEdit.setText(expenseReceipt.getAccountname());
		accountNoEdit.setText(expenseReceipt.getAccountno());
		branchDescEdit.setText(expenseReceipt.getBranchdesc());
		// The account rows are shown only when a bank code is set.
		if(TextUtils.isEmpty(bankCode)){
			accountNameLayout.setVisibility(View.GONE);
			accountNoLayout.setVisibility(View.GONE);
			branchDescLayout.setVisibility(View.GONE);
		}else {
			accountNameLayout.setVisibility(View.VISIBLE);
			accountNoLayout.setVisibility(View.VISIBLE);
			branchDescLayout.setVisibility(View.VISIBLE);
		}
		accountingEntityId = expenseReceipt.getAccountingentity();
		String isrelatecash = expenseReceipt.getIsrelatecash();
		accountingEntityText.setText(expenseReceipt.getAccountingentitydesc());
		// applyDocStatus runs before setupTabs and reads receiptsDetailList, which the 1321
		// message set earlier.
		applyDocStatus();
		// The written-off amount row stays hidden unless the cash rules below show it.
		applyAmtLayout.setVisibility(View.GONE);
		/**是否支持关联现金**/
		if (!TextUtils.equals("0", supportCashFlag) && !TextUtils.equals("0", isrelatecash)) {

			/**document状态为保存或驳回**/
			if(docStatus.equals("0") || docStatus.equals("9") || docStatus.equals("3")){
				applyAmtLayout.setVisibility(View.VISIBLE);
				setupTabs(true);

			} else {
				// Outside the editable statuses, the cash page appears only when applyAmt is
				// non-zero. "0.00", or text that does not parse, gives 0 and no cash page;
				// "150.00" gives the page.
				float applyAmt2 = 0;
				try {
					applyAmt2 = Float.parseFloat(applyAmt);
				} catch (Exception e) {

				}
				if (applyAmt2 == 0) {
					setupTabs(false);
				} else {
					applyAmtLayout.setVisibility(View.VISIBLE);
					setupTabs(true);

				}
			}
		} else {
			// Without cash support, the pager is rebuilt only for loaded documents and not for
			// documents delivered by broadcast.
			if (showEmptyList) {
				setupTabs(false);
			}
		}
    	
    }


	private void loadRelatedCash() {
		// Fetches the cash requests linked to docId. On code "2" with a non-empty array, it
		// replaces relatedCashList, rebuilds relatedCashIds from the reqids and refreshes the cash
		// page when three pages exist; an empty array leaves the previous list unchanged.
		String url = UrlBuilder.getInstance().build(this, associatedCashPath, "docid", this.docId);
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {

			@Override
			public void onHaiSuccess(Object message) {
				try {
					final JSONObject jsonObject = (JSONObject) message;
					final String msgcode = jsonObject.getString("code");
					/***msgcode:	1:invalid session 2:success 3:failure **/
					if ("2".equals(msgcode)) {
						final JSONArray jsonArr = jsonObject.getJSONArray("datas");
						if (jsonArr != null && jsonArr.length() > 0) {
							List<RelatecashModel> modelList = new ArrayList<RelatecashModel>(JSON.parseArray(jsonArr.toString(), RelatecashModel.class));
							if (relatedCashList == null) {
								relatedCashList = new ArrayList<RelatecashModel>();
							}
							relatedCashList.clear();
							relatedCashList.addAll(modelList);
							JSONArray array = new JSONArray();
							for (RelatecashModel model : relatedCashList) {
								array.put(model.getReqid());
							}
							relatedCashIds = array.toString();
							if (fragmentList != null && fragmentList.size() == 3) {
								if (fragmentList.get(1) instanceof ExpenseCashFragment) {
									((ExpenseCashFragment) fragmentList.get(1)).updateRelatedCash(relatedCashList);
								}
							}
						}
					}

				} catch (Exception e) {
				}
			}

			@Override
			public void onHaiSuccessOther(Object message) {

			}
		});
	}


	@Override
	protected void findViewById() {
		// Views are looked up before the intent is read, because loadIntentData shows or hides
		// currencyText.
		findViews();
		loadIntentData();
	}
	private void loadIntentData(){
		// Reads docid and whether the screen was opened from an MQTT message; the date format
		// comes from the config preferences and defaults to empty.
		Intent intent = getIntent();
		if (intent != null) {
			fromMqtt = intent.getBooleanExtra("MqttMsg", false);
			docId = intent.getStringExtra("docid");
		}
		dateFormat = getSharedPreferences("config", Context.MODE_MULTI_PROCESS).getString("dateformat", "");
		expTypeList = LookupCache.getInstance(this).getLookups("erexphExptype");
		currencyEnabledFlag = CookieTool.getString(this, CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.swMultCurrKey, Context.MODE_MULTI_PROCESS);
		
		// Any value other than "0" shows the currency field.
		if (currencyEnabledFlag.equals("0")){
			currencyText.setVisibility(View.GONE);
		}else{
			currencyText.setVisibility(View.VISIBLE); 
		}
	}

	private void findViews(){
        docNumText = (TextView)findViewById(R.id.expesne_doc_nums);
        docDescEdit = (EditText)findViewById(R.id.expesne_doc_describes);
        docDateText = (TextView)findViewById(R.id.expesne_doc_dates);
		docTotalText = (TextView)findViewById(R.id.expesne_doc_totals);
		
		insertButton = (LinearLayout)findViewById(R.id.expense_insert);
		bottomButtonLayout = (LinearLayout)findViewById(R.id.ll_bottombutton);
		expTypeLayout = (RelativeLayout) findViewById(R.id.rll_expense_type);
		expTypeText = (TextView) findViewById(R.id.tv_exptype);
		// This call only hides the insert button. The other branch needs actionBarBuilder, which
		// initDate creates later.
		setButtonsVisible(false);
		outworkLabel = (TextView)findViewById(R.id.expense_left_doutwork);
		outworkText = (TextView)findViewById(R.id.expense_right_doutwork);
		outworkIcon = (ImageView)findViewById(R.id.iv_find_doutwork);
        outworkLayout = (RelativeLayout)findViewById(R.id.rll_expense_doutwork);
        reimbLayout = (RelativeLayout)findViewById(R.id.rll_exp_reimbamt);
		reimbAmtLabel = (TextView) findViewById(R.id.tv_exp_reimbamt);
		reimbAmtText = (TextView) findViewById(R.id.tv_exp_reimbamt_right);
		docDescEdit.setEnabled(false);
		//币种选择
		currencyText = (TextView) findViewById(R.id.tv_exp_currency);
		viewPager = (MyViewPager)findViewById(R.id.viewPager);
		tabGroup = (RadioGroup) findViewById(R.id.tab_menu);
		docRadio = (RadioButton) findViewById(R.id.rb_doc);
		attachmentRadio = (RadioButton) findViewById(R.id.rb_attachement);
		cashRadio = (RadioButton) findViewById(R.id.rb_cash);
		docRadio.setChecked(true);
		estimateLayout = (LinearLayout)findViewById(R.id.ll_estimateexptotal);
		estimateText = (TextView)findViewById(R.id.tv_estimateexptotalres);
		estimateLabel = (TextView)findViewById(R.id.tv_estimateexptotal);
		applyAmtLayout = (RelativeLayout) findViewById(R.id.rll_applyamt);
		applyAmtLabel = (TextView) findViewById(R.id.tv_applyamtres);
		applyAmtText = (TextView) findViewById(R.id.tv_applyamt);
		bankDescLayout  = (LinearLayout) findViewById(R.id.ll_bankdesc);
		bankDescLabel  = (TextView) findViewById(R.id.tv_bankdescres);
		bankDescText  = (TextView) findViewById(R.id.tv_bankdesc);
		accountNameLayout = (LinearLayout) findViewById(R.id.ll_accountname);
		accountNameLabel = (TextView) findViewById(R.id.tv_accountnameres);
		accountNameEdit = (EditText) findViewById(R.id.et_accountname);
		accountNoLayout = (LinearLayout) findViewById(R.id.ll_accountno);
		accountNoLabel = (TextView) findViewById(R.id.tv_accountnores);
		accountNoEdit = (EditText) findViewById(R.id.et_accountno);
		branchDescLayout  = (LinearLayout) findViewById(R.id.ll_branchdesc);
		branchDescLabel  = (TextView) findViewById(R.id.tv_branchdescres);
		branchDescEdit  = (EditText) findViewById(R.id.et_branchdesc);
		accountingEntityLayout = (LinearLayout) findViewById(R.id.ll_accountingentity);
		accountingEntityLabel = (TextView) findViewById(R.id.tv_accountingentityres);
		accountingEntityText = (TextView) findViewById(R.id.tv_accountingentity);
		purposeText = (TextView) findViewById(R.id.tv_exppurpose);
		// These run last because they use the views found above.
		initResCache();
		setListeners();
	}

	private void startLookup(List<LookupModel> models, String cacheKey, int requestCode) {
		// Opens the lookup list with the current code as "cache"; the choice returns through
		// onActivityResult under requestCode.
		Intent intent = new Intent(this, SelectCustomerLookupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", (Serializable) models);
		bundle.putString("cache", cacheKey);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}


	private void deleteDoc(){
		// Posts docemp and docid to deletedoc with the progress dialog shown. docOperation answers
		// through the handler, where message 1318 closes the screen.
		String url = CookieTool.getString(this,
				CookieTool.LoginKeys.loginUrlKey,
				CookieTool.LoginKeys.loginUrlKey,
				Context.MODE_MULTI_PROCESS)
				+ "/app/exp/deletedoc";
		String auth_token = CookieTool
				.getString(this,
						CookieTool.LoginKeys.loginKey,
						CookieTool.LoginKeys.tokenKey,
						Context.MODE_MULTI_PROCESS);
		Map<String, String> cookieToolData = CookieTool
				.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,
						new String[] { CookieTool.LoginKeys.empIdKey });
		try {
			url += "?token=" + URLEncoder.encode(auth_token, "utf-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.add("docemp", cookieToolData.get("empid"));
		requestParams.add("docid", docId);
		pDialog.show();
		docOperation.expensendeletesuccess(handler, url, requestParams);
	}	
	@Override
	protected void initDate(Bundle savedInstanceState) {

		// Reads the login settings, builds the bank lookup list, creates the bottom-bar builder
		// and the attachment picker, then starts both loads. The two requests run independently,
		// and bindDoc calls loadRelatedCash again once the document arrives.
		Map<String, String> cookieToolData = CookieTool.getStrings(ExpenseSubmitListActivity.this, CookieTool.WorkTimeKeys.loginTimeKey, new String[] { CookieTool.LoginKeys.empIdKey });
		empId = cookieToolData.get("empid");

		String multiAccount = CookieTool.getString(this, CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.multiAccountKey, Context.MODE_MULTI_PROCESS);
		//费用目的
		purposeList = LookupCache.getInstance(ExpenseSubmitListActivity.this).getLookups("EXPENSEPURPOSE");
		//收款银行
		bankInfoList = BankInfoLoader.load(this, AppInitializer.bankInfoListKey);
		bankLookupList = new ArrayList<LookupModel>();
		if(bankInfoList != null && bankInfoList.size() > 0){
			for(BankInfoModel model :bankInfoList){
				LookupModel model2 = new LookupModel(model.getBankcode(),model.getBankdesc());
				bankLookupList.add(model2);
			}

		}
		// A multiAccount value of "0" hides the accounting entity row.
		if (TextUtils.equals("0", multiAccount)) {
			accountingEntityLayout.setVisibility(View.GONE);
		} else {
			accountingEntityLayout.setVisibility(View.VISIBLE);
		}

		// Cash linking is on unless this login value is "0"; bindDoc also needs the document's own
		// flag to differ from "0".
		supportCashFlag =  CookieTool.getStrings(this, CookieTool.LoginDataKeys.loginDataKey,
				new String[]{CookieTool.LoginDataKeys.isSupportCashKey}).get(CookieTool.LoginDataKeys.isSupportCashKey);
		// The builder is created here, after findViews, so setButtonsVisible(true) and
		// applyDocStatus can add buttons once the loads complete.
		actionBarBuilder = new ItemRowBuilder(this, bottomButtonLayout);
		actionBarBuilder.setItemClickListener(itemClickListener);
		ExpenseSubmitListActivity.this.createProgressDialog(this);
		// Attachment sources, in the same order as markIds 0 to 3 in onCallBackListener.
		dialogItems = new int[]{R.string.take_photo, R.string.photo_library,R.string.Public_WechatFile,R.string.Public_MobileStore};
		accessoryPicker = new AccessoryPicker(this);
		loadRelatedCash();
		loadDoc();
	}
	@Override
	protected void initTitle(NavBarLayout mNavbar) {
		mNavbar.setTitle(R.string.expense);
		this.setupHomeIcon(mNavbar);
	}

	private void setupHomeIcon(NavBarLayout mNavbar) {
		// The nav bar back arrow leaves the same way as the back key.
		mNavbar.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fromMqtt) {
					mqttBackBtn(ExpenseSubmitListActivity.this);
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void Destroy() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.expensesubmitlistactivity_layout;
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Request code 1 with RESULT_OK carries the chosen approver and resubmits. The currency
		// and purpose results are read whenever data is present, without checking resultCode, and
		// every result is then passed to accessoryPicker.
		if (resultCode == Activity.RESULT_OK && reqCode == 1)
		{
			if (data == null) {
				return;
			}
			ApproverInfo model = data.getExtras().getParcelable("approverInfo");
			// Stored in the field, so submitDoc records it as nextApprover.
			approver = model.getApprover();
			submitDoc(approver);
		}
		if (reqCode == currencyRequestCode) {
			if (data == null) {
				return;
			}
			currency = data.getStringExtra("currency");
			// currdec gives the decimal places of the chosen currency and is passed on when lines
			// are added.
			reimbCurrDec = data.getStringExtra("currdec");
			currencyText.setText(currency);
		} else if (reqCode == purposeRequestCode) {
			if (data == null) {
				return;
			}
			LookupModel model = (LookupModel) data.getExtras().getSerializable("model");
			purposeText.setText(model.getValue());
			expPurposeCode = model.getKey();
		}
		super.onActivityResult(reqCode, resultCode, data);
		accessoryPicker.handleActivityResult(reqCode, resultCode, data, new AccessoryPicker.AccessoryCallback() {
			@Override
			public void onFileSelected(FileInfo fileInfo) {
			}
			@Override
			public void onPhotoPicked(String path, File imagefile) {
				// A picked photo is compressed and then decoded by Glide; once decoding succeeds,
				// the compressed file goes to the attachment detail screen. The bitmap itself is
				// not used.
				AccessoryUploader.getInstance().compress(ExpenseSubmitListActivity.this, imagefile, new FileCallback() {
					@Override
					public void onFileResult(final File imageFile) {
						Glide.with(ExpenseSubmitListActivity.this).asBitmap().load(imageFile).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
								AttachmentDetailIntentModel attachmentDetailIntentModel = new AttachmentDetailIntentModel();
								attachmentDetailIntentModel.setDocid(ExpenseSubmitListActivity.this.docId);
								attachmentDetailIntentModel.setType(attachmentDetailIntentModel.type0);
								AttachmentDetailActivity.launch(ExpenseSubmitListActivity.this, attachmentDetailIntentModel, null, imageFile);
							}
						});
					}
				});
			}
			@Override
			public void onPhotoTaken(String path, File file) {
				// A taken photo goes through the same compress, decode and launch steps as a
				// picked one.
				AccessoryUploader.getInstance().compress(ExpenseSubmitListActivity.this, file, new FileCallback() {
					@Override
					public void onFileResult(final File imageFile) {
						Glide.with(ExpenseSubmitListActivity.this).asBitmap().load(imageFile).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
								AttachmentDetailIntentModel attachmentDetailIntentModel = new AttachmentDetailIntentModel();
								attachmentDetailIntentModel.setDocid(ExpenseSubmitListActivity.this.docId);
								attachmentDetailIntentModel.setType(attachmentDetailIntentModel.type0);
								AttachmentDetailActivity.launch(ExpenseSubmitListActivity.this, attachmentDetailIntentModel, null, imageFile);
							}
						});
					}
				});
			}
			@Override
			public void onPhotoCropped(String path, File file) {
			}
			@Override
			public void onImagesSelected(ArrayList<Image> images) {
			}
		});
	}
	 
	private void showFailureList(FailureMsgBean fmBean) {
		// A non-empty failure list is shown, and its button finishes the screen; with no list the
		// screen finishes at once.
		final FailureMsgBean fmBean2 = fmBean;
		final List<FailureMsgBean> failureList = fmBean2.getList();
		if(failureList != null && failureList.size() !=0){
			DialogHelper.getInstance().showFailureList(
					ExpenseSubmitListActivity.this,
					failureList,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								finishWithSubmit();
						}
					},false,true);
		}else{
			finishWithSubmit();
		}
	}	

	@Override
	public void onPageScrollStateChanged(int position) {}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}
	@Override
	public void onPageSelected(int position) {
		// Keeps the tabs in step with swipes: page 1 maps to the cash tab in cash mode and to the
		// attachment tab otherwise.
		switch (position) {
		case 0:
			tabIndex = 0;
			setTabChecked(R.id.rb_doc);
			break;
		case 1:
			tabIndex = 1;
			setTabChecked(relatedCashMode ? R.id.rb_cash : R.id.rb_attachement);
			break;
		case 2:
			tabIndex = 2;
			setTabChecked(R.id.rb_attachement);
			break;
	}

	}
	/**
	 * 根据单据状态设置相对应的按钮和可编辑状态
	 */
	private void applyDocStatus() {
		// First locks the bank, entity and purpose controls, then unlocks them by status. "0", "9"
		// and "3" are editable with save, delete and submit; "1" offers only unsubmit; "2" has no
		// buttons and shows the reimbursed amount; "4" offers save and bank edits. Any other value
		// keeps everything locked and leaves the bottom bar as it was.
		accountNameLabel.setTextColor(getResources().getColor(R.color.Black));
		accountNoLabel.setTextColor(getResources().getColor(R.color.Black));
		bankDescLayout.setEnabled(false);
		accountNameEdit.setEnabled(false);
		accountNoEdit.setEnabled(false);
		branchDescEdit.setEnabled(false);
		applyAmtLabel.setTextColor(getResources().getColor(R.color.black));
		accountingEntityLayout.setEnabled(false);
		purposeText.setEnabled(false);
		if (docStatus.equals("0") || docStatus.equals("9") || docStatus.equals("3")) {
			// The accounting entity can change only when no detail line has invoicetype "1"; one
			// such line greys out and disables it.
			boolean flag = true;
			for (ExpenseReceiptsListDetails model : receiptsDetailList) {
				if (TextUtils.equals("1", model.getInvoicetype())) {
					flag = false;
				}
			}
			if (flag) {
				accountingEntityLabel.setTextColor(getResources().getColor(R.color.black));
			} else {
				accountingEntityLabel.setTextColor(getResources().getColor(R.color.greay));
			}
			accountingEntityLayout.setEnabled(flag);
			purposeText.setEnabled(true);
			currencyText.setText(currency);
			// The currency can change only while the document has no lines.
			if(receiptsDetailList != null && receiptsDetailList.size() !=0){
				currencyText.setEnabled(false);
			}else{
				currencyText.setEnabled(true);
			}
			// The buttons are rebuilt from scratch; markIds 28, 2 and 1 map to save, delete and
			// submit in itemClickListener.
			bottomButtonLayout.removeAllViews();
			bottomButtonLayout.setVisibility(View.VISIBLE);
			actionBarBuilder.addItem(R.string.save, 28, 0, R.color.White, 0);
			actionBarBuilder.addItem(R.string.delete, 2, 0, R.color.White, 0);

			actionBarBuilder.addItem(R.string.submit, 1, 0, R.color.White, 0);
			docDescEdit.setEnabled(true);
			docDateText.setOnClickListener(this);
			docNumLabel.setTextColor(getResources().getColor(R.color.greay));
			docDateLabel.setTextColor(getResources().getColor(R.color.Black));
			docTotalLabel.setTextColor(getResources().getColor(R.color.greay));
			outworkLabel.setTextColor(getResources().getColor(R.color.greay));
			expTypeLabel.setTextColor(getResources().getColor(R.color.greay));
			// A stored "other" account stays editable, while an account from the bank list stays
			// locked.
			if (TextUtils.equals("other", bankCode)) {
				//其他
				accountNameEdit.setEnabled(true);
				accountNoEdit.setEnabled(true);
				branchDescEdit.setEnabled(true);
				accountNameLabel.setTextColor(getResources().getColor(R.color.Black));
				accountNoLabel.setTextColor(getResources().getColor(R.color.Black));
				branchDescLabel.setTextColor(getResources().getColor(R.color.Black));
			} else {
				accountNameEdit.setEnabled(false);
				accountNoEdit.setEnabled(false);
				branchDescEdit.setEnabled(false);
				accountNameLabel.setTextColor(getResources().getColor(R.color.greay));
				accountNoLabel.setTextColor(getResources().getColor(R.color.greay));
				branchDescLabel.setTextColor(getResources().getColor(R.color.greay));
			}
			bankDescLayout.setEnabled(true);
			applyAmtLabel.setTextColor(getResources().getColor(R.color.greay));
		} else if(docStatus.equals("1")){
			currencyText.setEnabled(false);
			currencyText.setText(currency);
			insertButton.setVisibility(View.GONE);
			bottomButtonLayout.removeAllViews();
			bottomButtonLayout.setVisibility(View.VISIBLE);
			// markId 4 runs unsubmitDoc through itemClickListener.
			actionBarBuilder.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
			lockDocFields();
		} else if(docStatus.equals("2")){
			bottomButtonLayout.setVisibility(View.GONE);
			currencyText.setEnabled(false);
			currencyText.setText(currency);
			reimbLayout.setVisibility(View.VISIBLE);
			reimbAmtText.setText(expenseReceipt.getReimbamt());
			insertButton.setVisibility(View.GONE);
			lockDocFields();
			
		} else if(docStatus.equals("4")){
			currencyText.setText(currency);
			if(receiptsDetailList != null && receiptsDetailList.size() !=0){
				currencyText.setEnabled(false);
			}else{
				currencyText.setEnabled(true);
			}
			insertButton.setVisibility(View.GONE);
			lockDocFields();
			bottomButtonLayout.removeAllViews();
			bottomButtonLayout.setVisibility(View.VISIBLE);
			actionBarBuilder.addItem(R.string.save, 28, 0, R.color.White, 0);
			bankDescLayout.setEnabled(true);
			if (TextUtils.equals("other", bankCode)) {
				//其他
				accountNameEdit.setEnabled(true);
				accountNoEdit.setEnabled(true);
				branchDescEdit.setEnabled(true);
				accountNameLabel.setTextColor(getResources().getColor(R.color.Black));
				accountNoLabel.setTextColor(getResources().getColor(R.color.Black));
				branchDescLabel .setTextColor(getResources().getColor(R.color.Black));
			} else {
				accountNameEdit.setEnabled(false);
				accountNoEdit.setEnabled(false);
				branchDescEdit.setEnabled(false);
				accountNameLabel.setTextColor(getResources().getColor(R.color.greay));
				accountNoLabel.setTextColor(getResources().getColor(R.color.greay));
				branchDescLabel .setTextColor(getResources().getColor(R.color.greay));
			}
			applyAmtLabel.setTextColor(getResources().getColor(R.color.greay));
		}
		// 审批轨迹按钮
		if(approvalTrail.equals("0")){
			// showflow "0" removes the nav bar action and "1" adds a trail button that requests
			// the trail through docOperation; other values leave the nav bar untouched.
			navBarLayout.setDoneTextView(0, null);
		} else if(approvalTrail.equals("1")){
			navBarLayout.setDoneTextView(R.string.trail_title, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int nowTime = (int) System.currentTimeMillis();
					if (Math.abs(nowTime - lastClickTime) > 1000) {
						lastClickTime = nowTime;
					docOperation.requestTrailData(handler, docId, ExpenseSubmitListActivity.this);
					}
				}
			});
		}
	}
	
	/**
	 * 显示单据描述和日期
	 */
	private void showDocHeader() {
		// Editable statuses put the description into the text so it can be changed; other statuses
		// show it as an ellipsized hint in the disabled field. The date is converted to the user's
		// format only when one was loaded.
		if (hasSavedDoc) {
			docDescEdit.setHint(hintText);
			docDateText.setText(dateText);
		} else {
			if (docStatus.equals("0") || docStatus.equals("9") || docStatus.equals("3")) {
				docDescEdit.setText(docDesc);
			} else {
				docDescEdit.setEllipsize(TextUtils.TruncateAt.END);
				docDescEdit.setHint(docDesc);
			}
			if(!TextUtils.isEmpty(orgDate)){
				docDateText.setText(DateFormatter.toDisplayDate(this, orgDate,dateFormat));
			}
		}
	}
	/**
	 * 提交单据，approver为选择的下一审批人
	 */
	private void submitDoc(String approver) {
		// Sends the document to submitdoc with the chosen next approver, which is empty on a first
		// attempt, and the budget flag, after reading the account fields. A bank code of "not" is
		// sent as empty.
		if(TextUtils.equals("not", bankCode)){
			bankCode = "";
		}
		nextApprover=approver;
		accountName = accountNameEdit.getText().toString();
		accountNo = accountNoEdit.getText().toString();
		branchDesc = branchDescEdit.getText().toString();
		// For other statuses, the description from the last load is sent.
		if(docStatus.equals("0") || docStatus.equals("9") || docStatus.equals("3")){
			docDesc = docDescEdit.getText().toString();
		} 
		//提交
		String url = CookieTool.getString(this,CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS)+ "/app/exp/submitdoc";
		String auth_token = CookieTool.getString(
				this,
				CookieTool.LoginKeys.loginKey,
				CookieTool.LoginKeys.tokenKey, Context.MODE_MULTI_PROCESS);

		Map<String, String> cookieToolData = CookieTool
				.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,
						new String[] { CookieTool.LoginKeys.empIdKey });
		try {
				url += "?token="
						+ URLEncoder.encode(
								auth_token,
								"utf-8");
		
		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	
		
		RequestParams requestParams = new RequestParams();
		requestParams.add("docemp", cookieToolData.get("empid"));
		requestParams.add("docdesc", docDesc);
		try {
		requestParams.add("date", DateFormatter.toServerDate(ExpenseSubmitListActivity.this, docDateText.getText().toString(),dateFormat));
		} catch (Exception e) {
		}
		requestParams.add("docid", docId);
		requestParams.add("nextapp", nextApprover);
		requestParams.add("validbudget", validBudgetValue);
		requestParams.put("cashreqids", "".equals(relatedCashIds) ? "[]" : relatedCashIds);
		requestParams.put("bankdesc", bankDesc == null ? "" : bankDesc);
		requestParams.put("bankcode", bankCode == null ? "" : bankCode);
		requestParams.put("accountname", accountName == null ? "" : accountName);
		requestParams.put("accountno", accountNo == null ? "" : accountNo);
		requestParams.put("accountingentity", accountingEntityId == null ? "" : accountingEntityId);
		requestParams.put("branchid", branchId == null ? "" : branchId);
		requestParams.put("branchdesc", branchDesc == null ? "" : branchDesc);
		requestParams.put("exppurpose", expPurposeCode == null ? "" : expPurposeCode);
		Logger.get(tag).debug("submit_url=" + url.replaceAll("token=[^&]*", "token=***") + "requestParams="+ requestParams);
		// The description is required: an empty one gets a red outline and nothing is sent, even
		// though the parameters were already built.
		new EditTextBackgroundUtil().resetBackground(docDescEdit, R.drawable.attendanceshapes);
		if(TextUtils.isEmpty(docDescEdit.getText().toString())){
			docDescEdit.setBackgroundResource(R.drawable.read_stroke);
			return;
		}
		pDialog.show();
		docOperation.expensesubmitsuccess(handler, url, requestParams);
			
	}	  
	 private void submitDoc(List<ExpenseDocOperation> limitlist){
		//审批人选择
		 Intent intent =new Intent(ExpenseSubmitListActivity.this, SelectApproverActivity.class);
		 Bundle bundle = new Bundle();
		 bundle.putParcelableArrayList("data",(ArrayList<? extends Parcelable>) limitlist);
		 bundle.putString("docdesc", docDesc);
		 bundle.putString("date",orgDate);
		 bundle.putString("docid", docId);
		 intent.putExtras(bundle);
		 startActivityForResult(intent,1);
	  }
	
	
	/**
	 * 控制新增按钮和底部按钮是否显示
	 * @param insertVisible
	 */
	private void setButtonsVisible(boolean insertVisible) {
		// Showing the insert button also rebuilds the bottom bar with delete and submit, which
		// applyDocStatus replaces when bindDoc runs. Hiding affects only the insert button.
		if (insertVisible) {
			insertButton.setVisibility(View.VISIBLE);
			bottomButtonLayout.removeAllViews();
			bottomButtonLayout.setVisibility(View.VISIBLE);
			actionBarBuilder.addItem(R.string.delete, 2, 0, R.color.White, 0);
			actionBarBuilder.addItem(R.string.submit, 1, 0, R.color.White, 0);
		} else {
			insertButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void oonReceive(String action, int resultCode, Bundle intent) {
		// Handles the broadcasts listed in setBroadcaseFilter: document refreshes, files picked
		// from storage, the attachment flag reset, related cash added or replaced, and an account
		// entered on the other-bank screen.
		if(action.equals("EXPENSEDOCMENTFRAGMENT")){
			// A line saved in ProjectWbsTaskActivity sends no document: it is loaded again.
			if (intent == null || !intent.containsKey("list")) {
				loadDoc();
				return;
			}
			// A document delivered with the broadcast replaces the detail lines and is bound
			// directly; showEmptyList false stops bindDoc from rebuilding the pages when cash is
			// not supported.
			showEmptyList = false;
			if (intent == null) {
				return;
			}
			receiptsDetailList = (List<ExpenseReceiptsListDetails>) intent.getSerializable("listDetails");
			setButtonsVisible(true);
			receiptsList = (List<ExpenseReceiptsList>) intent.getSerializable("list");
    	    bindDoc(receiptsList);
		} else if (action.equals("SDCardActivity")) {
			if (intent != null) {
				fileInfo = intent.getParcelable("file");
				if (fileInfo == null) {
					return;
				}
				attachFile = new File(fileInfo.getPath());
				// Only the first file after the insert button is pressed opens the detail screen;
				// later broadcasts are ignored until needAttachDetail is set again.
				if (needAttachDetail) {
					needAttachDetail = false;
					AttachmentDetailIntentModel attachmentDetailIntentModel = new AttachmentDetailIntentModel();
					attachmentDetailIntentModel.setAttach(attachFile);
					attachmentDetailIntentModel.setType(attachmentDetailIntentModel.type0);
					attachmentDetailIntentModel.setDocid(this.docId);
					AttachmentDetailActivity.launch(this, attachmentDetailIntentModel,fileInfo, attachFile);
				}
			}
		}  else if (action.equals("allowIntent")) {
			needAttachDetail = false;
		} else if (action.equals(ExpenseRelateCashActivity.ACTION_RELATE_CASH)) {
			if (intent == null) {
				return;
			}
			// New picks are appended to the existing list, while the id string is replaced by the
			// one sent; recalcApplyAmount then trims the amounts to the total.
			relatedCashIds = (intent.getString("cashreqids") == null ? "" : intent.getString("cashreqids"));
			List<RelatecashModel> list = (List<RelatecashModel>) intent.getSerializable("relatecash");
			relatedCashList.addAll(list);
			recalcApplyAmount();

		} else if (action.equals(ExpenseOtherBankActivity.ACTION_OTHER_BANK)) {
			if (intent == null) {
				return;
			}
			BankInfoModel bankInfoModel = (BankInfoModel) intent.getSerializable("data");
			if (bankInfoModel != null) {
				accountName = bankInfoModel.getAccountname();
				accountNo = bankInfoModel.getAccountno();
				bankDesc = bankInfoModel.getBankdesc();
				bankCode = bankInfoModel.getBankcode();
				branchId = bankInfoModel.getBranchid();
				branchDesc = bankInfoModel.getBranchdesc();
				bankDescText.setText(bankDesc);
				accountNoEdit.setText(accountNo);
				accountNameEdit.setText(accountName);
				branchDescEdit.setText(branchDesc);
			}

		} else if (TextUtils.equals("EXPENSECASHFRAGMENT", action)) {
			if (intent == null) {
				return;
			}
			// The cash page sends its whole current list, which replaces the stored one, and the
			// ids are rebuilt from it.
			List<RelatecashModel> list = (List<RelatecashModel>) intent.getSerializable("relatecash");
			relatedCashList.clear();
			relatedCashList.addAll(list);
			JSONArray arr = new JSONArray();

			for (RelatecashModel i : relatedCashList) {
				arr.put(i.getReqid());
			}

			relatedCashIds = arr.toString();
			recalcApplyAmount();
		}
	}
	/** 按单据总额分摊关联现金的核销金额 **/
	private void recalcApplyAmount() {
		// Walks the related cash in order and uses up the document total. Each item is kept while
		// the remainder stays non-negative, the first item that overflows is cut to what is left,
		// and later non-zero items become 0.00. The shown amount is the sum of the original
		// amounts, capped at the total. For example, a total of 100 with items 60 and 70: 60
		// leaves 40, the 70 item becomes 40.00, and the sum 130 exceeds 100, so 100 is shown.
		float applyAmt = 0;
		try {
			applyAmt = Float.parseFloat(AmountUtils.toPlainNumber(totalAmount));
		} catch (Exception e) {

		}
		float sumAmt = 0;
		for (RelatecashModel model : relatedCashList) {
			sumAmt += Float.parseFloat(AmountUtils.toPlainNumber(model.getAmount()));
			float remainAmt = applyAmt - Float.parseFloat(AmountUtils.toPlainNumber(model.getAmount()));
			if (remainAmt >= 0) {
				applyAmt = remainAmt;
				continue;
			}

			if (remainAmt < 0) {
				//剩余不足时按剩余金额核销
				model.setAmount(String.format("%.2f",applyAmt));
				applyAmt = 0;
			}
		}
		if (sumAmt > Float.parseFloat(AmountUtils.toPlainNumber(totalAmount))) {
			applyAmtText.setText(totalAmount);
		} else {
			// Below the cap, the sum is shown with two decimals, formatted through AmountUtils.
			applyAmtText.setText(AmountUtils.formatAmount(String.format("%.2f",sumAmt), 2));
		}
		// Page 1 is the cash page only in cash mode; otherwise it is the attachment page and no
		// update is sent.
		if (fragmentList.get(1) instanceof ExpenseCashFragment){
			((ExpenseCashFragment) fragmentList.get(1)).updateRelatedCash(relatedCashList);
		}


	}
	@Override
	protected boolean registerReceiver() {
		return true;
	}
	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		intentFilter.addAction("EXPENSEDOCMENTFRAGMENT");
		intentFilter.addAction("SDCardActivity");
		intentFilter.addAction("allowIntent");
		intentFilter.addAction(ExpenseRelateCashActivity.ACTION_RELATE_CASH);
		intentFilter.addAction(ExpenseOtherBankActivity.ACTION_OTHER_BANK);
		intentFilter.addAction("EXPENSECASHFRAGMENT");
	}
  	private  void finishWithUnsubmit(){
  		// Same as finishWithSubmit, but broadcasts EXPENSEDOCLIST_UNSUBMIT.
  		if (!fromMqtt) {
			Intent intent = new Intent();
  			intent.setAction("EXPENSEDOCLIST_UNSUBMIT");
  			sendBroadcast(intent);
  			finish();
		}else{
			mqttBackBtn(this);
		}

  	}

	private void finishWithUnsubmit2() {
		// Opens ProjectWbsTaskActivity to add a line, prefilled with the document's project, WBS,
		// currency, decimals, rate type and expense type. Type "1" passes the errand id with its
		// begin date as both dates, type "2" passes the route request with its own dates, and
		// other types pass no link.
		NewExpenseModel model = new NewExpenseModel();
		model.setProj(proj);
		model.setProjdesc(expenseReceipt.getProjdesc());
		model.setWbs(wbs);
		model.setWbsdesc(expenseReceipt.getWbsdesc());
		model.setReimbcurr(currency);
		model.setReimbcurrdec(reimbCurrDec);
		model.setRatetype(rateType);
		model.setExpenseTypeCode(expenseType);

		if ("1".equals(expenseType)) {
			model.setRelevanceCode(relevanceCode);
			model.setBdate(outworkDate);
			model.setEdate(outworkDate);
		} else if ("2".equals(expenseType)) {
			model.setRelevanceCode(erouteReqId);
			model.setBdate(erouteBdate);
			model.setEdate(erouteEdate);
		}

		Intent intent = new Intent(ExpenseSubmitListActivity.this, ProjectWbsTaskActivity.class);
		intent.putExtra("expenseDocListInsert", "100");
		intent.putExtra("NEWDETAIL_SIGN", "100");
		intent.putExtra("docid",docId);
		intent.putExtra("newExpenseModel",model);
		ExpenseSubmitListActivity.this.startActivity(intent);
	}

	/**
	 * Adapter over a fixed fragment list. getItemPosition returns POSITION_NONE so that a data
	 * change recreates every page, and destroyItem does nothing, so pages that leave the offscreen
	 * range are not removed.
	 */
	class ExpensePagerAdapter extends FragmentStatePagerAdapter {
		private List<Fragment> fragments;
		
		public ExpensePagerAdapter(FragmentManager fm,List<Fragment> fragments) {
			super(fm);
			this.fragments=fragments;
			this.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return fragments != null ? fragments.size() : 0;
		}
		@Override
		public Fragment getItem(int position) {
			return fragments != null ? fragments.get(position) : null;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
		}
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
		
		
	}

	private void setTabChecked(int tabId) {
		// Checks the given tab, colours it white and the others blue, and sets docTabActive, which
		// decides what the insert button does.
		if (tabId == R.id.rb_doc) {
			docTabActive = true;
			docRadio.setChecked(true);
			docRadio.setTextColor(Color.WHITE);
			attachmentRadio.setTextColor(getResources().getColor(R.color.q_blue));
			cashRadio.setTextColor(getResources().getColor(R.color.q_blue));
		}else if(tabId == R.id.rb_cash){
			docTabActive = false;
			cashRadio.setChecked(true);
			cashRadio.setTextColor(getResources().getColor(R.color.White));
			docRadio.setTextColor(getResources().getColor(R.color.q_blue));
			attachmentRadio.setTextColor(getResources().getColor(R.color.q_blue));
		} else if(tabId == R.id.rb_attachement){
			docTabActive = false;
			attachmentRadio.setChecked(true);
			attachmentRadio.setTextColor(getResources().getColor(R.color.White));
			docRadio.setTextColor(getResources().getColor(R.color.q_blue));
			cashRadio.setTextColor(getResources().getColor(R.color.q_blue));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Handles request code 100 by looking only at the first permission. A granted camera still
		// needs storage before the photo is taken, and granted storage resumes the action saved in
		// permissionAction. A denial shows a camera or storage toast, and other request codes go
		// to the base class.
		if (requestCode == 100) {
			if (grantResults.length == 0) {
				return;
			}
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				String permissionsRequest = "";
				if (permissions[0] != null) {
					permissionsRequest = permissions[0];
				}
				if (permissionsRequest.equals(Manifest.permission.CAMERA)) {
					if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						accessoryPicker.takePhoto();
					}
				} else if (permissionsRequest.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					if (TextUtils.equals("1", permissionAction)) {
						accessoryPicker.takePhoto();
					} else if (TextUtils.equals("2", permissionAction)) {
						accessoryPicker.pickImage();
					} else if (TextUtils.equals("3", permissionAction)) {
						SDCardActivity.start(this, false, SDCardActivity.TYPE_WECHAT);
					} else if (TextUtils.equals("4", permissionAction)) {
						SDCardActivity.start(this, false, SDCardActivity.TYPE_PHONE_STORAGE);
					}
				}
			} else {
				if (permissions != null && permissions.length > 0) {
					String str = "";
					if (permissions[0] != null) {
						str = permissions[0];
					}
					if (str.equals(Manifest.permission.CAMERA)) {
						String permissionNotification = ResourceCache.getInstance(this).getLabel(R.string.Contact_CameraAuthority);
						Toast.makeText(this, permissionNotification, Toast.LENGTH_SHORT).show();
					} else if (str.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						String permissionNotification = ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions);
						Toast.makeText(this, permissionNotification, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}else{
			super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		}
	}
	private void showCurrencyPicker() {
		// url first holds the token and is replaced by the full address below.
		String url = CookieTool.getString(this,CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey,Context.MODE_MULTI_PROCESS);
		// Fetches the currencies allowed for reimbursement and opens ExpenseCoinActivity with them
		// and the current currency; the choice returns under currencyRequestCode. An empty list,
		// or a code other than "2", opens nothing.
		String loginUrl = CookieTool.getString(this,CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey,Context.MODE_MULTI_PROCESS) + this.currencyUrlPath;
		try {
			loginUrl = loginUrl +"?token="+URLEncoder.encode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		url = loginUrl;
		Logger.get(tag).debug("我得到的submit_url=" + url.replaceAll("token=[^&]*", "token=***"));
		requestHolder = AsyncHttpController.getInstance(this);
		requestHolder.doGet(this, url, 1, true, false,
				new HaiResponseHandler() {
					@Override
					public void onHaiSuccess(Object message) {
						try {
							final JSONObject jsonObject = (JSONObject) message;
							final String msgcode = jsonObject
									.getString("code");
							 /***msgcode:	1:invalid session 2:success 3:failure **/
					    	if("2".equals(msgcode)){
								ArrayList<ExpenseCoinList> list = new ArrayList<ExpenseCoinList>();
								final JSONArray jsonArr = jsonObject.getJSONArray("datas");
									if(jsonArr !=null && jsonArr.length()>0){
										for (int i=0; i<jsonArr.length(); i++){
											ExpenseCoinList expenseCoin= new ExpenseCoinList();
											JSONObject json = jsonArr.getJSONObject(i);
											String currency = json.optString("currency");
											String currdec = json.optString("currdec");
											expenseCoin.setCurrency(currency);
											expenseCoin.setCurrdec(currdec);
											list.add(expenseCoin);
										}
										Intent it = new Intent(ExpenseSubmitListActivity.this, ExpenseCoinActivity.class);
										it.putExtra("type", "");
										it.putExtra("coins", currency);
										it.putExtra("currency_sign", "currency_sign");
										it.putExtra("baoxiaoCurrency", list);
										ExpenseSubmitListActivity.this.startActivityForResult(it, currencyRequestCode);
									}
								
						    }
					    	
	} catch (JSONException e) {
		e.printStackTrace();
	}catch (Exception e) {
		e.printStackTrace();
	}
					}

					@Override
					public void onHaiSuccessOther(Object message) {

					}
				});
		
	}

	@Override
	public void onCallBackListener(View v) {
		// Runs the chosen attachment source once its permission checks pass. permissionAction
		// records the choice, so a grant that arrives later resumes it in
		// onRequestPermissionsResult.
		SpinnerPopTypeBean type = (SpinnerPopTypeBean) v.getTag();
		photoName = System.currentTimeMillis() + ".jpg";
		String pathCamera = storageDir + "/" + photoName;
		switch (type.getMarkId()) {
			case 0:
				permissionAction = "1";
				if (processingAuthorityNotification(Manifest.permission.CAMERA)) {
					if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						accessoryPicker.takePhoto();
					}
				}
				break;
			case 1:
				permissionAction = "2";
				if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					accessoryPicker.pickImage();
				}
				break;
			case 2:
				permissionAction = "3";
				if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					SDCardActivity.start(this, false, SDCardActivity.TYPE_WECHAT);
				}
				break;
			case 3:
				permissionAction = "4";
				if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					SDCardActivity.start(this, false, SDCardActivity.TYPE_PHONE_STORAGE);
				}
				break;
		}
	}
	private void showTextDialog(String curdate) {
		// Opens the calendar on curdate behind the shared one-second click check; the result comes
		// back through onDateSelected.
		int nowTime = (int) System.currentTimeMillis();
		if (Math.abs(nowTime - lastClickTime) > 1000) {
			lastClickTime = nowTime;
			CalendarDialog dialog = new CalendarDialog(this, this, false);
			dialog.selectDay(curdate);
			dialog.show();
		}
	}

	private void showAccountingEntity() {
		// Requests the accounting entities valid for this employee, document and currency; on code
		// "2" the picker opens even when the list is empty.
		String url = UrlBuilder.getInstance().build(this, accountingEntityPath, "docemp", empId, "docid", docId, "reimcurr", currency);
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object message) {
				try {
					final JSONObject jsonObject = (JSONObject) message;
					final String code = jsonObject.getString("code");
					/***msgcode:	1:invalid session 2:success 3:failure **/
					if ("2".equals(code)) {
						final JSONArray jsonArr = jsonObject.getJSONArray("datas");
						List<AccountingentityModel> models = new ArrayList<AccountingentityModel>();
						if (jsonArr != null && jsonArr.length() > 0) {
							models = new ArrayList<AccountingentityModel>(JSON.parseArray(jsonArr.toString(), AccountingentityModel.class));
						}
						showAccountingEntityPicker(models);

					}

				} catch (Exception e) {
					}
			}
			@Override
			public void onHaiSuccessOther(Object message) {
			}
		});
	}

	private void showAccountingEntityPicker(final List<AccountingentityModel> models) {
		// entries and models share positions, so the picked position reads the cash flag from the
		// matching model. Picking the current entity does nothing. A new one updates the label,
		// shows the written-off row when it supports cash, rebuilds the tabs and returns to the
		// document tab if the cash mode changes, then clears the related cash and resets the shown
		// amount to 0.00.
		final List<LookupModel> entries = new ArrayList<LookupModel>();
		if (models != null && models.size() > 0) {
			for (AccountingentityModel model : models) {
				LookupModel model2 = new LookupModel();
				model2.setKey(model.getAcid());
				model2.setValue(model.getAcdesc());
				entries.add(model2);
			}
		}
		DialogHelper.getInstance().showLookupDialog(this, legalEntityLabel, entries, false, new LookupDialog.OnItemSelectedListener() {
			@Override
			public void onItemSelected(String key, int position) {
				if (!TextUtils.equals(accountingEntityId, key)) {
					accountingEntityId = key;
					accountingEntityText.setText(entries.get(position).getValue());
					boolean isrelatecash = TextUtils.equals("1", models.get(position).getIsrelatecash());
					if (isrelatecash) {
						applyAmtLayout.setVisibility(View.VISIBLE);
					} else {
						applyAmtLayout.setVisibility(View.GONE);
					}
					if (isrelatecash != relatedCashMode) {
						setupTabs(isrelatecash);
						docRadio.setChecked(true);
					}
					relatedCashList.clear();
					relatedCashIds = "";
					// After setupTabs, page 1 is the cash page only when the new entity supports
					// cash.
					if (fragmentList.get(1) instanceof ExpenseCashFragment) {
						((ExpenseCashFragment) fragmentList.get(1)).updateRelatedCash(relatedCashList);
					}
					applyAmtText.setText("0.00");
				}
			}
		}, false);
	}
}
