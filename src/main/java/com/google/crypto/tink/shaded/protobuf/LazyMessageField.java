package com.google.crypto.tink.shaded.protobuf;

public class LazyMessageField {
    /**
     * value and memoizedBytes are volatile because the fast paths read them without the lock.
     */
    protected volatile MessageLite value;
    private volatile ByteString memoizedBytes;
    private ExtensionRegistryLite extensionRegistry;
    private ByteString delayedBytes;

    /**
     * Make sure that value is initialized. Synchronized so that even though value may change after
     * the first check, the second check will detect that something has happened.
     */
    protected void ensureInitialized(MessageLite defaultInstance) {
        if (value != null) {
            return;
        }

        synchronized (this) {
            if (value != null) {
                return;
            }
            try {
                if (delayedBytes != null) {
                    value =
                            (MessageLite) defaultInstance.getParserForType().parseFrom(delayedBytes, extensionRegistry);
                    memoizedBytes = delayedBytes;
                } else {
                    value = defaultInstance;
                    memoizedBytes = ByteString.EMPTY;
                }

            } catch (InvalidProtocolBufferException ex) {
                // A parse failure falls back to the default instance and ByteString.EMPTY instead of
                // propagating.
                value = defaultInstance;
                memoizedBytes = ByteString.EMPTY;
            }
        }
    }

    /**
     * Size comes from the cached bytes first, then the pending bytes, then the parsed value, and
     * is 0 when all are unset.
     */
    public int getSerializedSize() {
        if (memoizedBytes != null) {
            return memoizedBytes.size();
        }
        if (delayedBytes != null) {
            return delayedBytes.size();
        }
        if (value != null) {
            return value.getSerializedSize();
        }
        return 0;
    }

    public MessageLite getValue(MessageLite defaultInstance) {
        ensureInitialized(defaultInstance);
        return value;
    }

    /**
     * Setting a value drops both byte forms so they can't go stale. Returns the previous value,
     * which may be null.
     */
    public MessageLite setValue(MessageLite value) {
        MessageLite originalValue = this.value;
        this.delayedBytes = null;
        this.memoizedBytes = null;
        this.value = value;
        return originalValue;
    }

    public ByteString toByteString() {
        if (memoizedBytes != null) {
            return memoizedBytes;
        }
        if (delayedBytes != null) {
            return delayedBytes;
        }
        synchronized (this) {
            if (memoizedBytes != null) {
                return memoizedBytes;
            }
            // A null value serializes as ByteString.EMPTY.
            if (value == null) {
                memoizedBytes = ByteString.EMPTY;
            } else {
                memoizedBytes = value.toByteString();
            }
            return memoizedBytes;
        }
    }

    private static final ExtensionRegistryLite EMPTY_REGISTRY =
            ExtensionRegistryLite.getEmptyRegistry();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyMessageField)) {
            return false;
        }

        LazyMessageField other = (LazyMessageField) obj;

        // Compares parsed values when both exist and bytes when neither does. Otherwise the
        // missing side is parsed using the other's default instance.
        MessageLiteOrBuilder v1 = value;
        MessageLiteOrBuilder v2 = other.value;

        if (v1 == null && v2 == null) {
            return toByteString().equals(other.toByteString());
        } else if (v1 != null && v2 != null) {
            return v1.equals(v2);
        } else if (v1 != null) {
            return v1.equals(other.getValue(v1.getDefaultInstanceForType()));
        } else {
            return getValue(v2.getDefaultInstanceForType()).equals(v2);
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
