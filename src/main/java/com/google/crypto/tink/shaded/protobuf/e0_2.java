package com.google.crypto.tink.shaded.protobuf;

public class e0_2 {
    /**
     * c and d are volatile because the fast paths read them without the lock.
     */
    protected volatile r0_2 c;
    private volatile h_2 d;
    private p_2 b;
    private h_2 a;

    /**
     * Make sure that value is initialized. Synchronized so that even though value may change after
     * the first check, the second check will detect that something has happened.
     */
    protected void a(r0_2 defaultInstance) {
        if (c != null) {
            return;
        }

        synchronized (this) {
            if (c != null) {
                return;
            }
            try {
                if (a != null) {
                    c =
                            (r0_2) defaultInstance.m().a(a, b);
                    d = a;
                } else {
                    c = defaultInstance;
                    d = h_2.b;
                }

            } catch (b0_2 ex) {
                // A parse failure falls back to the default instance and h_2.b instead of
                // propagating.
                c = defaultInstance;
                d = h_2.b;
            }
        }
    }

    /**
     * Size comes from the cached bytes first, then the pending bytes, then the parsed value, and
     * is 0 when all are unset.
     */
    public int b() {
        if (d != null) {
            return d.size();
        }
        if (a != null) {
            return a.size();
        }
        if (c != null) {
            return c.h();
        }
        return 0;
    }

    public r0_2 c(r0_2 defaultInstance) {
        a(defaultInstance);
        return c;
    }

    /**
     * Setting a value drops both byte forms so they can't go stale. Returns the previous value,
     * which may be null.
     */
    public r0_2 d(r0_2 value) {
        r0_2 originalValue = this.c;
        this.a = null;
        this.d = null;
        this.c = value;
        return originalValue;
    }

    public h_2 e() {
        if (d != null) {
            return d;
        }
        if (a != null) {
            return a;
        }
        synchronized (this) {
            if (d != null) {
                return d;
            }
            // A null value serializes as h_2.b.
            if (c == null) {
                d = h_2.b;
            } else {
                d = c.f();
            }
            return d;
        }
    }

    private static final p_2 e =
            p_2.b();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof e0_2)) {
            return false;
        }

        e0_2 other = (e0_2) obj;

        // Compares parsed values when both exist and bytes when neither does. Otherwise the
        // missing side is parsed using the other's d() as its default.
        s0_2 v1 = c;
        s0_2 v2 = other.c;

        if (v1 == null && v2 == null) {
            return e().equals(other.e());
        } else if (v1 != null && v2 != null) {
            return v1.equals(v2);
        } else if (v1 != null) {
            return v1.equals(other.c(v1.d()));
        } else {
            return c(v2.d()).equals(v2);
        }
    }

    /**
     * Constant, so equal instances hash alike whether they are held as bytes or parsed.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
