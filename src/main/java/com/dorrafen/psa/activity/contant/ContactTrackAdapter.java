/*
 * Binds each contact follow-up record to a freshly inflated timeline row. The row shows a date
 * header only when its date differs from the previous record's date, plus an icon chosen by type
 * code and, depending on a display mode read from shared preferences, the company name. Tapping
 * the attachment icon works out the attachment's extension and file name. Images then open in
 * ImageActivity by their server URL. Other files open from the download directory when a file of
 * that name exists there; otherwise they are downloaded through ContactHelper, and downloadHandler
 * writes the bytes and opens them. attachUrl, fileName and mimeType are set on each tap and read
 * later when the download completes, so the latest tap decides what the finished download is saved
 * as.
 */
package com.dorrafen.psa.activity.contant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.ImageActivity;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.LoadingDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.FileOpener;
import com.dorrafen.psa.tool.FileTypeChecker;

import java.io.File;
import java.util.List;

/**
 * Follow-up records for contacts, shown as a timeline; tapping a row's attachment icon opens the
 * attachment.
 */
public class ContactTrackAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Starts as a wildcard type and is replaced on each non-image tap, from the file extension.
	 */
	private String mimeType = "*/*";
	/**
	 * Base server address from the login preferences; every relative attachment path is appended
	 * to it after a "/".
	 */
	private String storageDir = "";
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Last path segment of the most recently tapped attachment, used both for the cache check and
	 * as the name the downloaded bytes are saved under.
	 */
	private String fileName = "";
	/**
	 * 0 shows the company name after the contact name; any other value hides it.
	 */
	private int displayMode;
	private ContactHelper downloader = new ContactHelper();
	private List<C_Model_ContantTrack> tracks;
	public LoadingDialog progressDialog;
	private String attachUrl;

	public ContactTrackAdapter(Context context, List<C_Model_ContantTrack> items) {
		this.context = context;
		this.tracks = items;
		this.inflater = LayoutInflater.from(context);
		storageDir = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS);
		initDialog();

		// Reads the stored display mode under "select", defaulting to 0 when none has been saved.
		SharedPreferences sp = context.getSharedPreferences("catch_showcompname" , Context.MODE_MULTI_PROCESS);
		displayMode = sp.getInt("select", 0);
	}

	@Override
	public int getCount() {
		return tracks == null ? 0 : tracks.size();
	}

	@Override
	public C_Model_ContantTrack getItem(int position) {
		return tracks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		C_Model_ContantTrack model = getItem(position);

		// convertView is ignored and a new row is inflated on every call, so each bind starts from
		// the layout's default state.
		convertView = inflater.inflate(R.layout.contant_maincommunicate_item, null);
		TrackViewHolder viewHolder = new TrackViewHolder();
		viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
		viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
		viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
		viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
		viewHolder.attachView = (ImageView) convertView.findViewById(R.id.img_attach);
		viewHolder.typeView = (ImageView) convertView.findViewById(R.id.img_type);
		viewHolder.subjectLayout = (LinearLayout) convertView.findViewById(R.id.ll_subject_track);
		viewHolder.contactNameView = (TextView) convertView.findViewById(R.id.tv_contactname);
		viewHolder.compNameView = (TextView) convertView.findViewById(R.id.tv_compname);
		viewHolder.position = position;
		bindView(viewHolder, model, position);

		// The holder in the icon's tag lets onClick recover the row position.
		viewHolder.attachView.setTag(viewHolder);
		viewHolder.attachView.setOnClickListener(this);

		return convertView;
	}

	public void bindView(TrackViewHolder viewHolder, C_Model_ContantTrack contantTrackModel, final int position) {
		// The header text is the weekday and the date separated by two spaces.
		viewHolder.dateView.setText(contantTrackModel.getWeek() + "  " + contantTrackModel.getDate());
		String curr = contantTrackModel.getDate();
		// Starting with a single space makes the first row always show its header. Each later row
		// hides its header when its date equals the previous record's date, so records must be
		// ordered with equal dates adjacent for the grouping to look right.
		String pre = " ";
		if (position - 1 >= 0) {
			pre = getItem(position - 1).getDate();
		}
		if (pre.equals(curr)) {
			viewHolder.dateView.setVisibility(View.GONE);
		} else {
			viewHolder.dateView.setVisibility(View.VISIBLE);
		}
		viewHolder.timeView.setText(contantTrackModel.getTimeStyle());
		// The title is built as "followname>typeValue".
		viewHolder.titleView.setText(contantTrackModel.getFollowname() + ">" + contantTrackModel.getTypeValue());
		viewHolder.contentView.setText(contantTrackModel.getNotes());
		viewHolder.contactNameView.setText(contantTrackModel.getContactname());
		// The company appears in parentheses only in mode 0 and only when it is non-empty;
		// otherwise the field is cleared.
		if(displayMode==0 && !TextUtils.isEmpty(contantTrackModel.getCompname())){
			viewHolder.compNameView.setText(" ("+contantTrackModel.getCompname()+")");

		}else{
			viewHolder.compNameView.setText("");
		}
		
		// The icon is visible whenever the URL is non-empty, including the literal text "null",
		// which onClick then ignores.
		if (TextUtils.isEmpty(contantTrackModel.getAttachurl())) {
			viewHolder.attachView.setVisibility(View.GONE);
		} else {
			viewHolder.attachView.setVisibility(View.VISIBLE);
		}
		// Type codes "0" to "6" each pick an icon. Any other code leaves the icon as the freshly
		// inflated layout defines it.
		if ("0".equals(contantTrackModel.getType())) {
			viewHolder.typeView.setBackgroundResource(R.drawable.contant_jilu);
		} else if ("1".equals(contantTrackModel.getType())) {
			viewHolder.typeView.setBackgroundResource(R.drawable.contant_update);
		} else if ("2".equals(contantTrackModel.getType())) {
			viewHolder.typeView.setBackgroundResource(R.drawable.contant_poi);
		} else if ("3".equals(contantTrackModel.getType())) {
			viewHolder.typeView.setBackgroundResource(R.drawable.contant_msg);
		} else if ("4".equals(contantTrackModel.getType())) {
			viewHolder.typeView.setBackgroundResource(R.drawable.contant_emaill);
		} else if ("5".equals(contantTrackModel.getType())) {
			viewHolder.typeView.setBackgroundResource(R.drawable.contant_phone);
		} else if ("6".equals(contantTrackModel.getType())) {// 转单
			viewHolder.typeView.setBackgroundResource(R.drawable.convert);
		}
	}

	class TrackViewHolder {
		private TextView dateView;
		private TextView timeView;
		private TextView titleView;
		private TextView contentView;
		private ImageView attachView;
		private ImageView typeView;
		private TextView contactNameView;
		private TextView compNameView;
		private LinearLayout subjectLayout;
		int position;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_attach:
				TrackViewHolder viewHolder = (TrackViewHolder) view.getTag();
				C_Model_ContantTrack cm = getItem(viewHolder.position);
				attachUrl = cm.getAttachurl();
				// Empty values and the literal string "null" are skipped, so tapping does nothing
				// for them.
				if (!TextUtils.isEmpty(attachUrl) && !"null".equals(attachUrl)) {
					// Takes everything after the first dot in the whole URL; for example
					// "upload/doc.pdf" gives "pdf".
					String type1 = attachUrl.substring(attachUrl.indexOf(".") + 1, attachUrl.length());
					// The last "/" segment; for example "upload/doc.pdf" gives "doc.pdf".
					fileName = attachUrl.split("/")[attachUrl.split("/").length - 1];
					Log.i("tag", "suffix=" + fileName);
					// Images are previewed straight from the network path, so they never touch the
					// download cache.
					if (FileTypeChecker.isImage(attachUrl)) {// 调用预览大图时，传进去的值直接是网络路径
						String Photoorgpath = storageDir + "/" + attachUrl;
						Intent intent = new Intent(context, ImageActivity.class);
						intent.putExtra("Photoorgpath", Photoorgpath);
						intent.putExtra("PREVIEW_BIG_IMG", true);
						context.startActivity(intent);
					} else {
						//其他类型的附件
						mimeType = DateFormatter.getMimeType(type1);
						// The cache match is by file name only, so any earlier download with the
						// same last segment counts as cached.
						if (isAttachCached()) {
							openFile(getAttachFile());
						} else {
							startDownload();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/** 开始异步下载文件 */
	private void startDownload() {
		// Any exception from showing the dialog is printed and ignored, so the download still
		// starts.
		try {
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The base address is re-read if it is null, so the URL below never starts with the text
		// "null".
		if (storageDir == null) {
			storageDir = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS);
		}
		String urlstr = storageDir + "/" + attachUrl;
		Log.i("tag", "downLoadFileData: " + urlstr);
		// The download runs asynchronously; its result comes back as a message to downloadHandler.
		downloader.downloadFile(downloadHandler, urlstr);
	}

	/**
	 * Checking for null and isShowing makes a call harmless when the dialog is already gone.
	 */
	private synchronized void hideProgress() {// 隐藏“正在下载”进度提示框
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private boolean isAttachCached() {
		if (getAttachFile().exists())
			return true;
		else
			return false;
	}

	/**
	 * Built from the current fileName, so it always points at the most recently tapped attachment.
	 */
	private File getAttachFile() {
		File attachFile = new File(DateFormatter.getDownloadDir() + "/" + fileName);
		return attachFile;
	}

	public void openFile(File file) {
		FileOpener.getInstance().openFile(context, file, mimeType);
	}

	@SuppressLint("HandlerLeak")
	private Handler downloadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 101) {
				hideProgress();
				byte[] array = (byte[]) msg.obj;
				File dir = DateFormatter.getDownloadDir();
				// fileName is read when the message arrives, not when the download started.
				File file = DateFormatter.getFile(dir, fileName);
				// The file is opened only if writeBytes reports success.
				if (DateFormatter.writeBytes(file, array)) {
					openFile(file);
				}
			}
		}
	};

	/**
	 * Only rows bound after this call use the new mode; rows already drawn keep their text until
	 * they are redrawn.
	 */
	public void setDisplayMode(int selectItem) {
		this.displayMode = selectItem;
	}

	/**
	 * Built once in the constructor. Touching outside the dialog does not cancel it, so it stays
	 * up until hideProgress dismisses it.
	 */
	private void initDialog() {
		progressDialog = new LoadingDialog(context,
				R.layout.progress_dialog);
		progressDialog.setTipText(R.string.loading);
		progressDialog.setRotateViewId(R.id.progress);
		progressDialog.setCanceledOnTouchOutside(false);

	}

}
