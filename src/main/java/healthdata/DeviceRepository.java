/*
 * Lists devices over a HealthDataStore connection. It fetches the DeviceManager through the
 * store's health interface on each call, and converts any RemoteException into a ServiceException
 * with text from ExceptionHelper.
 */
package healthdata;

import android.os.RemoteException;

import errors.ServiceException;

import java.util.List;

public class DeviceRepository {

    private final HealthDataStore connection;

    private void ensureConnected() {
        if (getDeviceManager() == null) {
            throw new IllegalStateException("Illegal store connection state");
        }
    }


    /**
     * Throws IllegalStateException when the service returns no manager, so callers never receive
     * null from here.
     */
    private DeviceManager getDeviceManager() {

        try {
            DeviceManager manager = HealthDataStore.getHealthInterface(this.connection).getDeviceManager();
            if (manager == null) {
                throw new IllegalStateException("IDeviceManager is null");
            }
            return manager;
        } catch (RemoteException e) {
            throw new ServiceException(ExceptionHelper.describe(e));
        }
    }


    /**
     * ensureConnected and the next line each fetch the manager, so one listing makes two
     * getDeviceManager round trips plus getDevices.
     */
    public List<DeviceInfo> getDevices() {
        this.ensureConnected();
        DeviceManager manager = this.getDeviceManager();
        try {
            return manager.getDevices();
        } catch (RemoteException e) {
            throw new ServiceException(ExceptionHelper.describe(e));
        }
    }


    public DeviceRepository(final HealthDataStore connection) {
        super();
        this.connection = connection;
    }

}
