/*
 * Runs on the main thread to take a deleted item out of the controller's cachedChats. An empty
 * detailId removes the whole trend at position; otherwise it removes the reply at detailIndex
 * inside that trend. The view is refreshed afterwards.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.text.TextUtils;

import java.util.List;

class RemoveItemTask implements Runnable {

    final DeleteResultCallback callback;

    RemoveItemTask(DeleteResultCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        callback.controller.dataLoaded = true;
        if (TextUtils.isEmpty(callback.detailId)) {

            // The size check skips removal when the list has shrunk since the request. For
            // example, with three cached trends a position of 3 removes nothing.
            if (callback.controller.cachedChats.size() > callback.position) {

                callback.controller.cachedChats.remove(callback.position);

                callback.controller.view.updateChats(callback.controller.cachedChats);
            }

        } else {

            if (callback.controller.cachedChats.size() <= callback.position) {
                return;
            }
            TaskManagerChatsModel chatsModel = callback.controller.cachedChats.get(callback.position);

            List<TaskManagerChatsDetailModel> chatsDetaillist = chatsModel.getDetaillist();

            if (chatsDetaillist.size() > callback.detailIndex) {

                chatsDetaillist.remove(callback.detailIndex);

                callback.controller.view.updateChats(callback.controller.cachedChats);

                // A new adapter over the shortened reply list is set on both the model and its
                // holder's unfoldList, so the expanded replies redraw without the removed one.
                DetailAdapter adapter = new DetailAdapter(callback.controller.context, chatsDetaillist, callback.controller.employees);
                chatsModel.setAdapter(adapter);
                chatsModel.getHolder().unfoldList.setAdapter(adapter);
            }
        }
    }
}
