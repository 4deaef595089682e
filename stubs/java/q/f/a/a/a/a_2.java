/*
 * Stand-in for the rxcache library's cache (shipped name q.f.a.a.a.a_2): a key-value cache kept in
 * memory and in files under the app's cache directory (<cacheDir>/rxcache, one file per key).
 * a(Context) sets it up, c() gives the cache, and each call returns a Pending operation whose
 * a(transformer) composes (e.g. q.f.a.a.a.d.b_2.a()) and a(onNext, onError) subscribes.
 * Values are stored as JSON (gson) with an expiry time and read back as the type asked for.
 * Saving and removing take effect when called (memory at once, the file on a single disk thread, in
 * call order); a load runs when subscribed, on that disk thread after the pending writes, and
 * delivers a com.lei.lib.java.rxcache.entity.a_2 holding the value, or an error when the key is
 * absent (or expired, unless expired values are allowed).
 */
package q.f.a.a.a;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class a_2 {

    private static final String TAG = "RxCache";
    private static a_2 instance;

    private final File dir;
    private final Gson gson = new Gson();
    private final Map<String, Entry> memory = new HashMap<>();
    private final Scheduler disk = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "rxcache-disk");
            thread.setDaemon(true);
            return thread;
        }
    }));

    private a_2(File dir) {
        this.dir = dir;
    }

    /** Sets the cache up in the app's cache directory; later calls keep the first set-up. */
    public static synchronized void a(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new a_2(new File(app.getCacheDir(), "rxcache"));
        }
    }

    public static synchronized a_2 c() {
        if (instance == null) {
            throw new IllegalStateException("cache not set up: call a_2.a(context) first");
        }
        return instance;
    }

    /** Saves value under key for lifeMillis milliseconds (0 or less: no expiry). Emits true once written. */
    public Pending<Boolean> a(final String key, Object value, long lifeMillis) {
        long now = System.currentTimeMillis();
        long expires = lifeMillis <= 0 || now + lifeMillis < now ? 0L : now + lifeMillis;
        final Entry entry = new Entry(gson.toJson(value), expires);
        synchronized (memory) {
            memory.put(key, entry);
        }
        Observable<Boolean> write = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                writeFile(key, entry);
                return Boolean.TRUE;
            }
        }).subscribeOn(disk).cache();
        write.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean ok) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Log.w(TAG, "could not write cache entry " + key, e);
            }
        });
        return new Pending<>(write);
    }

    /**
     * Loads the value saved under key as the given type. allowExpired false treats an expired entry
     * as absent (and drops it); true still returns it.
     */
    public <T> Pending<com.lei.lib.java.rxcache.entity.a_2<T>> a(final String key, final boolean allowExpired,
                                                                  final Class<T> type) {
        return new Pending<>(Observable.fromCallable(new Callable<com.lei.lib.java.rxcache.entity.a_2<T>>() {
            @Override
            public com.lei.lib.java.rxcache.entity.a_2<T> call() throws Exception {
                Entry entry;
                synchronized (memory) {
                    entry = memory.get(key);
                }
                if (entry == null) {
                    entry = readFile(key);
                    if (entry != null) {
                        synchronized (memory) {
                            if (!memory.containsKey(key)) {
                                memory.put(key, entry);
                            }
                        }
                    }
                }
                if (entry == null) {
                    throw new NoSuchElementException("no cache entry for " + key);
                }
                if (!allowExpired && entry.expires != 0 && entry.expires < System.currentTimeMillis()) {
                    a(key);
                    throw new NoSuchElementException("cache entry for " + key + " has expired");
                }
                return new com.lei.lib.java.rxcache.entity.a_2<T>(gson.fromJson(entry.json, type));
            }
        }).subscribeOn(disk));
    }

    /** Removes the entry of key. Emits true when there was one, false otherwise. */
    public Pending<Boolean> a(final String key) {
        final boolean inMemory;
        synchronized (memory) {
            inMemory = memory.remove(key) != null;
        }
        Observable<Boolean> delete = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                File file = fileOf(key);
                boolean onDisk = file.exists() && file.delete();
                return inMemory || onDisk;
            }
        }).subscribeOn(disk).cache();
        delete.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean removed) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Log.w(TAG, "could not remove cache entry " + key, e);
            }
        });
        return new Pending<>(delete);
    }

    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // File layout: first line the expiry time in milliseconds (0: none), then the JSON text.
    private void writeFile(String key, Entry entry) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = fileOf(key);
        File temp = new File(dir, file.getName() + ".tmp");
        OutputStream out = new FileOutputStream(temp);
        try {
            out.write((entry.expires + "\n" + entry.json).getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot write " + file);
        }
    }

    private Entry readFile(String key) throws IOException {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        int newline = text.indexOf('\n');
        if (newline < 0) {
            return null;
        }
        try {
            return new Entry(text.substring(newline + 1), Long.parseLong(text.substring(0, newline).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Entry {
        final String json;
        final long expires;

        Entry(String json, long expires) {
            this.json = json;
            this.expires = expires;
        }
    }

    /** One cache operation: compose a transformer with a(transformer), subscribe with a(onNext, onError). */
    public static final class Pending<T> {

        private final Observable<T> source;

        Pending(Observable<T> source) {
            this.source = source;
        }

        public Pending<T> a(ObservableTransformer<T, T> transformer) {
            return new Pending<>(source.compose(transformer));
        }

        public Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            return source.subscribe(onNext, onError);
        }
    }
}
