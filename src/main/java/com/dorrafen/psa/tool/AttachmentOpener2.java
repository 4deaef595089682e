/*
 * Opens an attachment as soon as an instance is built: remote images go to ImageActivity as full
 * server URLs, other remote files are downloaded through DownloadManager and then handed to
 * FileOpener, and local files are opened from a given path. Each constructor only fills fields and
 * then calls openAttachment, openLocalFile or requestAttachmentPath. Each open path sets mimeType
 * before openFile reads it, so openFile depends on that order. The five-argument constructor first
 * asks the server about a file id and opens the stored path only when the reply code is "2".
 */
package com.dorrafen.psa.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.client.listener.DownloadCallback;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.activity.ImageActivity;
import com.dorrafen.psa.tool.accessory.ToastUtil2;

import java.io.File;

import org.json.JSONObject;

public class AttachmentOpener2 {
	private Context context;
	private String filePath;
	private String thumbUrl = "";
	private String fileName = "";
	private String mimeType = "*/*";
	private String fileUrl = "";
	private String localPath = "";
	
	/**
	 * Opens filePath at once; thumbUrl keeps its "" default, so an image viewer gets a thumbnail
	 * URL built from "/" alone.
	 */
	public AttachmentOpener2(Context context,String filePath){
		this.filePath = "";
		this.context = context;
		this.filePath = filePath;
		openAttachment();
	}
	/**
	 * fileId is accepted but not read; only thumbUrl is added before opening.
	 */
	public AttachmentOpener2(Context context,String filePath,String thumbUrl,String fileId){
		this.filePath = "";
		this.context = context;
		this.filePath = filePath;
		this.thumbUrl = thumbUrl;
		openAttachment();
	}
	/**
	 * The int argument only selects this constructor; nothing opens until the server replies.
	 */
	public AttachmentOpener2(Context context,String filePath,String thumbUrl,String fileId, int i){
		this.filePath = "";
		this.context = context;
		this.filePath = filePath;
		this.thumbUrl = thumbUrl;
		requestAttachmentPath(fileId);
	}
	
	/**
	 * Only the reply's "code" is read; on "2" the stored filePath is opened. A failed cast or a
	 * missing "code" is caught and ignored, so nothing opens and no message is shown.
	 */
	private void requestAttachmentPath(String fileId){
		String url = UrlBuilder.getInstance().buildUrl(context, "/app/comm/attachemntpath", "fileid", fileId);
		AsyncHttpController.getInstance(context).doGet(context, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				try {
					JSONObject responseObj = (JSONObject) response;
					String code = responseObj.getString("code");
					if ("2".equals(code)) {
						openAttachment();
					}
				} catch (Exception e) {
					
				}
				
			}
			
			@Override
			public void onHaiSuccessOther(Object response) {

			}
		});
	}
	
	public void openLocalFile(){
		String localFile = localPath;
		// The type is everything after the first dot, so "report.v2.pdf" gives "v2.pdf". With no
		// dot, indexOf gives -1, the start becomes 0 and the whole fileUrl is used as the type.
		String fileType = fileUrl.substring(fileUrl.indexOf(".") + 1,fileUrl.length());
		mimeType = DateFormatter.getMimeType(fileType);
		if (!TextUtils.isEmpty(fileType)) {
			// Matched case-sensitively with contains, unlike openAttachment; imageSign "1" with
			// "filePath" tells the viewer it has a local path.
			if (fileType.contains("png") || fileType.contains("jpg") || fileType.contains("jpeg")) {
				Intent intent = new Intent(context, ImageActivity.class);
				intent.putExtra("filePath", localFile);
				intent.putExtra("imageSign", "1");
				context.startActivity(intent);
			} else {
				File file = new File(localFile);
				openFile(file);
			}
		}
	}
	
	public void openAttachment(){
		if (TextUtils.isEmpty(filePath)) {
			ToastUtil2.show(ResourceCache.getInstance(context).getLabel(R.string.BusDocument_NoExistent));
			return;
		}
		// The type is taken from the last dot; here it must equal png, jpg or jpeg,
		// ignoring case, to be shown as an image.
		String fileType = filePath.substring(filePath.lastIndexOf(".") + 1,filePath.length());
		// Last "/" segment, so "docs/a/b.pdf" gives "b.pdf"; a path with no slash is used whole.
		fileName = filePath.split("/")[filePath.split("/").length-1];
		if (!TextUtils.isEmpty(fileType)) {
			if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("jpeg")) {
				// Both paths get a leading "/" before being resolved to full URLs; imageSign "2"
				// with "bagPath" and "thum_url" marks a remote image.
				String filePathUrl = UrlBuilder.getInstance().getFullUrl(context, "/"+filePath);
				String thumbPath = UrlBuilder.getInstance().getFullUrl(context, "/"+thumbUrl);
				Intent intent = new Intent(context, ImageActivity.class);
				intent.putExtra("bagPath", filePathUrl);
				intent.putExtra("thum_url", thumbPath);
				intent.putExtra("imageSign", "2");
				context.startActivity(intent);
			} else {
				mimeType = DateFormatter.getMimeType(fileType);
				// Other files download to the dorrafen/file folder on external storage and open
				// once finished; download errors are ignored.
				String filePathDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/dorrafen/file/";
				final String filePathUrl = UrlBuilder.getInstance().getFullUrl(context, "/"+filePath);
				DownloadManager downloadManager = DownloadManager.getInstance();
				RequestOptions2 options = RequestOptions2.create();
				// The target directory, the saved file name and the "docments" value travel in the
				// method, apiName and url fields of the options.
				options.setMethod(filePathDir);
				options.setApiName(fileName);
				options.setUrl("docments");
				downloadManager
						.download(filePathUrl,
								options,
								new DownloadCallback() {

									@Override
									public void onFailure(Exception exception) {
									}


									@Override
									public void onSuccess(File file) {
										// mimeType was set from this path's extension before the
										// download started, so the opener receives that type.
										openFile(file);
									}


									@Override
									public void onProgress(int progress) {
									}


									@Override
									public void onLength(long totalBytes) {
									}
								});
			}
		}
	}
	
	public void openFile(File file){
		FileOpener.getInstance().open(context, file, mimeType);
	}

	/**
	 * 1.fileUrl 用于取出文件名称:如 test.pdf
	 * 2.localPath 本地文件路径
	 * @param context
	 * @param fileUrl
	 * @param localPath
	 */
	public AttachmentOpener2(Context context,String fileUrl,String localPath){
		// Runs synchronously on construction; the type comes from fileUrl, while the file shown or
		// opened is localPath.
		this.fileUrl = "";
		this.context = context;
		this.fileUrl = fileUrl;
		this.localPath = localPath;
		openLocalFile();
	}
}
