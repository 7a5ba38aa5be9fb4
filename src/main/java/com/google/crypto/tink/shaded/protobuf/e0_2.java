package com.google.crypto.tink.shaded.protobuf;

public class e0_2 {
    /**
     * c and d are volatile because the fast paths read them without the lock.
     */
    protected volatile MessageLite c;
    private volatile ByteString d;
    private ExtensionRegistryLite b;
    private ByteString a;

    /**
     * Make sure that value is initialized. Synchronized so that even though value may change after
     * the first check, the second check will detect that something has happened.
     */
    protected void a(MessageLite defaultInstance) {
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
                            (MessageLite) defaultInstance.getParserForType().parseFrom(a, b);
                    d = a;
                } else {
                    c = defaultInstance;
                    d = ByteString.EMPTY;
                }

            } catch (InvalidProtocolBufferException ex) {
                // A parse failure falls back to the default instance and ByteString.EMPTY instead of
                // propagating.
                c = defaultInstance;
                d = ByteString.EMPTY;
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
            return c.getSerializedSize();
        }
        return 0;
    }

    public MessageLite c(MessageLite defaultInstance) {
        a(defaultInstance);
        return c;
    }

    /**
     * Setting a value drops both byte forms so they can't go stale. Returns the previous value,
     * which may be null.
     */
    public MessageLite d(MessageLite value) {
        MessageLite originalValue = this.c;
        this.a = null;
        this.d = null;
        this.c = value;
        return originalValue;
    }

    public ByteString e() {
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
            // A null value serializes as ByteString.EMPTY.
            if (c == null) {
                d = ByteString.EMPTY;
            } else {
                d = c.toByteString();
            }
            return d;
        }
    }

    private static final ExtensionRegistryLite e =
            ExtensionRegistryLite.getEmptyRegistry();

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
        // missing side is parsed using the other's default instance.
        MessageLiteOrBuilder v1 = c;
        MessageLiteOrBuilder v2 = other.c;

        if (v1 == null && v2 == null) {
            return e().equals(other.e());
        } else if (v1 != null && v2 != null) {
            return v1.equals(v2);
        } else if (v1 != null) {
            return v1.equals(other.c(v1.getDefaultInstanceForType()));
        } else {
            return c(v2.getDefaultInstanceForType()).equals(v2);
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
