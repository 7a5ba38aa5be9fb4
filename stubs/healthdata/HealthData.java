package healthdata;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the Samsung Health SDK (not served): one record or result row, its property values by
 * name. A missing number reads as 0.
 */
public class HealthData {
    final Map<String, Object> values;

    public HealthData(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    public Object get(String property) {
        return values.get(property);
    }

    private Number number(String property) {
        Object value = values.get(property);
        return value == null ? 0 : (Number) value;
    }

    public double getDouble(String property) {
        return number(property).doubleValue();
    }

    public float getFloat(String property) {
        return number(property).floatValue();
    }

    public int getInt(String property) {
        return number(property).intValue();
    }

    public long getLong(String property) {
        return number(property).longValue();
    }

    public String getString(String property) {
        Object value = values.get(property);
        return value == null ? null : value.toString();
    }

    /** A blob; text (as a calls file gives it) reads as its UTF-8 bytes. */
    public byte[] getBlob(String property) {
        Object value = values.get(property);
        return value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
    }
}
