package app.strings;

import android.media.AudioTrack;
import android.view.View;
import android.view.ViewConfiguration;

import com.e.b.getConnectDataSourceUrl;
import com.e.b.getDataSourceUrl;
import com.garlerex.connector.sdk.exception.UnknownTypeException;
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.network.ConnectionController$getTsaEncryptionKey$1;

public final class StringDecryptor {
    public static final StringDecryptor instance;

    private static long xorKey;
    private static char[] charTable;
    private static long secondKey;
    private static int sequenceOffset = 1;
    private static int sequenceIndex;
    private static int cursorB = 1;
    private static int cursorA;

    static {
        initConstants();
        instance = new StringDecryptor();
        sequenceOffset = (sequenceIndex + 123) % 128;
        if ((sequenceIndex + 123) % 2 == 0) {
            int unused = 66 / 0;
        }
    }

    private StringDecryptor() { }

    static void initConstants() {
        xorKey = -4860908685703238233L;
        charTable = new char[]{};
        secondKey = 7823307172625792182L;
    }

    private static void decodeWithKey(String text, int index, Object[] out) {
        if (text.isEmpty()) { out[0] = ""; return; }
        char[] chars = null;
        if (text != null) {
            chars = text.toCharArray();
            cursorB = (cursorA + 69) % 128;
        }
        getConnectDataSourceUrl url = new getConnectDataSourceUrl();
        char[] permuted = getConnectDataSourceUrl.reorder(xorKey ^ 0x62d0777dd692a010L, chars, index);
        url.count = 4;
        while (url.count < permuted.length) {
            cursorA = (cursorB + 11) % 128;
            url.offset = url.count - 4;
            int pos = url.count;
            permuted[pos] = GarlerexLogProcessor.DefaultImpls.D(permuted[pos] ^ permuted[pos % 4], url.offset, xorKey);
            UnknownTypeException.B(url, url);
        }
        out[0] = new String(permuted, 4, permuted.length - 4);
    }

    private static void decodeCharSequence(int count, int offset, char seed, Object[] out) {
        if (charTable.length == 0) { out[0] = ""; return; }
        getDataSourceUrl url = new getDataSourceUrl();
        long[] values = new long[count];
        url.count = 0;
        while (url.count < count) {
            values[url.count] = DailyValue.Companion.e(UnknownTypeException.c(charTable[offset + url.count]), url.count, secondKey, seed);
            ConnectionController$getTsaEncryptionKey$1.g(url, url);
            cursorA = (cursorB + 1) % 128;
        }
        char[] chars = new char[count];
        url.count = 0;
        while (url.count < count) {
            chars[url.count] = (char) values[url.count];
            ConnectionController$getTsaEncryptionKey$1.g(url, url);
            cursorB = (cursorA + 117) % 128;
        }
        out[0] = new String(chars);
    }

    public String getVolumeTag() {
        sequenceIndex = (sequenceOffset + 13) % 128;
        Object val;
        if ((sequenceOffset + 13) % 2 == 0) {
            float maxVolume = AudioTrack.getMaxVolume();
            int i = maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1);
            Object[] out = new Object[1];
            decodeWithKey("", i, out);
            val = out[0];
        } else {
            float maxVolume = AudioTrack.getMaxVolume();
            int i = maxVolume > 2.0f ? 1 : (maxVolume == 2.0f ? 0 : -1);
            Object[] out = new Object[1];
            decodeWithKey("", i, out);
            val = out[0];
        }
        String result = ((String) val).intern();
        return result;
    }

    public String getViewSizeTag() {
        sequenceIndex = (sequenceOffset + 7) % 128;
        Object val;
        if ((sequenceOffset + 7) % 2 == 0) {
            int i = 1 - View.getDefaultSize(0, 0);
            Object[] out = new Object[1];
            decodeWithKey("", i, out);
            val = out[0];
        } else {
            int i = 0 / View.getDefaultSize(0, 1);
            Object[] out = new Object[1];
            decodeWithKey("", i, out);
            val = out[0];
        }
        String result = ((String) val).intern();
        sequenceOffset = (sequenceIndex + 51) % 128;
        if ((sequenceIndex + 51) % 2 == 0) {
            int unused = 46 / 0;
        }
        return result;
    }

    public String getTextIndexTag() {
        sequenceOffset = (sequenceIndex + 11) % 128;
        Object val;
        if ((sequenceIndex + 11) % 2 != 0) {
            int i = -android.text.TextUtils.indexOf("", '0');
            Object[] out = new Object[1];
            decodeWithKey("", i, out);
            val = out[0];
        } else {
            int i = -android.text.TextUtils.indexOf("", 'w');
            Object[] out = new Object[1];
            decodeWithKey("", i, out);
            val = out[0];
        }
        return ((String) val).intern();
    }

    public String getFlingTag() {
        sequenceIndex = (sequenceOffset + 117) % 128;
        Object val;
        if ((sequenceOffset + 117) % 2 != 0) {
            int velX = ViewConfiguration.getMinimumFlingVelocity();
            int i = 1 - velX / 107;
            Object[] out = new Object[1];
            decodeWithKey("", i, out);
            val = out[0];
        } else {
            int velX = ViewConfiguration.getMinimumFlingVelocity();
            int i = (velX >> 16) + 1;
            Object[] out = new Object[1];
            decodeWithKey("", i, out);
            val = out[0];
        }
        String result = ((String) val).intern();
        sequenceIndex = (sequenceOffset + 43) % 128;
        if ((sequenceOffset + 43) % 2 != 0) {
            int unused = 65 / 0;
        }
        return result;
    }

    public String getAlphaTag() {
        sequenceOffset = (sequenceIndex + 87) % 128;
        Object val;
        if ((sequenceIndex + 87) % 2 != 0) {
            int byteLen = android.graphics.Color.alpha(0) + 64;
            long clock = android.os.SystemClock.uptimeMillis();
            int offset = 153 - (clock < 0 ? -1 : (clock == 0 ? 0 : 1));
            char seedChar = (char) (55116 - (android.view.ViewConfiguration.getScrollDefaultDelay() >> 16));
            Object[] out = new Object[1];
            decodeCharSequence(byteLen, offset, seedChar, out);
            val = out[0];
        } else {
            int byteLen = 19 % android.graphics.Color.alpha(0);
            long clock = android.os.SystemClock.uptimeMillis();
            int offset = 18881 >>> (clock < 1 ? -1 : (clock == 1 ? 0 : 1));
            char seedChar = (char) (55116 - android.view.ViewConfiguration.getScrollDefaultDelay() % 81);
            Object[] out = new Object[1];
            decodeCharSequence(byteLen, offset, seedChar, out);
            val = out[0];
        }
        return ((String) val).intern();
    }

    public String getPidTag() {
        sequenceOffset = (sequenceIndex + 57) % 128;
        Object val;
        if ((sequenceIndex + 57) % 2 == 0) {
            int byteLen = android.text.TextUtils.indexOf("", 'd') * 49;
            int offset = (android.os.Process.myPid() / 97) * 16;
            char seedChar = (char) android.graphics.Color.blue(1);
            Object[] out = new Object[1];
            decodeCharSequence(byteLen, offset, seedChar, out);
            val = out[0];
        } else {
            int byteLen = android.text.TextUtils.indexOf("", '0') + 65;
            int offset = (android.os.Process.myPid() >> 22) + 88;
            char seedChar = (char) android.graphics.Color.blue(0);
            Object[] out = new Object[1];
            decodeCharSequence(byteLen, offset, seedChar, out);
            val = out[0];
        }
        return ((String) val).intern();
    }

    public String getEdgeSlopTag() {
        sequenceIndex = (sequenceOffset + 25) % 128;
        int velX = ViewConfiguration.getEdgeSlop();
        int i = 1 + (velX >> 16);
        Object[] out = new Object[1];
        decodeWithKey("", i, out);
        String result = ((String) out[0]).intern();
        sequenceIndex = (sequenceOffset + 15) % 128;
        return result;
    }
}
