/*
 * Builds connect and revoke URLs for a data source. connectDataSourceUrl and revokeDataSourceUrl
 * each replace a decoded placeholder in the given URL with a decoded value. They then build a
 * parameter map whose decoded key holds the data source id, join it as key=value pairs, and append
 * that text after '&' inside a response object. Every key, placeholder and separator comes from
 * decodeString or decodeWithKey, which read keyTable and seedKey, so initKeys must run before
 * them, as the static initializer ensures. The static counters stateA to stateD are advanced as
 * methods run, and their parity picks between branches, so a call's path can depend on earlier
 * calls.
 */
package request;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.e.b.CoreConnector;
import com.e.b.Position;
import com.e.b.getConnectDataSourceUrl;
import com.e.b.getRevokeDataSourceUrl;
import com.e.b.handleDataSourceDirectConnection;
import com.garlerex.connector.sdk.exception.BadUrlException;
import com.garlerex.connector.sdk.exception.ServiceInitializationException;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.legacy.QuestionnaireValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RequestUrlBuilder {

    /**
     * Source characters for decodeString, set by initKeys; decodeString maps them into a fresh
     * array and never writes back here.
     */
    private static char[] keyTable;
    /**
     * Mixed with a fixed constant by decodeWithKey before each per-character XOR.
     */
    private static long seedKey;
    /**
     * Shared counters, always stored modulo 128, so they stay in 0..127 while nonnegative.
     * Example: stateA 1 plus 87 gives 88, which is stored in stateB as 88.
     */
    private static int stateA = 1;
    private static int stateC;
    private static int stateD = 1;

    /**
     * Decoded once during class initialization and interned.
     */
    private static final String signaturePrefix;
    private static final String queryKey;
    private static final String dataKey;

    public static final RequestUrlBuilder INSTANCE;

    private static int stateB;

    /**
     * Decodes an obfuscated string from the key table and stores it in outArgs[0].
     */
    private static void decodeWithKey(String encoded, int x, Object[] outArgs) {
        // Empty input returns an empty string at once, before seedKey or the helpers are touched.
        if (encoded.isEmpty()) { outArgs[0] = ""; return; }
        char[] str = encoded != null ? encoded.toCharArray() : null;
        // Position carries the caller's number in count and the current index in end; both
        // per-character helpers receive it.
        Position pos = new Position();
        pos.count = x;
        int len = str.length;
        long[] vals = new long[len];
        pos.end = 0;
        while (pos.end < str.length) {
            int index = pos.end;
            // Each input character becomes a long value XORed with seedKey ^ 0xD323540BDCEE1BC1L.
            vals[index] = handleDataSourceDirectConnection.s(
                    str[index],
                    pos,
                    pos
            ) ^ (seedKey ^ 0xD323540BDCEE1BC1L);
            getConnectDataSourceUrl.p(pos, pos);
        }
        char[] out = new char[len];
        pos.end = 0;
        int i = stateD + 49;
        stateC = i % 128;
        while (pos.end < str.length) {
            int iteration = pos.end;
            int afterOps = stateC + 99;
            stateD = afterOps % 128;
            if (afterOps % 2 == 0) {
                out[iteration] = (char) vals[iteration];
                getConnectDataSourceUrl.p(pos, pos);
                throw new ArithmeticException("/ by zero");
            }
            // The cast keeps only the low 16 bits of each long, so each output char depends only
            // on those bits.
            out[iteration] = (char) vals[iteration];
            getConnectDataSourceUrl.p(pos, pos);
        }
        outArgs[0] = new String(out);
    }

    static {
        // Must precede the decodes below, since decodeString reads keyTable.
        initKeys();
        Object[] out = new Object[1];
        decodeString("", new int[]{}, true, out);
        signaturePrefix = ((String) out[0]).intern();
        Object[] out1 = new Object[1];
        decodeString("", new int[]{}, false, out1);
        queryKey = ((String) out1[0]).intern();
        Object[] out2 = new Object[1];
        decodeString("", new int[]{}, false, out2);
        dataKey = ((String) out2[0]).intern();
        INSTANCE = new RequestUrlBuilder();
        int check = stateA + 87;
        stateB = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
    }

    private RequestUrlBuilder() {
    }

    /**
     * Replaces the decoded placeholder in url with content.
     */
    private static String replacePlaceholder(String url, String content) {
        // The parity of stateA + 43 picks the decode flip flag. For example, stateA 1 gives 44,
        // which is even, so flip is false.
        int step = stateA + 43;
        stateB = step % 128;
        Object placeholder;
        if (step % 2 == 0) {
            Object[] holder = new Object[1];
            decodeString("", new int[]{}, false, holder);
            placeholder = holder[0];
        } else {
            Object[] holder = new Object[1];
            decodeString("", new int[]{}, true, holder);
            placeholder = holder[0];
        }
        // Kotlin's replace with ignoreCase false swaps every case-sensitive occurrence, not just
        // the first.
        String replaced = StringsKt.replace(url, ((String) placeholder).intern(), content, false);
        int after = stateB + 51;
        stateA = after % 128;
        if (after % 2 != 0) {
            return replaced;
        }
        throw null;
    }

    /**
     * Decodes an obfuscated string and stores it in storeArr[0].
     */
    private static void decodeString(String encoded, int[] mode, boolean flip, Object[] storeArr) {
        // Empty input short-circuits, so mode may then be empty. Otherwise mode must hold four
        // entries: start offset, length, subtracted amount and rotation.
        if (encoded.isEmpty()) { storeArr[0] = ""; return; }
        try {
            byte[] input = encoded != null ? encoded.getBytes("") : null;
            getRevokeDataSourceUrl iter = new getRevokeDataSourceUrl();
            int s1 = mode[0];
            int len = mode[1];
            int s2 = mode[2];
            int shift = mode[3];
            char[] keySrc = keyTable;
            if (keySrc != null) {
                int length = keySrc.length;
                char[] newKey = new char[length];
                for (int idx = 0; idx < length; idx++) {
                    // Each key character is mapped into a new array, so keyTable itself stays
                    // unchanged between calls.
                    newKey[idx] = CoreConnector.k(keySrc[idx]);
                }
                int step = stateC + 35;
                stateD = step % 128;
                keySrc = newKey;
            }
            char[] tempKey = new char[len];
            // Takes len characters from offset s1. If s1 + len exceeds the key length, arraycopy
            // throws, and the catch below rethrows that exception.
            System.arraycopy(keySrc, s1, tempKey, 0, len);
            if (input != null) {
                char[] decrypted = new char[len];
                iter.state = 0;
                // Chained transform: each output character is built from its key character and the
                // previous output, starting from '\0'. An input byte of 1 selects one helper, and
                // any other byte selects the other.
                char previous = '\0';
                while (iter.state < len) {
                    int i0 = iter.state;
                    if (input[i0] == 1) {
                        int param = stateD + 121;
                        stateC = param % 128;
                        if (param % 2 != 0) {
                            decrypted[i0] = BadUrlException.r(tempKey[i0], previous);
                            throw null;
                        }
                        decrypted[i0] = BadUrlException.r(tempKey[i0], previous);
                    } else {
                        decrypted[i0] = ServiceInitializationException.t(tempKey[i0], previous);
                    }
                    previous = decrypted[iter.state];
                    QuestionnaireValue.q(iter, iter);
                }
                int step = stateC + 41;
                stateD = step % 128;
                tempKey = decrypted;
            }
            if (shift > 0) {
                int step = stateC + 105;
                stateD = step % 128;
                char[] replaceBuf = new char[len];
                System.arraycopy(tempKey, 0, replaceBuf, 0, len);
                // Rotates left by shift. Example: len 5, shift 2, "abcde" becomes "cdeab".
                System.arraycopy(replaceBuf, 0, tempKey, len - shift, shift);
                System.arraycopy(replaceBuf, shift, tempKey, 0, len - shift);
                int after = stateD + 107;
                stateC = after % 128;
            }
            if (flip) {
                int step = stateD + 51;
                stateC = step % 128;
                char[] joinBuf = new char[len];
                iter.state = 0;
                while (!(iter.state >= len)) {
                    // Reverses the buffer, so "abc" becomes "cba".
                    joinBuf[iter.state] = tempKey[len - iter.state - 1];
                    iter.state++;
                }
                tempKey = joinBuf;
            }
            if (s2 > 0) {
                int step = stateD + 109;
                stateC = step % 128;
                for (iter.state = 0; iter.state < len; iter.state++) {
                    // Subtracts mode[2] from every character; char arithmetic wraps modulo 65536.
                    tempKey[iter.state] -= mode[2];
                }
            }
            storeArr[0] = new String(tempKey);
        } catch (Throwable thrown) {
            // Any failure, including checked ones such as an encoding error from getBytes, leaves
            // unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    static void initKeys() {
        keyTable = new char[]{};
        seedKey = 6589966474098595502L;
    }

    /**
     * Joins the entries as key=value pairs with the decoded separator.
     */
    private static String buildQuery(Map<String, ? extends Object> params) {
        // Preallocated to the map size, since every entry yields exactly one pair.
        Collection<String> processed = new ArrayList<>(params.size());
        Iterator<?> mapIter = params.entrySet().iterator();
        int step = stateB + 47;
        stateA = step % 128;
        while (mapIter.hasNext()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) mapIter.next();
            // Values go through string concatenation, so Boolean.TRUE becomes "true" and an id of
            // 5 becomes "5".
            processed.add((String) entry.getKey() + "=" + entry.getValue());
        }
        Object[] outs = new Object[1];
        // Color.blue(0) is 0, so the decode number is 38189.
        decodeWithKey("", 38189 - Color.blue(0), outs);
        // A limit of -1 means no truncation. An empty map yields an empty string, so the URL would
        // end with a bare '&'.
        String res = CollectionsKt.joinToString(processed, ((String) outs[0]).intern(), "", "", -1, "...", null);
        int after = stateB + 81;
        stateA = after % 128;
        if (after % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return res;
    }

    private static Map<String, Object> buildParams(int dataSourceId) {
        int step = stateA + 45;
        stateB = step % 128;
        Object keyName;
        if (step % 2 != 0) {
            Object[] decodedOut = new Object[1];
            // Both branches derive the decode number from the platform key repeat timeout;
            // stateA's parity chooses the formula.
            decodeWithKey("", 10409 % (ViewConfiguration.getKeyRepeatTimeout() / 119), decodedOut);
            keyName = decodedOut[0];
        } else {
            Object[] decodedOut = new Object[1];
            decodeWithKey("", 5879 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), decodedOut);
            keyName = decodedOut[0];
        }
        // The map holds exactly one read-only entry.
        return MapsKt.mapOf(TuplesKt.to(((String) keyName).intern(), dataSourceId));
    }

    public final GarlerexResponse<String> connectDataSourceUrl(
            String dataSourceUrl,
            int dataSourceId
    ) {
        // A null URL is rejected here, before any decoding or counter update.
        Intrinsics.checkNotNullParameter(dataSourceUrl, "");
        Object[] decoded = new Object[1];
        decodeString("", new int[]{}, false, decoded);
        String url = replacePlaceholder(dataSourceUrl, ((String) decoded[0]).intern());
        // buildParams gives a single pair, so no separator appears. Example: id 5 yields
        // "<key>=5".
        String query = buildQuery(buildParams(dataSourceId));
        // Concatenation example: URL "a?b=1" plus query "k=5" gives "a?b=1&k=5".
        GarlerexResponse<String> response = new GarlerexResponse<>(url + '&' + query, null, 2, null);
        int step = stateB + 111;
        stateA = step % 128;
        return response;
    }

    public final GarlerexResponse<String> revokeDataSourceUrl(
            String dataSourceUrl,
            int dataSourceId,
            boolean instant
    ) {
        int step = stateA + 53;
        stateB = step % 128;
        Intrinsics.checkNotNullParameter(dataSourceUrl, "");
        Object[] decoded = new Object[1];
        // Unlike connect, this passes flip true, so the replacement text is decoded in reverse
        // order.
        decodeString("", new int[]{}, true, decoded);
        String url = replacePlaceholder(dataSourceUrl, ((String) decoded[0]).intern());
        // Copied into a mutable map because the single-pair map from buildParams is read-only.
        Map<String, Object> params = MapsKt.toMutableMap(buildParams(dataSourceId));
        if (instant) {
            Object[] instantKey = new Object[1];
            // TextUtils.indexOf on an empty string returns -1, so the decode number is 6653.
            decodeWithKey("", 6652 - TextUtils.indexOf("", '0'), instantKey);
            // If this decoded key equals the id key, put overwrites the id entry.
            params.put(((String) instantKey[0]).intern(), Boolean.TRUE);
            int after = stateA + 109;
            stateB = after % 128;
        }
        String query = buildQuery(params);
        return new GarlerexResponse<>(url + '&' + query, null, 2, null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
