package app.health.reader;

import app.measurement.Measurement;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Matches a sample when the list holds another sample with the same start, end and attribute
 * but a higher value.
 */
public final class DuplicateFilter extends Lambda implements Function1 {
    public final List<Measurement> epochValues;

    public DuplicateFilter(List<Measurement> epochValues) {
        super(1);
        this.epochValues = epochValues;
    }

    /**
     * Returns TRUE for a sample when some entry has equal start and end dates (null-safe
     * equality), the same attribute id and a strictly larger double value (the step count). A null
     * value counts as 0. The sample also meets itself in the list but is never larger than itself.
     * An empty list matches nothing.
     */
    @Override
    public final Object invoke(Object obj) {
        Measurement sample = (Measurement) obj;
        List<Measurement> list = this.epochValues;
        boolean isCollection = list instanceof Collection;
        boolean matched = true;
        if (!isCollection || !list.isEmpty()) {
            Iterator<Measurement> iterator = list.iterator();
            while (iterator.hasNext()) {
                Measurement measurement = iterator.next();
                if (!Intrinsics.areEqual(sample.getStartDateSafe(), measurement.getStartDateSafe()) || !Intrinsics.areEqual(sample.getEndDate(), measurement.getEndDate()) || sample.getAttributeId() != measurement.getAttributeId()) {
                    continue;
                } else {
                    Double ownValue = sample.getDoubleValue();
                    double ownCount = ownValue != null ? ownValue.doubleValue() : 0;
                    Double otherValue = measurement.getDoubleValue();
                    if (ownCount < (otherValue != null ? otherValue.doubleValue() : 0)) {
                        return Boolean.TRUE;
                    } else
                        continue;
                }
            }
            matched = false;
        } else {
            matched = false;
        }
        return matched;
    }
}
