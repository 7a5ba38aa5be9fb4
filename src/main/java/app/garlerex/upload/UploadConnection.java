/*
 * Builds JSON upload bodies from lists of measurement values and sends them as PUT requests
 * through the inherited Connection machinery. uploadEpochValues and uploadDailyDynamicValues each
 * wrap their entries in a root object holding the data source id and a data array. Each method
 * serializes that root, tries to encrypt it with the shared Http key, and adds an optional
 * sync-type header. It then sets the authentication token and hands the body to sendRequest.
 * formatDate renders every timestamp, and the token header is set only after prepareRequest, on
 * whatever connection that call leaves in the inherited field.
 */
package app.garlerex.upload;

import android.content.Context;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.model.Response;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.data.Details;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Connection;
import com.garlerex.connector.sdk.network.Http;
import com.garlerex.connector.sdk.network.Source;

import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.measurement.DeviceType;
import app.measurement.Measurement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import crypto.Encryptor;

public class UploadConnection extends Connection {
    public UploadConnection(Context context) {
        super(context);
    }

    /**
     * Formats in the JVM default time zone, since no zone is set on the formatter, and with the
     * German locale whatever the device settings. A new SimpleDateFormat is built on every call,
     * so no formatter instance is shared between calls.
     */
    public final String formatDate(Date timestamp, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.GERMANY);
        String formatted = dateFormat.format(timestamp);

        Intrinsics.checkNotNullExpressionValue(formatted, "dateFormat.format(timestamp)");
        return formatted;
    }

    /**
     * Returns the ciphertext paired with TEXT_PLAIN when Encryptor succeeds. On a
     * GeneralSecurityException it logs a warning and returns the payload unchanged with the
     * caller's content type, so the request still goes out unencrypted. Callers send the second
     * element as the request content type.
     */
    public Pair<String, Http.HeaderValue> encryptPayload(String payload, Http.HeaderValue contentType) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        Intrinsics.checkNotNullParameter(contentType, "contentType");

        Pair<String, Http.HeaderValue> pair;
        try {
            // Never taken; keeps the checked catch below valid.
            if (false) {
                throw (GeneralSecurityException) null;
            }
            pair = new Pair<>(Encryptor.encrypt(payload, Http.instance.getEncryptionKey()), Http.HeaderValue.TEXT_PLAIN);
        } catch (final GeneralSecurityException e) {
            Logger.warn("REST", "Encryption is not performed: " + e.getMessage(), null, 4, null);
            pair = new Pair<>(payload, contentType);
        }
        return pair;
    }

    /**
     * Endpoint path that uploadEpochValues places after the v5/ prefix. It is not final, so a
     * subclass can send epoch uploads elsewhere while reusing the body building.
     */
    public String getEpochEndpoint() {
        return "dynamicEpochValues";
    }

    /**
     * Returns a failed Response without any network call when epochs is null or empty. Otherwise
     * it returns a failed Response only if building the JSON throws, and the sendRequest result in
     * every other case. A null dataSource fails the parameter check at once.
     */
    public final Response uploadEpochValues(
            final String authenticationToken, final String apiKey, final String apiSecret, List<Measurement> epochs, Source dataSource, UploadClient.SyncType syncType
    ) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");

        if (epochs != null && !epochs.isEmpty()) {
            final JSONObject root = new JSONObject();

            try {
                root.put("dataSource", dataSource.getId());

                final JSONArray epochsJson = new JSONArray();

                for (final Measurement epochValue : epochs) {
                    Date startTimestamp = epochValue.getStartDate();
                    Date endTimestamp = epochValue.getEndDate();
                    int type = epochValue.getAttributeIdSafe();
                    Number valueDouble = epochValue.getDoubleValueSafe();
                    Number valueLong = epochValue.getLongValueSafe();
                    Boolean valueBoolean = epochValue.getBooleanValueSafe();
                    Date valueDate = epochValue.getDateValueSafe();
                    String valueString = epochValue.getValueString();
                    Details details = epochValue.getDetails();
                    int sleepperiod_awakening;
                    boolean sleepperiod;
                    org.json.JSONObject entry;
                    // Values of these four types are not uploaded.
                    Epoch.DataTypes dataTypes = Epoch.Companion;
                    // The first two excluded types set sleepperiod, the third sets unassigned and
                    // the fourth sets the awakening flag. An entry is built only when all three
                    // are clear, so skipped values leave nothing in the data array.
                    if (type == dataTypes.getDataTypeMinus1().getKey() || type == dataTypes.getDataTypeMinus2().getKey()) {
                        sleepperiod = true;
                    } else {
                        sleepperiod = false;
                    }

                    boolean unassigned = type == dataTypes.getDataTypeMinus3().getKey();
                    sleepperiod_awakening = type == dataTypes.getDataTypeMinus4().getKey() ? 1 : 0;
                    if (!sleepperiod && !unassigned && sleepperiod_awakening == 0) {
                        entry = new JSONObject();
                        // Only startTimestamp is always written; endTimestamp is added only when
                        // the measurement has one.
                        entry.put("startTimestamp", formatDate(startTimestamp, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                        if (endTimestamp != null) {
                            entry.put("endTimestamp", formatDate(endTimestamp, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                        }

                        entry.put("dynamicValueType", type);
                        // The value checks run in a fixed order and each put replaces the previous
                        // "value", so the last non-null kind wins. For example, a measurement with
                        // double 1.5 and string "x" is sent with value "x". No valueType is
                        // written for epoch entries, unlike in the daily upload.
                        if (valueDouble != null) {
                            entry.put("value", valueDouble.doubleValue());
                        }

                        if (valueLong != null) {
                            entry.put("value", valueLong.longValue());
                        }

                        if (valueBoolean != null) {
                            entry.put("value", valueBoolean.booleanValue());
                        }

                        if (valueDate != null) {
                            entry.put("value", formatDate(valueDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                        }

                        if (valueString != null) {
                            entry.put("value", valueString);
                        }

                        // A non-null Details always yields a details object, which stays empty
                        // ({}) when no device type is set.
                        if (details != null) {
                            JSONObject detailsJson = new JSONObject();
                            DeviceType deviceType = details.getDeviceType();
                            if (deviceType != null) {
                                detailsJson.put("generation", deviceType);
                            }

                            entry.put("details", detailsJson);
                        }

                        epochsJson.put(entry);
                    }
                }

                root.put("data", epochsJson);
            } catch (JSONException e) {
                Logger.exception("REST", e);
                return new Response(false, null, "Error uploadDynamicValues when creating json data. ResponseCode: " + this.responseCode + ". Message: " + e.getMessage(), null, 8, null);
            }

            String payload = root.toString();
            Intrinsics.checkNotNullExpressionValue(payload, "root.toString()");
            // APPLICATION_JSON is only the fallback. After successful encryption contentType
            // becomes TEXT_PLAIN and encryptedString holds the ciphertext.
            Pair<String, Http.HeaderValue> encryptedPayload = encryptPayload(payload, Http.HeaderValue.APPLICATION_JSON);
            String encryptedString = encryptedPayload.getFirst();
            Http.HeaderValue contentType = encryptedPayload.getSecond();

            // LinkedHashSet keeps headers in insertion order. Only the sync-type header is ever
            // added, so the set stays empty when syncType is null.
            Set<Pair<String, String>> headers = new LinkedHashSet<>();
            if (syncType != null) {
                headers.add(syncType.getSyncTypeHeader());
            }

            final String endPoint = getEpochEndpoint();
            final Http.Method method = Http.Method.PUT;
            // A null apiKey or apiSecret throws here, after the body has already been built and
            // encrypted, and never reaches prepareRequest.
            Intrinsics.checkNotNull(apiKey);
            Intrinsics.checkNotNull(apiSecret);

            prepareRequest("v5/", endPoint, method, contentType, apiKey, apiSecret, headers);
            // The connection is read after prepareRequest, so the token goes onto the connection
            // that call left in the field. If the field is null the token is skipped, but
            // sendRequest still runs.
            final URLConnection urlConnection = this.connection;
            if (urlConnection != null) {
                Intrinsics.checkNotNull(urlConnection);
                urlConnection.setRequestProperty("authenticationToken", authenticationToken);
            }

            return sendRequest(encryptedString);
        } else {
            return new Response(false, null, "Error uploadDynamicValues. Empty data.", null, 8, null);
        }
    }

    /**
     * Follows the same flow as uploadEpochValues, with four differences. No type is filtered out,
     * every entry with a value carries a valueType, and every entry has a details object.
     * Encryption is done inline, and the request goes to the fixed dailyDynamicValuesInternal
     * endpoint.
     */
    public final Response uploadDailyDynamicValues(
            final String authenticationToken, final String apiKey, final String apiSecret, List<DailyValue> dailyValues, Source dataSource, UploadClient.SyncType syncType
    ) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");

        if (dailyValues != null && !dailyValues.isEmpty()) {
            final JSONObject root = new JSONObject();

            try {
                root.put("dataSource", dataSource.getId());

                final JSONArray dailyJson = new JSONArray();

                for (final DailyValue dailyValue : dailyValues) {
                    Date date = dailyValue.getDate();
                    org.json.JSONObject entry;
                    int type = dailyValue.getDailyType();
                    Number valueDouble = dailyValue.getDoubleOrNull();
                    Number valueLong = dailyValue.getLongOrNull();
                    Boolean valueBoolean = dailyValue.getBooleanOrNull();
                    Date valueDate = dailyValue.getDateOrNull();
                    String valueString = dailyValue.getPayload();
                    Details details = dailyValue.getDetails();
                    entry = new JSONObject();
                    // Only the calendar day in the default time zone is sent; the time of day is
                    // dropped.
                    entry.put("day", formatDate(date, "yyyy-MM-dd"));
                    entry.put("dailyDynamicValueType", type);
                    // As in the epoch upload, later checks overwrite earlier ones. value and
                    // valueType are replaced together, so they always match: double 2.0 plus long
                    // 3 gives value 3 with valueType LONG. When every value is null, neither key
                    // is written.
                    if (valueDouble != null) {
                        entry.put("value", valueDouble.doubleValue());
                        entry.put("valueType", "DOUBLE");
                    }

                    if (valueLong != null) {
                        entry.put("value", valueLong.longValue());
                        entry.put("valueType", "LONG");
                    }

                    if (valueBoolean != null) {
                        entry.put("value", valueBoolean.booleanValue());
                        entry.put("valueType", "BOOLEAN");
                    }

                    if (valueDate != null) {
                        entry.put("value", formatDate(valueDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                        entry.put("valueType", "DATE");
                    }

                    if (valueString != null) {
                        entry.put("value", valueString);
                        entry.put("valueType", "STRING");
                    }

                    // Timezone offset of the day, in minutes, is always sent.
                    Object detailsJson = null;
                    // JSONObject.put returns the object it was called on. After this branch
                    // detailsJson therefore holds the non-null entry, and the fallback block below
                    // is skipped.
                    if (details != null) {
                        JSONObject detailsJsonObj = new JSONObject();
                        DeviceType deviceType = details.getDeviceType();
                        if (deviceType != null) {
                            detailsJsonObj.put("generation", deviceType);
                        }

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
                        int dstOffset = calendar.get(Calendar.DST_OFFSET);
                        // ZONE_OFFSET and DST_OFFSET are milliseconds for the given date in the
                        // default time zone. For example, 3600000 plus 3600000 gives 7200000 ms,
                        // which divided by 1000 and then 60 is 120 minutes.
                        int minutes = (zoneOffset + dstOffset) / 1000 / 60;
                        detailsJsonObj.put("timezoneOffset", minutes);
                        detailsJson = entry.put("details", detailsJsonObj);
                    }

                    // Reached only when details is null; it sends a details object holding just
                    // timezoneOffset, computed the same way as above.
                    if (detailsJson == null) {
                        JSONObject detailsJsonObj = new JSONObject();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
                        int dstOffset = calendar.get(Calendar.DST_OFFSET);
                        int minutes =  (zoneOffset + dstOffset) / 1000 / 60;
                        detailsJsonObj.put("timezoneOffset", minutes);
                        entry.put("details", detailsJsonObj);
                    }

                    dailyJson.put(entry);
                }

                root.put("data", dailyJson);
            } catch (JSONException e) {
                Logger.exception("REST", e);
                return new Response(false, null, "Error uploadDailyDynamicValue when creating json data. ResponseCode: " + this.responseCode + ". Message: " + e.getMessage(), null, 8, null);
            }

            Http.HeaderValue contentType = Http.HeaderValue.APPLICATION_JSON;
            String payload = root.toString();
            Intrinsics.checkNotNullExpressionValue(payload, "root.toString()");
            try {
                // Never taken; keeps the checked catch below valid.
                if (false) {
                    throw (GeneralSecurityException) null;
                }
                // On success the body becomes ciphertext sent as TEXT_PLAIN. On failure the error
                // is logged, and payload and contentType keep the plain JSON and APPLICATION_JSON
                // set above.
                payload = Encryptor.encrypt(payload, Http.instance.getEncryptionKey());
                contentType = Http.HeaderValue.TEXT_PLAIN;
            } catch (final GeneralSecurityException e) {
                Logger.error("REST", "Encryption is not performed: " + e.getMessage(), e);
            }

            Set<Pair<String, String>> headers = new LinkedHashSet<>();
            if (syncType != null) {
                headers.add(syncType.getSyncTypeHeader());
            }

            // Fixed here, unlike the epoch endpoint, which comes from the overridable
            // getEpochEndpoint.
            final String endPoint = "dailyDynamicValuesInternal";
            final Http.Method method = Http.Method.PUT;
            Intrinsics.checkNotNull(apiKey);
            Intrinsics.checkNotNull(apiSecret);
            prepareRequest("v5/", endPoint, method, contentType, apiKey, apiSecret, headers);

            final URLConnection urlConnection = this.connection;
            if (urlConnection != null) {
                Intrinsics.checkNotNull(urlConnection);
                urlConnection.setRequestProperty("authenticationToken", authenticationToken);
            }

            // payload is either the ciphertext or the plain JSON, matching the content type passed
            // to prepareRequest.
            return sendRequest(payload);
        } else {
            return new Response(false, null, "Error uploadDynamicValues. Empty data.", null, 8, null);
        }
    }
}
