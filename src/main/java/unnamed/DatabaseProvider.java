/*
 * Lazily builds one WrappedDatabase per provider and hands the same instance to every later
 * caller. The first getDatabase call takes the lock, asks the SuspendInvoker for a list using the
 * application context, and feeds that list, the storage settings and the wj0 callbacks into a
 * Pipeline. It then wraps the pipeline twice in WrappedDatabase and publishes the result through
 * the volatile field.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DatabaseProvider {
    public final Object key;
    public final SuspendInvoker queries;
    public final wj0 callbacks;
    /**
     * Volatile so a thread reading it outside the lock sees a fully built instance; it stays null
     * until the first getDatabase call finishes.
     */
    public volatile Holder database;
    /**
     * Guards creation only; reads of an existing instance never take it.
     */
    public final Object lock;

    public DatabaseProvider(String key, SuspendInvoker queries, wj0 callbacks) {
        this.key = key;
        this.queries = queries;
        this.callbacks = callbacks;
        this.lock = new Object();
    }

    public DatabaseProvider(Handler key, SuspendInvoker queries, wj0 callbacks) {
        this.key = key;
        this.queries = queries;
        this.callbacks = callbacks;
        this.lock = new Object();
    }

    /**
     * The context must be an android Context or the casts throw ClassCastException; key is only
     * null-checked through getClass and plays no other part.
     */
    public Object getDatabase(Object context, Options key) {
        ((Context) context).getClass();
        key.getClass();

        // Fast path: once the instance is set, this single volatile read is the whole call.
        WrappedDatabase captured = (WrappedDatabase) database;
        if (captured == null) {
            Context context1 = (Context) context;
            // Double-checked creation of the single instance
            synchronized (lock) {
                // Read again under the lock, so two threads that both saw null still create only
                // one instance.
                WrappedDatabase wrapped = (WrappedDatabase) database;
                if (wrapped == null) {
                    Context applicationContext = context1.getApplicationContext();
                    SuspendInvoker migrations = queries;
                    applicationContext.getClass();
                    List list = (List) migrations.query(applicationContext);
                    wj0 launch = callbacks;
                    TaskRunner coroutineContext = new TaskRunner(applicationContext, this, (byte) 22);
                    list.getClass();
                    StorageSettings databaseDirectory = new StorageSettings(Scheduler.IO, new TaskRunnerAdapter(coroutineContext, (byte) 7));
                    Handler createRoomDatabase = new Handler((byte) 22);
                    List arrayList = CoroutineLauncher.listOf(new Creator((byte) 22, null, list));
                    Pipeline cacheHitListener = new Pipeline(databaseDirectory, arrayList, createRoomDatabase, launch);
                    wrapped = new WrappedDatabase(cacheHitListener);
                    WrappedDatabase getContext = new WrappedDatabase(wrapped);
                    // Assigned only after construction completes, so unlocked readers never see a
                    // partly built object.
                    database = getContext;
                    wrapped = getContext;
                }
                captured = wrapped;
                captured.getClass();
            }
        }
        return captured;
    }
}
