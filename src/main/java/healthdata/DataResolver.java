/*
 * Client-side binder plumbing for a remote resolver that offers read, write and file-open calls.
 * asInterface turns an IBinder into a DataResolver: it uses an in-process object of that type
 * directly and otherwise wraps the binder in a DataResolverProxy. Each proxy method obtains a
 * request Parcel and a reply Parcel, writes the interface token and then the arguments in a fixed
 * order, and calls transact with its own code. It then rethrows any remote exception through
 * readException and recycles both parcels. The remote side must read the arguments in exactly this
 * order, with the same null markers.
 */
package healthdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import healthdata.HealthDataResolver.ReadRequest;

public interface DataResolver extends IInterface {

    void readData(final String request, final DataListener listener, final ReadRequest readRequest) throws RemoteException;

    void writeData(final String request, final DataListener listener, final WriteRequest writeRequest) throws RemoteException;

    ParcelFileDescriptor openFile(final String requestId, final String userId, final String deviceId) throws RemoteException;

    abstract class DataResolverStub extends Binder implements DataResolver {

        // proxy object
        public static class DataResolverProxy implements DataResolver {

            /**
             * The service binder that every call goes through; asBinder also returns it.
             */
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
            public void readData(final String request, final DataListener listener, final ReadRequest readRequest) throws RemoteException {

                // Parcels come from a shared pool and must be recycled. The finally block returns
                // both, even when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel.writeString(request);

                    // A nullable parcelable is framed by a presence flag: either 1 followed by the
                    // object's fields, or a lone 0. For example, a null listener with a non-null
                    // readRequest sends token, string, 0, 1, then the request's fields.
                    if (listener != null) {
                        parcel.writeInt(1);
                        listener.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    if (readRequest != null) {
                        parcel.writeInt(1);
                        readRequest.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    // Code 6 selects the read on the remote side. Flags 0 make this a blocking
                    // call that waits for the reply.
                    remote.transact(6, parcel, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply. Without
                    // this, a remote failure would return silently.
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }


            // method to call remote function within proxy class
            @Override
            public void writeData(final String request, final DataListener listener, final WriteRequest writeRequest) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel.writeString(request);
                    if (listener != null) {
                        parcel.writeInt(1);
                        listener.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (writeRequest != null) {
                        parcel.writeInt(1);
                        writeRequest.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Uses the same layout as readData, but code 9 routes it to the write.
                    remote.transact(9, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }

            }


            // method to call remote function within proxy class
            @Override
            public ParcelFileDescriptor openFile(final String requestId, final String userId, final String deviceId) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel.writeString(requestId);
                    parcel.writeString(userId);
                    parcel.writeString(deviceId);
                    remote.transact(15, parcel, reply, 0);
                    reply.readException();
                    // The reply carries a presence flag before the descriptor, and a 0 yields
                    // null, so callers must handle a null result. The reply is read here, before
                    // the finally block recycles it.
                    return (reply.readInt() != 0) ? ParcelFileDescriptor.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }


        }


        /**
         * Returns null for a null binder. queryLocalInterface returns the object attached under
         * this token in the same process, which skips marshalling. Otherwise a new proxy is built
         * on every call.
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
