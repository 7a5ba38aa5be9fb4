/*
 * Client-side binder access to the top-level health service. The proxy sends bundles and requests,
 * subscribes listeners and hands out three sub-services. getDataResolver, getDataWatcher and
 * getDeviceManager each read a binder from the reply and pass it to that service's asInterface, so
 * callers get either a local object or a proxy. Every call writes the interface token first,
 * blocks on transact, and calls readException before reading any result. Parcelable values use a
 * 1/0 presence flag: a null argument is sent as 0, and a 0 in the reply yields null.
 */
package healthdata;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface HealthInterface extends IInterface {
  Bundle execute(Bundle bundle) throws RemoteException;
  
  Intent createIntent(final String name, final DataListener listener, final Bundle bundle);

  Bundle request(final String request, final Bundle bundle) throws RemoteException;

  void subscribe(final String name, final DataListener listener, final long android_timestamp) throws RemoteException;

  DataResolver getDataResolver() throws RemoteException;

  DataWatcher getDataWatcher() throws RemoteException;

  DeviceManager getDeviceManager() throws RemoteException;

  abstract class HealthInterfaceStub extends Binder implements HealthInterface {

    public static class HealthInterfaceProxy implements HealthInterface {

      /**
       * The service binder, set once by the constructor.
       */
      private IBinder remote;

      public IBinder asBinder() {return this.remote;}

      /**
       * Sends the bundle under code 10 and returns null when the reply flags no bundle.
       */
      public Bundle execute(final Bundle bundle) throws RemoteException {
        Bundle result = null;

        android.os.Parcel parcel = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();

        try {
          parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          if (bundle != null) {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
          } else {
            parcel.writeInt(0);
          }
          this.remote.transact(10, parcel, reply, 0);
          reply.readException();
          // Must come after readException. When the remote side threw, the reply holds the
          // exception where this flag would be.
          if (reply.readInt() != 0) {
            result = (android.os.Bundle) android.os.Bundle.CREATOR.createFromParcel(reply);
          }
        } finally {
          reply.recycle();
          parcel.recycle();
        }
        return result;
      }

      // Declared without checked exceptions; a RemoteException is rethrown unchecked.
      public Intent createIntent(final String name, final DataListener listener, final Bundle bundle) {
        // Catching Throwable also passes Errors and runtime exceptions through unchanged. A caller
        // cannot name RemoteException in a catch around this method, because it is not declared,
        // so it has to catch Exception instead.
        try {
          Intent intent = null;

          android.os.Parcel parcel = android.os.Parcel.obtain();
          android.os.Parcel reply = android.os.Parcel.obtain();
          try {
            parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
            // The argument order is name, then the flagged listener, then the flagged bundle; the
            // remote reader must match it.
            parcel.writeString(name);
            if (listener != null) {
              parcel.writeInt(1);
              listener.writeToParcel(parcel, 0);
            } else {
              parcel.writeInt(0);
            }
            if (bundle != null) {
              parcel.writeInt(1);
              bundle.writeToParcel(parcel, 0);
            } else {
              parcel.writeInt(0);
            }
            this.remote.transact(13, parcel, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
              intent = (android.content.Intent) android.content.Intent.CREATOR.createFromParcel(reply);
            }
          } finally {
            reply.recycle();
            parcel.recycle();
          }
          return intent;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      public Bundle request(final String request, final Bundle bundle) throws RemoteException {
        Bundle result = null;

        android.os.Parcel parcel = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();

        try {
          parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          parcel.writeString(request);
          if (bundle != null) {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
          } else {
            parcel.writeInt(0);
          }
          // Code 14. The request string comes before the flagged bundle.
          this.remote.transact(14, parcel, reply, 0);
          reply.readException();

          if (reply.readInt() != 0) {
            result = (Bundle) android.os.Bundle.CREATOR.createFromParcel(reply);
          }
        } finally {
          reply.recycle();
          parcel.recycle();
        }

        return result;
      }

      public void subscribe(final String name, final DataListener listener, final long android_timestamp) throws RemoteException {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          parcel.writeString(name);
          if (listener != null) {
            parcel.writeInt(1);
            listener.writeToParcel(parcel, 0);
          } else {
            parcel.writeInt(0);
          }
          // The long follows the listener block, so its offset depends on the flag; the remote
          // reader follows the same flag.
          parcel.writeLong(android_timestamp);
          this.remote.transact(12, parcel, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          parcel.recycle();
        }
      }

      public DataResolver getDataResolver() throws RemoteException {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          this.remote.transact(5, parcel, reply, 0);
          reply.readException();
          // A null binder in the reply gives null, because asInterface returns null for it.
          return DataResolver.DataResolverStub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          parcel.recycle();
        }
      }

      public DataWatcher getDataWatcher() throws RemoteException {
        final android.os.Parcel parcel = android.os.Parcel.obtain();
        final android.os.Parcel reply = android.os.Parcel.obtain();

        try {
          parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          // Transaction codes are numbered per interface: 6 here asks for the watcher, while 6 on
          // a DataResolver binder means a read.
          this.remote.transact(6, parcel, reply, 0);
          reply.readException();
          return DataWatcher.DataWatcherStub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          parcel.recycle();
        }
      }

      public DeviceManager getDeviceManager() throws RemoteException {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          this.remote.transact(4, parcel, reply, 0);
          reply.readException();
          return DeviceManager.DeviceManagerStub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          parcel.recycle();
        }
      }

      public HealthInterfaceProxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      /**
       * The cast to T is erased, so the throw passes any Throwable along unwrapped. The
       * RuntimeException return type lets callers write throw sneakyThrow(t) to satisfy the
       * compiler, although the method never returns normally.
       */
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    /**
     * Returns early on a null binder; otherwise it uses the local object or a new proxy, as the
     * other factories do.
     */
    public static HealthInterface asInterface(IBinder binder) {
      Object obj;
      if (binder == null) {
        return null;
      }
      IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.sdk.healthdata.IHealth");
      if (queryLocalInterface == null || !(queryLocalInterface instanceof HealthInterface)) {
        obj = new HealthInterfaceProxy(binder);
      } else {
        obj = queryLocalInterface;
      }
      return (HealthInterface) obj;
    }

  }


}
