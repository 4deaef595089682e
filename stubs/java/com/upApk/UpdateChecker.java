/*
 * Stand-in for the upApk library's UpdateChecker: asks the app's server for its version
 * information and offers the update.
 *
 * The server is the address the user typed in (SharedPreferences file "LoginUrl", key "LoginUrl");
 * the version information is GET <LoginUrl>/app/comm/checkversion, answered as the server's other
 * replies ({"code":"2","datas":[{...}]}) or as a bare object, with the fields lstversion (the latest
 * version: all digits are compared with the app's versionCode, otherwise part by part with its
 * versionName), desc (what is new), url (where the APK is, absolute or relative to LoginUrl) and
 * force ("1" or "true": the update cannot be put off).
 * The request runs on a thread of its own; the result is handled on the main thread: a newer version
 * shows the update dialog (a toast when the context is not an Activity); the Handler given to the
 * constructor, when not null, gets a Message with what 1 (newer version, obj the version JSONObject),
 * 0 (up to date, obj the same) or -1 (check failed, obj the error text).
 * The dialog's Update button calls startDownload, which hands the APK to the system DownloadManager
 * (saved in the public Downloads folder, opened from its notification). Where that needs the storage
 * permission (before Android 10) and it is not granted yet, the button asks the Activity for
 * WRITE_EXTERNAL_STORAGE with request code 100 instead; the Activity calls startDownload once granted.
 */
package com.upApk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UpdateChecker {

    private static final String TAG = "UpdateChecker";
    private static final String PREFS = "LoginUrl";
    private static final String URL_KEY = "LoginUrl";
    private static final String VERSION_PATH = "/app/comm/checkversion";
    private static final int TIMEOUT_MS = 10000;
    private static final int PERMISSION_REQUEST_CODE = 100;

    private static final int MSG_CHECK_FAILED = -1;
    private static final int MSG_UP_TO_DATE = 0;
    private static final int MSG_NEWER_VERSION = 1;

    private final Context context;
    private final Handler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JSONObject latest;

    public UpdateChecker(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Checks as asked by the user: the result is shown also when there is no newer version. */
    public void check() {
        check(true);
    }

    /** Checks for a newer version; showResult false tells the user only when there is one. */
    public void check(final boolean showResult) {
        fetch(new Result() {
            @Override
            public void onVersion(JSONObject info) {
                if (isNewer(info.optString("lstversion"))) {
                    send(MSG_NEWER_VERSION, info);
                    showDialog(info, false);
                } else {
                    send(MSG_UP_TO_DATE, info);
                    if (showResult) {
                        toast("You have the latest version.");
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                send(MSG_CHECK_FAILED, error);
                if (showResult) {
                    toast("Could not check for a new version.");
                }
            }
        });
    }

    /** Same as check(showResult). */
    public void checkUpdate(boolean showResult) {
        check(showResult);
    }

    /** Tells the user this function needs a newer version and offers the server's latest one. */
    public void showUpdateDialog() {
        fetch(new Result() {
            @Override
            public void onVersion(JSONObject info) {
                showDialog(info, true);
            }

            @Override
            public void onFailure(String error) {
                showDialog(null, true);
            }
        });
    }

    /** Downloads the APK of the latest version (fetching the version information first if needed). */
    public void startDownload() {
        if (latest != null) {
            download(latest);
            return;
        }
        fetch(new Result() {
            @Override
            public void onVersion(JSONObject info) {
                download(info);
            }

            @Override
            public void onFailure(String error) {
                toast("Could not get the new version's address.");
            }
        });
    }

    private interface Result {
        void onVersion(JSONObject info);

        void onFailure(String error);
    }

    private String serverUrl() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
        String url = sp.getString(URL_KEY, "");
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    private void fetch(final Result result) {
        final String server = serverUrl();
        if (TextUtils.isEmpty(server)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    result.onFailure("no server address");
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject info = null;
                String error = null;
                try {
                    info = versionInfo(get(server + VERSION_PATH));
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "version check failed", e);
                    error = String.valueOf(e.getMessage());
                }
                final JSONObject found = info;
                final String failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (found != null) {
                            latest = found;
                            result.onVersion(found);
                        } else {
                            result.onFailure(failure);
                        }
                    }
                });
            }
        }, "UpdateChecker").start();
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + address);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static JSONObject versionInfo(String body) throws JSONException {
        JSONObject root = new JSONObject(body);
        Object datas = root.opt("datas");
        JSONObject info = root;
        if (datas instanceof JSONArray && ((JSONArray) datas).length() > 0) {
            info = ((JSONArray) datas).getJSONObject(0);
        } else if (datas instanceof JSONObject) {
            info = (JSONObject) datas;
        }
        if (TextUtils.isEmpty(info.optString("lstversion"))) {
            throw new JSONException("no lstversion in the version information");
        }
        return info;
    }

    private boolean isNewer(String latest) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        latest = latest.trim();
        if (latest.matches("\\d+")) {
            try {
                return Long.parseLong(latest) > packageInfo.getLongVersionCode();
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return compareVersionNames(latest, packageInfo.versionName == null ? "0" : packageInfo.versionName) > 0;
    }

    // Compares dotted versions part by part, numerically where both parts are numbers.
    private static int compareVersionNames(String a, String b) {
        String[] left = a.split("[.\\-_ ]");
        String[] right = b.split("[.\\-_ ]");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            String l = i < left.length ? left[i] : "0";
            String r = i < right.length ? right[i] : "0";
            int result;
            if (l.matches("\\d+") && r.matches("\\d+")) {
                result = new java.math.BigInteger(l).compareTo(new java.math.BigInteger(r));
            } else {
                result = l.compareTo(r);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private void send(int what, Object obj) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private void showDialog(JSONObject info, boolean required) {
        final String apkUrl = info == null ? "" : info.optString("url");
        String force = info == null ? "" : info.optString("force");
        boolean forced = "1".equals(force) || "true".equalsIgnoreCase(force);

        StringBuilder message = new StringBuilder();
        message.append(required ? "This function needs a newer version of the app."
                : "A new version of the app is available.");
        if (info != null) {
            message.append("\nLatest version: ").append(info.optString("lstversion"));
            String desc = info.optString("desc");
            if (!TextUtils.isEmpty(desc)) {
                message.append("\n\n").append(desc);
            }
        }

        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            toast(message.toString());
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage(message.toString())
                .setCancelable(!forced);
        if (!TextUtils.isEmpty(apkUrl)) {
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestDownload();
                }
            });
        }
        if (!forced || TextUtils.isEmpty(apkUrl)) {
            builder.setNegativeButton(TextUtils.isEmpty(apkUrl) ? "OK" : "Later", null);
        }
        builder.show();
    }

    private void requestDownload() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context instanceof Activity
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            return;
        }
        startDownload();
    }

    private void download(JSONObject info) {
        String apkUrl = info.optString("url");
        if (TextUtils.isEmpty(apkUrl)) {
            toast("The server gives no address for the new version.");
            return;
        }
        String address = apkUrl;
        if (!apkUrl.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            address = serverUrl() + (apkUrl.startsWith("/") ? "" : "/") + apkUrl;
        }
        Uri uri = Uri.parse(address);
        String fileName = uri.getLastPathSegment();
        if (TextUtils.isEmpty(fileName) || !fileName.toLowerCase().endsWith(".apk")) {
            fileName = context.getPackageName() + "-" + info.optString("lstversion") + ".apk";
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setTitle(fileName)
                    .setDescription("Version " + info.optString("lstversion"))
                    .setMimeType("application/vnd.android.package-archive")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager == null) {
                throw new IllegalStateException("no DownloadManager");
            }
            manager.enqueue(request);
            toast("Downloading " + fileName);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot download " + address, e);
            toast("Cannot download " + address);
        }
    }
}
