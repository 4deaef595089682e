/*
 * Shows the form for one expense attachment, either a new local file (type0) or an existing stored
 * record, and sends it to the save or delete endpoint. initDate reads the launch extras into
 * fields and adds the bottom-bar buttons, which needs the bar that setupListeners builds during
 * findViewById; it then fills and enables the form. The file can be replaced from the camera, the
 * gallery or a file browser: camera and gallery results come back through onActivityResult,
 * browser picks through the SDCardActivity broadcast, and each sets attachFile. Permission
 * requests record the pending action in permissionAction so onRequestPermissionsResult can resume
 * it. A successful save or delete broadcasts a refresh action and closes the screen.
 */
package com.dorrafen.psa.activity.expenses;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.imageselector.entry.Image;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.ImageActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.listener.FileCallback;
import com.dorrafen.psa.tool.AttachmentOpener;
import com.dorrafen.psa.tool.BitmapCompressor;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.FileOpener;
import com.dorrafen.psa.tool.FileTypeChecker;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.accessory.AccessoryPicker;
import com.dorrafen.psa.tool.accessory.AccessoryUploader;
import com.dorrafen.psa.tool.file.util.FileSizeFormatter;
import com.dorrafen.psa.tool.filemanager.activity.SDCardActivity;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an expense attachment and lets the user save, replace or delete it.
 */
public class AttachmentDetailActivity extends BaseActivity implements View.OnClickListener, DialogHelper.CallBackListener {

	/**
	 * Launch data. Comparing its type with its type0 selects new-file mode or existing-record mode
	 * throughout the class.
	 */
	protected AttachmentDetailIntentModel intentModel;
	protected AttachListModel attachModel;

	/**
	 * True for new files; for existing records it is copied from the intent model. When false, the
	 * form is read-only and the bottom bar, clear icon and pick icon are hidden.
	 */
	protected boolean allowEdit;
	/**
	 * Labels for the source-choice dialog opened from the attachment icon; the chosen entry
	 * arrives in onCallBackListener.
	 */
	int[] menuItemIds;
	protected ImageView attachmentIcon;
	protected ImageView clearButton;
	protected EditText fileDescInput;
	protected EditText keywordInput;
	protected EditText notesInput;
	protected TextView attachNameView;
	protected TextView attachSizeView;

	protected TextView fileDescLabel;
	protected TextView keywordLabel;
	protected TextView attachNameLabel;
	protected TextView attachSizeLabel;

	protected LinearLayout bottomButtons;
	protected ItemRowBuilder bottomBar;
	/**
	 * Local file to upload. When it is null, save sends only metadata and needs attachPath to be
	 * set.
	 */
	protected File attachFile;
	protected String modelType;
	protected String docId;
	protected String uuid;
	/**
	 * The value "TEAMTS_SIGN" switches save and delete to the teamts endpoints instead of saveUrl
	 * and deleteUrl.
	 */
	protected String sign;
	/**
	 * Empty for new files. For existing records it comes from the model and is sent with both save
	 * and delete.
	 */
	protected String attachId = "";
	/**
	 * Sent as attachstatus: "1" for a new file, "0" for an unchanged existing record, and "2" once
	 * an existing record's file is cleared. Picking a new file afterwards leaves it at "2".
	 */
	protected String attachStatus = "0";
	protected String deleteUrl = "/app/exp/deleteattach";
	protected String saveUrl = "/app/exp/saveattach";

	/**
	 * Set from the launch extra or by a browser pick. Whether it is present decides how tapping
	 * the name opens a local file.
	 */
	private FileInfo fileInfo;
	/**
	 * Stored path taken from the model. The clear button empties it, after which save requires a
	 * new local file.
	 */
	protected String attachPath;
	/**
	 * Recomputed from the file extension before each local open, then read by openFile.
	 */
	protected String mimeType = "*/*";
	protected AttachmentOpener attachmentOpener;
	protected AccessoryPicker accessoryPicker;
	protected AsyncHttpController httpClient;
	/**
	 * Pending action code, from "1" (camera) to "5" (open stored file). onRequestPermissionsResult
	 * resumes this action after storage permission is granted.
	 */
	private String permissionAction = "0";

	public ItemRowBuilder.ItemClickListener menuListener = new ItemRowBuilder.ItemClickListener() {
		@Override
		public void onItemClick(View view) {
			SpinnerPopTypeBean bean = (SpinnerPopTypeBean) view.getTag();
			// Mark ids are the ones passed to bottomBar.addItem in getIntentData: 28 is save and 2
			// is delete. Delete runs only from the confirm click of the confirmation dialog.
			switch (bean.getMarkId()) {
				case 2:
					DialogHelper.getInstance().showResConfirmDialog(AttachmentDetailActivity.this,
							R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									deleteAttachment();
								}
							}, false);
					break;
				case 28:
					saveAttachment();
					break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.expense_attachmentdetail_layout;
	}

	@Override
	protected boolean registerReceiver() {
		// Opts in to broadcast receiving. setBroadcaseFilter adds the action that oonReceive
		// handles.
		return true;
	}
	@Override
	protected void findViewById() {
		attachmentIcon = findViewById(R.id.iv_attachment);
		clearButton = findViewById(R.id.iv_clear);
		fileDescInput = findViewById(R.id.et_filedesc);
		keywordInput = findViewById(R.id.et_keyword);
		keywordInput = findViewById(R.id.et_keyword);
		notesInput = findViewById(R.id.et_notes);
		attachNameView = findViewById(R.id.tv_attachname);
		attachSizeView = findViewById(R.id.tv_attachsize);
		fileDescLabel = findViewById(R.id.tv_filedescres);
		keywordLabel = findViewById(R.id.tv_keywordres);
		attachNameLabel = findViewById(R.id.tv_attachnameres);
		attachSizeLabel = findViewById(R.id.tv_attachsizeres);
		bottomButtons = findViewById(R.id.ll_bottombutton);
		// Clears children defined in the layout so that only items added through bottomBar appear.
		bottomButtons.removeAllViews();
		bottomButtons.setVisibility(View.VISIBLE);
		// Builds bottomBar, so this must run before getIntentData in initDate adds buttons to it.
		setupListeners();
		setLabelTexts();
	}

	private void setLabelTexts() {
		fileDescLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Exp_FileDesc));
		keywordLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Exp_KeyWord));
		attachNameLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.attachname));
		attachSizeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Exp_FileSize));
		notesInput.setHint(ResourceCache.getInstance(this).getLabel(R.string.Comments));
	}

	private void deleteAttachment() {
		String url = UrlBuilder.getInstance().buildUrl(this, deleteUrl);
		if (TextUtils.equals("TEAMTS_SIGN", sign)) {
			url = UrlBuilder.getInstance().buildUrl(this, "/app/teamts/deleteattach");
		}

		RequestParams params = new RequestParams();
		params.put("attachid", attachId);

		// Uses the httpClient created in getIntentData.
		httpClient.doPost(this, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				try {
					JSONObject json = (JSONObject) response;
					String code = json.getString("code");
					// Only code "0" counts as success. Any other code keeps the screen open, and a
					// missing code does too, by way of JSONException.
					if ("0".equals(code)) {
						broadcastRefresh();
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}

	private void saveAttachment() {
		String url = UrlBuilder.getInstance().buildUrl(this, saveUrl);
		boolean isTeamts = TextUtils.equals("TEAMTS_SIGN", sign);
		if (isTeamts) {
			url = UrlBuilder.getInstance().buildUrl(this, "/app/teamts/saveattach");
		}

		String fileDesc = fileDescInput.getText().toString();
		String keyword = keywordInput.getText().toString();
		String notes = notesInput.getText().toString();
		String attachName = attachNameView.getText().toString();

		// ---- Validation ----
		boolean valid = true;
		// Clears highlights from an earlier attempt so that only fields that are still empty get
		// marked red.
		new EditTextBackgroundUtil().resetBackground(fileDescInput, 0);
		new EditTextBackgroundUtil().resetBackground(keywordInput, 0);

		// A file is required unless the record already has a stored path. This check returns
		// before the text fields are checked, so their highlights wait for the next attempt.
		if (attachFile == null && TextUtils.isEmpty(attachPath)) {
			attachNameView.setBackgroundResource(R.drawable.read_stroke);
			return;
		}
		if (TextUtils.isEmpty(fileDesc)) {
			fileDescInput.setBackgroundResource(R.drawable.read_stroke);
			valid = false;
		}
		// Both fields are checked before returning so that both can be highlighted at once.
		if (TextUtils.isEmpty(keyword)) {
			keywordInput.setBackgroundResource(R.drawable.read_stroke);
			valid = false;
		}
		if (!valid) return;

		// ---- Build params ----
		RequestParams params = new RequestParams();
		try {
			params.setForceMultipartEntityContentType(true);
			// A new file is attached to the document id; an existing record sends its own uuid.
			if (intentModel.type0.equals(modelType)) {
				params.put("uuid", docId);
			} else {
				params.put("uuid", uuid);
			}
			params.put("filedesc", fileDesc);
			params.put("keyword", keyword);
			params.put("notes", notes);
			params.put("attachstatus", attachStatus);
			params.put("attachname", attachName);

			// Only a newly picked file is uploaded. Without one, the request updates the metadata
			// for attachId.
			if (attachFile != null) {
				params.put("attach", attachFile, "multipart/form-data");
			}
			params.put("attachid", attachId);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			attachNameView.setBackgroundResource(R.drawable.read_stroke);
			return;
		}

		Log.i("tag", "requestParams==" + params);
		httpClient = AsyncHttpController.getInstance(this);
		httpClient.doPost(this, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				try {
					JSONObject json = (JSONObject) response;
					String code = json.getString("code");
					if ("0".equals(code)) {
						broadcastRefresh();
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}

	private void broadcastRefresh() {
		// Broadcasts the "AttachmentDetailActivity" action so other screens can react before this
		// one finishes.
		Intent intent = new Intent();
		intent.setAction("AttachmentDetailActivity");
		sendBroadcast(intent);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// Without an intent, none of the mode fields are set.
		if (intent != null) {
			intentModel = (AttachmentDetailIntentModel) intent.getSerializableExtra("model");
			modelType = intentModel.getType();
			intentModel.getFlag();
			docId = intentModel.getDocid();
			uuid = intentModel.getUuid();
			sign = intentModel.getSign();
			fileInfo = intent.getParcelableExtra("fileInfo");

			// New-file mode: no record uuid, status "1", only a save button, always editable, and
			// the file comes from the "file" extra that launch puts in.
			if (intentModel.type0.equals(modelType)) {
				uuid = "";
				attachStatus = "1";
				bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
				allowEdit = true;
				attachFile = (File) intent.getSerializableExtra("file");
			} else {
				attachStatus = "0";
				bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
				bottomBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
				attachModel = intentModel.getModel();
				allowEdit = intentModel.isAllowEdit();
				attachId = intentModel.getModel().getAttachid();
				uuid = intentModel.getModel().getUuid();
			}
		}

		// Created here so that deleteAttachment has a client; saveAttachment fetches it again.
		httpClient = AsyncHttpController.getInstance(this);
		menuItemIds = new int[]{
				R.string.take_photo,
				R.string.photo_library,
				R.string.Public_WechatFile,
				R.string.Public_MobileStore
		};

		attachmentOpener = new AttachmentOpener(this);
		accessoryPicker = new AccessoryPicker(this);
	}

	private void setupListeners() {
		attachmentIcon.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		attachNameView.setOnClickListener(this);
		bottomBar = new ItemRowBuilder(this, bottomButtons);
		bottomBar.setItemClickListener(menuListener);
		DialogHelper.getInstance().setCallBackListener((DialogHelper.CallBackListener) this);
	}

	private void fillFromFile() {
		if (intentModel == null) return;
		// Prefills every text field with the file name. The description field is disabled, so this
		// value is what gets saved.
		fileDescInput.setText(attachFile.getName());
		keywordInput.setText(attachFile.getName());
		attachNameView.setText(attachFile.getName());
		attachSizeView.setText(FileSizeFormatter.format(attachFile.length()));
		notesInput.setText(attachFile.getName());
		attachmentIcon.setVisibility(View.GONE);
		clearButton.setVisibility(View.VISIBLE);
		attachNameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Removes the red stroke that a failed save may have left.
		attachNameView.setBackgroundResource(0);
	}

	private void fillFromModel() {
		if (attachModel == null) return;

		// attachPath is what lets save go through without a new file, and it is what tapping the
		// name opens.
		attachPath = attachModel.getAttachpath();
		fileDescInput.setText(attachModel.getFiledesc());
		keywordInput.setText(attachModel.getKeyword());
		attachNameView.setText(attachModel.getAttachname());
		attachSizeView.setText(attachModel.getAttachsize());
		notesInput.setText(attachModel.getNotes());
		attachmentIcon.setVisibility(View.GONE);
		clearButton.setVisibility(View.VISIBLE);
		attachNameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	private void updateViewState() {
		if (allowEdit) {
			setFieldsEnabled(true);
			if (intentModel.type0.equals(modelType)) {
				fillFromFile();
			} else {
				fillFromModel();
			}
		} else {
			// Read-only mode also hides the done action, the clear and pick icons and the bottom
			// bar. The fields stay empty because neither fill method runs.
			setFieldsEnabled(false);
			navBarLayout.setDoneTextView(0, null);
			clearButton.setVisibility(View.GONE);
			attachmentIcon.setVisibility(View.GONE);
			bottomButtons.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initDate(Bundle bundle) {
		// getIntentData must run first, because updateViewState reads allowEdit, modelType and the
		// data it loaded.
		getIntentData();
		updateViewState();
	}
	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		this.navBarLayout = navBarLayout;
		navBarLayout.setTitle(R.string.attachname);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Camera and gallery results are compressed, then decoded by Glide. attachFile changes
		// only when onResourceReady fires, so a file that fails to decode is not attached.
		accessoryPicker.handleActivityResult(requestCode, resultCode, data, new AccessoryPicker.AccessoryCallback() {
			@Override
			public void onPhotoTaken(String url, File localFile) {
				AccessoryUploader.getInstance().compress(AttachmentDetailActivity.this, localFile, new FileCallback() {
					@Override
					public void onFileResult(final File file) {
						Glide.with(AttachmentDetailActivity.this).asBitmap()
								.load(file).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
								attachFile = file;
								attachNameView.setText(attachFile.getName());
								attachNameView.setBackgroundResource(0);
								attachSizeView.setText(FileSizeFormatter.format(file.length()));
								clearButton.setVisibility(View.VISIBLE);
								attachmentIcon.setVisibility(View.GONE);
							}
						});
					}
				});
			}

			@Override
			public void onPhotoPicked(String url, File localFile) {
				AccessoryUploader.getInstance().compress(AttachmentDetailActivity.this, localFile, new FileCallback() {
					@Override
					public void onFileResult(final File file) {
						Glide.with(AttachmentDetailActivity.this).asBitmap()
								.load(file).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
								attachFile = file;
								attachNameView.setText(attachFile.getName());
								attachNameView.setBackgroundResource(0);
								attachSizeView.setText(FileSizeFormatter.format(file.length()));
								clearButton.setVisibility(View.VISIBLE);
								attachmentIcon.setVisibility(View.GONE);
							}
						});
					}
				});
			}

			// File-browser picks arrive through the SDCardActivity broadcast in oonReceive, so
			// this callback and the crop and multi-image callbacks do nothing.
			@Override
			public void onFileSelected(FileInfo fileInfo) {
			}

			@Override
			public void onPhotoCropped(String url, File localFile) {
			}

			@Override
			public void onImagesSelected(ArrayList<Image> images) {
			}
		});
	}

	@Override
	public void onCallBackListener(View view) {
		Intent intent = new Intent();
		intent.setAction("allowIntent");
		sendBroadcast(intent);

		SpinnerPopTypeBean bean = (SpinnerPopTypeBean) view.getTag();
		switch (bean.getMarkId()) {
			case 0:
				// Camera photo
				permissionAction = "1";
				// Taking a photo needs both permissions. Each check stops the chain when it
				// returns false, and the recorded action lets onRequestPermissionsResult continue
				// it.
				if (processingAuthorityNotification(Manifest.permission.CAMERA)) {
					if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						accessoryPicker.takePhoto();
					}
				}
				break;
			case 1:
				// Photo library
				permissionAction = "2";
				if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					accessoryPicker.pickImage();
				}
				break;
			case 2:
				// WeChat file
				permissionAction = "3";
				if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					SDCardActivity.start(this, false, SDCardActivity.TYPE_WECHAT);
				}
				break;
			case 3:
				// Mobile storage
				permissionAction = "4";
				if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					SDCardActivity.start(this, false, SDCardActivity.TYPE_PHONE_STORAGE);
				}
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_attachment:
				DialogHelper.getInstance().showWindowsDialog(this, menuItemIds, true);
				break;
			case R.id.iv_clear:
				// Clearing drops both the stored path and the local file, so save then requires a
				// new file.
				attachPath = "";
				if (intentModel.type0.equals(modelType)) {
					// New files stay at "1"; an existing record becomes "2".
					attachStatus = "1";
				} else {
					attachStatus = "2";
				}
				attachFile = null;
				fileInfo = null;
				clearButton.setVisibility(View.GONE);
				attachmentIcon.setVisibility(View.VISIBLE);
				attachNameView.setText("");
				attachSizeView.setText("");
				break;
			case R.id.tv_attachname:
				// Open existing attachment
				if (TextUtils.isEmpty(attachPath) && attachFile == null) {
					return;
				}
				// An empty attachPath means a local file. It is opened through fileInfo when a
				// browser pick exists, otherwise through attachFile.
				if (TextUtils.isEmpty(attachPath)) {
					if (fileInfo != null) {
						String name = fileInfo.getName();
						// The extension is everything after the first dot, so "a.b.png" gives
						// "b.png". A name without a dot gives the whole name, because indexOf
						// returns -1 and the substring starts at 0.
						String ext = name.substring(name.indexOf(".") + 1, name.length());
						mimeType = DateFormatter.getMimeType(ext);
						// Images are decoded, compressed and passed as bytes in the "image" extra
						// to ImageActivity. Other types open through openFile with mimeType.
						if (FileTypeChecker.isImageFile(ext)) {
							BitmapCompressor.getInstance();
							Bitmap bitmap = BitmapCompressor.decodeFile(fileInfo.getPath());
							byte[] bytes = BitmapCompressor.compressToBytes(bitmap);
							Intent imgIntent = new Intent(this, ImageActivity.class);
							imgIntent.putExtra("image", bytes);
							startActivity(imgIntent);
						} else {
							// After a browser pick, oonReceive has already set attachFile to
							// fileInfo's path.
							openFile(attachFile);
						}
					} else if (attachFile != null) {
						String name = attachFile.getName();
						String ext = name.substring(name.indexOf(".") + 1, name.length());
						mimeType = DateFormatter.getMimeType(ext);
						if (FileTypeChecker.isImageFile(ext)) {
							BitmapCompressor.getInstance();
							Bitmap bitmap = BitmapCompressor.decodeFile(attachFile.getAbsolutePath());
							byte[] bytes = BitmapCompressor.compressToBytes(bitmap);
							Intent imgIntent = new Intent(this, ImageActivity.class);
							imgIntent.putExtra("image", bytes);
							startActivity(imgIntent);
						} else {
							openFile(attachFile);
						}
					}
				} else {
					// Stored images open without a permission check. Other stored files first need
					// storage permission, with the open recorded as action "5".
					if (FileTypeChecker.isImageFile(attachPath)) {
						attachmentOpener.open(attachId, attachPath);
					} else {
						permissionAction = "5";
						if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							attachmentOpener.open(attachId, attachPath);
						}
					}
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissionArray, int[] grantResults) {
		switch (requestCode) {
			// Only request code 100 is handled here, and only the first permission in the array is
			// examined.
			case 100: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					String permission = "";
					if (permissionArray[0] != null) {
						permission = permissionArray[0];
					}
					// A granted camera permission leads on to the storage check, because taking a
					// photo needs both.
					if (permission.equals(Manifest.permission.CAMERA)) {
						if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							accessoryPicker.takePhoto();
						}
					} else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						// Resumes whatever action set permissionAction before the request. Action
						// "1" covers the camera case when storage was the missing permission.
						if (TextUtils.equals("1", permissionAction)) {
							accessoryPicker.takePhoto();
						} else if (TextUtils.equals("2", permissionAction)) {
							accessoryPicker.pickImage();
						} else if (TextUtils.equals("3", permissionAction)) {
							SDCardActivity.start(this, false, SDCardActivity.TYPE_WECHAT);
						} else if (TextUtils.equals("4", permissionAction)) {
							SDCardActivity.start(this, false, SDCardActivity.TYPE_PHONE_STORAGE);
						} else if (TextUtils.equals("5", permissionAction)) {
							attachmentOpener.open(attachId, attachPath);
						}
					}
				} else if (permissionArray != null && permissionArray.length > 0) {
					String permission = "";
					if (permissionArray[0] != null) {
						permission = permissionArray[0];
					}
					if (permission.equals(Manifest.permission.CAMERA)) {
						Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.Contact_CameraAuthority), Toast.LENGTH_SHORT).show();
					} else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
					}
				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissionArray, grantResults);
		}
	}

	@Override
	protected void oonReceive(String action, int resultCode, Bundle bundle) {
		// A pick from SDCardActivity replaces the attachment: attachFile is rebuilt from the
		// picked path, and the size comes from fileInfo.
		if (action.equals("SDCardActivity") && bundle != null) {
			fileInfo = bundle.getParcelable("file");
			if (fileInfo == null) return;

			attachNameView.setText(fileInfo.getName());
			attachNameView.setBackgroundResource(0);
			attachSizeView.setText(FileSizeFormatter.format(fileInfo.getSize()));
			attachFile = new File(fileInfo.getPath());
			clearButton.setVisibility(View.VISIBLE);
			attachmentIcon.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		// Routes the file-browser result to oonReceive.
		intentFilter.addAction("SDCardActivity");
	}

	protected void openFile(File file) {
		FileOpener.getInstance().openFile(this, file, mimeType);
	}

	/**
	 * Packs the three extras that getIntentData reads back. The file extra is used only for type0
	 * models.
	 */
	public static void launch(Context context, AttachmentDetailIntentModel model, FileInfo fileInfo, File file) {
		Intent intent = new Intent(context, AttachmentDetailActivity.class);
		intent.putExtra("model", model);
		intent.putExtra("fileInfo", fileInfo);
		intent.putExtra("file", file);
		context.startActivity(intent);
	}

	/**
	 * Edit mode: fileDesc is always read-only; others toggled via allowEdit.
	 */
	private void setFieldsEnabled(boolean allowEdit) {
		fileDescInput.setEnabled(false);
		keywordInput.setEnabled(allowEdit);
		notesInput.setEnabled(allowEdit);
		if (allowEdit) {
			fileDescLabel.setTextColor(getResources().getColor(R.color.greay));
		} else {
			fileDescLabel.setTextColor(getResources().getColor(R.color.black));
		}
	}

	@Override
	protected void Destroy() {
	}

}
