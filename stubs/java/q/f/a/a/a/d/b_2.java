/*
 * Stand-in for the rxcache library's scheduler helper (shipped name q.f.a.a.a.d.b_2): a() gives the
 * transformer the callers compose into every cache call, which does the cache work on the io
 * scheduler and delivers the results on the Android main thread (through the main Looper).
 */
package q.f.a.a.a.d;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {

    private static Scheduler mainThread;

    private b_2() {
    }

    public static <T> ObservableTransformer<T, T> a() {
        final Scheduler main = mainThread();
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(main);
            }
        };
    }

    private static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            });
        }
        return mainThread;
    }
}
