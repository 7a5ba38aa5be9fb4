/*
 * Holds one timestamped reading: an access token, a required start date and optional end date,
 * source, attribute and type ids, at most one typed value and optional details. Factory.create
 * picks the value slot from the value type of a ValueKey, converts the raw value for that slot,
 * and nulls every other slot through the mask constructor. equals and hashCode cover all twelve
 * fields. toString joins the token, ids, dates, chosen value and detail fields with '#', decoding
 * its placeholder and date-format texts through decrypt, which depends on the static cipherKey set
 * when the class loads.
 */
package app.measurement;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.e.b.getConnectDataSourceUrl;
import com.garlerex.connector.sdk.exception.UnknownTypeException;
import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor;
import com.garlerex.connector.sdk.model.data.Details;
import com.garlerex.connector.sdk.network.Source;

import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Measurement {
    /**
     * Read by decrypt in two places: it is mixed into the reorder call and passed on to each
     * per-character step. The static block assigns it before any instance exists or toString runs.
     */
    private static long cipherKey;
    /**
     * The single shared Factory instance. Callers build measurements through FACTORY.create, not
     * through the constructors directly.
     */
    public static final Factory FACTORY = new Factory(null);
    private String accessToken;
    private Date startDate;
    private Date endDate;
    private int sourceId;
    private int attributeId;
    private int typeId;
    /**
     * Five value slots. Factory.create sets at most one of them: the one matching the value type,
     * or none for AGGREGATED. toString shows the first non-null slot.
     */
    private Double doubleValue;
    private Long longValue;
    private Boolean booleanValue;
    private Date dateValue;
    private String stringValue;
    /**
     * Optional. toString reads three fields from it and prints the placeholder text for each one
     * when it is null. Factory drops it for AGGREGATED measurements.
     */
    private Details details;

    static {
        initCipherKey();
    }

    public Measurement(String accessToken, Date startDate, Date endDate, int sourceId, int attributeId, int typeId, Double doubleValue, Long longValue, Boolean booleanValue, Date dateValue, String stringValue, Details details) {
        // accessToken and startDate are the only reference parameters checked here. Passing null
        // for either fails at once instead of surfacing later in hashCode or toString.
        Intrinsics.checkNotNullParameter(accessToken, "");
        Intrinsics.checkNotNullParameter(startDate, "");
        this.accessToken = accessToken;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sourceId = sourceId;
        this.attributeId = attributeId;
        this.typeId = typeId;
        this.doubleValue = doubleValue;
        this.longValue = longValue;
        this.booleanValue = booleanValue;
        this.dateValue = dateValue;
        this.stringValue = stringValue;
        this.details = details;
    }

    public /* synthetic */ Measurement(String accessToken, Date startDate, Date endDate, int sourceId, int attributeId, int typeId, Double doubleValue, Long longValue, Boolean booleanValue, Date dateValue, String stringValue, Details details, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit stands for one trailing parameter, from 64 for doubleValue up to 2048 for
        // details, and a set bit replaces that argument with null. For example, 1856 =
        // 1024+512+256+64 nulls the string, date, boolean and double slots and keeps longValue and
        // details.
        this(accessToken, startDate, endDate, sourceId, attributeId, typeId, (mask & 64) != 0 ? null : doubleValue, (mask & 128) != 0 ? null : longValue, (mask & 256) != 0 ? null : booleanValue, (mask & 512) != 0 ? null : dateValue, (mask & 1024) != 0 ? null : stringValue, (mask & 2048) != 0 ? null : details);
    }

    // Decodes an obfuscated string constant and stores it in result[0].
    private static void decrypt(String encoded, int offset, Object[] result) {
        // Empty input stops here and stores an empty string. The decoding steps below are never
        // reached for it.
        if (encoded.isEmpty()) { result[0] = ""; return; }
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        getConnectDataSourceUrl state = new getConnectDataSourceUrl();
        // The characters are first reordered using the key mixed with a constant and the caller's
        // offset. The decoding below works on this reordered array.
        char[] decoded = getConnectDataSourceUrl.reorder(cipherKey ^ 0x62d0777dd692a010L, chars, offset);
        // The first four decoded characters act as a key block. Decoding starts at index 4, and
        // each later character is XORed with key character index % 4.
        state.count = 4;
        while (state.count < decoded.length) {
            int index = state.count;
            state.offset = index - 4;
            // state.offset is the position counted from the end of the key block. Index 4 gives
            // position 0, and this position feeds the per-character step.
            decoded[index] = GarlerexLogProcessor.DefaultImpls.D(decoded[index] ^ decoded[index % 4], state.offset, cipherKey);
            UnknownTypeException.B(state, state);
        }
        // The four key characters are dropped, so the result is four characters shorter than the
        // decoded array.
        result[0] = new String(decoded, 4, decoded.length - 4);
    }

    static void initCipherKey() {
        cipherKey = 1632420028033886428L;
    }

    /**
     * This and the other ...Safe getters just return the same field as the plain getter. They add
     * no null handling or copying.
     */
    public final Date getDateValueSafe() {
        return getDateValue();
    }

    public final String getValueString() {
        return getStringValue();
    }

    public final Details getDetails() {
        return this.details;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Measurement)) {
            return false;
        }
        Measurement measurement = (Measurement) obj;
        // Compares all twelve fields, with nulls equal to each other. It must keep the same field
        // set as hashCode so that equal measurements hash alike.
        return Intrinsics.areEqual(getAccessToken(), measurement.getAccessToken()) && Intrinsics.areEqual(this.startDate, measurement.startDate) && Intrinsics.areEqual(this.endDate, measurement.endDate) && getSourceId() == measurement.getSourceId() && getAttributeId() == measurement.getAttributeId() && getTypeId() == measurement.getTypeId() && Intrinsics.areEqual((Object) getDoubleValue(), measurement.getDoubleValue()) && Intrinsics.areEqual(getLongValue(), measurement.getLongValue()) && Intrinsics.areEqual(getBooleanValue(), measurement.getBooleanValue()) && Intrinsics.areEqual(getDateValue(), measurement.getDateValue()) && Intrinsics.areEqual(getStringValue(), measurement.getStringValue()) && Intrinsics.areEqual(this.details, measurement.details);
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final int getAttributeIdSafe() {
        return getAttributeId();
    }

    public final Double getDoubleValueSafe() {
        return getDoubleValue();
    }

    public final int hashCode() {
        // A standard 31-multiplier hash over the fields in declaration order, counting each null
        // field as 0. The accessToken term starts at 217 (7·31), and overflow wraps silently as
        // int arithmetic does.
        int hash = (((((((((((((((((((((getAccessToken().hashCode() + 217) * 31) + this.startDate.hashCode()) * 31) + (this.endDate != null ? this.endDate.hashCode() : 0)) * 31) + Integer.hashCode(getSourceId())) * 31) + Integer.hashCode(getAttributeId())) * 31) + Integer.hashCode(getTypeId())) * 31) + (getDoubleValue() != null ? getDoubleValue().hashCode() : 0)) * 31) + (getLongValue() != null ? getLongValue().hashCode() : 0)) * 31) + (getBooleanValue() != null ? getBooleanValue().hashCode() : 0)) * 31) + (getDateValue() != null ? getDateValue().hashCode() : 0)) * 31) + (getStringValue() != null ? getStringValue().hashCode() : 0)) * 31;
        Details details = this.details;
        return hash + (details != null ? details.hashCode() : 0);
    }

    public final Long getLongValueSafe() {
        return getLongValue();
    }

    public final Boolean getBooleanValueSafe() {
        return getBooleanValue();
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final Boolean getBooleanValue() {
        return this.booleanValue;
    }

    public final int getSourceId() {
        return this.sourceId;
    }

    public final Date getDateValue() {
        return this.dateValue;
    }

    public final Double getDoubleValue() {
        return this.doubleValue;
    }

    public final Date getEndDateSafe() {
        return this.endDate;
    }

    public final Long getLongValue() {
        return this.longValue;
    }

    public final Date getStartDateSafe() {
        return this.startDate;
    }

    public final String getStringValue() {
        return this.stringValue;
    }

    public final String toString() {
        Object deviceType;
        Object enabled;
        String endText;
        Object[] decodedNull = new Object[1];
        // Decodes the shared placeholder text. It stands in for the value, the end date and each
        // detail field when they are missing.
        decrypt("", TextUtils.indexOf("", "", 0, 0), decodedNull);
        String nullText = ((String) decodedNull[0]).intern();
        Object value = getDoubleValue();
        // Picks the first non-null value in a fixed order: double, long, string, boolean, date,
        // and otherwise the placeholder. A long 5 with every other slot null prints as 5.
        if (value == null && (value = getLongValue()) == null) {
            value = getStringValue();
            if (value == null) {
                value = getBooleanValue();
                if (value == null && (value = getDateValue()) == null) {
                    value = nullText;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        // Output layout: token#sourceId#attributeId#start#end#value#deviceType#enabled#annotation.
        // For token t, source 3, attribute 7 and long value 5, it begins "t#3#7#" and later shows
        // "#5#". typeId is not printed.
        sb.append(getAccessToken());
        sb.append('#');
        sb.append(getSourceId());
        sb.append('#');
        sb.append(getAttributeId());
        sb.append('#');
        Object[] decodedStartFormat = new Object[1];
        decrypt("", ViewConfiguration.getScrollBarFadeDuration() >> 16, decodedStartFormat);
        // Formats the start date with a decoded pattern string. startDate is checked non-null in
        // the constructor, so this needs no null guard.
        sb.append(Date_ExtensionsKt.formatDateWithDefaults(this.startDate, ((String) decodedStartFormat[0]).intern(), null, 2, null));
        sb.append('#');
        Date date = this.endDate;
        endText = null;
        if (date != null) {
            Object[] decodedEndFormat = new Object[1];
            decrypt("", TextUtils.getCapsMode("", 0, 0), decodedEndFormat);
            // The end-date pattern is decoded only when an end date exists. Otherwise the
            // placeholder is printed.
            endText = Date_ExtensionsKt.formatDateWithDefaults(date, ((String) decodedEndFormat[0]).intern(), null, 2, null);
        }
        if (endText == null) {
            endText = nullText;
        }
        sb.append(endText);
        sb.append('#');
        sb.append(value);
        sb.append('#');
        Details details = this.details;
        if (details != null) {
            deviceType = details.getDeviceType();
            if (deviceType == null) {
                deviceType = nullText;
            }
        } else {
            deviceType = nullText;
        }
        sb.append(deviceType);
        sb.append('#');
        Details details2 = this.details;
        // Falls back to the placeholder both when details is absent and when it holds no enabled
        // value.
        if (details2 == null || (enabled = details2.getEnabled()) == null) {
            enabled = nullText;
        }
        sb.append(enabled);
        sb.append('#');
        Object annotationText = nullText;
        Details details3 = this.details;
        if (details3 != null) {
            Object annotation = details3.getAnnotation();
            if (annotation != null) {
                annotationText = annotation;
            }
        }
        sb.append(annotationText);
        return sb.toString();
    }

    public final int getAttributeId() {
        return this.attributeId;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Maps a raw value into the slot for the key's value type. The key becomes attributeId and
         * the value type's id becomes typeId. accessToken, startDate, source and valueKey must be
         * non-null.
         */
        public final Measurement create(String accessToken, Date startDate, Date endDate, Source source, ValueKey valueKey, Object value, Details details) {
            String longText;
            String booleanText;
            String doubleText;
            String valueText = null;
            Intrinsics.checkNotNullParameter(accessToken, "");
            Intrinsics.checkNotNullParameter(startDate, "");
            Intrinsics.checkNotNullParameter(source, "");
            Intrinsics.checkNotNullParameter(valueKey, "");
            switch (valueKey.getValueType()) {
                case LONG:
                    int sourceId = source.getId();
                    int key = valueKey.getKey();
                    int typeId = valueKey.getValueType().getId();
                    // The value is routed through toString and then parsed. A Long 5 or the text
                    // "5" both give 5L, while text such as "3.5" or "abc" makes Long.parseLong
                    // throw NumberFormatException. A null value leaves the slot null.
                    if (value != null && (longText = value.toString()) != null) {
                        valueText = longText;
                    }
                    return new Measurement(accessToken, startDate, endDate, sourceId, key, typeId, null, valueText != null ? Long.valueOf(Long.parseLong(valueText)) : null, null, null, null, details, 1856, null);
                case BOOLEAN:
                    int sourceId2 = source.getId();
                    int key2 = valueKey.getKey();
                    int typeId2 = valueKey.getValueType().getId();
                    if (value != null && (booleanText = value.toString()) != null) {
                        valueText = booleanText;
                    }
                    // Boolean.parseBoolean yields true only for the text "true", ignoring case.
                    // Any other non-null value, such as "yes" or 1, becomes false rather than
                    // failing.
                    return new Measurement(accessToken, startDate, endDate, sourceId2, key2, typeId2, null, null, valueText != null ? Boolean.valueOf(Boolean.parseBoolean(valueText)) : null, null, null, details, 1728, null);
                case DATE:
                    int sourceId3 = source.getId();
                    int key3 = valueKey.getKey();
                    int typeId3 = valueKey.getValueType().getId();
                    // Only real Date objects are kept. Any other non-null value, even a date-like
                    // string, is stored as null without error.
                    if (!(value instanceof Date)) {
                        value = null;
                    }
                    return new Measurement(accessToken, startDate, endDate, sourceId3, key3, typeId3, null, null, null, (Date) value, null, details, 1472, null);
                case DOUBLE:
                    int sourceId4 = source.getId();
                    int key4 = valueKey.getKey();
                    int typeId4 = valueKey.getValueType().getId();
                    if (value != null && (doubleText = value.toString()) != null) {
                        valueText = doubleText;
                    }
                    // Any value whose text parses as a double is accepted. An Integer 42 becomes
                    // 42.0, and non-numeric text throws NumberFormatException.
                    return new Measurement(accessToken, startDate, endDate, sourceId4, key4, typeId4, valueText != null ? Double.valueOf(Double.parseDouble(valueText)) : null, null, null, null, null, details, 1920, null);
                case STRING:
                    int sourceId5 = source.getId();
                    int key5 = valueKey.getKey();
                    int typeId5 = valueKey.getValueType().getId();
                    if (value != null) {
                        valueText = value.toString();
                    }
                    // Any non-null value is kept as its toString text, so this case never fails on
                    // content.
                    return new Measurement(accessToken, startDate, endDate, sourceId5, key5, typeId5, null, null, null, null, valueText, details, 960, null);
                case AGGREGATED:
                    int sourceId6 = source.getId();
                    int key6 = valueKey.getKey();
                    int typeId6 = valueKey.getValueType().getId();
                    // Mask 4032 sets every bit from 64 to 2048. The aggregated measurement carries
                    // no value in any slot, and it also drops the details argument.
                    return new Measurement(accessToken, startDate, endDate, sourceId6, key6, typeId6, null, null, null, null, null, null, 4032, null);
                default:
                    // Reached only for a value type this switch does not list.
                    throw new NoWhenBranchMatchedException();
            }
        }

        public static /* synthetic */ Measurement createWithDefaults$default(Factory factory, String accessToken, Date startDate, Date endDate, Source source, ValueKey valueKey, Object value, Details details, int mask, Object marker) {
            // Only bit 64 of the mask has meaning here: it replaces details with null. The marker
            // argument is ignored.
            if ((mask & 64) != 0) {
                details = null;
            }
            return factory.create(accessToken, startDate, endDate, source, valueKey, value, details);
        }
    }
}
