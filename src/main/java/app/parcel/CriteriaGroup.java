/*
 * Filter that round-trips its child filters through a Parcel after the fields the Filter base
 * class handles.
 */
package app.parcel;

import android.os.Parcel;

import healthdata.HealthDataResolver.Filter;

public class CriteriaGroup  extends Filter {

    public CriteriaGroup(Parcel in) {

        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {

        super.readFromParcel(in);
        // Reads in the same order writeToParcel writes.
        filters = in.createTypedArrayList(Filter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeTypedList(filters);
    }
}
