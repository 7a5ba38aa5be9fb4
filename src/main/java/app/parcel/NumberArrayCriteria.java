/*
 * Filter carrying a label and an array of numbers, both moved through a Parcel after the base
 * Filter fields.
 */
package app.parcel;

import android.os.Parcel;

import healthdata.HealthDataResolver.Filter;

public class NumberArrayCriteria extends Filter {

    private String label;
    private Number values[];

    public NumberArrayCriteria(Parcel in) {

        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {

        super.readFromParcel(in);
        label = in.readString();
        // Sent by Java serialization; any other stored type makes this cast throw
        // ClassCastException.
        values = (Number[]) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeString(label);
        out.writeSerializable(values);
    }
}
