package app.parcel;

import android.os.Parcel;

import java.util.Arrays;

public class AndCriteria extends xb.d_2.c_2 {

    /**
     * Every criterion goes through c() before any state is set. The first argument leads the list
     * and the rest follow in the order given.
     */
    public AndCriteria(xb.d_2.c_2 queryCriteria, xb.d_2.c_2... moreRemainingCriteria) {

        xb.d_2.c_2.c(queryCriteria);
        for (xb.d_2.c_2 subCriterion : moreRemainingCriteria) {
            xb.d_2.c_2.c(subCriterion);
        }

        a = xb.d_2.c_2.a_2.AND;
        b.add(queryCriteria);
        b.addAll(Arrays.asList(moreRemainingCriteria));
    }

    public AndCriteria(Parcel in) {

        e(in);
    }

    @Override
    public void e(Parcel in) {

        super.e(in);
        // Read after the superclass fields, in the same order writeToParcel writes them.
        b = in.createTypedArrayList(xb.d_2.c_2.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeTypedList(b);
    }
}
