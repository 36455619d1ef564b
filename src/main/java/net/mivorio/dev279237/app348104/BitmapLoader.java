package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Queues asset loads and runs them on a background thread, posting results back through the
 * Handler.
 */
public class BitmapLoader {
    static final String TAG = BitmapLoader.class.getName();
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the loader; callbacks run on that thread.
     */
    final Handler handler = new Handler();
    final BitmapCache cache;
    /**
     * Raw list shared between the caller thread and the worker thread; both use it under its own
     * lock.
     */
    final ArrayList pending;
    /** Whether a worker is still taking requests; guarded by the lock on {@code pending}. */
    boolean working;

	/** {@code Runnable} to load {@code Bitmap}s. */
	private final LoaderRunnable loaderTask = new LoaderRunnable(this, (byte) 0);
    /** {@code WeakReference} to the {@code Context}. */
    WeakReference contextRef = null;
	/**
	 * A Thread can be started only once, so load() replaces it once it stops taking requests.
	 */
	private Thread workerThread = new Thread(loaderTask);

    /**
     * Creates a {@code BitmapLoader}.
     *
     * @param cache The {@code BitmapCache} to use.
     * @param context The {@code Context} in which the {@code BitmapLoader} was created.
     */
    private BitmapLoader(BitmapCache cache, Context context) {
        this.cache = cache;
        this.pending = new ArrayList();
        // Weak reference so a pending load does not keep the Context alive; the worker skips a
        // request once it is cleared.
        this.contextRef = new WeakReference(context);
    }

    /**
     * Creates the {@code BitmapLoader} using a {@code HashBitmapCache}.
     *
     * @param context The current {@code Context}.
     *
     * @return The {@code BitmapLoader}.
     */
    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new HashBitmapCache(), context);
    }

    /**
     * Loads the {@code Bitmap} with the specified <code>path</code> and returns
     * it as a {@code BitmapDrawable}. Returns <code>null</code> if the
     * {@code Bitmap} is not in the cache.
     * <p/>
     * This method will return immediately but starts a {@code Thread} that loads
     * the {@code Bitmap} if none is running. Once the {@code Bitmap} has been loaded,
     * the supplied {@code BitmapCallback} is invoked.
     * <p/>
     * If there are requests pending when a new request arrives, the new
     * request is added to the end of the list.
     *
     * @param path The asset path.
     * @param callback The {@code BitmapCallback}.
     *
     * @return The {@code BitmapDrawable} or <code>null</code>.
     */
    public final BitmapDrawable load(String path, BitmapCallback callback) {
        // A key may map to a bitmap that has since been collected; that case falls through to a
        // reload.
        if (cache.containsBitmap(path)) {
            Bitmap bitmap = cache.getBitmap(path);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }

        LoadRequest request = new LoadRequest(this, (byte) 0);
        request.path = path;
        request.callback = callback;
        // Requests are appended and the worker removes from index 0, so they are served in arrival
        // order.
        synchronized (pending) {
            pending.add(request);

            // A working thread drains newly queued requests itself; one that has found the list
            // empty takes no more, so a new thread is started then, as for a finished one.
            if (workerThread.getState() == Thread.State.NEW) {
                workerThread.start();
            } else if (workerThread.getState() == Thread.State.TERMINATED || !working) {
                workerThread = new Thread(loaderTask);
                workerThread.start();
            }
            working = true;
        }

        // A cache miss always returns null; the bitmap reaches the caller only through the
        // callback.
        return null;
    }
}
