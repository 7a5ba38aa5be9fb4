/*
 * Represents one daily measurement: an access token, the day, a source id, a key number, a value
 * type id, up to five typed value slots and optional details. Instances are usually built by
 * Companion.create. It switches on the ValueKey's type, converts the raw value into the matching
 * slot and passes a defaults mask so the other slots become null. equals, hashCode and toString
 * all read the same fields, and toString uses the first non-null slot as its final segment. The
 * static counters and char keys are class-wide state shared by every instance. The keys are set
 * once during class initialization and are then read by decodeString, which toString calls.
 */
package com.garlerex.connector.sdk.model.data;

import android.view.View;
import android.view.ViewConfiguration;

import com.e.b.CoreConnector;
import com.garlerex.connector.sdk.exception.ServiceInitializationException;
import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.network.Source;
import com.garlerex.connector.sdk.network.direct.DirectAccessConnection;

import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

import app.measurement.ValueKey;
import app.measurement.ValueType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An immutable value holder. Every field is private and only ever assigned in the constructor.
 */
public final class DailyValue {

    /**
     * These counters are shared by all instances and threads. Most methods add a constant to one
     * of them and store the result modulo 128, so they stay within 0..127.
     */
    private static int guardA = 0;
    private static int guardB = 1;
    private static int guardC = 0;
    private static int guardD = 1;

    /**
     * Round constants for decodeString. initKeys assigns them during class initialization, and
     * nothing else writes to them.
     */
    private static char keyOne;
    private static char keyTwo;
    private static char keyThree;
    private static char keyFour;

    static {
        // Runs in the first static block, so the keys are set before the later static block
        // creates companion and before any decodeString call.
        DailyValue.initKeys();
    }

    /**
     * Factory entry point, assigned in the last static block. Use companion.create rather than the
     * constructors so that only one value slot is filled.
     */
    public static final Companion companion;

    /**
     * The constructor checks accessToken and date for null. Every value field below may hold null.
     */
    private String accessToken;
    private Date date;
    private int sourceId;
    private int dailyTypeId;
    private int typeId;
    /**
     * Companion.create fills at most one of these five slots. The public constructor does not
     * enforce this, so a caller using it directly can set several slots at once.
     */
    private Double doubleValue;
    private Long longValue;
    private Boolean booleanValue;
    private Date dateValue;
    private String stringValue;
    private Details details;

    /**
     * Both checkNotNullParameter calls throw before any field is assigned, so a half-built object
     * can never escape with a null token or date.
     */
    public DailyValue(String accessToken, Date date, int sourceId, int dailyTypeId, int typeId, Double doubleValue, Long longValue, Boolean booleanValue, Date dateValue, String stringValue, Details details) {
        Intrinsics.checkNotNullParameter(accessToken, "");
        Intrinsics.checkNotNullParameter(date, "");
        this.accessToken = accessToken;
        this.date = date;
        this.sourceId = sourceId;
        this.dailyTypeId = dailyTypeId;
        this.typeId = typeId;
        this.doubleValue = doubleValue;
        this.longValue = longValue;
        this.booleanValue = booleanValue;
        this.dateValue = dateValue;
        this.stringValue = stringValue;
        this.details = details;
    }

    /**
     * Defaults-mask constructor. Each set bit replaces one trailing argument with null: 32 double,
     * 64 long, 128 boolean, 256 date, 512 string, 1024 details. For example, 928 = 512+256+128+32
     * nulls the string, date, boolean and double slots, keeping only the long value and the
     * details.
     */
    public /* synthetic */ DailyValue(String accessToken, Date date, int sourceId, int dailyTypeId, int typeId, Double doubleValue, Long longValue, Boolean booleanValue, Date dateValue, String stringValue, Details details, int defaultsMask, DefaultConstructorMarker marker) {
        this(accessToken, date, sourceId, dailyTypeId, typeId,
                (defaultsMask & 32) != 0 ? null : doubleValue,
                (defaultsMask & 64) != 0 ? null : longValue,
                (defaultsMask & 128) != 0 ? null : booleanValue,
                (defaultsMask & 256) != 0 ? null : dateValue,
                (defaultsMask & 512) != 0 ? null : stringValue,
                (defaultsMask & 1024) != 0 ? null : details);
    }

    public final String getAccessToken() {
        int step = guardB + 79;
        guardA = step % 128;
        String value;
        if (step % 2 == 0) {
            value = this.accessToken;
        } else {
            value = this.accessToken;
            int trap = 47 / 0;
        }
        return value;
    }

    public final Date getDate() {
        int step = guardB + 121;
        int next = guardA = step % 128;
        int parity = step % 2;
        Date value = this.date;
        int step2 = next + 43;
        guardB = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    public final int getSourceId() {
        int step = guardB + 97;
        guardA = step % 128;
        if (step % 2 == 0) {
            return this.sourceId;
        }
        throw null;
    }

    public final int getDailyTypeId() {
        int step = guardA + 7;
        int next = guardB = step % 128;
        int parity = step % 2;
        int value = this.dailyTypeId;
        int step2 = next + 55;
        guardA = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    /**
     * Returns the same stored key number as getDailyTypeId. It is the key number that create
     * copied from the ValueKey.
     */
    public final int getDailyType() {
        int step = guardA + 45;
        guardB = step % 128;
        if (step % 2 != 0) {
            return this.getDailyTypeId();
        }
        this.getDailyTypeId();
        throw null;
    }

    public final int getTypeId() {
        int step = guardB + 41;
        int next = step % 128;
        guardA = next;
        int value;
        if (step % 2 == 0) {
            value = this.typeId;
        } else {
            value = this.typeId;
            int trap = 11 / 0;
        }
        next += 39;
        guardB = next % 128;
        int parity = next % 2;
        return value;
    }

    public final Double getDoubleValue() {
        int current = guardB;
        int step = current + 31;
        guardA = step % 128;
        int parity = step % 2;
        Double value = this.doubleValue;
        int step2 = current + 79;
        guardA = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    public final Long getLongValue() {
        int current = guardB;
        int step = current + 33;
        guardA = step % 128;
        int parity = step % 2;
        Long value = this.longValue;
        int step2 = current + 61;
        guardA = step2 % 128;
        if (step2 % 2 == 0) {
            return value;
        }
        throw null;
    }

    public final Boolean getBooleanValue() {
        int step = guardA + 83;
        int next = guardB = step % 128;
        int parity = step % 2;
        Boolean value = this.booleanValue;
        int step2 = next + 59;
        guardA = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    public final Date getDateValue() {
        int step = guardB + 75;
        guardA = step % 128;
        Date value;
        if (step % 2 == 0) {
            value = this.dateValue;
        } else {
            value = this.dateValue;
            int trap = 64 / 0;
        }
        return value;
    }

    public final String getStringValue() {
        int step = guardB + 67;
        int next = guardA = step % 128;
        int parity = step % 2;
        String value = this.stringValue;
        int step2 = next + 41;
        guardB = step2 % 128;
        if (step2 % 2 != 0) {
            return value;
        }
        throw null;
    }

    public final Details getDetails() {
        int step = guardB + 35;
        int next = step % 128;
        guardA = next;
        Details value;
        if (step % 2 == 0) {
            value = this.details;
        } else {
            value = this.details;
            int trap = 2 / 0;
        }
        next += 35;
        guardB = next % 128;
        int parity = next % 2;
        return value;
    }

    /**
     * Returns the string slot through getStringValue. For any non-STRING key built by create this
     * is null.
     */
    public final String getPayload() {
        int step = guardA + 63;
        guardB = step % 128;
        int parity = step % 2;
        String value = this.getStringValue();
        int step2 = guardB + 51;
        guardA = step2 % 128;
        if (step2 % 2 != 0) {
            int trap = 42 / 0;
            return value;
        }
        return value;
    }

    /**
     * Delegates to getDoubleValue. The slot is non-null only for DOUBLE keys built from a non-null
     * value.
     */
    public final Double getDoubleOrNull() {
        int step = guardA + 105;
        guardB = step % 128;
        if (step % 2 != 0) {
            return this.getDoubleValue();
        }
        this.getDoubleValue();
        throw null;
    }

    /**
     * Delegates to getLongValue. The slot is null unless the key was of LONG type and a value was
     * given.
     */
    public final Long getLongOrNull() {
        int step = guardB + 37;
        guardA = step % 128;
        int parity = step % 2;
        Long value = this.getLongValue();
        int step2 = guardA + 15;
        guardB = step2 % 128;
        if (step2 % 2 != 0) {
            return value;
        }
        throw null;
    }

    /**
     * Delegates to getBooleanValue. BOOLEAN keys built from a null value leave it null rather than
     * false.
     */
    public final Boolean getBooleanOrNull() {
        int step = guardB + 63;
        guardA = step % 128;
        if (step % 2 == 0) {
            Boolean value = this.getBooleanValue();
            int step2 = guardB + 43;
            guardA = step2 % 128;
            int parity = step2 % 2;
            return value;
        }
        this.getBooleanValue();
        throw null;
    }

    /**
     * Delegates to getDateValue. The slot is null for every type except DATE, and for DATE values
     * that were not Date instances.
     */
    public final Date getDateOrNull() {
        int step = guardA + 115;
        guardB = step % 128;
        if (step % 2 != 0) {
            return this.getDateValue();
        }
        this.getDateValue();
        throw null;
    }

    /**
     * Compares the token and date first, then the source, key and type ids, then each value slot
     * and the details. Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
     * Because of Double.equals, NaN matches NaN while 0.0 does not match -0.0.
     */
    @Override
    public final boolean equals(Object object) {
        int step = guardB + 121;
        guardA = step % 128;
        int parity = step % 2;
        if (this == object) {
            return true;
        }
        if (!(object instanceof DailyValue)) {
            return false;
        }
        DailyValue other = (DailyValue)object;
        if (Intrinsics.areEqual(this.getAccessToken(), other.getAccessToken()) && Intrinsics.areEqual(this.date, other.date)) {
            if (this.getSourceId() != other.getSourceId()) {
                return false;
            }
            if (this.getDailyTypeId() != other.getDailyTypeId()) {
                int step2 = guardA + 11;
                guardB = step2 % 128;
                return step2 % 2 == 0;
            }
            if (this.getTypeId() != other.getTypeId()) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.getDoubleValue(), other.getDoubleValue())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getLongValue(), other.getLongValue())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getBooleanValue(), other.getBooleanValue())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getDateValue(), other.getDateValue())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getStringValue(), other.getStringValue())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.details, other.details)) {
                int step3 = guardA + 21;
                guardB = step3 % 128;
                return step3 % 2 == 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A standard 31-multiplier chain over the same fields equals compares, so equal objects
        // hash alike. The 217 is 7*31, the chain's starting seed. Integer overflow simply wraps,
        // which is harmless for hashing.
        int base = (((((this.getAccessToken().hashCode() + 217) * 31 + this.date.hashCode()) * 31 + this.getSourceId()) * 31 + this.getDailyTypeId()) * 31 + this.getTypeId()) * 31;
        Double doubleValue = this.getDoubleValue();
        // Each nullable slot contributes 0 when null. A DailyValue with only a long slot therefore
        // adds exactly 0 for the double, boolean, date and string steps.
        int withDouble = (base + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        Long longValue = this.getLongValue();
        int longHash;
        if (longValue != null) {
            int step = guardB + 55;
            guardA = step % 128;
            if (step % 2 != 0) {
                longValue.hashCode();
                throw null;
            }
            longHash = longValue.hashCode();
        } else {
            int step = guardA + 109;
            guardB = step % 128;
            int parity = step % 2;
            longHash = 0;
        }
        int withLong = (withDouble + longHash) * 31;
        Boolean booleanValue = this.getBooleanValue();
        int booleanHash;
        if (booleanValue != null) {
            int step = guardB + 27;
            guardA = step % 128;
            int parity = step % 2;
            booleanHash = booleanValue.hashCode();
        } else {
            booleanHash = 0;
        }
        int withBoolean = (withLong + booleanHash) * 31;
        Date dateValue = this.getDateValue();
        int withDate = (withBoolean + (dateValue != null ? dateValue.hashCode() : 0)) * 31;
        String stringValue = this.getStringValue();
        int stringHash;
        if (stringValue == null) {
            stringHash = 0;
        } else {
            int step = guardA + 59;
            guardB = step % 128;
            int parity = step % 2;
            stringHash = stringValue.hashCode();
            if (parity == 0) {
                int trap = 47 / 0;
            }
        }
        int withString = (withDate + stringHash) * 31;
        Details details = this.details;
        int detailsHash = 0;
        if (details != null) {
            int step = guardB + 53;
            guardA = step % 128;
            int parity = step % 2;
            // Details is hashed with its own hashCode. It must stay consistent with Details.equals
            // for DailyValue equality and hashing to agree.
            detailsHash = details.hashCode();
        }
        return withString + detailsHash;
    }

    /**
     * Builds a '#'-separated line with five segments: a decoded prefix plus the token, the date
     * formatted with a decoded pattern, the source name, the value type name and the value.
     */
    @Override
    public final String toString() {
        int step = guardB + 47;
        guardA = step % 128;
        int parity = step % 2;
        // The value segment takes the first non-null slot in this order: double, long, string,
        // boolean, date. Note that string is checked before boolean, unlike the field order. If
        // all five slots are null, decoded fallback text is used instead.
        Object value = this.getDoubleValue();
        if (value == null) {
            value = this.getLongValue();
            if (value == null) {
                int step2 = guardA + 63;
                guardB = step2 % 128;
                int parity2 = step2 % 2;
                value = this.getStringValue();
                if (value == null) {
                    value = this.getBooleanValue();
                    if (value == null) {
                        value = this.getDateValue();
                        if (value == null) {
                            int step3 = guardA + 35;
                            guardB = step3 % 128;
                            Object fallback;
                            if (step3 % 2 == 0) {
                                int length = 4 << (ViewConfiguration.getPressedStateDuration() << 53);
                                Object[] out = new Object[1];
                                decodeString("", length, out);
                                fallback = out[0];
                            } else {
                                int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 4;
                                Object[] out = new Object[1];
                                decodeString("", length, out);
                                fallback = out[0];
                            }
                            // The decoded fallback is interned, the same as the prefix and the
                            // date pattern below.
                            value = ((String)fallback).intern();
                        }
                    }
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        int prefixLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 6;
        Object[] prefix = new Object[1];
        decodeString("", prefixLength, prefix);
        StringBuilder head = stringBuilder.append(((String)prefix[0]).intern()).append(this.getAccessToken()).append('#');
        Date date = this.date;
        int patternLength = 17 - View.resolveSize(0, 0);
        Object[] pattern = new Object[1];
        decodeString("", patternLength, pattern);
        // The source and value type names come from fromId lookups on the stored ids. For ids that
        // are not known, those lookups decide what happens.
        return head.append(Date_ExtensionsKt.formatDateWithDefaults(date, ((String)pattern[0]).intern(), null, 2, null)).append('#').append(Source.Companion.fromId(this.getSourceId()).name()).append('#').append(ValueType.Companion.fromId(this.getTypeId()).name()).append('#').append(value).toString();
    }

    // Deciphers the characters pairwise in 16 rounds and stores a string of the given length in out[0].
    private static void decodeString(String encoded, int length, Object[] out) {
        // Empty input returns at once without touching the counters or reading the keys.
        if (encoded.isEmpty()) { out[0] = ""; return; }
        int step = guardD + 11;
        guardC = step % 128;
        Object source;
        if (step % 2 == 0) {
            // The null check only guards toCharArray here. A null argument would already have
            // failed at encoded.isEmpty() above.
            if (encoded != null) {
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
        } else {
            int trap = 19 / 0;
            if (encoded != null) {
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
        }
        // The input must have an even length, because each pass reads the character at index and
        // the one after it. An odd length would throw ArrayIndexOutOfBoundsException on the last
        // pass.
        char[] cArray = (char[])source;
        // CoreConnector serves only as a mutable cursor: its errorCode field holds the index of
        // the current pair. The loop depends on DirectAccessConnection.advance moving that index
        // forward, or it never ends.
        CoreConnector cursor = new CoreConnector();
        char[] cArray2 = new char[cArray.length];
        cursor.errorCode = 0;
        char[] cArray3 = new char[2];
        while (true) {
            int index = cursor.errorCode;
            if (index >= cArray.length) {
                break;
            }
            int step2 = guardC + 91;
            guardD = step2 % 128;
            int parity = step2 % 2;
            cArray3[0] = cArray[index];
            index++;
            cArray3[1] = cArray[index];
            // The running sum starts from this value and drops by the same amount after each of
            // the 16 rounds, so every round mixes in a different sum.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                int step3 = guardD + 73;
                guardC = step3 % 128;
                int parity3 = step3 % 2;
                char right = cArray3[1];
                char left = cArray3[0];
                // Each round first replaces the right character using the left one and the
                // keyThree/keyFour pair. It then replaces the left character using that freshly
                // updated right value and the keyOne/keyTwo pair, so the order of these two
                // statements matters.
                char mixed = ServiceInitializationException.j(right,
                        left + sum ^ (left << 4) + (char)(int)(keyThree ^ 0x77d35228ce1f8d40L), left >>> 5, keyFour);
                cArray3[1] = mixed;
                cArray3[0] = ServiceInitializationException.j(cArray3[0],
                        mixed + sum ^ (mixed << 4) + (char)(int)(keyOne ^ 0x77d35228ce1f8d40L), mixed >>> 5, keyTwo);
                sum -= 40503;
            }
            // The finished pair is written back at the same positions it was read from, so the
            // output keeps the input's character order.
            int offset = cursor.errorCode;
            cArray2[offset] = cArray3[0];
            cArray2[offset + 1] = cArray3[1];
            DirectAccessConnection.advance(cursor, cursor);
        }
        // Only the first length characters are kept. A length larger than the input throws
        // StringIndexOutOfBoundsException.
        out[0] = new String(cArray2, 0, length);
    }

    /**
     * Called from the first static block, before companion exists. The four char keys must match
     * the ones the encoded strings were produced with.
     */
    static void initKeys() {
        keyTwo = (char)34841;
        keyThree = (char)9158;
        keyOne = (char)33260;
        keyFour = (char)27245;
    }

    static {
        // Created after initKeys has already run in the earlier static block, so any decodeString
        // call made through the factory path sees the keys set.
        companion = new Companion(null);
        int step = guardA + 11;
        guardB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Factory holder. Its private constructor is reached only through the synthetic constructor
     * below, used by the static initializer.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The token, date, source and valueKey must be non-null, while value and details may be
         * null. The key number becomes dailyTypeId and the value type's own id becomes typeId. For
         * example, a LONG key with an Integer 42 gives longValue 42L, and with "abc" it throws
         * NumberFormatException.
         */
        public final DailyValue create(String accessToken, Date date, Source source, ValueKey valueKey, Object value, Details details) {
            Intrinsics.checkNotNullParameter(accessToken, "");
            Intrinsics.checkNotNullParameter(date, "");
            Intrinsics.checkNotNullParameter(source, "");
            Intrinsics.checkNotNullParameter(valueKey, "");
            switch (valueKey.getValueType()) {
                case STRING: {
                    Companion instance = DailyValue.companion;
                    int sourceId = source.getId();
                    int key = valueKey.getKey();
                    int typeId = valueKey.getValueType().getId();
                    // STRING keeps toString() of any object as is, so a Double 1.5 is stored as
                    // "1.5".
                    String text = value != null ? value.toString() : null;
                    return new DailyValue(accessToken, date, sourceId, key, typeId, null, null, null, null, text, details, 480, null);
                }
                case LONG: {
                    Companion instance = DailyValue.companion;
                    int sourceId = source.getId();
                    int key = valueKey.getKey();
                    int typeId = valueKey.getValueType().getId();
                    String text = value != null ? value.toString() : null;
                    Long longValue = text != null ? Long.parseLong(text) : null;
                    return new DailyValue(accessToken, date, sourceId, key, typeId, null, longValue, null, null, null, details, 928, null);
                }
                case DOUBLE: {
                    Companion instance = DailyValue.companion;
                    int sourceId = source.getId();
                    int key = valueKey.getKey();
                    int typeId = valueKey.getValueType().getId();
                    String text = value != null ? value.toString() : null;
                    Double doubleValue = text != null ? Double.parseDouble(text) : null;
                    return new DailyValue(accessToken, date, sourceId, key, typeId, doubleValue, null, null, null, null, details, 960, null);
                }
                case BOOLEAN: {
                    Companion instance = DailyValue.companion;
                    int sourceId = source.getId();
                    int key = valueKey.getKey();
                    int typeId = valueKey.getValueType().getId();
                    String text = value != null ? value.toString() : null;
                    // Boolean.parseBoolean yields true only for "true", in any case. So "yes" or
                    // "1" become false, while a null value stays null.
                    Boolean booleanValue = text != null ? Boolean.parseBoolean(text) : null;
                    return new DailyValue(accessToken, date, sourceId, key, typeId, null, null, booleanValue, null, null, details, 864, null);
                }
                case DATE: {
                    Companion instance = DailyValue.companion;
                    int sourceId = source.getId();
                    int key = valueKey.getKey();
                    int typeId = valueKey.getValueType().getId();
                    // A non-Date value, such as a date written as text or a Long, is dropped to
                    // null rather than converted.
                    Date dateValue = value instanceof Date ? (Date)value : null;
                    return new DailyValue(accessToken, date, sourceId, key, typeId, null, null, null, dateValue, null, details, 736, null);
                }
                case AGGREGATED: {
                    Companion instance = DailyValue.companion;
                    int sourceId = source.getId();
                    int key = valueKey.getKey();
                    int typeId = valueKey.getValueType().getId();
                    // Mask 2016 nulls all five value slots and the details too, so the given value
                    // and details are discarded for aggregated keys.
                    return new DailyValue(accessToken, date, sourceId, key, typeId, null, null, null, null, null, null, 2016, null);
                }
            }
            // Reached only when the value type matches none of the six cases above.
            throw new NoWhenBranchMatchedException();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static native long e(long first, long second, long third, int flags);

    }
}
