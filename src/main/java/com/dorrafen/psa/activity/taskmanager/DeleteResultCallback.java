/*
 * Handles the server's reply to a delete request. When the code is "0", it posts a RemoveItemTask
 * to the main thread, which reads the controller, detailId, position and detailIndex kept here to
 * decide what to drop.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.os.Handler;
import android.os.Looper;

import com.dorrafen.psa.callback.HaiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResultCallback extends HaiResponseHandler {

    final TaskManagerChatsController controller;
    final String detailId;
    final int position;
    final int detailIndex;

    DeleteResultCallback(TaskManagerChatsController controller, String detailId, int position, int detailIndex) {

        this.controller = controller;
        this.detailId = detailId;
        this.position = position;
        this.detailIndex = detailIndex;
    }

    @Override
    public void onHaiSuccess(Object o) {

        try {

            String code = ((JSONObject) o).getString("code");

            // Only "0" counts as success. Any other code leaves the cached list and the view
            // untouched.
            if ("0".equals(code)) {

                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new RemoveItemTask(this));
            }

        } catch (JSONException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onHaiSuccessOther(Object o) {

    }
}
