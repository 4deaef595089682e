/*
 * Builds and shows the app's dialogs from one shared instance, and holds static helpers for dates,
 * network checks, placeholder text, timesheet hours and preferences. Each show method inflates or
 * creates a dialog, fills its labels through ResourceCache.getLabel, wires the buttons and shows
 * it. Several show methods keep the newest dialog, input field or icon in instance fields, so
 * later calls act only on the most recent one: getInputText, dismissContentDialog,
 * isMessageShowing, isLookupSelecting and setSelectedIcon. getInputText therefore works only after
 * a method that sets editText, and setSelectedIcon only after showSetTimesheetDialog. The two
 * download dialogs share one cancel tag and the dirPath field.
 */
package com.dorrafen.psa.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.entry.Image;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.expenses.LookupDialog;
import com.dorrafen.psa.activity.expenses.LookupMenuDialog;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.ApproveListDialog;
import com.dorrafen.psa.dialog.ContentDialog;
import com.dorrafen.psa.dialog.DownloadDialog;
import com.dorrafen.psa.dialog.FailureListDialog;
import com.dorrafen.psa.dialog.MessageDialog;
import com.dorrafen.psa.dialog.PrivacyDialog;
import com.dorrafen.psa.dialog.approve.ApproveTrailDialog;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.client.DownloadCancelHelper;
import com.dorrafen.psa.http.client.listener.DownloadCallback;
import com.dorrafen.psa.model.Approve_TrailBean;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.file.util.FileSizeFormatter;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogHelper {
	/**
	 * The single shared instance, created when the class loads; every state field below belongs to
	 * it, so any two callers share the same latest dialogs.
	 */
	public static DialogHelper instance = new DialogHelper();
	/**
	 * Assigned by showLookupDialog only; until then isLookupSelecting answers false.
	 */
	private LookupDialog lookupDialog;
	/**
	 * Only the two error dialogs store themselves here; the numbered, single-button and confirm
	 * dialogs use local variables, so isMessageShowing reports on error dialogs alone.
	 */
	private MessageDialog messageDialog = null;

	/**
	 * Newest ContentDialog from the comment, notify, upload, preview, rename, window and timesheet
	 * dialogs; each show replaces it, so dismissContentDialog closes only the newest one.
	 */
	private ContentDialog contentDialog;
	private PrivacyDialog privacyDialog;

	/**
	 * Input field of the newest comment, notify, upload, preview or rename dialog; it starts as
	 * null and is read by getInputText.
	 */
	private EditText editText = null;
	private String inputText = null;
	/**
	 * noMessageText and selectIcon are set by showSetTimesheetDialog; setSelectedIcon relies on
	 * selectIcon being set there first.
	 */
	private TextView noMessageText;
	private ImageView selectIcon;
	/**
	 * Switch state of the notify dialog, "0" for off and "1" for on; read through getNotifyFlag.
	 */
	private String notifyFlag = "0";

	/**
	 * Called by callBackClickListener when a row of showWindowsDialog is tapped.
	 */
	private CallBackListener callBackListener;

	/**
	 * Name of the preferences file used by getSelectedIndex and saveSelectedIndex; it is public
	 * and not final, so a change here moves where the reminder choice is read and saved.
	 */
	public String prefName = "SETTIMESHEETMESSAGEDIALOG";

	public static DialogHelper getInstance() {
		return instance;
	}

	//展示Toast
	public void showToast(Context context, Object msg){
		// Appending "" turns any object into text, so a null msg shows as "null" instead of
		// failing.
		Toast.makeText(context,msg+"", 1000).show();
	}

	public String getNotifyFlag(){
	    return notifyFlag;
    }

	//读取输入框内容并保存
	public String getInputText() {
		// Reads the field of the newest dialog that set editText; if none has been shown yet,
		// editText is null and this call throws.
		inputText = editText.getText().toString();
		return inputText;
	}

	public boolean isLookupSelecting(){
		// False both before any lookup dialog exists and when the existing one reports it is not
		// selecting.
		if(lookupDialog != null){
			return lookupDialog.isSelecting();
		}
		return false;
	}
	
	public synchronized boolean isMessageShowing(){
		// Synchronized on the shared instance, as the two dismiss methods are.
		if(messageDialog != null){
			return messageDialog.isShowing();
		}
		return false;
	}
	
	//Wifi环境？
	public static boolean isWifiConnected(Context context) {
		// True only when an active network exists and its type is Wi-Fi; mobile data or no network
		// gives false.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	//只在无网络或errId为0时显示
	public void showNetworkErrorDialog(Context context, int titleResId, int errId, int buttonResId) {
		// Offline always shows no_net, whatever errId is; online shows asyncHttpClient_0 only when
		// errId is 0 and returns without a dialog for any other code, e.g. errId 500 while
		// connected shows nothing.
		Resources rs = context.getResources();
		String errorMsg = "";
		if (!isNetworkAvailable(context)) {
			errorMsg = rs.getString(R.string.no_net);
		} else {
			if (errId != 0) {
				return;
			}
			errorMsg = rs.getString(R.string.asyncHttpClient_0);
		}
		MessageDialog messageDialog1 = new MessageDialog(context);
		// Stored in the field so isMessageShowing can see it; a previous error dialog's reference
		// is replaced.
		messageDialog = messageDialog1;
		messageDialog.setTitle(ResourceCache.getInstance(context).getLabel(titleResId));
		messageDialog.setMessage(errorMsg);
		messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(buttonResId), null);
		// The user must press the button to close it; an outside touch does nothing.
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.showDialog(messageDialog);
	}

	/**
	 * errId 是Http请求的错误，不是接口请求错误
	 */
	public void showResultErrorDialog(Context context, int titleResId, int errId, int buttonResId) {
		// Offline overrides errId with no_net; online, 0 gives asyncHttpClient_0, 404 and 500 both
		// give systen_exception, and 503 and every other code give asyncHttpClient_other.
		Resources rs = context.getResources();
		String errorMsg = "";
		if (!isNetworkAvailable(context)) {
			errorMsg = rs.getString(R.string.no_net);
		} else {
			switch (errId) {
				case 0:
					errorMsg = rs.getString(R.string.asyncHttpClient_0);
					break;
				case 404:
					errorMsg = rs.getString(R.string.systen_exception);
					break;
				case 500:
					errorMsg = rs.getString(R.string.systen_exception);
					break;
				case 503:
					errorMsg = rs.getString(R.string.asyncHttpClient_other);
					break;
				default:
					errorMsg = rs.getString(R.string.asyncHttpClient_other);
					break;
			}
		}
		MessageDialog messageDialog1 = new MessageDialog(context);
		messageDialog = messageDialog1;
		messageDialog.setTitle(ResourceCache.getInstance(context).getLabel(titleResId));
		messageDialog.setMessage(errorMsg);
		messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(buttonResId), null);
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.showDialog(messageDialog);
	}

	/**
	 * 编号显示消息
	 */
	public void showNumberedMessage(Context context, int titleResId, String message, int buttonResId, View.OnClickListener btnName, boolean isDismiss) {
		int length;
		// This local hides the field, so isMessageShowing does not track this dialog.
		MessageDialog messageDialog = new MessageDialog(context);
		// Splits on ";" and drops trailing empty pieces: "a;b" becomes "1.a\n2.b\n" at text size
		// 19, "a" or "a;" stays "a", and "a;;b" numbers the empty middle piece as "2.". The
		// message must not be null.
		String s[] = message.split(";");
		StringBuffer msgBuffer = new StringBuffer();
		for (int i = 0; i < s.length; i++) {
			length = s.length;
			if (length == 1) {
				msgBuffer.append("" + s[i]);
			} else if (length > 1) {
				msgBuffer.append((i + 1) + "." + s[i] + "\n");
				// Size 19 applies only to lists of two or more items; a single item keeps the
				// dialog's own size.
				messageDialog.setMessageTextSize(19);
			}
		}
		messageDialog.setMessage(msgBuffer.toString());
		messageDialog.setTitle(ResourceCache.getInstance(context).getLabel(titleResId));
		messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(buttonResId), btnName);
		messageDialog.setCanceledOnTouchOutside(isDismiss);
		messageDialog.showDialog(messageDialog);
	}

	/**
	 * 下载dialog，下载完成后打开文件
	 *
	 * @param name      文件名称
	 */
	public void showDownloadDialog(Context context, String url, String name, View.OnClickListener listener, boolean isDismiss) {
		Dialog realDialog;
		// Copied into a local so the callback below can read it after this method returns.
		String fileName = name;
		View view = View.inflate(context, R.layout.busdoc_down_layout, null);
		TextView tvTitle = view.findViewById(R.id.tv_title);
		TextView tvProgress = view.findViewById(R.id.tv_progress);
		TextView tvCancel = view.findViewById(R.id.tv_cancel);

		tvTitle.setText(ResourceCache.getInstance(context).getLabel(R.string.BusDocument_Downing));
		tvCancel.setText(ResourceCache.getInstance(context).getLabel(R.string.BusDocument_DownCancel));
		ResourceCache.getInstance(context).getLabel(R.string.BusDocument_DownSuccess);
		String failedStr = ResourceCache.getInstance(context).getLabel(R.string.BusDocument_DownFailed);

		// realDialog holds the same dialog so the callbacks and the cancel button can close it.
		DownloadDialog downloadDialog = new DownloadDialog(context);
		realDialog = downloadDialog;
		downloadDialog.setContentView(view);
		downloadDialog.setCanceledOnTouchOutside(isDismiss);
		downloadDialog.showDialog(downloadDialog);

		// The save directory dirPath goes in through setMethod and the file name through
		// setApiName; the tag "docments" must match the string used by the cancel button.
		RequestOptions2 options = RequestOptions2.create();
		options.setMethod(dirPath);
		options.setApiName(name);
		options.setTag("docments");
		DownloadManager.getInstance().download(url, options, new DownloadCallback() {

			@Override
			public void onLength(long l) {

			}

			@Override
			public void onSuccess(File file) {
				// Checked before dismissing because the cancel button may already have closed the
				// dialog.
				if (realDialog != null && realDialog.isShowing()) {
					realDialog.dismiss();
				}
				// Takes the text after the first dot, e.g. "report.v2.pdf" gives "v2.pdf"; a name
				// with no dot gives indexOf -1, so the whole name is used. The result is passed
				// through DateFormatter.format and then to FileOpener as the type.
				String suffix = DateFormatter.format(fileName.substring(fileName.indexOf(".") + 1, fileName.length()));
				FileOpener.getInstance().openFile(context, file, suffix);
			}

			@Override
			public void onProgress(int progress) {
				// The progress value is shown as a percent, e.g. 42 shows "42%".
				tvProgress.setText(progress + "%");
			}

			@Override
			public void onFailure(Exception e) {
				// Failure only shows the localized failed text in a toast; the dialog is not
				// dismissed here.
				ToastUtil.toastShortMessage(failedStr);
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancels by the shared tag, so any download started with "docments" is stopped,
				// not only this one.
				DownloadCancelHelper.getInstance().cancel("docments");
				if (realDialog != null && realDialog.isShowing()) {
					realDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 下载dialog，下载完成后提示保存的目录
	 *
	 * @param name      文件名称
	 */
	public void showDownloadSaveDialog(Context context, String url, String name, View.OnClickListener listener, boolean isDismiss) {
		// Works like showDownloadDialog, but on success it shows where the file was saved instead
		// of opening it.
		Dialog realDialog;
		View view = View.inflate(context, R.layout.busdoc_down_layout, null);
		TextView tvTitle = view.findViewById(R.id.tv_title);
		TextView tvProgress = view.findViewById(R.id.tv_progress);
		TextView tvCancel = view.findViewById(R.id.tv_cancel);

		tvTitle.setText(ResourceCache.getInstance(context).getLabel(R.string.BusDocument_Downing));
		tvCancel.setText(ResourceCache.getInstance(context).getLabel(R.string.BusDocument_DownCancel));
		String successFormat = ResourceCache.getInstance(context).getLabel(R.string.BusDocument_DownSuccess);
		String failedStr = ResourceCache.getInstance(context).getLabel(R.string.BusDocument_DownFailed);

		DownloadDialog downloadDialog = new DownloadDialog(context);
		realDialog = downloadDialog;
		downloadDialog.setContentView(view);
		downloadDialog.setCanceledOnTouchOutside(isDismiss);
		downloadDialog.showDialog(downloadDialog);

		RequestOptions2 options = RequestOptions2.create();
		options.setMethod(dirPath);
		options.setApiName(name);
		options.setTag("docments");
		DownloadManager.getInstance().download(url, options, new DownloadCallback() {

			@Override
			public void onLength(long l) {

			}

			@Override
			public void onSuccess(File file) {
				if (realDialog != null && realDialog.isShowing()) {
					realDialog.dismiss();
				}
				// The first "%@" in the success label is replaced with dirPath, e.g. "Saved to %@"
				// becomes the label with the directory path in place.
				ToastUtil.toastShortMessage(DialogHelper.replacePlaceholders(successFormat, dirPath));
			}

			@Override
			public void onProgress(int progress) {
				tvProgress.setText(progress + "%");
			}

			@Override
			public void onFailure(Exception e) {
				ToastUtil.toastShortMessage(failedStr);
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadCancelHelper.getInstance().cancel("docments");
				if (realDialog != null && realDialog.isShowing()) {
					realDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 编号显示消息加两个按钮
	 */
	public void showNumberedMessageWithButtons(Context context, int titleResId, String message, int buttonResId, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean isDismiss) {
		int length;
		// Numbering follows the same rules as showNumberedMessage; the positive button takes
		// buttonResId and the negative button always takes the cancel label.
		MessageDialog messageDialog = new MessageDialog(context);
		String s[] = message.split(";");
		StringBuffer msgBuffer = new StringBuffer();
		for (int i = 0; i < s.length; i++) {
			length = s.length;
			if (length == 1) {
				msgBuffer.append("" + s[i]);
			} else if (length > 1) {
				msgBuffer.append((i + 1) + "." + s[i] + "\n");
				messageDialog.setMessageTextSize(19);
			}
		}
		messageDialog.setMessage(msgBuffer.toString());
		messageDialog.setTitle(ResourceCache.getInstance(context).getLabel(titleResId));
		messageDialog.setPositiveButton(ResourceCache.getInstance(context).getLabel(buttonResId), positiveListener);
		messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(R.string.cancel), negativeListener);
		// Switches the dialog to its layout for two buttons.
		messageDialog.setTwoButtonLayout();
		messageDialog.setCanceledOnTouchOutside(isDismiss);
		messageDialog.showDialog(messageDialog);
	}

	public void showSingleButtonDialog(Context context, String msg, int titRes, View.OnClickListener clickListener, boolean isDismiss) {
		// A titRes of 0 leaves the title unset; the only button is a positive OK that runs
		// clickListener.
		MessageDialog messageDialog = new MessageDialog(context);
		if (titRes != 0) {
			messageDialog.setTitle(ResourceCache.getInstance(context).getLabel(titRes));
		}
		messageDialog.setMessage(msg);
		messageDialog.setPositiveButton(ResourceCache.getInstance(context).getLabel(R.string.ok), clickListener);
		messageDialog.setCanceledOnTouchOutside(isDismiss);
		messageDialog.showDialog(messageDialog);
	}

	public void showConfirmDialog(Context context, String msg, int titRes, int negativeRes, int positiveRes, View.OnClickListener negativeListener, View.OnClickListener positiveListener, boolean isDismiss) {
		// Both ids nonzero use those labels, and both zero use cancel and OK; when only one of
		// them is 0, this method sets neither button.
		MessageDialog messageDialog = new MessageDialog(context);
		if (titRes != 0) {
			messageDialog.setTitle(ResourceCache.getInstance(context).getLabel(titRes));
		}
		messageDialog.setMessage(msg);
		if (negativeRes != 0 && positiveRes != 0) {
			messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(negativeRes), negativeListener);
			messageDialog.setPositiveButton(ResourceCache.getInstance(context).getLabel(positiveRes), positiveListener);
		} else if (negativeRes == 0 && positiveRes == 0) {
			messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(R.string.cancel), negativeListener);
			messageDialog.setPositiveButton(ResourceCache.getInstance(context).getLabel(R.string.ok), positiveListener);
		}
		messageDialog.setCanceledOnTouchOutside(isDismiss);
		messageDialog.showDialog(messageDialog);
	}

	public void showTwoButtonDialog(Context context, String msg, int titRes, int negativeRes, int positiveRes, View.OnClickListener negativeListener, View.OnClickListener positiveListener, boolean isDismiss) {
		// Same button rules as showConfirmDialog: both ids, both zero for cancel and OK, or no
		// buttons when just one is 0.
		MessageDialog messageDialog = new MessageDialog(context);
		if (titRes != 0) {
			messageDialog.setTitle(ResourceCache.getInstance(context).getLabel(titRes));
		}
		messageDialog.setMessage(msg);
		if (negativeRes != 0 && positiveRes != 0) {
			messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(negativeRes), negativeListener);
			messageDialog.setPositiveButton(ResourceCache.getInstance(context).getLabel(positiveRes), positiveListener);
		} else if (negativeRes == 0 && positiveRes == 0) {
			messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(R.string.cancel), negativeListener);
			messageDialog.setPositiveButton(ResourceCache.getInstance(context).getLabel(R.string.ok), positiveListener);
		}
		messageDialog.setCanceledOnTouchOutside(isDismiss);
		messageDialog.showDialog(messageDialog);
	}

	//消息内容为资源id
	public void showResConfirmDialog(Context context, int msgRes, int titRes, int negativeRes, int positiveRes, View.OnClickListener negativeListener, View.OnClickListener positiveListener, boolean isDismiss) {
		// Like showConfirmDialog, but the message is also a resource id looked up through
		// ResourceCache.
		MessageDialog messageDialog = new MessageDialog(context);
		if (titRes != 0) {
			messageDialog.setTitle(ResourceCache.getInstance(context).getLabel(titRes));
		}
		messageDialog.setMessage(ResourceCache.getInstance(context).getLabel(msgRes));
		if (negativeRes != 0 && positiveRes != 0) {
			messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(negativeRes), negativeListener);
			messageDialog.setPositiveButton(ResourceCache.getInstance(context).getLabel(positiveRes), positiveListener);
		} else if (negativeRes == 0 && positiveRes == 0) {
			messageDialog.setNegativeButton(ResourceCache.getInstance(context).getLabel(R.string.cancel), negativeListener);
			messageDialog.setPositiveButton(ResourceCache.getInstance(context).getLabel(R.string.ok), positiveListener);
		}
		messageDialog.setCanceledOnTouchOutside(isDismiss);
		messageDialog.showDialog(messageDialog);
	}


	/**
	 * 备注对话框
	 *
	 * @param listener    监听
	 * @param isApprover  审批备注
	 */
	public void showCommentDialog(Context context, String name, String billCode, String total, View.OnClickListener listener, boolean isDismiss, boolean isApprover) {
		// The field becomes this dialog's input, so getInputText in the OK listener reads what the
		// user typed.
		View rootV = View.inflate(context, R.layout.dialog_docdesc, null);
		editText = (EditText) rootV.findViewById(R.id.write_docdes);
		// Prefills only when all three values are non-empty; the TimeSheetEntryon text, read
		// straight from resources and not from ResourceCache, gets name, billCode and total in
		// place of its "%@" marks, in that order.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(billCode) && !TextUtils.isEmpty(total)) {
			editText.setText(replacePlaceholders(context.getResources().getString(R.string.TimeSheetEntryon), name, billCode, total));
		}
		Button btnOk = (Button) rootV.findViewById(R.id.btn_docdescOk);
		Button btnCancle = (Button) rootV.findViewById(R.id.btn_docdescCancle);
		TextView tilte = (TextView) rootV.findViewById(R.id.show_title);
		if (isApprover) {
			tilte.setText(ResourceCache.getInstance(context).getLabel(R.string.Public_ApproveComments));
		} else {
			tilte.setText(ResourceCache.getInstance(context).getLabel(R.string.Comments));
		}
		btnOk.setText(ResourceCache.getInstance(context).getLabel(R.string.ok));
		btnCancle.setText(ResourceCache.getInstance(context).getLabel(R.string.cancel));
		// The caller's listener is attached as is; closing the dialog after OK is left to it, e.g.
		// through dismissContentDialog.
		btnOk.setOnClickListener(listener);
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissContentDialog();
			}
		});
		ContentDialog dialog = new ContentDialog(context);
		contentDialog = dialog;
		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentDialog.setContentView(rootV);
		contentDialog.setCanceledOnTouchOutside(isDismiss);
		contentDialog.show();
	}

	/**
	 * 输入对话框，isNotifyManager为"1"时显示通知开关
	 *
	 * @param prompt       输入框提示
	 * @param saveListener 监听
	 */
	public void showNotifyDialog(Context context, String isNotifyManager, String title, String prompt, String notifyTip, View.OnClickListener saveListener, boolean isDismiss) {
		View rootV = View.inflate(context, R.layout.dialog_contant, null);
		// The switch row appears only for "1"; any other value, including null, keeps it hidden
		// and leaves notifyFlag as it was.
		if ("1".equals(isNotifyManager)) {
			LinearLayout ll_notifymanager = (LinearLayout) rootV.findViewById(R.id.ll_notifymanager);
			ll_notifymanager.setVisibility(View.VISIBLE);
			ImageView img_notify = (ImageView) rootV.findViewById(R.id.img_notify);
			TextView tv_notifymanagerres = (TextView) rootV.findViewById(R.id.tv_notifymanagerres);
			tv_notifymanagerres.setText(notifyTip);
			// Reset on each show so the previous dialog's choice does not carry into this one.
			notifyFlag = "0";
			ll_notifymanager.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Each tap flips the flag and the drawable together, so getNotifyFlag always
					// matches the switch shown.
					if ("0".equals(notifyFlag)) {
						notifyFlag = "1";
						img_notify.setBackgroundResource(R.drawable.switchbutton_on);
					} else {
						notifyFlag = "0";
						img_notify.setBackgroundResource(R.drawable.switchbutton_off);
					}
				}
			});
		}
		editText = (EditText) rootV.findViewById(R.id.write_docdes);
		editText.setHint(prompt);
		Button btnOk = (Button) rootV.findViewById(R.id.btn_docdescOk);
		Button btnCancle = (Button) rootV.findViewById(R.id.btn_docdescCancle);
		TextView tilte = (TextView) rootV.findViewById(R.id.show_title);
		tilte.setText(title);
		btnOk.setText(ResourceCache.getInstance(context).getLabel(R.string.ok));
		btnCancle.setText(ResourceCache.getInstance(context).getLabel(R.string.cancel));
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismissing before calling saveListener matters: if the listener opens another
				// content dialog, contentDialog then points to it, and dismissing afterwards would
				// close the new one.
				dismissContentDialog();
				// The listener can still read getInputText and getNotifyFlag after the dismiss,
				// because editText and notifyFlag stay set.
				if (saveListener != null) {
					saveListener.onClick(view);
				}
			}
		});
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissContentDialog();
			}
		});
		contentDialog = new ContentDialog(context);
		contentDialog.setContentView(rootV);
		contentDialog.setCanceledOnTouchOutside(isDismiss);
		contentDialog.show();
	}

	public void showApproveList(List<Approve_TrailBean> trailList, Context c) {
		// Shown with a plain show call; no button or outside-touch setup is done here.
		ApproveListDialog approveListDialog = new ApproveListDialog(c);
		approveListDialog.setData(trailList);
		approveListDialog.show();
	}

	public void showFailureList(Context c, List<FailureMsgBean> trailList, View.OnClickListener listener, boolean isCancleShow, boolean isDismiss) {
		FailureListDialog failureListDialog = new FailureListDialog(c);
		failureListDialog.setData(trailList);
		failureListDialog.setConfirmButton(ResourceCache.getInstance(c).getLabel(R.string.ok), listener);
		// isCancleShow decides whether the cancel button appears; it gets no listener of its own.
		failureListDialog.setNegativeButton(isCancleShow, ResourceCache.getInstance(c).getLabel(R.string.cancel), null);
		failureListDialog.setCanceledOnTouchOutside(isDismiss);
		failureListDialog.showDialog(failureListDialog);
	}

	/**
	 * 审批流程界面的Dialog
	 */
	public void showApproveTrail(List<Approve_TrailBean> trailList, Context c) {
		ApproveTrailDialog trailDialog = new ApproveTrailDialog(c);
		trailDialog.setData(trailList);
		trailDialog.showDialog(trailDialog);
	}

	/**
	 * 底部弹出的选择列表Dialog
	 */
	public void showLookupDialog(Context context, String title, List<LookupModel> data, boolean showSearch, LookupDialog.OnItemSelectedListener listener, boolean selected) {
		lookupDialog = new LookupDialog(context, R.style.DialogTheme);
		// Stored in the field, which makes isLookupSelecting reflect this dialog.
		Window window = lookupDialog.getWindow();
		// The dialog sits at the bottom of the screen, spans the full width and sizes its height
		// to its content.
		window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.dialog_menu_animStyle); //添加动画
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lookupDialog.setCanceledOnTouchOutside(true);  //可以取消
		lookupDialog.show();

		// Multi-select, data and listener are applied after show.
		lookupDialog.setMultiSelect(selected);
		lookupDialog.setData(title, data, showSearch);
		lookupDialog.setOnItemSelectListener(listener);
	}

	public void showLookupMenu(Context context, String title, List<LookupModel> data, boolean showSearch, LookupMenuDialog.OnItemSelectListener listener) {
		LookupMenuDialog lookupMenuDialog = new LookupMenuDialog(context, R.style.DialogTheme);
		// Menu height is 40 percent of the display height, e.g. a 2000 px display gives 800 px.
		int height = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		Window window = lookupMenuDialog.getWindow();
		window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.dialog_menu_animStyle); //添加动画
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
		lp.height = (int) (height * 0.4);
		lookupMenuDialog.setCanceledOnTouchOutside(true);  //可以取消
		lookupMenuDialog.show();

		lookupMenuDialog.setData(data);
		lookupMenuDialog.setOnItemSelectListener(listener);
	}

	/**
	 * 上传文件的contentDialog
	 *
	 * @param subListener    发送的点击事件
	 * @param cancelListener 为空时点击取消关闭dialog
	 */
	public void showUploadDialog(Context context, FileInfo fileIcon, View.OnClickListener subListener, View.OnClickListener cancelListener, boolean isDismiss, boolean bigfile, File bigFile, Image image) {
		View rootV = View.inflate(context, R.layout.fileupload_layout, null);
		// Even when the caller shows this dialog, the typed text is read later through
		// getInputText.
		editText = (EditText) rootV.findViewById(R.id.et_content);
		Button btnSub = (Button) rootV.findViewById(R.id.btn_uploadres);
		Button btnCancle = (Button) rootV.findViewById(R.id.btn_cancleres);
		TextView tv_filename = (TextView) rootV.findViewById(R.id.tv_filename);
		TextView tv_filesize = (TextView) rootV.findViewById(R.id.tv_filesize);
		ImageView iv_file = (ImageView) rootV.findViewById(R.id.iv_file);
		editText.setHint(ResourceCache.getInstance(context).getLabel(R.string.chats_message));
		// With bigfile set, bigFile is used when present and otherwise the image argument; both
		// must not be null together.
		if (bigfile) {
			if (bigFile != null) {
				Glide.with(context).load(bigFile).into(iv_file);
			} else if (image != null) {
				Glide.with(context).load(new File(image.c())).into(iv_file);
			}
			tv_filename.setText(bigFile != null ? bigFile.getName() : image.b());
			tv_filesize.setText(FileSizeFormatter.formatSize(bigFile != null ? bigFile.length() : image.a()));
		} else {
			// Image files preview their own content; any other type shows the icon resource chosen
			// from its name, fitted to the view.
			if (FileSizeFormatter.isImageFile(fileIcon.getName(), new String[]{})) {
				Glide.with(context).load(fileIcon.getPath()).into(iv_file);
			} else {
				Glide.with(context)
						.load(FileSizeFormatter.getFileIconRes(context, fileIcon.getName()))
						.apply(new RequestOptions().fitCenter())
						.into(iv_file);
			}

			tv_filename.setText(fileIcon.getName());
			tv_filesize.setText(FileSizeFormatter.formatSize(fileIcon.getSize()));
		}
		btnSub.setText(ResourceCache.getInstance(context).getLabel(R.string.journal_send));
		btnCancle.setText(ResourceCache.getInstance(context).getLabel(R.string.cancel));
		btnSub.setOnClickListener(subListener);
		// A null cancelListener gets a default that only closes the dialog; a given listener
		// replaces that, so it must close the dialog itself.
		if (cancelListener == null) {
			btnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissContentDialog();
				}
			});
		} else {
			btnCancle.setOnClickListener(cancelListener);
		}

		contentDialog = new ContentDialog(context);
		contentDialog.setContentView(rootV);
		contentDialog.setCanceledOnTouchOutside(isDismiss);
		contentDialog.showDialog(contentDialog);
	}

	//不带输入框的上传文件dialog
	public void showUploadPreview(Context context, FileInfo fileIcon, View.OnClickListener listener, View.OnClickListener canlListener, boolean isDismiss, boolean bigfile, File bigFile, Image image) {
		View rootV = View.inflate(context, R.layout.fileupload_layout, null);
		// The input is hidden but still becomes editText, so getInputText returns whatever the
		// hidden field holds.
		editText = (EditText) rootV.findViewById(R.id.et_content);
		Button btnSub = (Button) rootV.findViewById(R.id.btn_uploadres);
		Button btnCancle = (Button) rootV.findViewById(R.id.btn_cancleres);
		TextView tv_filename = (TextView) rootV.findViewById(R.id.tv_filename);
		TextView tv_filesize = (TextView) rootV.findViewById(R.id.tv_filesize);
		ImageView iv_file = (ImageView) rootV.findViewById(R.id.iv_file);
		editText.setVisibility(View.GONE);
		View view_under = rootV.findViewById(R.id.view_under);
		// The divider under the input is hidden along with it.
		view_under.setVisibility(View.GONE);
		if (bigfile) {
			if (bigFile != null) {
				Glide.with(context).load(bigFile).into(iv_file);
			} else if (image != null) {
				Glide.with(context).load(new File(image.c())).into(iv_file);
			}
			tv_filename.setText(bigFile != null ? bigFile.getName() : image.b());
			tv_filesize.setText(FileSizeFormatter.formatSize(bigFile != null ? bigFile.length() : image.a()));
		} else {
			if (FileSizeFormatter.isImageFile(fileIcon.getName(), new String[]{})) {
				Glide.with(context).load(fileIcon.getPath()).into(iv_file);
			} else {
				Glide.with(context)
						.load(FileSizeFormatter.getFileIconRes(context, fileIcon.getName()))
						.apply(new RequestOptions().fitCenter())
						.into(iv_file);
			}

			tv_filename.setText(fileIcon.getName());
			tv_filesize.setText(FileSizeFormatter.formatSize(fileIcon.getSize()));
		}
		btnSub.setText(ResourceCache.getInstance(context).getLabel(R.string.journal_send));
		btnCancle.setText(ResourceCache.getInstance(context).getLabel(R.string.cancel));
		btnSub.setOnClickListener(listener);
		if (canlListener == null) {
			btnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissContentDialog();
				}
			});
		} else {
			btnCancle.setOnClickListener(canlListener);
		}

		contentDialog = new ContentDialog(context);
		contentDialog.setContentView(rootV);
		contentDialog.setCanceledOnTouchOutside(isDismiss);
		contentDialog.showDialog(contentDialog);
	}

	/**
	 * 重命名的contentDialog
	 *
	 * @param subListener    确定的点击事件
	 * @param cancelListener 为空时点击取消关闭dialog
	 */
	public void showRenameDialog(Context context, String title, View.OnClickListener subListener, View.OnClickListener cancelListener, boolean isDismiss) {
		View rootV = View.inflate(context, R.layout.busdoc_changename_layout, null);
		// The field is prefilled with the current title, so getInputText returns the new name, or
		// the old one if it was not changed.
		editText = (EditText) rootV.findViewById(R.id.et_content);
		Button btnSub = (Button) rootV.findViewById(R.id.btn_uploadres);
		Button btnCancle = (Button) rootV.findViewById(R.id.btn_cancleres);

		TextView tv_title = (TextView) rootV.findViewById(R.id.tv_title);
		tv_title.setText(ResourceCache.getInstance(context).getLabel(R.string.journal_rename));
		editText.setHint(ResourceCache.getInstance(context).getLabel(R.string.BusDocument_Changename));
		editText.setText(title);
		btnSub.setText(ResourceCache.getInstance(context).getLabel(R.string.ok));
		btnCancle.setText(ResourceCache.getInstance(context).getLabel(R.string.cancel));
		btnSub.setOnClickListener(subListener);
		// As in the upload dialog, a caller's cancel listener takes over closing the dialog.
		if (cancelListener == null) {
			btnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissContentDialog();
				}
			});
		} else {
			btnCancle.setOnClickListener(cancelListener);
		}

		ContentDialog dialog = new ContentDialog(context);
		contentDialog = dialog;
		contentDialog.setContentView(rootV);
		contentDialog.setCanceledOnTouchOutside(isDismiss);
		contentDialog.showDialog(contentDialog);
	}

	/**
	 * Receives the tapped row of showWindowsDialog; the row's tag carries its index.
	 */
	public interface CallBackListener {
		void onCallBackListener(View v);
	}

	/**
	 * Runs the callback and then closes the content dialog; with no listener set, a tap does
	 * nothing and the dialog stays open.
	 */
	public View.OnClickListener callBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (callBackListener != null) {
				callBackListener.onCallBackListener(v);
				dismissContentDialog();
			}
		}
	};

	public void setCallBackListener(CallBackListener listener) {
		this.callBackListener = listener;
	}

	/**
	 * Does nothing when no content dialog exists or it is already closed.
	 */
	public synchronized void dismissContentDialog() {
		if (contentDialog != null && contentDialog.isShowing()) {
			contentDialog.dismiss();
		}
	}

	/**
	 * Closes the dialog from showPrivacyDialog, whose buttons do not close it on their own.
	 */
	public synchronized void dismissPrivacyDialog() {
		if (privacyDialog != null && privacyDialog.isShowing()) {
			privacyDialog.dismiss();
		}
	}

	public void showWindowsDialog(Context context, int[] labels, boolean isDismiss) {
		// Builds one tappable row per label id, each item_height tall.
		View rootV = View.inflate(context, R.layout.windowsdialog_layout, null);
		LinearLayout ll_windows = (LinearLayout) rootV.findViewById(R.id.ll_windows);
		int height = context.getResources().getDimensionPixelSize(
				R.dimen.item_height);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		for (int i = 0; i < labels.length; i++) {
			SpinnerPopTypeBean spinnerPopTypeBean = new SpinnerPopTypeBean();
			// The row index is the mark id, so the callback can tell rows apart, e.g. with three
			// labels a tap on the last row carries markId 2.
			spinnerPopTypeBean.setMarkId(i);

			WindowManager.LayoutParams params2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height);
			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			LinearLayout layout = new LinearLayout(context);
			layout.setBackground(context.getResources().getDrawable(
					R.drawable.pressed_statusme));
			TextView textView = new TextView(context);
			textView.setText(ResourceCache.getInstance(context).getLabel(labels[i]));
			textView.setTextColor(context.getResources().getColor(R.color.Black));
			textView.setTextSize(16);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(params2);
			layout.addView(textView);
			layout.setPadding(0, 1, 0, 0);

			layout.setTag(spinnerPopTypeBean);
			layout.setLayoutParams(params);
			// Every row shares callBackClickListener, so setCallBackListener must be called for
			// taps to do anything.
			layout.setOnClickListener(callBackClickListener);
			ll_windows.addView(layout);
		}
		ContentDialog dialog = new ContentDialog(context);
		contentDialog = dialog;
		contentDialog.setContentView(rootV);
		contentDialog.setCanceledOnTouchOutside(isDismiss);
		contentDialog.showDialog(contentDialog);
	}

	public void showSetTimesheetDialog(Context context, int title, int reminder, int noMessRes, View.OnClickListener cancelListener, View.OnClickListener selectListener, boolean isDismiss) {
		// Reminder choice dialog; selectIcon and noMessageText are kept so setSelectedIcon can
		// change the icon later.
		View rootV = View.inflate(context, R.layout.dialog_settimesheet_layout, null);
		selectIcon = rootV.findViewById(R.id.iv_select);
		noMessageText = rootV.findViewById(R.id.tv_nomessageres);
		TextView tv_title = (TextView) rootV.findViewById(R.id.show_title);
		TextView tv_write_docdes = (TextView) rootV.findViewById(R.id.write_docdes);
		tv_title.setText(ResourceCache.getInstance(context).getLabel(title));
		noMessageText.setText(ResourceCache.getInstance(context).getLabel(noMessRes));
		tv_write_docdes.setText(ResourceCache.getInstance(context).getLabel(reminder));

		Button btnOk = (Button) rootV.findViewById(R.id.btn_docdescOk);
		Button btnCancle = (Button) rootV.findViewById(R.id.btn_docdescCancle);
		btnOk.setText(ResourceCache.getInstance(context).getLabel(R.string.Public_Yes));
		btnCancle.setText(ResourceCache.getInstance(context).getLabel(R.string.Public_No));
		// A saved index of 0 shows setnotss and any other value shows setts, the same rule
		// setSelectedIcon uses.
		if (getSelectedIndex(context) == 0)
			selectIcon.setBackground(context.getResources().getDrawable(R.drawable.setnotss));
		else
			selectIcon.setBackground(context.getResources().getDrawable(R.drawable.setts));

		// Both the text and the icon run selectListener, so a tap on either area counts as the
		// same toggle.
		noMessageText.setOnClickListener(selectListener);
		selectIcon.setOnClickListener(selectListener);

		btnOk.setBackgroundResource(R.color.global_orange);
		// The Yes button runs the caller's cancelListener; the No button only closes the dialog.
		btnOk.setOnClickListener(cancelListener);
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissContentDialog();
			}
		});

		contentDialog = new ContentDialog(context);
		contentDialog.setContentView(rootV);
		contentDialog.setCanceledOnTouchOutside(isDismiss);
		contentDialog.show();
	}

	public static String nextDay(String newDate) {
		// Parses "yyyy-MM-dd" and adds one to the day; Calendar is lenient by default, so the last
		// day of a month rolls into day 1 of the next month, and December rolls into the next
		// year.
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(newDate);
		} catch (Exception e) {
		}
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day + 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	public static String addMonths(String inputDate, int months) {
		// Adds months to the month field; lenient Calendar carries overflow into years, e.g. month
		// index 10 plus 3 becomes index 1 of the following year, and a negative count goes back.
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(inputDate);
		} catch (Exception e) {
		}
		c.setTime(date);
		int month = c.get(Calendar.MONTH);
		// set is used rather than add, so the 31st moved into a month of 30 days rolls into the
		// first day of the month after.
		c.set(Calendar.MONTH, month + months);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	public static boolean isNetworkAvailable(Context context) {
		// True when an active network exists and reports it is available or connected; a missing
		// ConnectivityManager or no active network gives false.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean networkConnected = false;
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && (info.isAvailable() || info.isConnected())) {
				networkConnected = true;
			}
		}
		return networkConnected;
	}

	//依次替换字符串中的"%@"
	public static String replacePlaceholders(String input, String... replacements) {
		// Empty or null input gives "".
		String result = "";
		if (TextUtils.isEmpty(input))
			return result;
		result = input;
		// Each replacement fills the next "%@" in turn: "%@ of %@" with "a" and "b" gives "a of
		// b". Extra replacements are ignored, and with too few the remaining "%@" marks stay.
		for (int i = 0; i < replacements.length; i++) {
			if (result.contains("%@")) {
				// replaceFirst reads the replacement as a regex replacement string, so a "$" or
				// "\" in a value is interpreted instead of copied.
				result = result.replaceFirst("%@", replacements[i]);
			}
		}
		return result;
	}

	public void setSelectedIcon(int selectedIndex, Context context) {
		// 0 saves 0, and any other value saves 1; selectIcon must already be set by
		// showSetTimesheetDialog.
		if (selectedIndex == 0) {
			selectIcon.setBackground(context.getResources().getDrawable(R.drawable.setnotss));
			saveSelectedIndex(context, 0);
		} else {
			selectIcon.setBackground(context.getResources().getDrawable(R.drawable.setts));
			saveSelectedIndex(context, 1);
		}
	}

	/**
	 * 获取设置的时间表提醒的选中状态
	 */
	public int getSelectedIndex(Context context) {
		SharedPreferences preferences =
				context.getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS);
		// Returns 0 when no choice has been saved yet.
		int selectedIndex = preferences.getInt("select", 0);
		return selectedIndex;
	}

	public void saveSelectedIndex(Context context, int selectedIndex) {
		// commit writes the value before returning, so a following getSelectedIndex sees it.
		context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
				.edit()
				.putInt("select", selectedIndex)
				.commit();
	}

	//从偏好文件 userId 中删除键 cookieFile（如模块的未读单据号）
	public static void removeFromPrefs(Context context, String userId, String cookieFile) {
		// Removes the key cookieFile from the preferences file named userId; commit writes the
		// change before returning.
		context.getSharedPreferences(userId, Context.MODE_MULTI_PROCESS).edit().remove(cookieFile).commit();
	}

	/**
	 * 用户协议和隐私的对话框
	 *
	 * @param sureListener   确定的点击事件
	 * @param cancelListener 取消的点击事件
	 */
	public void showPrivacyDialog(Context context, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
		View view = View.inflate(context, R.layout.dialog_privacy_layout, null);
		TextView loc_title = (TextView) view.findViewById(R.id.show_title);
		TextView loc_message = (TextView) view.findViewById(R.id.write_docdes);

		loc_title.setText("");
		String loc_proto = "" + ResourceCache.getInstance(context).getLabel(R.string.System_UserAgreement) + "";
		String loc_privacy = "" + ResourceCache.getInstance(context).getLabel(R.string.System_Privacy) + "";

		// The two anchors carry the agreement and privacy addresses from PrivacyLinkSpan; the tags
		// are turned into spans below.
		String prompt = "您好，欢迎您使用掌上办公APP，同时也感谢您对掌上办公的信任！" +
				"<br/><br/>" +
				"为了切实保护用户权益，我们根据业务开展的实际情况和相关法律要求" +
				"更新了<a style=\"text-decoration:none;\" href='" + PrivacyLinkSpan.userAgreementUrl + "'>" + loc_proto + "" +
				"<a style=\"text-decoration:none;\" href='" + PrivacyLinkSpan.privacyUrl + "'> " + loc_privacy + "" + "</a>" +
				"。请您充分阅读并了解在使用本软件过程中我们可能会收集、使用您的个人信息。";

		// Html.fromHtml turns each anchor into a URLSpan over the link text.
		loc_message.setText(Html.fromHtml(prompt + ""));


		// Setting the movement method makes the spans respond to taps and keeps the text
		// Spannable, which the cast below relies on.
		loc_message.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = loc_message.getText();
		int ends = text.length();
		Spannable spannable = (Spannable) loc_message.getText();

		// Spans and their ranges are read from the original text, because the copy loses them once
		// it is cleared.
		URLSpan spans[] = spannable.getSpans(0, ends, URLSpan.class);
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);

		// 清除所有 Span ，仅仅保留它们的 span 区间
		ssb.clearSpans();

		for (URLSpan url : spans) {
			// Each link gets a PrivacyLinkSpan with the same URL, placed over the same range as
			// the URLSpan it replaces.
			PrivacyLinkSpan myURLSpan = new PrivacyLinkSpan(context, url.getURL());
			ssb.setSpan(myURLSpan, spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		loc_message.setText(ssb);
		loc_message.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明


		Button btn_ok = (Button) view.findViewById(R.id.btn_docdescOk);
		Button btn_cancle = (Button) view.findViewById(R.id.btn_docdescCancle);

		btn_ok.setText("");
		btn_cancle.setText("");

		// The caller's listeners do not close the dialog; dismissPrivacyDialog does that.
		btn_ok.setOnClickListener(sureListener);
		btn_cancle.setOnClickListener(cancelListener);

		// Kept in the field so dismissPrivacyDialog can close it; outside touches do not close it.
		PrivacyDialog dialog = new PrivacyDialog(context);
		privacyDialog = dialog;
		privacyDialog.setContentView(view);
		privacyDialog.setCanceledOnTouchOutside(false);
		privacyDialog.showDialog(privacyDialog);
	}

	//"HH:mm" 转为 "HHmm0000"
	public static String toDateKey(String originDate) {
		String dateResult = "";
		// Empty or null input gives "".
		if (TextUtils.isEmpty(originDate)) {
			return dateResult;
		} else {
			// Keeps characters 0-1 and 3-4 and appends "0000", e.g. "09:30" gives "09300000"; any
			// non-empty string shorter than five characters throws.
			dateResult = originDate.substring(0, 2) + originDate.substring(3, 5) + "0000";
		}
		return dateResult;
	}
	
	//数字金额格式转换
	public String formatAmount(String inputAmount) {
		// The "0.00" pattern always gives two decimals and at least one integer digit, e.g.
		// "1,234.5" gives "1234.50" and ".5" gives "0.50".
		NumberFormat format = new DecimalFormat("0.00");
		if (TextUtils.isEmpty(inputAmount))
			return "";
		double input = 0;
		// Commas are removed before parsing; text that is still not a number throws
		// NumberFormatException.
		if (inputAmount.contains(",")) {
			inputAmount = inputAmount.replaceAll(",", "").trim();
		}
		input = Double.parseDouble(inputAmount);
		return format.format(input);
	}
	
	//两个时间计算时长
	/**
	 * 计算时间表中的时长
	 */
	public static String calculateHours(String startTime1, String endTime1, String startTime2, String endTime2) {
		// Each time is read as "HHmm" from strings longer than four characters, such as the output
		// of toDateKey, and turned into seconds since midnight; shorter or empty strings count as
		// 0.
		long startSeconds1 = 0L, endSeconds1 = 0L, startSeconds2 = 0L, endSeconds2 = 0L;
		if (!TextUtils.isEmpty(startTime1) && startTime1.length() > 4) {
			int startHour = Integer.parseInt(startTime1.substring(0, 2));
			int startMinute = Integer.parseInt(startTime1.substring(2, 4));
			startSeconds1 = startHour * 3600 + startMinute * 60;
		}
		if (!TextUtils.isEmpty(endTime1) && endTime1.length() > 4) {
			int endHour = Integer.parseInt(endTime1.substring(0, 2));
			int endMinute = Integer.parseInt(endTime1.substring(2, 4));
			endSeconds1 = endHour * 3600 + endMinute * 60;
		}
		if (!TextUtils.isEmpty(startTime2) && startTime2.length() > 4) {
			int startHour = Integer.parseInt(startTime2.substring(0, 2));
			int startMinute = Integer.parseInt(startTime2.substring(2, 4));
			startSeconds2 = startHour * 3600 + startMinute * 60;
		}
		if (!TextUtils.isEmpty(endTime2) && endTime2.length() > 4) {
			int endHour = Integer.parseInt(endTime2.substring(0, 2));
			int endMinute = Integer.parseInt(endTime2.substring(2, 4));
			endSeconds2 = endHour * 3600 + endMinute * 60;
		}
		// When the first span overlaps the second, which acts as a break, the overlap is left out;
		// otherwise the first span is measured in full, e.g. 0900-1130 with a 1200-1300 break
		// gives "2.50".
		if (endSeconds1 > startSeconds2 && endSeconds2 > startSeconds1) {
			if (startSeconds1 <= startSeconds2 && endSeconds1 > startSeconds2 &&
					endSeconds1 <= endSeconds2) {
				// The first span ends inside the break, so only the time before the break counts.
				return formatHours(startSeconds1, startSeconds2);
			} else if (startSeconds1 >= startSeconds2 && endSeconds1 <= endSeconds2) {
				// The first span lies fully inside the break, so nothing counts.
				return formatHours(0, 0);
			} else if (startSeconds1 >= startSeconds2 && startSeconds1 < endSeconds2 &&
					endSeconds1 > endSeconds2) {
				// The first span starts inside the break, so only the time after the break counts.
				return formatHours(endSeconds2, endSeconds1);
			} else if (startSeconds1 < startSeconds2 && endSeconds1 > endSeconds2) {
				// The first span encloses the break, so the break length is taken out: 0900-1800
				// with 1200-1300 gives 32400 to 43200+18000, which is 28800 seconds, or "8.00".
				return formatHours(startSeconds1, startSeconds2 + (endSeconds1 - endSeconds2));
			}
		} else {
			return formatHours(startSeconds1, endSeconds1);
		}
		return "0";
	}

	private static String formatHours(long startSeconds, long endSeconds) {
		// A reversed span, such as an end before the start, gives "0", while equal ends give
		// "0.00".
		if (endSeconds < startSeconds) {
			return "0";
		}
		long diffSeconds = endSeconds - startSeconds;
		// Seconds become hours with two decimals, e.g. 5400 seconds gives "1.50".
		float f = (float) (diffSeconds / 3600.0);
		return new DecimalFormat("0.00").format(f);
	}
	
	//key对应的值为空时隐藏toggleView
	public static Map<String,String> loadPrefsToggleView(Context mContext, String userFile, String key, TextView toggleView) {
		// Hides toggleView when the value for key is missing or empty and shows it otherwise, then
		// returns the values that CookieTool.getStrings read.
		Map<String,String> values = CookieTool.getStrings(mContext, userFile, key);
		if (TextUtils.isEmpty(values.get(key))) {
			toggleView.setVisibility(View.GONE);
		} else {
			toggleView.setVisibility(View.VISIBLE);
		}
		return values;
	}
	
	//dp转px
	public int dpToPx(Context context, float f) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
		// 27.5 + 0.5, which becomes 28.
		return (int) (f * scale + 0.5f);
	}

	//屏幕宽度的四分之一
	public int getQuarterWidth(Context mContext) {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// A screen 1080 px wide gives 270.
		return (int) (metrics.widthPixels / 4f);
	}

	/**
	 * Built once when the shared instance is created, before any method runs despite its place in
	 * the class; both download dialogs save to and report this directory.
	 */
	private String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dorrafen/file/";

	// 行的颜色间隔
	public Map<Integer, Integer> getBlueRowColor(Context mContext, int index) {
		// Returns a map with one entry keyed by index: even rows are White and odd rows blue_item,
		// e.g. index 3 maps to blue_item. A negative odd index gives -1 for % 2 and counts as odd.
		Map<Integer, Integer> color = new HashMap<>();
		int[] colors = new int[]{
				mContext.getResources().getColor(R.color.blue_item),
				mContext.getResources().getColor(R.color.White)};
		if (index % 2 == 0) {
			color.put(index, colors[1]);
		} else {
			color.put(index, colors[0]);
		}
		return color;
	}

	// 行的颜色间隔
	public Map<Integer, Integer> getGrayRowColor(Context mContext, int index) {
		// The opposite order to getBlueRowColor: even rows take gloable_bgColor and odd rows
		// White.
		Map<Integer, Integer> color = new HashMap<>();
		int[] colors = new int[]{
				mContext.getResources().getColor(R.color.gloable_bgColor),
				mContext.getResources().getColor(R.color.White)};
		if (index % 2 == 0) {
			color.put(index, colors[0]);
		} else {
			color.put(index, colors[1]);
		}
		return color;
	}
}
