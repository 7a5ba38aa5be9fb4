package healthdata;

import android.os.IInterface;

/** Stand-in of the Samsung Health SDK (not served): told when records of a watched data type change. */
public interface DataObserver extends IInterface {
    void onChange(String dataType);
}
