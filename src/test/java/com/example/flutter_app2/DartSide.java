/*
 * Test helper that plays Flutter's Dart side. send() passes a MethodCall to a BinaryMessenger with
 * a Reply as its result. It then runs the main looper until the Reply is marked replied or the
 * time limit passes. putHealth() replaces the health service's records and granted permissions
 * with ones read from JSON, using fromJson() to turn org.json values into plain maps and lists.
 */
package com.example.flutter_app2;

import android.os.Looper;
import android.os.RemoteException;

import healthdata.HealthData;
import healthdata.HealthPermissionManager.PermissionKey;
import healthdata.HealthPermissionManager.PermissionType;
import healthdata.HealthService;
import healthdata.WriteRequest;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Dart side, for the start and the tests: sends a method call through the engine's messenger
 * and runs the main looper until the reply arrives or the time limit passes.
 */
public final class DartSide {
    /**
     * Only static helpers; never instantiated.
     */
    private DartSide() {
    }

    /**
     * Holds exactly one outcome per call: a value, an error or not-implemented.
     */
    public static final class Reply implements MethodChannel.Result {
        /**
         * replied is volatile and written last in each callback, so a thread that sees it true
         * also sees the fields written before it.
         */
        public volatile boolean replied;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;
        public boolean isError;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
            replied = true;
        }

        @Override
        public void error(String code, String message, Object details) {
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
            isError = true;
            replied = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            replied = true;
        }

        /**
         * Gives readable assertion messages; a missing reply prints as "no reply".
         */
        @Override
        public String toString() {
            if (!replied) {
                return "no reply";
            }
            if (notImplemented) {
                return "not implemented";
            }
            if (isError) {
                return "error: " + errorCode + ", " + errorMessage + ", " + errorDetails;
            }
            return "success: " + value;
        }
    }

    public static Reply send(BinaryMessenger messenger, String channel, String method, Object arguments, long timeoutMillis) {
        Reply reply = new Reply();
        messenger.send(channel, new MethodCall(method, arguments), reply);
        // Absolute deadline, checked each pass through the loop below.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!reply.replied && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main looper, where a reply can be delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (!reply.replied) {
                try {
                    // The short sleep lets background threads make progress between idles.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops waiting; the reply is returned as it
                    // stands.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // One last idle runs tasks posted together with the reply. A timed-out Reply comes back
        // with replied false.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Makes the Samsung Health service stand-in hold just these records ({data type: [{property:
     * value}]}) and the user's permission answers ({data type: ["READ", ...]}, the granted ones).
     */
    @SuppressWarnings("unchecked")
    public static void putHealth(JSONObject records, JSONObject permissions) throws RemoteException {
        // Cleared first, so the service holds only the records and grants given here.
        HealthService.INSTANCE.records.clear();
        HealthService.INSTANCE.permissions.clear();
        // Raw cast. The JSON must map each type to an array of objects, or iteration throws
        // ClassCastException; null means no records.
        Map<String, List<Map<String, ?>>> byType = records == null ? Collections.emptyMap() : (Map) fromJson(records);
        for (Map.Entry<String, List<Map<String, ?>>> type : byType.entrySet()) {
            List<HealthData> data = new ArrayList<>();
            for (Map<String, ?> values : type.getValue()) {
                data.add(new HealthData(values));
            }
            // One write request per data type, holding all of its records.
            HealthService.INSTANCE.getDataResolver().writeData(null, null, new WriteRequest(type.getKey(), data));
        }
        Map<String, List<String>> granted = permissions == null ? Collections.emptyMap() : (Map) fromJson(permissions);
        for (Map.Entry<String, List<String>> type : granted.entrySet()) {
            for (String permission : type.getValue()) {
                // Each name must match a PermissionType constant, or valueOf throws
                // IllegalArgumentException. Only listed permissions are added, each as true.
                HealthService.INSTANCE.permissions.put(new PermissionKey(type.getKey(), PermissionType.valueOf(permission)), true);
            }
        }
    }

    /** JSON as Flutter's codec hands it over: maps, lists, strings, numbers, booleans and null. */
    public static Object fromJson(Object json) {
        // Recurses into nested objects and arrays.
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.opt(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes null; strings, numbers and booleans pass through unchanged.
        return json == JSONObject.NULL ? null : json;
    }
}
