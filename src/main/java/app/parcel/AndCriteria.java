package app.parcel;

import android.os.Parcel;

import healthdata.HealthDataResolver.Filter;

import java.util.Arrays;

public class AndCriteria extends Filter {

    /**
     * Every criterion goes through check() before any state is set. The first argument leads the list
     * and the rest follow in the order given.
     */
    public AndCriteria(Filter queryCriteria, Filter... moreRemainingCriteria) {

        Filter.check(queryCriteria);
        for (Filter subCriterion : moreRemainingCriteria) {
            Filter.check(subCriterion);
        }

        type = Filter.Type.AND;
        filters.add(queryCriteria);
        filters.addAll(Arrays.asList(moreRemainingCriteria));
    }

    public AndCriteria(Parcel in) {

        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {

        super.readFromParcel(in);
        // Read after the superclass fields, in the same order writeToParcel writes them.
        filters = in.createTypedArrayList(Filter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);
        out.writeTypedList(filters);
    }
}
