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
    private static long cipherKey;
    public static final Factory FACTORY = new Factory(null);
    private String identifier;
    private Date startDate;
    private Date endDate;
    private int sourceId;
    private int attributeId;
    private int typeId;
    private Double doubleValue;
    private Long longValue;
    private Boolean booleanValue;
    private Date dateValue;
    private String stringValue;
    private Details details;

    static {
        initCipherKey();
    }

    public Measurement(String identifier, Date startDate, Date endDate, int sourceId, int attributeId, int typeId, Double doubleValue, Long longValue, Boolean booleanValue, Date dateValue, String stringValue, Details details) {
        Intrinsics.checkNotNullParameter(identifier, "");
        Intrinsics.checkNotNullParameter(startDate, "");
        this.identifier = identifier;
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

    public /* synthetic */ Measurement(String str, Date date, Date date2, int i, int i2, int i3, Double d, Long l, Boolean bool, Date date3, String str2, Details details, int i4, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, date, date2, i, i2, i3, (i4 & 64) != 0 ? null : d, (i4 & 128) != 0 ? null : l, (i4 & 256) != 0 ? null : bool, (i4 & 512) != 0 ? null : date3, (i4 & 1024) != 0 ? null : str2, (i4 & 2048) != 0 ? null : details);
    }

    // Decodes an obfuscated string constant and stores it in result[0].
    private static void decrypt(String encoded, int offset, Object[] result) {
        if (encoded.isEmpty()) { result[0] = ""; return; }
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        getConnectDataSourceUrl state = new getConnectDataSourceUrl();
        char[] decoded = getConnectDataSourceUrl.reorder(cipherKey ^ 0x62d0777dd692a010L, chars, offset);
        state.count = 4;
        while (state.count < decoded.length) {
            int index = state.count;
            state.offset = index - 4;
            decoded[index] = GarlerexLogProcessor.DefaultImpls.D(decoded[index] ^ decoded[index % 4], state.offset, cipherKey);
            UnknownTypeException.B(state, state);
        }
        result[0] = new String(decoded, 4, decoded.length - 4);
    }

    static void initCipherKey() {
        cipherKey = 1632420028033886428L;
    }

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
        return Intrinsics.areEqual(getIdentifier(), measurement.getIdentifier()) && Intrinsics.areEqual(this.startDate, measurement.startDate) && Intrinsics.areEqual(this.endDate, measurement.endDate) && getSourceId() == measurement.getSourceId() && getAttributeId() == measurement.getAttributeId() && getTypeId() == measurement.getTypeId() && Intrinsics.areEqual((Object) getDoubleValue(), measurement.getDoubleValue()) && Intrinsics.areEqual(getLongValue(), measurement.getLongValue()) && Intrinsics.areEqual(getBooleanValue(), measurement.getBooleanValue()) && Intrinsics.areEqual(getDateValue(), measurement.getDateValue()) && Intrinsics.areEqual(getStringValue(), measurement.getStringValue()) && Intrinsics.areEqual(this.details, measurement.details);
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
        int hash = (((((((((((((((((((((getIdentifier().hashCode() + 217) * 31) + this.startDate.hashCode()) * 31) + (this.endDate != null ? this.endDate.hashCode() : 0)) * 31) + Integer.hashCode(getSourceId())) * 31) + Integer.hashCode(getAttributeId())) * 31) + Integer.hashCode(getTypeId())) * 31) + (getDoubleValue() != null ? getDoubleValue().hashCode() : 0)) * 31) + (getLongValue() != null ? getLongValue().hashCode() : 0)) * 31) + (getBooleanValue() != null ? getBooleanValue().hashCode() : 0)) * 31) + (getDateValue() != null ? getDateValue().hashCode() : 0)) * 31) + (getStringValue() != null ? getStringValue().hashCode() : 0)) * 31;
        Details details = this.details;
        return hash + (details != null ? details.hashCode() : 0);
    }

    public final Long getLongValueSafe() {
        return getLongValue();
    }

    public final Boolean getBooleanValueSafe() {
        return getBooleanValue();
    }

    public final String getIdentifier() {
        return this.identifier;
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
        Object obj;
        Object obj2;
        String str;
        Object[] decodedNull = new Object[1];
        decrypt("", TextUtils.indexOf("", "", 0, 0), decodedNull);
        String nullText = ((String) decodedNull[0]).intern();
        Object doubleValue = getDoubleValue();
        if (doubleValue == null && (doubleValue = getLongValue()) == null) {
            doubleValue = getStringValue();
            if (doubleValue == null) {
                doubleValue = getBooleanValue();
                if (doubleValue == null && (doubleValue = getDateValue()) == null) {
                    doubleValue = nullText;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getIdentifier());
        sb.append('#');
        sb.append(getSourceId());
        sb.append('#');
        sb.append(getAttributeId());
        sb.append('#');
        Object[] decodedStartFormat = new Object[1];
        decrypt("", ViewConfiguration.getScrollBarFadeDuration() >> 16, decodedStartFormat);
        sb.append(Date_ExtensionsKt.formatDateWithDefaults(this.startDate, ((String) decodedStartFormat[0]).intern(), null, 2, null));
        sb.append('#');
        Date date = this.endDate;
        str = null;
        if (date != null) {
            Object[] decodedEndFormat = new Object[1];
            decrypt("", TextUtils.getCapsMode("", 0, 0), decodedEndFormat);
            str = Date_ExtensionsKt.formatDateWithDefaults(date, ((String) decodedEndFormat[0]).intern(), null, 2, null);
        }
        if (str == null) {
            str = nullText;
        }
        sb.append(str);
        sb.append('#');
        sb.append(doubleValue);
        sb.append('#');
        Details details = this.details;
        if (details != null) {
            obj = details.getConnector();
            if (obj == null) {
                obj = nullText;
            }
        } else {
            obj = nullText;
        }
        sb.append(obj);
        sb.append('#');
        Details details2 = this.details;
        if (details2 == null || (obj2 = details2.getEnabled()) == null) {
            obj2 = nullText;
        }
        sb.append(obj2);
        sb.append('#');
        Object obj3 = nullText;
        Details details3 = this.details;
        if (details3 != null) {
            Object adapter = details3.getAdapter();
            if (adapter != null) {
                obj3 = adapter;
            }
        }
        sb.append(obj3);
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

        public final Measurement create(String str, Date date, Date date2, Source source, ValueKey valueKey, Object obj, Details details) {
            String str2;
            String str3;
            String str4;
            String str5 = null;
            Intrinsics.checkNotNullParameter(str, "");
            Intrinsics.checkNotNullParameter(date, "");
            Intrinsics.checkNotNullParameter(source, "");
            Intrinsics.checkNotNullParameter(valueKey, "");
            switch (valueKey.getValueType()) {
                case LONG:
                    Factory factory = Measurement.FACTORY;
                    int sourceId = source.getId();
                    int key = valueKey.getKey();
                    int typeId = valueKey.getValueType().getId();
                    if (obj != null && (str2 = obj.toString()) != null) {
                        str5 = str2;
                    }
                    return new Measurement(str, date, date2, sourceId, key, typeId, null, str5 != null ? Long.valueOf(Long.parseLong(str5)) : null, null, null, null, details, 1856, null);
                case BOOLEAN:
                    Factory factory2 = Measurement.FACTORY;
                    int sourceId2 = source.getId();
                    int key2 = valueKey.getKey();
                    int typeId2 = valueKey.getValueType().getId();
                    if (obj != null && (str3 = obj.toString()) != null) {
                        str5 = str3;
                    }
                    return new Measurement(str, date, date2, sourceId2, key2, typeId2, null, null, str5 != null ? Boolean.valueOf(Boolean.parseBoolean(str5)) : null, null, null, details, 1728, null);
                case DATE:
                    Factory factory3 = Measurement.FACTORY;
                    int sourceId3 = source.getId();
                    int key3 = valueKey.getKey();
                    int typeId3 = valueKey.getValueType().getId();
                    if (!(obj instanceof Date)) {
                        obj = null;
                    }
                    return new Measurement(str, date, date2, sourceId3, key3, typeId3, null, null, null, (Date) obj, null, details, 1472, null);
                case DOUBLE:
                    Factory factory4 = Measurement.FACTORY;
                    int sourceId4 = source.getId();
                    int key4 = valueKey.getKey();
                    int typeId4 = valueKey.getValueType().getId();
                    if (obj != null && (str4 = obj.toString()) != null) {
                        str5 = str4;
                    }
                    return new Measurement(str, date, date2, sourceId4, key4, typeId4, str5 != null ? Double.valueOf(Double.parseDouble(str5)) : null, null, null, null, null, details, 1920, null);
                case STRING:
                    Factory factory5 = FACTORY;
                    int sourceId5 = source.getId();
                    int key5 = valueKey.getKey();
                    int typeId5 = valueKey.getValueType().getId();
                    if (obj != null) {
                        str5 = obj.toString();
                    }
                    return new Measurement(str, date, date2, sourceId5, key5, typeId5, null, null, null, null, str5, details, 960, null);
                case AGGREGATED:
                    Factory factory6 = FACTORY;
                    int sourceId6 = source.getId();
                    int key6 = valueKey.getKey();
                    int typeId6 = valueKey.getValueType().getId();
                    return new Measurement(str, date, date2, sourceId6, key6, typeId6, null, null, null, null, null, null, 4032, null);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public static /* synthetic */ Measurement createWithDefaults$default(Factory factory, String str, Date date, Date date2, Source source, ValueKey valueKey, Object obj, Details details, int i, Object obj2) {
            if ((i & 64) != 0) {
                details = null;
            }
            return factory.create(str, date, date2, source, valueKey, obj, details);
        }
    }
}
