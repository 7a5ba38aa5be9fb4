/*
 * Filter carrying a label and a string array, restored from and written to a Parcel after the base
 * fields.
 */
package app.parcel;

import android.os.Parcel;

import healthdata.HealthDataResolver.Filter;

public class StringArrayCriteria  extends Filter {

    private String label;
    private String values[];

    public StringArrayCriteria(Parcel in) {

        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {

        super.readFromParcel(in);
        label = in.readString();
        // Read order must match writeToParcel: label, then the array.
        values = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeString(label);
        out.writeStringArray(values);
    }
}
