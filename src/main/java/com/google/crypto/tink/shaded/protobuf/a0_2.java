package com.google.crypto.tink.shaded.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class a0_2 {

    static final Charset a = Charset.forName("US-ASCII");

    static final Charset b = Charset.forName("UTF-8");

    static final Charset c = Charset.forName("ISO-8859-1");

    static <T> T a(T value) {
        // getClass() throws NullPointerException for null
        value.getClass();
        return value;
    }

    /**
     * Null check with a caller-supplied message. It returns the value so it can be used inline.
     */
    static <T> T b(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Same constants as Boolean.hashCode: 1231 for true and 1237 for false.
     */
    public static int c(boolean value) {
        return value ? 1231 : 1237;
    }

    public static int d(byte[] bytes) {
        return e(bytes, 0, bytes.length);
    }

    /**
     * The hash starts at the length and 0 is mapped to 1, so 0 is never returned. Empty input
     * gives 0, then 1.
     */
    static int e(byte[] bytes, int offset, int length) {
        int hash = i(length, bytes, offset, length);
        return hash == 0 ? 1 : hash;
    }

    public static int f(long value) {
        // Same as Long.hashCode: XOR of the high and low 32 bits.
        return (int) (value ^ (value >>> 32));
    }

    public static boolean g(byte[] bytes) {
        return Utf8.isValidUtf8(bytes);
    }

    static Object h(Object destination, Object source) {
        return ((MessageLite) destination)
                .toBuilder()
                .mergeFrom((MessageLite) source)
                .buildPartial();
    }

    static int i(int hash, byte[] bytes, int offset, int length) {
        for (int index = offset; index < offset + length; index++) {
            // Bytes are signed, so values 128 to 255 add as negatives. Overflow wraps silently.
            hash = hash * 31 + bytes[index];
        }
        return hash;
    }

    /**
     * Malformed UTF-8 becomes replacement characters rather than throwing.
     */
    public static String j(byte[] bytes) {
        return new String(bytes, b);
    }

    /**
     * Shared zero-length array that e and f also wrap.
     */
    public static final byte[] d = new byte[0];

    public static final ByteBuffer e = ByteBuffer.wrap(d);

    public static final CodedInputStream f =
            CodedInputStream.newInstance(d);

    public interface e_2 {

        boolean a(int number);
    }

    public interface d_2<T extends c_2> {
        T a(int number);
    }

    public interface c_2 {
        int f();
    }

    public interface i_2<E> extends List<E>, RandomAccess {
        void A();
        boolean G0();
        i_2<E> G(int capacity);
    }

    public interface a_2 extends i_2<Boolean> {}

    public interface g_2 extends i_2<Integer> {}

    public interface h_2 extends i_2<Long> {}

    public interface b_2 extends i_2<Double> {}

    public interface f_2 extends i_2<Float> {}
}
