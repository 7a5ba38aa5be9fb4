/*
 * Client-side binder access to a remote watcher that observers are registered with and
 * unregistered from. asInterface returns a local DataWatcher found under the interface token, or
 * else wraps the binder in a DataWatcherProxy. Each proxy call marshals the client id, the data
 * name for registration only, and the observer's binder. It then blocks on transact and rethrows
 * remote errors. The observer travels as a live binder rather than as flattened fields, so the
 * remote side can call back into it.
 */
package healthdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DataWatcher extends IInterface {
    void registerWatcher(final String clientId, final String dataName, final DataObserver observer) throws RemoteException;
    void unregisterWatcher(final String clientId, final DataObserver observer) throws RemoteException;

    abstract class DataWatcherStub extends Binder implements DataWatcher {
        public DataWatcherStub() {
            super();
        }

        /**
         * A null binder gives null. A binder with no matching local interface is wrapped in a new
         * proxy.
         */
        public static DataWatcher asInterface(final IBinder binder) {
            DataWatcher dataWatcher;
            if (binder == null) {
                dataWatcher = null;
            } else {
                IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.sdk.healthdata.IDataWatcher");
                if (queryLocalInterface == null || !(queryLocalInterface instanceof DataWatcher)) {
                    dataWatcher = new DataWatcherProxy(binder);
                } else {
                    dataWatcher = (DataWatcher)queryLocalInterface;
                }
            }
            return dataWatcher;
        }

        public static class DataWatcherProxy implements DataWatcher {
            private IBinder remote;

            public DataWatcherProxy(final IBinder remote) {
                super();
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void registerWatcher(final String clientId, final String dataName, final DataObserver observer) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataWatcher");
                    parcel.writeString(clientId);
                    parcel.writeString(dataName);
                    // A null observer is written as a null binder reference instead of using a
                    // presence flag, so readStrongBinder on the remote side yields null.
                    IBinder remote;
                    if (observer != null) {
                        remote = observer.asBinder();
                    }
                    else {
                        remote = null;
                    }
                    parcel.writeStrongBinder(remote);
                    // this.remote is the service binder. The local variable named remote shadows
                    // the field and holds only the observer's binder.
                    this.remote.transact(3, parcel, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }


            /**
             * Sends only the client id and the observer binder under code 4; no data name is
             * written.
             */
            public void unregisterWatcher(final String clientId, final DataObserver observer) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataWatcher");
                    parcel.writeString(clientId);
                    Object remote;
                    if (observer != null) {
                        remote = observer.asBinder();
                    }
                    else {
                        remote = null;
                    }
                    // The cast is needed because the local variable is declared as Object.
                    parcel.writeStrongBinder((IBinder)remote);
                    this.remote.transact(4, parcel, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
