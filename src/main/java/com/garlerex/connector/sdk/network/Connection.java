/*
 * Builds and sends one HTTP request per instance. prepareRequest must run first: it opens an
 * HttpURLConnection to the base URL joined with version and endpoint, sets the method and headers,
 * and stores the connection in the public field, or null on failure. sendRequest then writes the
 * body, reads the status and body into a Response, records responseCode and disconnects. Each
 * instance therefore serves a single exchange.
 */
package com.garlerex.connector.sdk.network;

import android.content.Context;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import kotlin.Pair;

/**
 * One request to the connector backend: prepareRequest opens it with its method, content type,
 * app credentials and extra headers; sendRequest sends the body and reads the answer.
 */
public class Connection {
    protected final Context context;
    public URLConnection connection;
    public int responseCode;

    public Connection(Context context) {
        this.context = context;
    }

    public final void prepareRequest(String version, String endpoint, Http.Method method, Http.HeaderValue contentType,
                                     String appId, String appSecret, Set<Pair<String, String>> headers) {
        try {
            // The URL is plain concatenation, so the base URL and version must each end in '/';
            // base/ + "v5/" + "users" gives base/v5/users.
            HttpURLConnection request = (HttpURLConnection) new URL(Http.instance.getBaseUrl() + version + endpoint).openConnection();
            request.setRequestMethod(method.name());
            request.setRequestProperty("Content-Type", contentType.getValue());
            request.setRequestProperty("apiKey", appId);
            request.setRequestProperty("apiSecret", appSecret);
            // Extra headers are set last, and setRequestProperty overwrites, so one named
            // Content-Type, apiKey or apiSecret replaces the earlier value.
            for (Pair<String, String> header : headers) {
                request.setRequestProperty(header.getFirst(), header.getSecond());
            }
            connection = request;
        } catch (IOException e) {
            Logger.error("REST", "prepareRequest failed: " + e.getMessage(), e);
            // A null connection makes sendRequest answer "No connection" instead of throwing.
            connection = null;
        }
    }

    /** A 2xx answer is a success with the answer's body as data; any other keeps the body and status. */
    public final Response sendRequest(String body) {
        HttpURLConnection request = (HttpURLConnection) connection;
        if (request == null) {
            return new Response(false, "No connection", null, null);
        }
        try {
            // GET never carries a body; for other methods a null body sends nothing.
            if (body != null && !request.getRequestMethod().equals("GET")) {
                request.setDoOutput(true);
                try (OutputStream out = request.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            responseCode = request.getResponseCode();
            // Only 2xx counts as success: 204 succeeds, while 301 and 404 do not.
            boolean success = responseCode >= 200 && responseCode < 300;
            // Error statuses are read from the error stream, because getInputStream throws for
            // them; read accepts a null stream.
            String answer = read(success ? request.getInputStream() : request.getErrorStream());
            return new Response(success, success ? null : request.getResponseMessage(), answer, responseCode);
        } catch (IOException e) {
            Logger.error("REST", "sendRequest failed: " + e.getMessage(), e);
            return new Response(false, e.getMessage(), null, null);
        } finally {
            // Disconnects after success and failure alike, so this instance cannot send again.
            request.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // A missing stream yields null, which becomes the Response's data.
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
