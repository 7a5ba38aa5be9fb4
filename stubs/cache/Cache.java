// Stand-in for the in-memory cache library that DailyValueCache builds (not served): an entry is
// dropped a fixed time after it was written, and the oldest go once the size limit is passed.
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Cache<K, V> {
    private final long expireAfterWriteMillis;
    private final LinkedHashMap<K, Object[]> entries;

    private Cache(long expireAfterWriteMillis, final long maximumCacheSize) {
        this.expireAfterWriteMillis = expireAfterWriteMillis;
        this.entries = new LinkedHashMap<K, Object[]>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Object[]> eldest) {
                return size() > maximumCacheSize;
            }
        };
    }

    public synchronized V get(K key) {
        Object[] entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() - (Long) entry[1] >= expireAfterWriteMillis) {
            entries.remove(key);
            return null;
        }
        return (V) entry[0];
    }

    public synchronized void put(K key, V value) {
        entries.remove(key);
        entries.put(key, new Object[] {value, System.currentTimeMillis()});
    }

    public synchronized void invalidate(K key) {
        entries.remove(key);
    }

    public static final class Builder<K, V> {
        public static final Companion Companion = new Companion();

        private long expireAfterWriteMillis = Long.MAX_VALUE;
        private long maximumCacheSize = Long.MAX_VALUE;

        /**
         * Takes a Kotlin Duration as the JVM passes it: nanoseconds, or milliseconds when the lowest
         * bit is set, shifted left by one.
         */
        public Builder<K, V> expireAfterWrite(long duration) {
            expireAfterWriteMillis = (duration & 1) == 0 ? (duration >> 1) / 1_000_000 : duration >> 1;
            return this;
        }

        public Builder<K, V> maximumCacheSize(long size) {
            maximumCacheSize = size;
            return this;
        }

        public Cache<K, V> build() {
            return new Cache<>(expireAfterWriteMillis, maximumCacheSize);
        }

        public static final class Companion {
            public <K, V> Builder<K, V> invoke() {
                return new Builder<>();
            }
        }
    }
}
