/*
 * Remembers, in process memory, measurements and daily values that have already been uploaded, so
 * callers can skip sending them again. Two static caches with size limits and expiry after write
 * hold the two value kinds. Each get, put and remove derives its key from the value's own
 * hashCode, so callers pass the value itself.
 */
package app.garlerex.upload;

import app.measurement.Measurement;
import com.garlerex.connector.sdk.model.data.DailyValue;

import cache.Cache;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class DailyValueCache {
    public static final DailyValueCache instance = new DailyValueCache();
    /**
     * Entries are keyed by hashCode alone. Values with the same hash share one slot, so a put
     * replaces the other; a get returns only a value equal to the one asked for.
     */
    public static final Cache<Integer, Measurement> epochCache;
    /**
     * Keyed the same way as epochCache. Entries live twice as long (48 hours against 24), but the
     * cache holds at most 10000 of them instead of 20000.
     */
    public static final Cache<Integer, DailyValue> dailyValueCache;

    private DailyValueCache() {
    }

    static {
        Cache<Integer, Measurement> epCache = Cache.Builder.Companion.<Integer, Measurement>invoke().expireAfterWrite(DurationKt.toDuration(24, DurationUnit.HOURS)).maximumCacheSize(20000L).build();
        epochCache = epCache;

        Cache<Integer, DailyValue> dailyCache = Cache.Builder.Companion.<Integer, DailyValue>invoke().expireAfterWrite(DurationKt.toDuration(48, DurationUnit.HOURS)).maximumCacheSize(10000L).build();
        dailyValueCache = dailyCache;
    }

    public final Measurement getEpoch(Measurement value) {
        Measurement cached = epochCache.get(value.hashCode());
        // The equals check stops a different value that happens to share the hash from counting as
        // cached. A miss gives a null from the cache, which compares unequal, so it also returns
        // null.
        return value.equals(cached) ? cached : null;
    }

    public final DailyValue getDailyValue(DailyValue value) {
        DailyValue cached = dailyValueCache.get(value.hashCode());
        return value.equals(cached) ? cached : null;
    }

    public final void putEpoch(Measurement value) {
        epochCache.put(value.hashCode(), value);
    }

    public final void putDailyValue(DailyValue value) {
        dailyValueCache.put(value.hashCode(), value);
    }

    public final void removeEpoch(Measurement value) {
        epochCache.invalidate(value.hashCode());
    }

    public final void removeDailyValue(DailyValue value) {
        dailyValueCache.invalidate(value.hashCode());
    }
}
