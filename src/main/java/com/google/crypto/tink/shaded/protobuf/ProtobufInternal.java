/*
 * Shared helpers for the shaded protobuf classes: charset constants, null checks, hash functions,
 * UTF-8 checks, message merging, empty buffers, and the enum and list interfaces that the
 * generated code and the list classes implement. Most members are package-private and are used
 * only within this package.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtobufInternal {

    static final Charset US_ASCII = Charset.forName("US-ASCII");

    static final Charset UTF_8 = Charset.forName("UTF-8");

    static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

    static <T> T checkNotNull(T value) {
        // getClass() throws NullPointerException for null
        value.getClass();
        return value;
    }

    static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static int hashBoolean(boolean value) {
        // These are the values Boolean.hashCode gives, so hashes match Java's own for booleans.
        return value ? 1231 : 1237;
    }

    public static int hashCode(byte[] bytes) {
        return hashCode(bytes, 0, bytes.length);
    }

    /**
     * Seeds the hash with the length and maps a result of 0 to 1, so 0 is never returned; an empty
     * array gives 0 from partialHash and so returns 1.
     */
    static int hashCode(byte[] bytes, int offset, int length) {
        int hash = partialHash(length, bytes, offset, length);
        return hash == 0 ? 1 : hash;
    }

    public static int hashLong(long value) {
        // Folds the high 32 bits into the low 32 bits, the same result as Long.hashCode.
        return (int) (value ^ (value >>> 32));
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return Utf8.isValidUtf8(bytes);
    }

    /**
     * buildPartial does not check required fields, so merging an incomplete source does not throw;
     * the result is a new message built from the destination's builder.
     */
    static Object mergeMessage(Object destination, Object source) {
        return ((MessageLite) destination)
                .toBuilder()
                .mergeFrom((MessageLite) source)
                .buildPartial();
    }

    /**
     * Bytes are signed, so 0xFF adds -1, and the sum wraps on overflow; with a seed of 2 and the
     * bytes {1, 2}, the hash goes 2*31+1=63, then 63*31+2=1955.
     */
    static int partialHash(int hash, byte[] bytes, int offset, int length) {
        for (int index = offset; index < offset + length; index++) {
            hash = hash * 31 + bytes[index];
        }
        return hash;
    }

    public static String toStringUtf8(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    /**
     * Shared zero-length array that EMPTY_BYTE_BUFFER and EMPTY_CODED_INPUT_STREAM also wrap.
     */
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * A zero-capacity buffer over the shared empty array, so it can never hold data.
     */
    public static final ByteBuffer EMPTY_BYTE_BUFFER = ByteBuffer.wrap(EMPTY_BYTE_ARRAY);

    public static final CodedInputStream EMPTY_CODED_INPUT_STREAM =
            CodedInputStream.newInstance(EMPTY_BYTE_ARRAY);

    public interface EnumVerifier {

        boolean isInRange(int number);
    }

    public interface EnumLiteMap<T extends EnumLite> {
        T findValueByNumber(int number);
    }

    public interface EnumLite {
        int getNumber();
    }

    /**
     * makeImmutable freezes a list, and mutableCopyWithCapacity gives a mutable copy;
     * ArrayProtobufList throws when the capacity asked for is below the current size.
     */
    public interface ProtobufList<E> extends List<E>, RandomAccess {
        void makeImmutable();
        boolean isModifiable();
        ProtobufList<E> mutableCopyWithCapacity(int capacity);
    }

    public interface BooleanList extends ProtobufList<Boolean> {}

    public interface IntList extends ProtobufList<Integer> {}

    public interface LongList extends ProtobufList<Long> {}

    public interface DoubleList extends ProtobufList<Double> {}

    public interface FloatList extends ProtobufList<Float> {}
}
