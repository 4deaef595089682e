package com.dorrafen.psa.http.client.listener;

import java.io.File;

/**
 * Events of one download, all on the main thread: the length in bytes, the progress in percent,
 * then the saved file or the failure. A download cancelled by tag reports nothing more.
 */
public interface DownloadCallback {
    /**
     * Total bytes, counting any part already on disk, or -1 when the server sends no length.
     */
    void onLength(long length);

    void onProgress(int progress);

    void onSuccess(File file);

    void onFailure(Exception e);
}
