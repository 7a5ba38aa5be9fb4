package healthdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import healthdata.HealthDataResolver.ReadRequest;

/**
 * Binder interface for reading data, writing data and opening files. The proxy marshals each call
 * by hand, so transaction codes and argument order must match the remote side exactly.
 */
public interface DataResolver extends IInterface {

    void readData(final String request, final DataListener listener, final ReadRequest readRequest) throws RemoteException;

    void writeData(final String request, final DataListener listener, final WriteRequest writeRequest) throws RemoteException;

    ParcelFileDescriptor openFile(final String requestId, final String userId, final String deviceId) throws RemoteException;

    abstract class DataResolverStub extends Binder implements DataResolver {

        // proxy object
        public static class DataResolverProxy implements DataResolver {

            private IBinder remote;

            public DataResolverProxy(final IBinder binder) {
                super();
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            // method to call remote function within proxy class
            @Override
            public void readData(final String s, final DataListener dataListener, final ReadRequest request) throws RemoteException {

                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();

                try {
                    parcel1.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel1.writeString(s);

                    // A nullable parcelable is sent as a presence flag: 1 followed by the object,
                    // or 0 alone. The receiver reads the flag before the object.
                    if (dataListener != null) {
                        parcel1.writeInt(1);
                        dataListener.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }

                    if (request != null) {
                        parcel1.writeInt(1);
                        request.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }

                    // Code 6 is the read call. With flags 0 it blocks until the reply arrives, and
                    // readException rethrows any exception the remote side reported.
                    remote.transact(6, parcel1, parcel2, 0);
                    parcel2.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }


            // method to call remote function within proxy class
            @Override
            public void writeData(final String s, final DataListener dataListener, final WriteRequest request) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();

                try {
                    parcel1.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel1.writeString(s);
                    if (dataListener != null) {
                        parcel1.writeInt(1);
                        dataListener.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    if (request != null) {
                        parcel1.writeInt(1);
                        request.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    // Code 9 is the write call. Its argument layout is the same as readData's.
                    remote.transact(9, parcel1, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }

            }


            // method to call remote function within proxy class
            @Override
            public ParcelFileDescriptor openFile(final String requestId, final String userId, final String deviceId) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel1.writeString(requestId);
                    parcel1.writeString(userId);
                    parcel1.writeString(deviceId);
                    remote.transact(15, parcel1, parcel2, 0);
                    parcel2.readException();
                    // The reply carries a presence flag. A 0 means no descriptor was returned, and
                    // the method returns null.
                    return (parcel2.readInt() != 0) ? ParcelFileDescriptor.CREATOR.createFromParcel(parcel2) : null;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }


        }


        /**
         * A null binder gives null. A binder whose implementation lives in this process is used
         * directly; any other binder is wrapped in a proxy.
         */
        public static DataResolver asInterface(final IBinder binder) {
            DataResolver resolver;
            if (binder != null) {
                IInterface iInterface = binder.queryLocalInterface("com.samsung.android.sdk.healthdata.IDataResolver");
                if (iInterface != null && iInterface instanceof DataResolver) {
                    resolver = (DataResolver) iInterface;
                } else {
                    resolver = (DataResolver) new DataResolverProxy(binder);
                }
            } else {
                resolver = null;
            }
            return resolver;
        }
    }
}
