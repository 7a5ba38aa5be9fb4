package app.garlerex.upload;

import app.measurement.Measurement;
import com.garlerex.connector.sdk.model.data.DailyValue;

import ff.d_2;
import ff.e_2;
import rd.a_2;

public final class DailyValueCache {
    public static final DailyValueCache instance = new DailyValueCache();
    /**
     * Entries are keyed by hashCode alone. Values with the same hash share one slot, so a put
     * replaces the other and a get can return a different object.
     */
    public static final a_2<Integer, Measurement> epochCache;
    public static final a_2<Integer, DailyValue> dailyValueCache;

    private DailyValueCache() {
    }

    static {
        // The two caches are built with different settings: 24 hours and 20000 for epochs, 48
        // hours and 10000 for daily values.
        a_2<Integer, Measurement> epCache = a_2.a_3.a.a().a(d_2.o(24, e_2.HOURS)).b(20000L).build();
        epochCache = epCache;

        a_2<Integer, DailyValue> dailyCache = a_2.a_3.a.a().a(d_2.o(48, e_2.HOURS)).b(10000L).build();
        dailyValueCache = dailyCache;
    }

    public final Measurement getEpoch(Measurement value) {
        return epochCache.get(value.hashCode());
    }

    public final DailyValue getDailyValue(DailyValue value) {
        return dailyValueCache.get(value.hashCode());
    }

    public final void putEpoch(Measurement value) {
        epochCache.put(value.hashCode(), value);
    }

    public final void putDailyValue(DailyValue value) {
        dailyValueCache.put(value.hashCode(), value);
    }

    public final void removeEpoch(Measurement value) {
        epochCache.a(value.hashCode());
    }

    public final void removeDailyValue(DailyValue value) {
        dailyValueCache.a(value.hashCode());
    }
}
