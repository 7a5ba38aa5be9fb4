package app.health.reader;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.model.data.Details;
import kotlin.Pair;
import healthdata.HealthData;
import app.measurement.DeviceType;
import kotlin.text.StringsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Base class for readers
 */
public abstract class BaseHealthReader {
    public static final Companion Companion = new Companion();

    /**
     * Extracts details from SHealth data
     *
     * @param data entry data
     * @return details
     */
    public final Details toDetails(HealthData data) {
        // A missing package name becomes "", which matches no prefix and so ends as thirdParty.
        String sourcePackage = data.getString("pkg_name");
        if (sourcePackage == null) {
            sourcePackage = "";
        }

        // Entries from the SHealth app itself without live data count as manually added
        boolean isManuallyAdded = true;
        // An entry counts as manual only with no live_data blob and a package starting with the
        // SHealth prefix. Any Throwable here counts as not manual.
        try {
            if (data.getBlob("live_data") != null
                    || !StringsKt.startsWith(sourcePackage, "com.sec.android.app.shealth", false)) {
                isManuallyAdded = false;
            }
        } catch (Throwable ignored) {
            isManuallyAdded = false;
        }

        // For example, an SHealth package with live_data gives smartphone, without live_data gives
        // manualEntry, and any other package gives thirdParty.
        if (isManuallyAdded) {
            return new Details(DeviceType.manualEntry, null, null, 6, null);
        } else if (StringsKt.startsWith(sourcePackage, "com.sec.android.app.shealth", false)) {
            return new Details(DeviceType.smartphone, null, null, 6, null);
        } else {
            return new Details(DeviceType.thirdParty, null, null, 6, null);
        }
    }

    /**
     * Calculates the [Pair] of bounds for the given [Date]
     *
     * @param date day to bound
     * @return [Pair] of bounds
     */
    public final Pair<Long, Long> dayBounds(Date date) {
        Calendar aggregateDate = Calendar.getInstance();
        aggregateDate.setTime(date);
        // The day of month is read in the default zone before switching to UTC. Switching first
        // would read the UTC day instead.
        int day = aggregateDate.get(Calendar.DAY_OF_MONTH);

        // For example, 01:00 on the 15th at UTC+2 is 23:00 on the 14th in UTC. Re-setting day 15
        // gives bounds for the 15th in UTC.
        aggregateDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        aggregateDate.set(Calendar.DAY_OF_MONTH, day);
        Date_ExtensionsKt.setTimeFields(aggregateDate, 0, 0, 0, 0);
        long startTime = aggregateDate.getTimeInMillis();
        Date_ExtensionsKt.setTimeFields(aggregateDate, 23, 59, 59, 999);
        long endTime = aggregateDate.getTimeInMillis();

        return new Pair<>(startTime, endTime);
    }

    /**
     * Companion
     */
    public static final class Companion {
        public Companion() {}
    }
}
