package healthdata;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Main binder interface of the health service. The resolver, watcher and device manager are
 * obtained through it as binders.
 */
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

      private IBinder remote;

      public IBinder asBinder() {return this.remote;}

      public Bundle execute(final Bundle bundle) throws RemoteException {
        Bundle bundle2 = null;

        android.os.Parcel obtain = android.os.Parcel.obtain();
        android.os.Parcel obtain2 = android.os.Parcel.obtain();

        try {
          obtain.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          // The bundle travels behind a presence flag. The reply uses the same flag, and a 0 there
          // makes execute return null.
          if (bundle != null) {
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
          } else {
            obtain.writeInt(0);
          }
          this.remote.transact(10, obtain, obtain2, 0);
          obtain2.readException();
          if (obtain2.readInt() != 0) {
            bundle2 = (android.os.Bundle) android.os.Bundle.CREATOR.createFromParcel(obtain2);
          }
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
        return bundle2;
      }

      // Declared without checked exceptions; a RemoteException is rethrown unchecked.
      public Intent createIntent(final String name, final DataListener listener, final Bundle bundle) {
        // RemoteException is checked, but createIntent declares none. sneakyThrow therefore
        // rethrows it unwrapped, and callers see the original exception type.
        try {
          Intent intent = null;

          android.os.Parcel obtain = android.os.Parcel.obtain();
          android.os.Parcel obtain2 = android.os.Parcel.obtain();
          try {
            obtain.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
            obtain.writeString(name);
            if (listener != null) {
              obtain.writeInt(1);
              listener.writeToParcel(obtain, 0);
            } else {
              obtain.writeInt(0);
            }
            if (bundle != null) {
              obtain.writeInt(1);
              bundle.writeToParcel(obtain, 0);
            } else {
              obtain.writeInt(0);
            }
            this.remote.transact(13, obtain, obtain2, 0);
            obtain2.readException();
            if (obtain2.readInt() != 0) {
              intent = (android.content.Intent) android.content.Intent.CREATOR.createFromParcel(obtain2);
            }
          } finally {
            obtain2.recycle();
            obtain.recycle();
          }
          return intent;
        } catch (Throwable thrown) {
          // sneakyThrow never returns. The throw here only marks the catch block as ending.
          throw sneakyThrow(thrown);
        }
      }

      public Bundle request(final String request, final Bundle bundle) throws RemoteException {
        Bundle bundle2 = null;

        android.os.Parcel obtain = android.os.Parcel.obtain();
        android.os.Parcel obtain2 = android.os.Parcel.obtain();

        try {
          obtain.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          obtain.writeString(request);
          if (bundle != null) {
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
          } else {
            obtain.writeInt(0);
          }
          // Code 14 carries the request name followed by the optional bundle. The reply is decoded
          // the same way as in execute.
          this.remote.transact(14, obtain, obtain2, 0);
          obtain2.readException();

          if (obtain2.readInt() != 0) {
            bundle2 = (Bundle) android.os.Bundle.CREATOR.createFromParcel(obtain2);
          }
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }

        return bundle2;
      }

      public void subscribe(final String name, final DataListener listener, final long android_timestamp) throws RemoteException {
        android.os.Parcel obtain = android.os.Parcel.obtain();
        android.os.Parcel obtain2 = android.os.Parcel.obtain();
        try {
          obtain.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          obtain.writeString(name);
          if (listener != null) {
            obtain.writeInt(1);
            listener.writeToParcel(obtain, 0);
          } else {
            obtain.writeInt(0);
          }
          // The timestamp follows the listener block, so reading it depends on the listener flag
          // being read first.
          obtain.writeLong(android_timestamp);
          this.remote.transact(12, obtain, obtain2, 0);
          obtain2.readException();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      public DataResolver getDataResolver() throws RemoteException {
        android.os.Parcel obtain = android.os.Parcel.obtain();
        android.os.Parcel obtain2 = android.os.Parcel.obtain();
        try {
          obtain.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          // Codes 5, 6 and 4 return the resolver, watcher and device manager as binders. A null
          // binder in the reply gives a null interface.
          this.remote.transact(5, obtain, obtain2, 0);
          obtain2.readException();
          return DataResolver.DataResolverStub.asInterface(obtain2.readStrongBinder());
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      public DataWatcher getDataWatcher() throws RemoteException {
        final android.os.Parcel obtain = android.os.Parcel.obtain();
        final android.os.Parcel obtain2 = android.os.Parcel.obtain();

        try {
          obtain.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          this.remote.transact(6, obtain, obtain2, 0);
          obtain2.readException();
          return DataWatcher.DataWatcherStub.asInterface(obtain2.readStrongBinder());
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      public DeviceManager getDeviceManager() throws RemoteException {
        android.os.Parcel obtain = android.os.Parcel.obtain();
        android.os.Parcel obtain2 = android.os.Parcel.obtain();
        try {
          obtain.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
          this.remote.transact(4, obtain, obtain2, 0);
          obtain2.readException();
          return DeviceManager.DeviceManagerStub.asInterface(obtain2.readStrongBinder());
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      public HealthInterfaceProxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    /**
     * A null binder gives null. An in-process implementation is returned directly; any other
     * binder is wrapped in HealthInterfaceProxy.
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
