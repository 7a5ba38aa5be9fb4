/*
 * Sends one health data source's records and settings to the backend, passing the access token and
 * app credentials held in the fields unchanged to every request. Registering, deleting and daily
 * and epoch uploads go through DataSourceConnection or UploadConnection, and handleResponse turns
 * each raw Response into a GarlerexResponse<Boolean>. updateDeviceInformation builds its JSON body
 * itself on a plain Connection and returns a bare boolean. Uploads of an empty list return a false
 * response without any request. Each call makes its own connection, so no connection state is
 * carried from one call to the next.
 */
package app.garlerex.upload;

import android.content.Context;

import app.measurement.Measurement;
import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.Response;
import com.garlerex.connector.sdk.model.GarlerexError;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.source.SourceDeviceConfiguration;
import com.garlerex.connector.sdk.network.Connection;
import com.garlerex.connector.sdk.network.Http;
import com.garlerex.connector.sdk.network.Payload;
import com.garlerex.connector.sdk.network.Source;

import java.net.URLConnection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;

public final class UploadClient {
    private final String accessToken;
    private final String appId;
    private final String appSecret;
    private final Context context;
    private final Source source;

    /**
     * The sync type travels with each upload as a header whose value is the constant's name; for
     * example SH_SYNC_RANGE gives the header X-SDK-SyncType with the value SH_SYNC_RANGE.
     */
    public enum SyncType {
        GF_BG,
        GF_SYNC,
        GF_SYNC_RANGE,
        SH_BG,
        SH_SYNC,
        SH_SYNC_RANGE;

        public final Pair<String, String> getSyncTypeHeader() {
            return new Pair<>("X-SDK-SyncType", toString());
        }
    }

    public UploadClient(Context context, Source source, String accessToken, String appId, String appSecret) {
        this.context = context;
        this.source = source;
        this.accessToken = accessToken;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /**
     * The operation label, with the source name added, only prefixes the log lines that
     * handleResponse writes.
     */
    public final GarlerexResponse<Boolean> postDataSource() {
        DataSourceConnection connection = new DataSourceConnection(this.context);
        Response response = connection.postDataSource(this.accessToken, this.appId, this.appSecret, this.source);
        return handleResponse("postDataSource::source: " + this.source.getSourceName(), response);
    }

    public final GarlerexResponse<Boolean> deleteDataSource() {
        DataSourceConnection connection = new DataSourceConnection(this.context);
        Response response = connection.deleteDataSource(this.accessToken, this.appId, this.appSecret, this.source);
        return handleResponse("deleteDataSource::source: " + this.source.getSourceName(), response);
    }

    /**
     * The body always has deviceName and datasource; the "configuration" object is added only when
     * the attribute map is non-null, and each entry is copied as a string pair.
     */
    public final boolean updateDeviceInformation(SourceDeviceConfiguration sourceConfiguration) {
        boolean ret = false;

        Connection connection = new Connection(this.context);
        JSONObject root = new JSONObject();
        try {
            root.put("deviceName", sourceConfiguration.getDeviceName());
            root.put("datasource", sourceConfiguration.getDataSource());
            Map<String, String> cfg = sourceConfiguration.getAttributes();
            if (cfg != null) {
                JSONObject config = new JSONObject();
                for (Map.Entry<String, String> e : cfg.entrySet()) {
                    config.put(e.getKey(), e.getValue());
                }
                root.put("configuration", config);
            }
        } catch (JSONException e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), e.getMessage(), e);
        }

        String body = root.toString();
        // The last argument is false, so Payload sends the JSON unencrypted with the
        // application/json content type, and the key it is given has no effect.
        Payload payload = new Payload(body, Http.HeaderValue.APPLICATION_JSON, Http.instance.getEncryptionKey(), false);

        // prepareRequest must run first; the header below is set on the connection it prepares, and
        // sendRequest must come after so the header goes out.
        connection.prepareRequest("v5/", "dataSourceDevice", Http.Method.PUT, payload.getContentType(), this.appId, this.appSecret, Collections.emptySet());

        // the access token is sent as a request header
        URLConnection c = connection.connection;
        // When prepareRequest left no connection, the token header is skipped and the request
        // still goes through sendRequest.
        if (c != null) {
            c.setRequestProperty("accessToken", this.accessToken);
        }
        Response response = connection.sendRequest(payload.getBody());

        // A null response counts as a failure, the same as a response that reports no success.
        if (response != null ? response.isSuccess() : false) {
            ret = true;
        } else {
            // The failure reason falls back from the data to the message to "unknown", so the log never shows
            // null.
            String reason = response != null ? response.getData() : null;
            if (reason == null) {
                reason = response != null ? response.getMessage() : null;
                if (reason == null) {
                    reason = "unknown";
                }
            }
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this), "updateDeviceInformation failed::" + reason, null, 4, null);
        }

        return ret;
    }

    /**
     * For a non-empty list, one request carries all the values along with the source and the sync
     * type.
     */
    public final GarlerexResponse<Boolean> uploadDaily(List<DailyValue> values, SyncType syncType) {
        GarlerexResponse<Boolean> response;
        if (!values.isEmpty()) {
            UploadConnection uploadConnection = new UploadConnection(this.context);
            Response connectionResponse = uploadConnection.uploadDailyDynamicValues(this.accessToken, this.appId, this.appSecret, values, this.source, syncType);
            response = handleResponse("uploadDaily::source: " + this.source.getSourceName(), connectionResponse);
        } else {
            // An empty list returns a false result without any request, so callers can't tell it
            // apart from a refused upload by the boolean alone.
            response = new GarlerexResponse<Boolean>(false, null, 2, null);
        }

        return response;
    }

    public final GarlerexResponse<Boolean> uploadEpochs(List<Measurement> values, SyncType syncType) {
        GarlerexResponse<Boolean> response;
        if (values.isEmpty()) {
            response = new GarlerexResponse<>(false, null, 2, null);
        } else {
            UploadConnection uploadConnection = new UploadConnection(this.context);
            // The failure logging for epochs is done in sendEpochs, which keeps this method to
            // choosing between no request and one request.
            response = sendEpochs(uploadConnection, values, syncType);
        }
        return response;
    }

    /**
     * Uploads every measurement in one request; on failure it writes one warning per measurement
     * with its type id, attribute id, start and end, and in both cases it returns the
     * handleResponse result unchanged.
     */
    private final GarlerexResponse<Boolean> sendEpochs(UploadConnection uploadConnection, List<Measurement> values, SyncType syncType) {
        GarlerexResponse<Boolean> garlerexResponse;
        Response connectionResponse = uploadConnection.uploadEpochValues(this.accessToken, this.appId, this.appSecret, values, this.source, syncType);
        GarlerexResponse response = handleResponse("uploadEpoch::source: " + this.source.getSourceName(), connectionResponse);
        if (!response.isSuccess()) {
            for (Measurement measurement : values) {
                String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
                StringBuilder sb = new StringBuilder();
                // Dates are written with a numeric zone offset, so the warnings can be compared
                // across time zones.
                sb.append("uploadEpoch::error - ").append(measurement.getTypeId()).append(" - ").append(measurement.getAttributeId()).append(" - ").append(Date_ExtensionsKt.formatDateWithDefaults(measurement.getStartDateSafe(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ", null, 2, null)).append(' ');
                Date endDateSafe = measurement.getEndDateSafe();
                // A measurement with no end date logs the text "null" in place of the end.
                sb.append(endDateSafe != null ? Date_ExtensionsKt.formatDateWithDefaults(endDateSafe, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", null, 2, null) : null);
                Logger.warn(simpleNameOf, sb.toString(), null, 4, null);
            }
            garlerexResponse = response;
        } else {
            garlerexResponse = response;
        }
        return garlerexResponse;
    }

    /**
     * Every failure maps to REQUEST_FAILED (2031). A null response carries no HTTP status;
     * otherwise the HTTP status is kept.
     */
    private final GarlerexResponse<Boolean> handleResponse(String operation, Response response) {
        GarlerexError error;
        if (response == null) {
            // With no response at all, the error holds REQUEST_FAILED and the details "no response
            // body", with no HTTP status.
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this), operation + " error: no response", null, 4, null);
            Boolean bool = Boolean.FALSE;
            Companion.ErrorCode errorCode = Companion.ErrorCode.REQUEST_FAILED;
            int code = errorCode.getCode();
            String string = "no response body";
            error = new GarlerexError(code, null, string, null, null, null, 58, null);
            return new GarlerexResponse<>(bool, error);
        } else if (response.isSuccess()) {
            // On success the result is TRUE and no error is passed.
            Logger.info(LoggingExtensionsKt.simpleNameOf(this), operation + " success", null, 4, null);
            return new GarlerexResponse<>(Boolean.TRUE, null, 2, null);
        } else {

            String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
            StringBuilder sb = new StringBuilder();
            // The log may show "null" when both the message and the data are null, while the error details
            // below fall back to "no response body".
            sb.append(operation).append(" error: ").append(response.getCode()).append(" - ");
            String message = response.getMessage();
            sb.append(message != null ? message : response.getData());
            Logger.warn(simpleNameOf, sb.toString(), null, 4, null);
            Boolean bool = Boolean.FALSE;
            Companion.ErrorCode errorCode = Companion.ErrorCode.REQUEST_FAILED;
            int code = errorCode.getCode();
            Integer httpStatus = response.getCode();
            // The details prefer the message, then the data, then the fixed text; for example a
            // 401 reply with the message "Unauthorized" gives code 2031, status 401 and details
            // "Unauthorized".
            String details = message != null ? message : response.getData();
            if (details == null) {
                details = "no response body";
            }
            error = new GarlerexError(code, httpStatus, details, null, null, null, 56, null);
            return new GarlerexResponse<>(bool, error);
        }
    }

    //#region "companions"

    public static final class Companion {

        /**
         * Numeric error codes placed in GarlerexError; among these, only REQUEST_FAILED is used by
         * this class.
         */
        public enum ErrorCode {
            ACCESS_TOKEN_INVALID(2001),
            ERROR_UNKNOWN(2030),
            REQUEST_FAILED(2031);

            public final int code;

            ErrorCode(int code) {
                this.code = code;
            }

            public final int getCode() {
                return this.code;
            }
        }
    }

    //#endregion
}
