package healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import errors.ServiceException;

/**
 * Stand-in of the Samsung Health SDK's store (Samsung Health is not served): connects to the
 * in-process health service stand-in (HealthService) and tells its listener on the main looper.
 */
public class HealthDataStore {
    private final ConnectionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HealthInterface service;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** The in-process service answers at once, so the timeout never runs out. */
    public void connectService(long timeout) {
        service = HealthService.INSTANCE;
        handler.post(listener::onConnected);
    }

    public void disconnectService() {
        service = null;
        handler.post(listener::onDisconnected);
    }

    /** The connected service; a store that is not connected throws ServiceException. */
    public static HealthInterface getHealthInterface(HealthDataStore store) {
        if (store.service == null) {
            throw new ServiceException("Health data store is not connected");
        }
        return store.service;
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }
}
