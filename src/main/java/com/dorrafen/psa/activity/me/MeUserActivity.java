/*
 * Lets the logged-in user change their avatar and personal signature and send both to the server.
 * The starting avatar paths and signature arrive as launch-intent extras. The server base URL,
 * token, employee id and stored photo id come from preferences. A new photo reaches the screen
 * either as an activity result or as a "MeTakePhotoActivity" broadcast; both set photoFile, bitmap
 * and useDefaultPhoto, which previewPhoto and submitProfile later read. Pressing Done saves the
 * signature into the local phone book, then posts a multipart form. The handler acts on the reply
 * code: it broadcasts a refresh and closes, shows an error dialog, or logs out.
 */
package com.dorrafen.psa.activity.me;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.easemodel.SortModel;
import com.itheima.roundedimageview.RoundedImageView;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.cache.CacheManager;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.ImageActivity;
import com.dorrafen.psa.activity.MeTakePhotoActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.SiteActivity;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.dorrafen.psa.http.HttpRequestHelper;
import com.dorrafen.psa.listener.FileCallback;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.BitmapCompressor;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.accessory.AccessoryUploader;
import com.tencent.qcloud.tim.uikit.glidemodule.GlideApp;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;

public class MeUserActivity extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener {

	{
		Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	private String TAG = "MeUserActivity";

	private String tempPath;

	private SharedPreferences preferences;

	/**
	 * Picked avatar file to upload. When it is non-null, submitProfile attaches it with
	 * photostatus "2". It is carried across activity recreation through the saved-instance bundle.
	 */
	private File photoFile;

	private TextView photoTextView, passwordText, dataTextView, dateStyleText;

	private EditText signatureEdit;
	RoundedImageView otherHeadImage, headImage;

	private RelativeLayout alwaysPhotoLayout, personalMessageLayout,
			communicateLayout;

	private ImageView clearImage;

	/**
	 * True until a newly picked picture has been decoded. While true, previewPhoto opens the
	 * server's original image instead of the local bitmap.
	 */
	private boolean useDefaultPhoto = true;

	/**
	 * photoPath and photoOrgPath are relative to the server base URL. photoId is read from the
	 * "config" preferences and is only sent when photoPath is non-empty.
	 */
	private String photoPath, photoOrgPath, photoId, signature = "";

	/**
	 * Sent as photostatus. It stays "0" while the avatar is untouched, becomes "3" after
	 * resetPhoto, and becomes "2" when submitProfile uploads a new file.
	 */
	private String photoStatus = "0";

	protected String baseUrl = "";

	/**
	 * Decoded image of the newly chosen photo. It is shown in headImage and handed to the preview
	 * as bytes.
	 */
	private Bitmap bitmap;

	/**
	 * Handler passed to HttpRequestHelper in submitProfile; msg.what selects the branch.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Late replies are ignored once the activity is finishing, so no dialog or navigation
			// starts on a closing screen.
			if (isFinishing())
				return;
			switch (msg.what) {
			case 1545:
				/** 提交信息成功 */
				Intent intent = new Intent();
				// Screens listening for "notifyImageRefresh" can reload the avatar before this one
				// closes.
				intent.setAction("notifyImageRefresh");
				sendBroadcast(intent);
				finish();
				break;
			case 1552:
				dismissDialog();
				// msg.obj is cast to FailureMsgBean. A wrong type or a failing dialog is swallowed
				// here, so the handler keeps working.
				try {
					FailureMsgBean failuremsg = (FailureMsgBean) msg.obj;
					String desc = failuremsg.getDesc();
					DialogHelper.getInstance().showNumberedMessage(
							MeUserActivity.this,
							R.string.PromptMessage,
							desc,
							R.string.ok, null, false);
				} catch (Exception e) {
				}

				break;
			case 1285:
				dismissDialog();
				// logout clears the "config" preferences and restarts at SiteActivity.
				logout();
				break;
			}
		}

	};

	/**
	 * Drops any picked photo by deleting its file, forgetting the bitmap and showing the
	 * placeholder. Because photoFile is now null, the next submit sends an empty photo with
	 * photostatus "3".
	 */
	private void resetPhoto() {
		try {
			if (photoFile != null) {
				photoFile.delete();
				photoFile = null;
			}
			bitmap = null;
		} catch (Exception e) {
		}
		headImage.setVisibility(View.GONE);
		clearImage.setVisibility(View.GONE);
		otherHeadImage.setVisibility(View.VISIBLE);
		otherHeadImage.setImageResource(R.drawable.icon_contact1);
		photoStatus = "3";
	}

	/**
	 * The progress dialog is created here so that pDialog exists before submitProfile shows it.
	 */
	@Override
	protected void findViewById() {
		// 创建ProgressDialog
		this.createProgressDialog(this);

		initView();
	}

	private void initView() {
		bindViews();
	}

	private void bindViews() {
		alwaysPhotoLayout = (RelativeLayout) findViewById(R.id.rll_photo_always);
		photoTextView = (TextView) findViewById(R.id.tv_photo);

		headImage = (RoundedImageView) findViewById(R.id.iv_headss);
		otherHeadImage = (RoundedImageView) findViewById(R.id.iv_other_headss);
		otherHeadImage.setImageResource(R.drawable.icon_contact1);

		clearImage = (ImageView) findViewById(R.id.me_open_clear); // 清除头像

		dataTextView = (TextView) findViewById(R.id.tv_data);
		dateStyleText = (TextView) findViewById(R.id.tv_date_style);
		passwordText = (TextView) findViewById(R.id.btn_passward);
		personalMessageLayout = (RelativeLayout) findViewById(R.id.rll_personal_message);
		communicateLayout = (RelativeLayout) findViewById(R.id.rll_tongxun_message);
		signatureEdit = (EditText) findViewById(R.id.et_qianming_commounts);
		// Labels and listeners are set only after every view above has been looked up, because
		// both dereference those fields.
		initResCache();
		setClickListeners();
	}

	/**
	 * Hides the clear button, then opens ImageActivity. It passes either the full-size server URL
	 * (base URL + "/" + photoOrgPath, flagged PREVIEW_BIG_IMG) or, once a new photo was picked,
	 * the bitmap bytes under "image". If a new photo is chosen but bitmap is still null,
	 * ImageActivity gets neither extra.
	 */
	private void previewPhoto() {
		clearImage.setVisibility(View.GONE);

		Intent intent = new Intent(this, ImageActivity.class);
		if (useDefaultPhoto) {
			String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
			String baseUrl = CookieTool.getString(this, loginUrlKey,
					loginUrlKey, Context.MODE_MULTI_PROCESS);
			intent.putExtra("Photoorgpath", baseUrl + "/" + photoOrgPath);
			intent.putExtra("PREVIEW_BIG_IMG", true);
		} else {
			if (bitmap != null) {
				byte[] bitmapByte = BitmapCompressor.bitmapToBytes(bitmap);
				intent.putExtra("image", bitmapByte);
			}
		}
		startActivity(intent);
	}

	/**
	 * loadUserData writes into the views, so it relies on them having been bound already.
	 */
	@Override
	protected void initDate(Bundle savedInstanceState) {
		CacheManager cm = new CacheManager(this);
		com.dorrafen.psa.cache.ImageLoader imageLoader = new com.dorrafen.psa.cache.ImageLoader(
				this, cm.getMemoryCache(), cm.getFileCache());
		loadUserData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_personal_layout;
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		navBarLayout.setTitle(R.string.public_title);
		navBarLayout.setHomeAsUp(this);
		// Done first writes the signature into the local phone book, then sends the profile to the
		// server.
		navBarLayout.setDoneTextView(R.string.done, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				saveSignature();
				// 提交个人信息
				submitProfile();
			}
		});
	}

	/**
	 * Builds the multipart form for <base>/app/me/setupsave, with the URL-encoded token as a query
	 * parameter. The fields are logemp (the stored employee id), photoid, photo, photostatus and
	 * signature. An exception raised before sendRequest is printed, and the submit is abandoned.
	 */
	private void submitProfile() {
		HttpRequestHelper helper = new HttpRequestHelper(this);
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String baseUrl = CookieTool.getString(this, loginUrlKey, loginUrlKey,
				Context.MODE_MULTI_PROCESS);
		String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey,
				CookieTool.LoginKeys.tokenKey, Context.MODE_MULTI_PROCESS);
		try {
			String submit_url = baseUrl + "/app/me/setupsave?token="
					+ URLEncoder.encode(token, "utf-8");
			// 请求参数
			Map<String, String> map = CookieTool.getStrings(MeUserActivity.this,
					CookieTool.WorkTimeKeys.loginTimeKey,
					new String[] { CookieTool.LoginKeys.empIdKey });
			RequestParams requestParams = new RequestParams();
			requestParams.add("logemp", map.get("empid"));

			// With no avatar path from the launching screen, photoid is sent empty; otherwise the
			// id saved in preferences is sent.
			if (photoPath.equals("")) {
				requestParams.put("photoid", "");
			} else if (!photoPath.equals("")) {
				requestParams.put("photoid", photoId);
			}

			// Multipart encoding is forced even when no file is attached, so the form type does
			// not depend on whether a photo was picked.
			requestParams.setForceMultipartEntityContentType(true);

			Logger.with(this.TAG).log("file=" + photoFile);
			// Example: after a photo is picked, the file goes out with photostatus "2". After
			// resetPhoto, photo is empty with "3". When the avatar is untouched, photo is empty
			// with "0".
			if (photoFile != null) {
				photoStatus = "2";
				requestParams.put("photo", photoFile, "multipart/form-data");
				requestParams.put("photostatus", photoStatus);
			} else {
				requestParams.put("photo", "");
				requestParams.put("photostatus", photoStatus);
			}
			Logger.with(this.TAG).log("et_qianming_commount.getText().toString()=" + signatureEdit.getText().toString());
			requestParams.put("signature", signatureEdit.getText().toString());
			// The progress dialog is shown before sending. It is dismissed in the 1285 and 1552
			// branches of the handler shown here.
			pDialog.show();

			Logger.with(this.TAG).log(
							"submit_url=" + submit_url + "requestParams="
									+ requestParams);
			helper.sendRequest(handler, requestParams, submit_url, 1544);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the static captions with labels that ResourceCache looks up by string resource id.
	 */
	private void initResCache() {
		TextView qianmingTextView = (TextView) findViewById(R.id.tv_qianming_commounts);
		TextView TextView1 = (TextView) findViewById(R.id.btn_personal_message);
		TextView TextView2 = (TextView) findViewById(R.id.btn_tongxun_message);
		qianmingTextView.setText(ResourceCache.getInstance(this).getLabel(
				R.string.gexingqianming));
		TextView1.setText(ResourceCache.getInstance(this).getLabel(
				R.string.personal_messages));
		TextView2.setText(ResourceCache.getInstance(this).getLabel(
				R.string.communicate));
		photoTextView.setText(ResourceCache.getInstance(this).getLabel(
				R.string.MePhoto));
	}

	private void setClickListeners() {

		communicateLayout.setOnClickListener(this);
		personalMessageLayout.setOnClickListener(this);
		otherHeadImage.setOnClickListener(this);
		headImage.setOnClickListener(this);
		photoTextView.setOnClickListener(this);
		// Only headImage, the real avatar, takes a long click, and that long click reveals the
		// clear button.
		headImage.setOnLongClickListener(this);
		clearImage.setOnClickListener(this);
	}

	/**
	 * Sets baseUrl and photoId from preferences, then reads photopath, photoorgpath and signature
	 * from the launch intent. An empty photopath keeps the placeholder view. Otherwise headImage
	 * is shown and Glide loads base URL + "/" + photopath into it.
	 */
	private void loadUserData() {

		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		baseUrl = CookieTool.getString(this, loginUrlKey, loginUrlKey,
				Context.MODE_MULTI_PROCESS);
		preferences = getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
		photoId = preferences.getString("photoid", "");

		Intent intent = this.getIntent();
		photoPath = intent.getStringExtra("photopath");
		if (TextUtils.isEmpty(photoPath)) {
			otherHeadImage.setImageResource(R.drawable.icon_contact1);
		} else {
			headImage.setVisibility(View.VISIBLE);
			otherHeadImage.setVisibility(View.GONE);

			headImage.setImageBitmap(bitmap);

			// Disk caching is off, so a changed avatar stored at the same path is fetched again. A
			// load error falls back to the placeholder drawable.
			RequestOptions glideRequestOption = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.error(R.drawable.icon_contact1);
			GlideApp.with(this).load(baseUrl + "/" + photoPath)
					.apply(glideRequestOption)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(headImage);
		}
		photoOrgPath = intent.getStringExtra("photoorgpath");
		signature = intent.getStringExtra("signature");
		signatureEdit.setText(signature);
	}

	/**
	 * Clears every entry of the "config" preferences, including the stored photoid, then restarts
	 * the app at SiteActivity.
	 */
	private void logout() {
		Intent _intent = new Intent(this, SiteActivity.class);
		_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		SharedPreferences preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		preferences.edit().clear().commit();
		// setFlags replaces any earlier flags, so the intent ends with NEW_TASK | CLEAR_TASK,
		// which empties the task before SiteActivity starts.
		_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(_intent);
		finish();
	}

	@Override
	protected void Destroy() {

	}

	/**
	 * Tapping the real avatar previews it. Tapping the placeholder or the photo label opens
	 * MeTakePhotoActivity to pick a new photo.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_headss:
			previewPhoto();
			break;
		case R.id.iv_other_headss:
		case R.id.tv_photo:
			MeTakePhotoActivity.start(this, "");
			break;
		case R.id.rll_personal_message:
			startActivity(new Intent(this, MePersonalMessageActivity.class));
			break;
		case R.id.rll_tongxun_message:
			startActivity(new Intent(this, MeCommunicateActivity.class));
			break;
		case R.id.me_open_clear:
			resetPhoto();
			break;
		}

	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// This is the only action oonReceive reacts to.
		filter.addAction("MeTakePhotoActivity");
	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	/**
	 * Takes the picked file from "pcreturnbitfile" and switches to the real avatar view. It then
	 * compresses the file and keeps the compressed one in photoFile, so that is the file
	 * submitProfile uploads. The bitmap and useDefaultPhoto change only after Glide decodes the
	 * file, so a preview tapped before then still follows the old state.
	 */
	@Override
	protected void oonReceive(String action, int resultCode, Bundle results) {
		if ("MeTakePhotoActivity".equals(action)) {
			photoFile = (File) results.getSerializable("pcreturnbitfile");
			String bitmapPath = results.getString("bitmapPath");
			String intoSign = results.getString("intoSign");
			otherHeadImage.setVisibility(View.GONE);
			headImage.setVisibility(View.VISIBLE);
			AccessoryUploader.getInstance().compress(this, photoFile, new FileCallback(){
				@Override
				public void onFileResult(File file) {
					photoFile = file;
					Glide.with(MeUserActivity.this).asBitmap().load(file).into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							bitmap = resource;
							if (bitmap != null) {
								headImage.setImageBitmap(bitmap);
								useDefaultPhoto = false;
							}
						}
					});
				}
			});
		}
	}

	/**
	 * For request 160, decodes the "pcreturnbitmap" bytes, shows them as the new avatar and marks
	 * it as non-default. If decoding fails, the method returns before photoFile is touched. If no
	 * bytes were sent at all, photoFile is still taken from "pcreturnbitfile".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 160) {
			if (data == null) {
				return;
			}
			Bundle extras = data.getExtras();
			byte[] bitmapbuf = extras.getByteArray("pcreturnbitmap");
			if (bitmapbuf != null) {
				bitmap = BitmapCompressor.getInstance().bytesToBitmap(bitmapbuf);
				if (bitmap == null) {
					return;
				}

				otherHeadImage.setVisibility(View.GONE);
				headImage.setVisibility(View.VISIBLE);
				headImage.setImageBitmap(bitmap);

				useDefaultPhoto = false;
			}
			photoFile = (File) extras.getSerializable("pcreturnbitfile");
		}
	}

	/**
	 * Returning true consumes the long press, so the tap handler does not also run and open the
	 * preview.
	 */
	@Override
	public boolean onLongClick(View arg0) {
		clearImage.setVisibility(View.VISIBLE);
		return true;
	}

	/**
	 * Restores what onSaveInstanceState wrote, so a picked file survives recreation; the bitmap
	 * itself is not restored.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		System.out.println("onRestoreInstanceState");

		tempPath = savedInstanceState.getString("temppath");
		photoFile = (File) savedInstanceState.getSerializable("finalfile");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		System.out.println("onSaveInstanceState");
		savedInstanceState.putString("temppath", tempPath);
		savedInstanceState.putSerializable("finalfile", photoFile);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * The signature is written to the local contact record before the server submit. queryByEmployee is
	 * assumed to find the current employee; a null result would throw before submitProfile runs.
	 */
	private void saveSignature() {
		PhoneBookDao dao = new PhoneBookDao(this);
		// The employee id from the login-time preferences selects the user's phone book row.
		Map<String, String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.empIdKey});
		String empid = map.get("empid");
		SortModel userInfoModel = dao.queryByEmployee(empid);
		userInfoModel.setSignature(signatureEdit.getText().toString());
		dao.update(userInfoModel);
	}
}
