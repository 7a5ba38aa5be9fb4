package app.parcel;

import android.os.Parcel;

public class KeyValueCriteria extends xb.d_2.c_2 {

    private String key;
    private String value;

    public KeyValueCriteria(String key, String value) {

        // This constructor fixes the type to STRING. The parcel constructor takes the type from
        // super.e instead.
        a = xb.d_2.c_2.a_2.STRING;
        this.key = key;
        this.value = value;
    }

    public KeyValueCriteria(Parcel in) {

        e(in);
    }

    @Override
    public void e(Parcel in) {

        super.e(in);
        // The key is read before the value, matching writeToParcel. Swapping either side silently
        // exchanges the two strings.
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeString(key);
        out.writeString(value);
    }
}
