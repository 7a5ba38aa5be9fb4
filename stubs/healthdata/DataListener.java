package healthdata;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the Samsung Health SDK (not served): what the health service answers one request
 * through, and the holder that the caller waits on or adds callbacks to. Callbacks run on the
 * handler's looper, the main looper when none is given.
 */
public class DataListener<T extends PendingResult.ResultStatus> implements PendingResult<T>, Parcelable {
    private final Handler handler;
    private final List<ResultCallback<T>> callbacks = new ArrayList<>();
    private T result;

    public DataListener(Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    /** The service's answer. */
    public synchronized void onReceive(T result) {
        this.result = result;
        for (ResultCallback<T> callback : callbacks) {
            handler.post(() -> callback.onResult(result));
        }
        callbacks.clear();
        notifyAll();
    }

    @Override
    public synchronized void addCallback(ResultCallback<T> callback) {
        if (result != null) {
            handler.post(() -> callback.onResult(result));
        } else {
            callbacks.add(callback);
        }
    }

    /** Blocks until the service has answered. */
    @Override
    public synchronized T await() {
        while (result == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return result;
    }

    @Override
    public synchronized void cancel() {
        callbacks.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A holder lives in the caller's process: nothing of it travels. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
