/*
 * Calls the backend's v5 routes with JSON requests and turns each answer into a GarlerexResponse
 * that holds either data or a GarlerexError. Every public method goes through request, which opens
 * a fresh Connection with the app credentials, adds the authenticationToken header when a token is
 * given, and sends the body. A non-2xx answer goes to failure, which reads errorCode and message
 * from the error body and, for a revoked token, posts ACCESS_TOKEN_REVOKED on EventHub. An answer
 * that cannot be parsed becomes REQUEST_FAILED through invalidAnswer.
 */
package com.garlerex.connector.sdk.network;

import android.content.Context;

import app.datapoint.DataPoint;
import app.datapoint.Owner;
import app.datapoint.Record;
import app.events.ConnectorEvent;
import app.events.EventHub;

import com.garlerex.connector.sdk.model.GarlerexError;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connector's own client of the backend's v5 routes: the session token, the user's data-source
 * URL and records, and the user's values. Answers become GarlerexResponse and GarlerexError; a
 * revoked token is also reported on EventHub.
 */
public final class CoreNetworkClient {
    /**
     * Passed to each Connection that request creates.
     */
    private final Context context;

    public CoreNetworkClient(Context context) {
        this.context = context;
    }

    public final GarlerexResponse<String> fetchAccessToken(String partnerUserId, String language, String appId, String appSecret) {
        try {
            JSONObject body = new JSONObject().put("partnerUserId", partnerUserId).put("language", language);
            // The token is passed as null, so this request goes out without the
            // authenticationToken header.
            Response response = request("accessToken", Http.Method.POST, appId, appSecret, null, body.toString());
            return response.isSuccess()
                    ? new GarlerexResponse<>(new JSONObject(response.getData()).getString("authenticationToken"), null)
                    : failure(response);
        } catch (JSONException e) {
            return invalidAnswer(e);
        }
    }

    public final GarlerexResponse<String> fetchDataSourceUrl(String token, String appId, String appSecret) {
        // The request runs outside the try; only parsing is guarded, so a success whose body lacks
        // "url" becomes REQUEST_FAILED.
        Response response = request("dataSourceUrl", Http.Method.GET, appId, appSecret, token, null);
        try {
            return response.isSuccess() ? new GarlerexResponse<>(new JSONObject(response.getData()).getString("url"), null) : failure(response);
        } catch (JSONException e) {
            return invalidAnswer(e);
        }
    }

    public final GarlerexResponse<List<Record>> fetchUserInformation(String token, String appId, String appSecret) {
        Response response = request("users", Http.Method.GET, appId, appSecret, token, null);
        if (!response.isSuccess()) {
            return failure(response);
        }
        try {
            // Expects a JSON array of users, each with a connectedSources array; one missing
            // required field fails the whole call instead of skipping that user.
            JSONArray users = new JSONArray(response.getData());
            List<Record> records = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                JSONArray sources = user.getJSONArray("connectedSources");
                List<Item> items = new ArrayList<>();
                for (int j = 0; j < sources.length(); j++) {
                    JSONObject source = sources.getJSONObject(j);
                    // Each connected source becomes an Item holding its dataSource and connectedAt
                    // as plain strings.
                    items.add(new Item(source.getString("dataSource"), source.getString("connectedAt")));
                }
                // Optional fields become null when the key is absent; a user without "height" gets
                // a null height, while a present one is read with getInt.
                records.add(new Record(user.getString("authenticationToken"), user.getString("partnerUserId"),
                        user.has("height") ? user.getInt("height") : null, user.has("weight") ? user.getDouble("weight") : null,
                        user.optString("birthdate", null), user.has("gender") ? new Owner(user.getString("gender")) : null,
                        user.optString("region", null), items));
            }
            return new GarlerexResponse<>(records, null);
        } catch (JSONException e) {
            return invalidAnswer(e);
        }
    }

    public final GarlerexResponse<Boolean> postData(String token, String appId, String appSecret, Date day, int type, Object value) {
        try {
            JSONObject body = new JSONObject()
                    .put("day", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day))
                    .put("dailyDynamicValueType", type)
                    .put("value", value);
            return accepted(request("dailyDynamicValues", Http.Method.PUT, appId, appSecret, token, body.toString()));
        } catch (JSONException e) {
            return invalidAnswer(e);
        }
    }

    public final GarlerexResponse<Boolean> submitDataPoint(String token, String appId, String appSecret, DataPoint dataPoint) {
        try {
            JSONObject body = new JSONObject()
                    .put("height", dataPoint.getHeight())
                    .put("weight", dataPoint.getWeight())
                    .put("birthdate", dataPoint.getBirthdate())
                    .put("gender", dataPoint.getGender())
                    .put("timeZoneId", dataPoint.getTimeZoneId());
            return accepted(request("userInformation", Http.Method.PUT, appId, appSecret, token, body.toString()));
        } catch (JSONException e) {
            return invalidAnswer(e);
        }
    }

    private Response request(String endpoint, Http.Method method, String appId, String appSecret, String token, String body) {
        Connection connection = new Connection(this.context);
        connection.prepareRequest("v5/", endpoint, method, Http.HeaderValue.APPLICATION_JSON, appId, appSecret, Collections.emptySet());
        // The header is skipped when prepareRequest failed; sendRequest then answers "No
        // connection".
        if (connection.connection != null && token != null) {
            connection.connection.setRequestProperty("authenticationToken", token);
        }
        return connection.sendRequest(body);
    }

    private static GarlerexResponse<Boolean> accepted(Response response) {
        // A success carries TRUE, and the answer body is not read.
        return response.isSuccess() ? new GarlerexResponse<>(Boolean.TRUE, null) : failure(response);
    }

    /** The backend's error code picks the CoreErrorMap entry; a revoked token is announced to the connectors. */
    private static <T> GarlerexResponse<T> failure(Response response) {
        // Stays REQUEST_FAILED unless the error body names another constant.
        Companion.CoreErrorMap error = Companion.CoreErrorMap.REQUEST_FAILED;
        String message = response.getMessage();
        try {
            JSONObject answer = new JSONObject(response.getData());
            // The body's message replaces the HTTP reason phrase only when the body has one.
            message = answer.optString("message", message);
            // Compares errorCode with the constant names: "ACCESS_TOKEN_REVOKED" selects that
            // entry, and an unknown code keeps REQUEST_FAILED.
            for (Companion.CoreErrorMap candidate : Companion.CoreErrorMap.values()) {
                if (candidate.name().equals(answer.optString("errorCode"))) {
                    error = candidate;
                }
            }
        } catch (JSONException | NullPointerException e) {
            // No error body: the status and message of the answer stand.
        }
        if (error == Companion.CoreErrorMap.ACCESS_TOKEN_REVOKED) {
            EventHub.INSTANCE.post(ConnectorEvent.ACCESS_TOKEN_REVOKED);
        }
        // The error carries the enum's numeric key, 2002 for a revoked token, together with the
        // HTTP status and the chosen message.
        return new GarlerexResponse<>(null, new GarlerexError(error.getKey(), response.getCode(), message, null, null, null));
    }

    private static <T> GarlerexResponse<T> invalidAnswer(JSONException e) {
        // A parse failure has no HTTP status here, so the code is null and the exception is
        // attached instead.
        return new GarlerexResponse<>(null, new GarlerexError(Companion.CoreErrorMap.REQUEST_FAILED.getKey(), null, e.getMessage(), null, e, null));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Numeric keys reported in GarlerexError; failure picks one by matching its name against
         * the backend's errorCode.
         */
        public enum CoreErrorMap {
            ACCESS_TOKEN_INVALID(2001),
            ACCESS_TOKEN_REVOKED(2002),
            REQUEST_FAILED(2031);

            private final int key;

            CoreErrorMap(int key) {
                this.key = key;
            }

            public int getKey() {
                return key;
            }
        }
    }
}
