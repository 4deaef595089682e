/*
 * Wraps an IM file message: the chat bubble shows the file name and formatted size, and a tap
 * opens the file from the local cache, downloading it there first if it is missing. Images are
 * decoded, compressed and passed as bytes to ImageActivity, while other files go to FileOpener
 * with a MIME type taken from the extension. save downloads into the same cache folder without
 * opening the file, and the second constructor builds an outgoing message from a local path.
 * Display, opening and saving all read element 0 of the message as the file element.
 */
package com.tencent.chatuidemo.model;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.ImageActivity;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.tool.BitmapCompressor;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.FileTypeChecker;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.FileOpener;
import com.dorrafen.psa.tool.file.util.FileSizeFormatter;
import com.tencent.chatuidemo.adapters.ChatAdapter;
import com.tencent.chatuidemo.utils.FileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;

public class FileMessage extends Message {
    
    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    private void judgeFile(TIMFileElem fileElem, Context context) {
        // Takes everything after the first dot as the extension, so "report.pdf" gives "pdf". A
        // name with no dot yields the whole name.
        String filename = fileElem.getFileName().substring(fileElem.getFileName().indexOf(".") + 1, fileElem.getFileName().length());
        String type = DateFormatter.getMimeType(filename);
        if (FileTypeChecker.isImage(filename)) {
            // An image is loaded from its cached copy, compressed to a byte array and passed to
            // ImageActivity as the "image" extra.
            BitmapCompressor.init();
            byte[] data = BitmapCompressor.compress(BitmapCompressor.loadBitmap(FileUtil.getCacheFilePath(getLocalFileName(fileElem))));
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("image", data);
            context.startActivity(intent);
        } else {
            openFile(FileUtil.getCacheFilePath(getLocalFileName(fileElem)), type, context);
        }
    }

    private static String getLocalFileName(TIMFileElem fileElem) {
        // Turns backslashes into slashes before keeping the last path segment, so "docs\a.txt" and
        // "docs/a.txt" both become "a.txt". This name keys the cache file that showMessage and
        // judgeFile use.
        String name = fileElem.getFileName().replace('\\', '/');
        return name.substring(name.lastIndexOf('/') + 1);
    }

    @Override
    public String getSummary() {
        String summary;
        // A revoked message's summary takes precedence over the generic file label.
        if((summary = getRevokeSummary())!=null){
            return summary;
        }
        return PSAApplication.getInstance().getString(R.string.summary_file);
    }

    protected void openFile(String filePath, String type, Context context){
        File file = new File(filePath);
        FileOpener.getInstance().open(context, file, type);
    }
    
    @Override
    public void save() {
        // Nothing is saved without a message, and an already cached file shows a toast instead of
        // being downloaded again.
        if (message == null) return;
        TIMFileElem fileElem = (TIMFileElem) message.getElement(0);
        String fileNames[] = fileElem.getFileName().split("/");
        String fileName = fileNames[fileNames.length-1];
        // The existence check looks in the same cache path that the download writes into.
        if (new File(FileUtil.getCacheFilePath(fileName)).exists()){
            Toast.makeText(PSAApplication.getInstance(), PSAApplication.getInstance().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // Downloads straight into the cache. A failure is only logged, and success triggers
        // nothing more.
        fileElem.getToFile(FileUtil.getCacheFilePath(fileName), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("Message", "getFile failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {

            }
        });
        
    }
    
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);

        // A revoked message stops here, after the bubble was cleared, so the file view is never
        // added.
        if (checkRevoke(viewHolder)) return;

        final TIMFileElem fileElem = (TIMFileElem) message.getElement(0);


        View fileView = LayoutInflater.from(context).inflate(R.layout.chatfilelayout, null);
        LinearLayout llFile = (LinearLayout) fileView.findViewById(R.id.llFile);
        final LinearLayout ll_progress = (LinearLayout) fileView.findViewById(R.id.ll_progress);

        llFile.setVisibility(View.VISIBLE);
        TextView fileName = (TextView) fileView.findViewById(R.id.tvFileName);
        TextView fileSize = (TextView) fileView.findViewById(R.id.tvFileSize);

        fileName.setText(fileElem.getFileName());

        fileSize.setText(FileSizeFormatter.format(fileElem.getFileSize()));
        // Clears the bubble before adding the file view, so a rebound recycled holder does not end
        // up with two file views.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).addView(fileView);
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(FileUtil.getCacheFilePath(getLocalFileName(fileElem)));
                // A cached file opens at once. Otherwise the progress bar shows during the
                // download and is hidden in both callbacks, and the file opens only on success.
                if (file.exists()){
                    judgeFile(fileElem, context);
                }else {
                    ll_progress.setVisibility(View.VISIBLE);
                    fileElem.getToFile(FileUtil.getCacheFilePath(getLocalFileName(fileElem)), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            ll_progress.setVisibility(View.GONE);
                            Log.e("Message", "getFile failed. code: " + i + " errmsg: " + s);
                        }

                        @Override
                        public void onSuccess() {
                            ll_progress.setVisibility(View.GONE);
                            judgeFile(fileElem, context);
                            Logger.getLogger("dasxczxcasdasdasdasda").log("成功");
                        }
                    });
                }
            }
        });
        
        showStatus(viewHolder);
        
    }

    /**
     * 构造一个文件消息
     */
    public FileMessage(String fileName) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(fileName);
        // The display name is the part after the last "/", so "/sdcard/docs/a.pdf" gives "a.pdf",
        // and a path with no slash stays whole.
        elem.setFileName(fileName.substring(fileName.lastIndexOf("/") + 1));
        message.addElement(elem);
    }

}
