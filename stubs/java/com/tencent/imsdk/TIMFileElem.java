/*
 * Stand-in for the Tencent IM SDK's TIMFileElem: a file element holding the local path and the name
 * put into it. Downloading needs the IM service, which cannot be had: getToFile answers through
 * onError.
 */
package com.tencent.imsdk;

import java.io.File;

public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Size in bytes of the local file set with setPath; 0 when there is none. */
    public long getFileSize() {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * Never downloads here and always fails, unlike the real SDK.
     */
    public void getToFile(String filePath, TIMCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TIMManager.NOT_AVAILABLE, TIMManager.NOT_AVAILABLE_TEXT);
        }
    }
}
