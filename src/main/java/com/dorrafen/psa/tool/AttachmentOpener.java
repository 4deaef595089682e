/*
 * Opens an attachment from its server path: image paths go to an image preview screen with the
 * full URL, and other files are opened from the download directory if a file with the path's last
 * segment as its name exists there. Otherwise, when the network is available, a lookup by file id
 * must return code "2" before the file is fetched; without network the fetch is tried directly.
 * Fetched bytes are saved under that name and opened with the MIME type derived from the
 * extension. open sets the fileName, fileId and mimeType fields that later steps and async
 * callbacks read, so it must run first.
 */
package com.dorrafen.psa.tool;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dorrafen.psa.activity.ImageActivity;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http2.CookieSync;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

public class AttachmentOpener {


    /**
     * Holds only the last path segment, which names both the local copy looked up and the file
     * saved after download.
     */
    private String fileName;
    private String fileId;
    private String mimeType = "*/*";
    private Context context;
    public AttachmentOpener(Context context) {
        this.context = context;
    }

    /**
     * 获取本地下载目录中的文件对象
     */
    private File getLocalFile() {
        return new File(DateFormatter.getDownloadDir()+"/"+fileName);
    }

    /**
     * 打开附件：图片直接预览，其他文件优先打开本地副本
     */
    private void openAttachment(String path, String type) {
        if (FileTypeChecker.isImage(path)) {
            String URL = UrlBuilder.getInstance().getUrl(context, "/" + path);
            Intent i = new Intent(context, ImageActivity.class);
            i.putExtra("Photoorgpath", URL);
            i.putExtra("PREVIEW_BIG_IMG", true);
            context.startActivity(i);
        } else {
            // Set before any branch so the local copy and a later download both open with the same
            // type.
            mimeType = DateFormatter.getMimeType(type);
            if (isDownloaded()) {
                openLocalFile(getLocalFile());
            } else if (DialogHelper.isNetworkAvailable(context)) {
                // 网络可用时先查询附件路径，返回 code 为 "2" 时再下载
                queryAttachmentAndDownload(fileId,path);
            } else {
                downloadFile(path);
            }

        }
    }
    private void queryAttachmentAndDownload(String fileId , final String path) {

       String   URL = UrlBuilder.getInstance().getUrl(context, "/app/comm/attachemntpath","fileid",fileId);
        AsyncHttpController.getInstance(context).doGet(context, URL, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                try {
                    JSONObject jsonObject = (JSONObject) response;
                    String code = jsonObject.getString("code");
                    // Any other code, or a response that fails to parse, leaves the attachment
                    // unopened, and the exception is dropped.
                    if ("2".equals(code)) {

                        downloadFile(path);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }
    /**
     * 根据文件id和路径打开附件
     */
    public void open(String fileId,String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Type is everything after the last dot in the path, so "docs/v1.2/report.pdf" gives
        // "pdf"; a path with no dot gives the whole path, since lastIndexOf returns -1.
        String type = path.substring(path.lastIndexOf(".") + 1, path.length());
        // Keeps the text after the last slash, so "docs/v1.2/report.pdf" gives "report.pdf".
        fileName = path.split("/")[path.split("/").length - 1];
        this.fileId = fileId;
        openAttachment(path,type);
    }
    /**
     * 打开本地文件
     */
    private void openLocalFile(File file) {
        FileOpener.getInstance().open(context, file, mimeType);
    }

    /**
     * 检查文件是否已经下载
     */
    private boolean isDownloaded() {
        return getLocalFile().exists();
    }

    /**
     * 下载文件
     */
    private void downloadFile(final String path) {
        String URL = UrlBuilder.getInstance().getUrl(context, "/" + path);
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie(client);
        // A 3000 ms timeout, so slow downloads end in the empty failure handler and nothing is
        // opened.
        client.setTimeout(3000);
        client.get(URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                File storageFile = DateFormatter.getFile(DateFormatter.getDownloadDir(), fileName);
                // The file opens only when saving reports success; a failed save is silent.
                if (DateFormatter.saveFile(storageFile, binaryData)) {
                    openLocalFile(storageFile);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
            }
        });
    }
}
