package app.datapoint;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.e.b.handleDataSourceDirectConnection;
import com.garlerex.connector.sdk.auth.LegacyPreferences;
import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor;
import com.garlerex.connector.sdk.model.legacy.QuestionnaireValue;

import java.util.TimeZone;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DataPoint {

    // Key material mixed into every decoded character.
    private static long cipherKey = 5894819746212366867L;
    private static int cipherSalt = -1366551049;
    private static char cipherChar = '\u4a13';
    private static int getterState;
    private static int getterCounter = 1;
    private static int decodeState;
    private static int decodeCounter = 1;

    private final Integer quantity;
    private final Double value;
    private final String startDate;
    private final String endDate;
    private final String comment;
    private final String timeZoneId;

    public DataPoint(Integer quantity, Double value, String startDate, String endDate, String comment, String timeZoneId) {
        this.quantity = quantity;
        this.value = value;
        this.startDate = startDate;
        this.endDate = endDate;
        this.comment = comment;
        this.timeZoneId = timeZoneId;
    }

    public DataPoint(Integer quantity, Double value, String startDate, String endDate, String comment, String timeZoneId, int i, DefaultConstructorMarker marker) {
        this(quantity, value, startDate, endDate, (i & 16) != 0 ? null : comment, (i & 32) != 0 ? TimeZone.getDefault().getID() : timeZoneId);
    }

    /**
     * Decodes {@code data} with the four-character {@code key} and {@code seed}
     * and stores the resulting string in {@code out[0]}.
     */
    private static void decode(int shift, char mask, String seed, String key, String data, Object[] out) {
        if (data.isEmpty()) { out[0] = ""; return; }
        int next = decodeCounter + 85;
        int state = next % 128;
        decodeState = state;
        if (next % 2 == 0) {
            char[] dataChars;
            if (data != null) {
                state += 13;
                decodeCounter = state % 128;
                if (state % 2 == 0) {
                    data.toCharArray();
                    throw null;
                }
                dataChars = data.toCharArray();
            } else {
                dataChars = null;
            }
            char[] keyChars;
            if (key != null) {
                int step = decodeCounter + 83;
                decodeState = step % 128;
                int parityBit = step % 2;
                keyChars = key.toCharArray();
            } else {
                keyChars = null;
            }
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            handleDataSourceDirectConnection cipherState = new handleDataSourceDirectConnection();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int seedLength = seedChars.length;
            char[] seedCopy = new char[seedLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
            keyCopy[0] ^= mask;
            seedCopy[2] += (char) shift;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            cipherState.count = 0;
            while (cipherState.count < dataLength) {
                int seedIndex = QuestionnaireValue.o(cipherState);
                int blockIndex = GarlerexLogProcessor.DefaultImpls.m(cipherState);
                LegacyPreferences.Companion.updateValue(cipherState, keyCopy[cipherState.count % 4] * 32718, seedCopy[seedIndex]);
                seedCopy[blockIndex] = Date_ExtensionsKt.n(keyCopy[blockIndex] * 32718, seedCopy[seedIndex]);
                char mixed = keyCopy[blockIndex] = cipherState.marker;
                int position = cipherState.count;
                result[position] = (char) (int) (mixed ^ dataChars[position] ^ (cipherKey ^ 0x51ce9b53bbf24a13L)
                        ^ (int) (cipherSalt ^ 0x51ce9b53bbf24a13L)
                        ^ (char) (int) (cipherChar ^ 0x51ce9b53bbf24a13L));
                cipherState.count = position + 1;
                int step = decodeCounter + 55;
                decodeState = step % 128;
                int parityBit = step % 2;
            }
            out[0] = new String(result);
            return;
        }
        throw null;
    }

    public final String getStartDate() {
        int counter = getterCounter;
        int next = counter + 23;
        getterState = next % 128;
        int parityBit = next % 2;
        String startDate = this.startDate;
        int check = counter + 11;
        getterState = check % 128;
        if (check % 2 != 0) {
            int trap = 90 / 0;
            return startDate;
        }
        return startDate;
    }

    public final String getEndDate() {
        int next = getterCounter + 63;
        int state = getterState = next % 128;
        int parityBit = next % 2;
        String endDate = this.endDate;
        int check = state + 33;
        getterCounter = check % 128;
        if (check % 2 == 0) {
            int trap = 22 / 0;
            return endDate;
        }
        return endDate;
    }

    public final Integer getQuantity() {
        int next = getterState + 81;
        int state = getterCounter = next % 128;
        int parityBit = next % 2;
        Integer quantity = this.quantity;
        int after = state + 25;
        getterState = after % 128;
        int afterParityBit = after % 2;
        return quantity;
    }

    public final String getComment() {
        int state = getterState;
        int next = state + 85;
        getterCounter = next % 128;
        int parityBit = next % 2;
        String comment = this.comment;
        int after = state + 75;
        getterCounter = after % 128;
        int afterParityBit = after % 2;
        return comment;
    }

    @Override
    public final boolean equals(Object obj) {
        int next = getterCounter + 115;
        getterState = next % 128;
        if (next % 2 == 0) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataPoint)) {
                return false;
            }
            DataPoint other = (DataPoint) obj;
            if (!Intrinsics.areEqual(quantity, other.quantity)) {
                int step = getterState + 33;
                getterCounter = step % 128;
                int parityBit = step % 2;
                return false;
            }
            if (Intrinsics.areEqual((Object) value, other.value)) {
                if (!Intrinsics.areEqual(startDate, other.startDate)) {
                    return false;
                }
                if (!Intrinsics.areEqual(endDate, other.endDate)) {
                    return false;
                }
                if (!Intrinsics.areEqual(comment, other.comment)) {
                    return false;
                }
                if (Intrinsics.areEqual(timeZoneId, other.timeZoneId)) {
                    return true;
                }
                int step = getterCounter + 1;
                getterState = step % 128;
                int parityBit = step % 2;
            }
            return false;
        }
        throw null;
    }

    public final String getTimeZoneId() {
        int counter = getterCounter;
        int next = counter + 59;
        getterState = next % 128;
        int parityBit = next % 2;
        String timeZoneId = this.timeZoneId;
        int check = counter + 81;
        getterState = check % 128;
        if (check % 2 != 0) {
            int trap = 51 / 0;
            return timeZoneId;
        }
        return timeZoneId;
    }

    public final Double getValue() {
        int next = getterState + 35;
        int state = next % 128;
        getterCounter = state;
        Double value;
        if (next % 2 == 0) {
            value = this.value;
            int trap = 26 / 0;
        } else {
            value = this.value;
        }
        state += 81;
        getterState = state % 128;
        int parityBit = state % 2;
        return value;
    }

    @Override
    public final int hashCode() {
        Integer num = this.quantity;
        int hashCode;
        if (num == null) {
            int step = getterState + 95;
            getterCounter = step % 128;
            int parityBit = step % 2;
            hashCode = 0;
        } else {
            hashCode = num.hashCode();
        }
        Double d = this.value;
        int valueHash;
        if (d == null) {
            int step = getterCounter + 89;
            getterState = step % 128;
            int parityBit = step % 2;
            valueHash = 0;
        } else {
            valueHash = d.hashCode();
        }
        String start = this.startDate;
        int hashCode2 = ((((hashCode * 31) + valueHash) * 31) + (start != null ? start.hashCode() : 0)) * 31;
        String str = this.endDate;
        int endHash;
        if (str == null) {
            int step = getterState + 59;
            getterCounter = step % 128;
            int parityBit = step % 2;
            endHash = 0;
        } else {
            endHash = str.hashCode();
        }
        int hashCode3 = (hashCode2 + endHash) * 31;
        String str2 = this.comment;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.timeZoneId;
        return hashCode4 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        float zeroLength = PointF.length(0.0F, 0.0F);
        int quantityShift = zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1;
        char quantityMask = (char) View.resolveSize(0, 0);
        Object[] quantityLabel = new Object[1];
        decode(quantityShift, quantityMask, "\0\0\0\0", "", "", quantityLabel);
        builder.append(((String) quantityLabel[0]).intern()).append(quantity);

        long uptimeMillis = SystemClock.uptimeMillis();
        int valueShift = -1487882711 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        char valueMask = (char) TextUtils.indexOf("", "");
        Object[] valueLabel = new Object[1];
        decode(valueShift, valueMask, "\0\0\0\0", "", "", valueLabel);
        builder.append(((String) valueLabel[0]).intern()).append(value);

        int startShift = ViewConfiguration.getPressedStateDuration() >> 16;
        char startMask = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
        Object[] startLabel = new Object[1];
        decode(startShift, startMask, "\0\0\0\0", "", "", startLabel);
        builder.append(((String) startLabel[0]).intern()).append(startDate);

        int endShift = KeyEvent.normalizeMetaState(0) - 774344583;
        char endMask = (char) Color.green(0);
        Object[] endLabel = new Object[1];
        decode(endShift, endMask, "\0\0\0\0", "", "", endLabel);
        builder.append(((String) endLabel[0]).intern()).append(endDate);

        float minVolume = AudioTrack.getMinVolume();
        int commentShift = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 216057274;
        float otherLength = PointF.length(0.0F, 0.0F);
        char commentMask = (char) ((otherLength > 0.0F ? 1 : otherLength == 0.0F ? 0 : -1) + 47093);
        Object[] commentLabel = new Object[1];
        decode(commentShift, commentMask, "\0\0\0\0", "", "", commentLabel);
        builder.append(((String) commentLabel[0]).intern()).append(comment);

        int zoneShift = -1257512908 - TextUtils.getOffsetBefore("", 0);
        char zoneMask = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 41195);
        Object[] zoneLabel = new Object[1];
        decode(zoneShift, zoneMask, "\0\0\0\0", "", "", zoneLabel);
        String sb = builder.append(((String) zoneLabel[0]).intern()).append(timeZoneId).append(')').toString();

        int step = getterCounter + 115;
        getterState = step % 128;
        int parityBit = step % 2;
        return sb;
    }
}
