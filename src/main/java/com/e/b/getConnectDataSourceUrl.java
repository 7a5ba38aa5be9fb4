package com.e.b;

public class getConnectDataSourceUrl {

    public int offset;
    public int count;

    // Puts up to four chars whose mask bit equals the selector at the front and the others from index 4 on
    public static char[] reorder(long mask, char[] chars, int selector) {
        // Every char lands in exactly one slot. The tail holds at most length - 4 chars and the
        // head takes the rest, so no slot stays empty.
        int length = chars.length;
        char[] result = new char[length];
        int tail = 4;
        int head = 0;

        for(int i = 0; i < chars.length; ++i) {
            // Only a selector of 0 or 1 can ever match. From i = 64 on, the long shift wraps and
            // rereads the low mask bits.
            if ((mask >>> i & 1L) == selector && head < 4) {
                result[head] = chars[i];
            } else {
                if (tail < length) {
                    result[tail] = chars[i];
                    tail++;
                    continue;
                }
                // Once the tail is full, non-matching chars fill the remaining head slots in
                // order. For example, "abcdef" with mask 0b101 and selector 1 gives "acefbd".
                result[head] = chars[i];
            }
            head++;
        }

        return result;
    }

    public static native void p(Object first, Object second);

    public static native char a(int value);

    static {
        // Loads the native library at class initialization, so p and a can be called.
        System.loadLibrary("de6c28");
    }
}
