package shealth2;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function1;

/** The next step of a day sequence: the same time one day later, or null once that day starts after the end. */
public final class DayStepper implements Function1<Date, Date> {
    private final Date to;

    public DayStepper(Date to) {
        this.to = to;
    }

    @Override
    public Date invoke(Date date) {
        Calendar next = Calendar.getInstance();
        next.setTime(date);
        next.add(Calendar.DAY_OF_MONTH, 1);
        Date nextDay = next.getTime();
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        return next.getTime().after(this.to) ? null : nextDay;
    }
}
