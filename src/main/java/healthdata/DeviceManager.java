/*
 * Client-side binder access to a remote device manager that lists devices. asInterface uses a
 * local DeviceManager registered under the token when there is one, and otherwise wraps the binder
 * in a DeviceManagerProxy. The proxy's getDevices sends only the token and decodes the reply as a
 * typed list of DeviceInfo.
 */
package healthdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface DeviceManager extends IInterface {

    List<DeviceInfo> getDevices() throws RemoteException;

    public abstract static class DeviceManagerStub extends Binder implements DeviceManager {

        public static DeviceManager asInterface(IBinder binder) {
            // Stays null when the binder is null, and that null is what gets returned.
            Object ob = null;

            if (binder == null) {

            } else {
                IInterface iInterface = binder.queryLocalInterface("com.samsung.android.sdk.healthdata.IDeviceManager");
                if (iInterface == null || (iInterface instanceof DeviceManager) == false) {
                    ob = new DeviceManagerProxy(binder);
                } else {
                    ob = (DeviceManager) iInterface;
                }
            }

            return (DeviceManager)ob;
        }


        public static class DeviceManagerProxy implements DeviceManager {

            private IBinder remote;

            public IBinder asBinder() {
                return remote;
            }

            public List<DeviceInfo> getDevices() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDeviceManager");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // Decodes a length-prefixed list using DeviceInfo.CREATOR. A negative length
                    // from the remote side gives null rather than an empty list.
                    return reply.createTypedArrayList(DeviceInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public DeviceManagerProxy(IBinder remote) {
                super();
                this.remote = remote;
            }
        }
    }
}
