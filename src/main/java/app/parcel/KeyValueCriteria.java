package app.parcel;

import android.os.Parcel;

import healthdata.HealthData;
import healthdata.HealthDataResolver.Filter;

public class KeyValueCriteria extends Filter {

    private String key;
    private String value;

    public KeyValueCriteria(String key, String value) {

        // This constructor fixes the type to STRING. The parcel constructor takes the type from
        // super.readFromParcel instead.
        type = Filter.Type.STRING;
        this.key = key;
        this.value = value;
    }

    public KeyValueCriteria(Parcel in) {

        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {

        super.readFromParcel(in);
        // The key is read before the value, matching writeToParcel. Swapping either side silently
        // exchanges the two strings.
        key = in.readString();
        value = in.readString();
    }

    /** Holds when the record's value of the key reads as this value. */
    @Override
    public boolean matches(HealthData record) {
        return value.equals(record.getString(key));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeString(key);
        out.writeString(value);
    }
}
