package app.parcel;

import android.os.Parcel;

public class StringArrayCriteria  extends xb.d_2.c_2 {

    private String label;
    private String values[];

    public StringArrayCriteria(Parcel in) {

        e(in);
    }

    @Override
    public void e(Parcel in) {

        super.e(in);
        label = in.readString();
        // The label comes before the string array here and in writeToParcel. Both sides must
        // change together.
        values = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeString(label);
        out.writeStringArray(values);
    }
}
