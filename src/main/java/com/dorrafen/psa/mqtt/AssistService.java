/*
 * Bound-only service whose binder hands back the running instance, so a caller in the same process
 * can call startForeground and stopForeground on it directly.
 */
package com.dorrafen.psa.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class AssistService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("wxx", "AssistService: onBind()");
        return new AssistService.LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("wxx", "AssistService: onDestroy()");
    }

    public class LocalBinder extends Binder {
        /**
         * Returns the enclosing service instance itself.
         */
        public AssistService getService() {
            return AssistService.this;
        }
    }
}
