package com.dorrafen.psa.http.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the HTTP layer: shown while a request runs, and while a screen waits
 * for a location fix. Call on the main thread; a context that is not a live Activity shows nothing.
 */
public class LocationReporter {
    private static LocationReporter instance;
    private ProgressDialog dialog;

    public static synchronized LocationReporter getInstance() {
        if (instance == null) {
            instance = new LocationReporter();
        }
        return instance;
    }

    public void showLoading(Context context, boolean cancelable) {
        // Only one dialog exists: a new one replaces the last, and the first request to finish
        // closes it for all.
        dismissLoading();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showLoading(Context context) { showLoading(context, false); }

    /**
     * Closes the dialog unless its screen is already gone (its window went with it).
     */
    public void dismissLoading() {
        // The owner is never null here, as showLoading sets it together with the dialog.
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            dialog.dismiss();
        }
        // Dropped even when not dismissed, so a later call won't touch it.
        dialog = null;
    }

    public void show(Context context) { showLoading(context); }

    public void start(Context context) { showLoading(context); }

    public void dismiss() { dismissLoading(); }

    public void stop() { dismissLoading(); }

}
