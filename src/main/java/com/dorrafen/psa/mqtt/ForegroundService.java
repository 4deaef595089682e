/*
 * Puts this service into the foreground with a notification when started with the action held in
 * startForegroundAction. Below API 18 it calls startForeground directly. Otherwise it binds
 * AssistService, and once connected starts both services in the foreground with the same
 * notification and id, then stops the helper's foreground state with removal and unbinds it. The
 * connection field is shared between the bind call and its callback and is cleared when the
 * callback finishes, so a later start binds again.
 */
package com.dorrafen.psa.mqtt;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.contract.ContractDetailActivity;

public class ForegroundService extends Service {
    /**
     * Both services post under this one id; startForeground does not accept 0.
     */
    public static int notificationId = 101; // 这里设定一个全局唯一的notificationId
    /**
     * Intent action matched in onStartCommand; a start with any other action leaves the service in
     * the background.
     */
    public static String startForegroundAction = "start_foreground_service";
    /**
     * Non-null only while a bind to AssistService is pending; reset to null once the connection is
     * handled.
     */
    private AssistConnection connection;

    private String tag = "ForegroundService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i(tag, "魅族服务onDestroyid ");
        // Passing true also removes the notification this service posted.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "魅族服务已经开启 id " + startId + ": " + intent);

        // Calling equals on the constant means an intent with no action simply skips going
        // foreground.
        if (startForegroundAction.equals(intent.getAction())) {
            startForegroundCompat();
        }
        // The system does not recreate the service after killing it unless new start intents are
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification buildNotification() {
        // 设置点击通知之后要跳转的Activity
        Intent notifyIntent = new Intent(this, ContractDetailActivity.class);
        // Tapping the notification opens ContractDetailActivity through this PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, 0);

        // 使用Notification.Builder创建一个通知对象
        Notification.Builder builder = new Notification.Builder(this)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher))
                .setSmallIcon(R.drawable.icon_launcher)
                .setTicker("pushSRunning")
                .setWhen(System.currentTimeMillis())
                .setContentTitle("PushSevice foreground")
                .setContentText("pushSRunning")
                .setContentIntent(pendingIntent);

        // 调用Notification.Builder.build()方法创建Notification对象
        Notification notification = builder.build();
        return notification;
    }

    public void startForegroundCompat() {
        // SDK_INT below 18 means no helper is bound; this service goes foreground on its own.
        if (Build.VERSION.SDK_INT < 18) {// Android4.3以下，直接显示
            startForeground(notificationId, buildNotification());
            return;
        }
        // Reuses a pending connection if a bind is still under way.
        if(connection == null){
            connection = new AssistConnection();
        }
        // BIND_AUTO_CREATE creates AssistService if it is not running; the foreground steps then
        // run in onServiceConnected.
        bindService(new Intent(this, AssistService.class), connection, Context.BIND_AUTO_CREATE);
    }

    private class AssistConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i(tag, "MyService: onServiceConnected");
            // The cast holds because AssistService.onBind returns a LocalBinder.
            AssistService.LocalBinder binder = (AssistService.LocalBinder) iBinder;
            AssistService assistService = binder.getService();
            startForeground(notificationId, buildNotification());// API >= 18 两个服务都显示相同的notification ，结束AssistService即可
            // The helper posts the same id and then stops its foreground state with removal, so
            // only this service stays in the foreground.
            assistService.startForeground(notificationId, buildNotification());
            assistService.stopForeground(true);
            // The helper was only bound, never started, so unbinding lets the system destroy it;
            // clearing the field lets a later startForegroundCompat bind again.
            unbindService(connection);
            connection = null;
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(tag, "MyService: onServiceDisconnected");
        }
    }
}
