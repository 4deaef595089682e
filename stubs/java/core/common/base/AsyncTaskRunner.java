/*
 * Stand-in for the core.common.base library's AsyncTaskRunner: runs a callback's doInBackground on a
 * background thread of its own, then its onPostExecute on the main thread (through the main
 * Looper). The int given to the constructor is the task's id; it is handed to both callback methods
 * as the only element of their Object[] argument.
 */
package core.common.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AsyncTaskRunner<T> {

    private static final String TAG = "AsyncTaskRunner";

    /** The work and its follow-up: doInBackground off the main thread, onPostExecute on it. */
    public interface TaskCallback {
        void doInBackground(Object[] params);

        void onPostExecute(Object[] result);
    }

    private final TaskCallback callback;
    private final int taskId;

    public AsyncTaskRunner(TaskCallback callback, int taskId) {
        this.callback = callback;
        this.taskId = taskId;
    }

    /** Starts the task; doInBackground runs on a new thread, onPostExecute follows on the main thread. */
    public void start() {
        final Object[] args = new Object[]{taskId};
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.doInBackground(args);
                } catch (RuntimeException e) {
                    Log.e(TAG, "doInBackground of task " + taskId + " failed", e);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPostExecute(args);
                    }
                });
            }
        }, "AsyncTaskRunner-" + taskId);
        worker.start();
    }
}
