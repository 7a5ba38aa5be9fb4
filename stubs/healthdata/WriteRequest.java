package healthdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Stand-in of the Samsung Health SDK (not served): records of one data type to store. */
public class WriteRequest implements Parcelable {
    final String dataType;
    final List<HealthData> records;

    public WriteRequest(String dataType, List<HealthData> records) {
        this.dataType = dataType;
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(dataType);
        out.writeInt(records.size());
        for (HealthData record : records) {
            out.writeMap(record.values);
        }
    }
}
