package app.parcel;

import android.os.Parcel;

public class NumberArrayCriteria extends xb.d_2.c_2 {

    private String label;
    private Number values[];

    public NumberArrayCriteria(Parcel in) {

        e(in);
    }

    @Override
    public void e(Parcel in) {

        super.e(in);
        label = in.readString();
        // The label is read before the serialized array, matching the write order exactly, or the
        // fields would shift.
        values = (Number[]) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeString(label);
        out.writeSerializable(values);
    }
}
