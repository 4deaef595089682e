/*
 * Stand-in for the storage.database.sqlite.manager library's CacheManager: shares one SQLite database
 * handle (from the SQLiteOpenHelper given to init) among its users, counting opens so that the
 * handle is closed when the last user closes it, and guards the data with a read/write lock
 * (beginRead/endRead, beginWrite/endWrite; a ReentrantReadWriteLock). Read sections run together,
 * a write section runs alone. The lock is held per thread: each begin must be matched by its end
 * on the same thread, and a thread that holds a read section cannot begin a write section.
 */
package storage.database.sqlite.manager;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CacheManager {

    private static CacheManager instance;

    // One lock for all instances, so a helper change (init with another helper) keeps the guard.
    private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private int openCount;

    private CacheManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Sets the helper whose database the manager hands out. Calling it again with the same helper
     * keeps the current manager; another helper (e.g. after a user change) replaces it.
     */
    public static synchronized void init(SQLiteOpenHelper helper) {
        if (helper == null) {
            throw new IllegalArgumentException("helper is null");
        }
        if (instance == null || instance.helper != helper) {
            instance = new CacheManager(helper);
        }
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CacheManager.init(helper) has not been called");
        }
        return instance;
    }

    /** Opens (or shares) the database for writing; each call must be followed by closeDatabase. */
    public synchronized SQLiteDatabase openWritableDatabase() {
        if (database == null || !database.isOpen() || database.isReadOnly()) {
            database = helper.getWritableDatabase();
        }
        openCount++;
        return database;
    }

    /** Opens (or shares) the database for reading; each call must be followed by closeDatabase. */
    public synchronized SQLiteDatabase openReadableDatabase() {
        if (database == null || !database.isOpen()) {
            database = helper.getReadableDatabase();
        }
        openCount++;
        return database;
    }

    /** Gives back one open; the handle is closed when no user holds it any more. */
    public synchronized void closeDatabase() {
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0 && database != null) {
            if (database.isOpen()) {
                database.close();
            }
            database = null;
        }
    }

    public void beginRead() {
        LOCK.readLock().lock();
    }

    public void endRead() {
        LOCK.readLock().unlock();
    }

    public void beginWrite() {
        LOCK.writeLock().lock();
    }

    public void endWrite() {
        LOCK.writeLock().unlock();
    }
}
