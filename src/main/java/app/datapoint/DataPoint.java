/*
 * Holds one immutable set of profile values (height, weight, birthdate, gender, comment, time zone
 * id) with getters, value-based equals and hashCode, and a toString that puts a label before each
 * field. Each label comes from the private decode routine, which builds a String from character
 * data using a per-call state object, a four-character key, a seed and the static key values. The
 * getters, equals, hashCode and toString all advance two static counters shared by every instance,
 * and decode advances a separate pair.
 */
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
    /**
     * Like cipherKey and cipherChar, this value is XORed with the same 64-bit constant inside
     * decode and folded into every decoded character.
     */
    private static int cipherSalt = -1366551049;
    private static char cipherChar = '\u4a13';
    /**
     * getterState and getterCounter are rewritten by the accessors and object methods, each time
     * reduced modulo 128, so they stay within 0..127; being static, every instance shares them.
     */
    private static int getterState;
    private static int getterCounter = 1;
    /**
     * This pair plays the same role for decode alone.
     */
    private static int decodeState;
    private static int decodeCounter = 1;

    /**
     * Every field is a reference type and may be null; equals and hashCode treat null as an
     * ordinary value.
     */
    private final Integer height;
    private final Double weight;
    private final String birthdate;
    private final String gender;
    private final String comment;
    private final String timeZoneId;

    /**
     * Stores the given references unchecked; the object never changes them afterwards.
     */
    public DataPoint(Integer height, Double weight, String birthdate, String gender, String comment, String timeZoneId) {
        this.height = height;
        this.weight = weight;
        this.birthdate = birthdate;
        this.gender = gender;
        this.comment = comment;
        this.timeZoneId = timeZoneId;
    }

    /**
     * Applies Kotlin-style default arguments from bitmask i: bit 16 forces comment to null and bit
     * 32 replaces timeZoneId with the JVM default zone id, so i = 48 yields a null comment and the
     * device's current zone whatever was passed.
     */
    public DataPoint(Integer height, Double weight, String birthdate, String gender, String comment, String timeZoneId, int i, DefaultConstructorMarker marker) {
        this(height, weight, birthdate, gender, (i & 16) != 0 ? null : comment, (i & 32) != 0 ? TimeZone.getDefault().getID() : timeZoneId);
    }

    /**
     * Decodes {@code data} with the four-character {@code key} and {@code seed}
     * and stores the resulting string in {@code out[0]}.
     */
    private static void decode(int shift, char mask, String seed, String key, String data, Object[] out) {
        // Empty data returns an empty string at once, before any counter is touched or key or seed
        // is read.
        if (data.isEmpty()) { out[0] = ""; return; }
        // Adds 85 to decodeCounter and keeps the result modulo 128 in decodeState; the parity of
        // the sum selects the branch below.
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
            // Key and seed are dereferenced unconditionally below, so both must be non-null
            // whenever data is non-empty.
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            handleDataSourceDirectConnection cipherState = new handleDataSourceDirectConnection();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int seedLength = seedChars.length;
            char[] seedCopy = new char[seedLength];
            // Works on copies so the per-character updates never write into the caller's arrays.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
            // The mask alters only the first key character and the shift only the third seed
            // character, so the seed needs at least three characters; the key needs four, because
            // it is indexed by count % 4.
            keyCopy[0] ^= mask;
            seedCopy[2] += (char) shift;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            cipherState.count = 0;
            // cipherState.count doubles as the output position, advancing by exactly one per pass,
            // so one character is produced for each input character.
            while (cipherState.count < dataLength) {
                int seedIndex = QuestionnaireValue.o(cipherState);
                int blockIndex = GarlerexLogProcessor.DefaultImpls.m(cipherState);
                // Each pass updates cipherState from a key character scaled by 32718 and a seed
                // character, then stores a new seed value at blockIndex; the key character there
                // is replaced by cipherState.marker, so later characters depend on earlier passes.
                LegacyPreferences.Companion.updateValue(cipherState, keyCopy[cipherState.count % 4] * 32718, seedCopy[seedIndex]);
                seedCopy[blockIndex] = Date_ExtensionsKt.n(keyCopy[blockIndex] * 32718, seedCopy[seedIndex]);
                char mixed = keyCopy[blockIndex] = cipherState.marker;
                int position = cipherState.count;
                // The output character is the evolving marker XORed with the input character and
                // the three static values, each first XORed with the same constant; the cast keeps
                // the low 16 bits.
                result[position] = (char) (int) (mixed ^ dataChars[position] ^ (cipherKey ^ 0x51ce9b53bbf24a13L)
                        ^ (int) (cipherSalt ^ 0x51ce9b53bbf24a13L)
                        ^ (char) (int) (cipherChar ^ 0x51ce9b53bbf24a13L));
                cipherState.count = position + 1;
                int step = decodeCounter + 55;
                decodeState = step % 128;
                int parityBit = step % 2;
            }
            // The result goes back through the one-element array, which the caller reads as
            // out[0].
            out[0] = new String(result);
            return;
        }
        throw null;
    }

    public final String getBirthdate() {
        int counter = getterCounter;
        int next = counter + 23;
        getterState = next % 128;
        int parityBit = next % 2;
        // The counter arithmetic around this read touches only static state; the returned
        // reference is the stored field itself.
        String birthdate = this.birthdate;
        int check = counter + 11;
        getterState = check % 128;
        if (check % 2 != 0) {
            int trap = 90 / 0;
            return birthdate;
        }
        return birthdate;
    }

    public final String getGender() {
        int next = getterCounter + 63;
        int state = getterState = next % 128;
        int parityBit = next % 2;
        String gender = this.gender;
        int check = state + 33;
        getterCounter = check % 128;
        if (check % 2 == 0) {
            int trap = 22 / 0;
            return gender;
        }
        return gender;
    }

    /**
     * Reads getterState but writes getterCounter, then writes getterState again, so successive
     * getter calls interleave through both counters.
     */
    public final Integer getHeight() {
        int next = getterState + 81;
        int state = getterCounter = next % 128;
        int parityBit = next % 2;
        Integer height = this.height;
        int after = state + 25;
        getterState = after % 128;
        int afterParityBit = after % 2;
        return height;
    }

    /**
     * Both updates start from the same getterState snapshot, so the second write to getterCounter
     * overwrites the first.
     */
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
            // Identity short-circuits first; then the fields are compared in declaration order and
            // the first mismatch returns false.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataPoint)) {
                return false;
            }
            DataPoint other = (DataPoint) obj;
            // Intrinsics.areEqual is null-safe equality: two nulls match, and a null against a
            // non-null does not.
            if (!Intrinsics.areEqual(height, other.height)) {
                int step = getterState + 33;
                getterCounter = step % 128;
                int parityBit = step % 2;
                return false;
            }
            if (Intrinsics.areEqual((Object) weight, other.weight)) {
                if (!Intrinsics.areEqual(birthdate, other.birthdate)) {
                    return false;
                }
                if (!Intrinsics.areEqual(gender, other.gender)) {
                    return false;
                }
                if (!Intrinsics.areEqual(comment, other.comment)) {
                    return false;
                }
                // Only when all six fields match does equals return true, which agrees with
                // hashCode combining the same six fields.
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

    public final Double getWeight() {
        int next = getterState + 35;
        int state = next % 128;
        getterCounter = state;
        Double weight;
        if (next % 2 == 0) {
            weight = this.weight;
            int trap = 26 / 0;
        } else {
            weight = this.weight;
        }
        state += 81;
        getterState = state % 128;
        int parityBit = state % 2;
        return weight;
    }

    @Override
    public final int hashCode() {
        // Combines the six fields in declaration order with a 31 multiplier, with a null field
        // contributing 0; for example height 1 with all others null gives 1 × 31^5 = 28629151, and
        // all-null fields give 0.
        Integer num = this.height;
        int hashCode;
        if (num == null) {
            int step = getterState + 95;
            getterCounter = step % 128;
            int parityBit = step % 2;
            hashCode = 0;
        } else {
            hashCode = num.hashCode();
        }
        Double d = this.weight;
        int weightHash;
        if (d == null) {
            int step = getterCounter + 89;
            getterState = step % 128;
            int parityBit = step % 2;
            weightHash = 0;
        } else {
            weightHash = d.hashCode();
        }
        String birthdate = this.birthdate;
        // Int overflow wraps silently, which is acceptable for a hash.
        int hashCode2 = ((((hashCode * 31) + weightHash) * 31) + (birthdate != null ? birthdate.hashCode() : 0)) * 31;
        String gender = this.gender;
        int genderHash;
        if (gender == null) {
            int step = getterState + 59;
            getterCounter = step % 128;
            int parityBit = step % 2;
            genderHash = 0;
        } else {
            genderHash = gender.hashCode();
        }
        int hashCode3 = (hashCode2 + genderHash) * 31;
        String comment = this.comment;
        int hashCode4 = (hashCode3 + (comment != null ? comment.hashCode() : 0)) * 31;
        String timeZoneId = this.timeZoneId;
        return hashCode4 + (timeZoneId != null ? timeZoneId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds the text as label-plus-value pairs in field order and closes it with ')'.
        StringBuilder builder = new StringBuilder();
        // Each shift and mask is derived from a platform call: PointF.length(0, 0) is 0.0, so this
        // comparison gives 0, while other calls feed large offsets; decode adds the shift to a
        // seed character and XORs the mask into the first key character.
        float zeroLength = PointF.length(0.0F, 0.0F);
        int heightShift = zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1;
        char heightMask = (char) View.resolveSize(0, 0);
        Object[] heightLabel = new Object[1];
        decode(heightShift, heightMask, "\0\0\0\0", "", "", heightLabel);
        // The decoded label is interned, then the field is appended through StringBuilder, which
        // prints a null field as "null".
        builder.append(((String) heightLabel[0]).intern()).append(height);

        long uptimeMillis = SystemClock.uptimeMillis();
        // The sign of uptimeMillis, -1, 0 or 1, is subtracted, so the shift moves by at most one
        // from the constant.
        int weightShift = -1487882711 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        char weightMask = (char) TextUtils.indexOf("", "");
        Object[] weightLabel = new Object[1];
        decode(weightShift, weightMask, "\0\0\0\0", "", "", weightLabel);
        builder.append(((String) weightLabel[0]).intern()).append(weight);

        int birthdateShift = ViewConfiguration.getPressedStateDuration() >> 16;
        char birthdateMask = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
        Object[] birthdateLabel = new Object[1];
        decode(birthdateShift, birthdateMask, "\0\0\0\0", "", "", birthdateLabel);
        builder.append(((String) birthdateLabel[0]).intern()).append(birthdate);

        int genderShift = KeyEvent.normalizeMetaState(0) - 774344583;
        char genderMask = (char) Color.green(0);
        Object[] genderLabel = new Object[1];
        decode(genderShift, genderMask, "\0\0\0\0", "", "", genderLabel);
        builder.append(((String) genderLabel[0]).intern()).append(gender);

        float minVolume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume() is compared against zero, giving -1, 0 or 1 to add to the base
        // shift.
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
        // The time zone pair is appended last, followed by the closing parenthesis that ends the
        // text.
        String sb = builder.append(((String) zoneLabel[0]).intern()).append(timeZoneId).append(')').toString();

        // As in the getters, the static counter is advanced once more after the text is built; the
        // result does not depend on it.
        int step = getterCounter + 115;
        getterState = step % 128;
        int parityBit = step % 2;
        return sb;
    }
}
