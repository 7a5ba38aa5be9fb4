package app.parcel;

import android.os.Parcel;

public class CriteriaList extends xb.d_2.c_2 {

    public CriteriaList(Parcel in) {

        e(in);
    }

    @Override
    public void e(Parcel in) {

        super.e(in);
        // The list is read after the superclass fields, mirroring the order used in writeToParcel.
        b = in.createTypedArrayList(xb.d_2.c_2.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeTypedList(b);
    }
}
