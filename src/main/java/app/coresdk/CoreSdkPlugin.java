/*
 * Bridges a Flutter method channel named "core_sdk" to an SdkConnector. onAttachedToEngine keeps
 * the application context and registers this object as the channel's handler. Every incoming call
 * must carry appId and appSecret strings; onMethodCall then builds a fresh SdkConnector for that
 * single call and maps the method name through MethodName.Companion.fromString to one private
 * handler. Each handler runs its connector call inside a BackgroundTask off the main thread, then
 * posts the reply back through runOnMainThread, mostly via replyWithResponse or
 * replyWithResponseError. onDetachedFromEngine removes the handler so no further calls reach this
 * object.
 */
package app.coresdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connector.core.SdkConnector;
import app.datapoint.DataPoint;
import app.datapoint.Owner;
import app.datapoint.Record;
import app.exception.SdkException;

import com.garlerex.connector.sdk.model.GarlerexError;
import com.garlerex.connector.sdk.model.GarlerexResponse;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.Item;

/**
 * CoreSdkPlugin
 */
public final class CoreSdkPlugin implements FlutterPlugin, MethodCallHandler {
    /**
     * Carries no state; it exists only as this static instance, built through the public
     * constructor that delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in setUpChannel during attach and set back to null on detach, so it is null outside
     * the attached period.
     */
    private MethodChannel channel;
    /**
     * Set once on attach and never cleared; onMethodCall passes it through requireNonNull, so a
     * call handled while it is unset throws instead of building a connector.
     */
    private Context context;

    /**
     * Replaces the current thread's StrictMode policy with one that permits every operation, so
     * StrictMode does not flag disk or network access made on that thread.
     */
    public CoreSdkPlugin() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }


    /**
     * Only SdkException and NetworkOnMainThreadException are turned into error replies in this
     * task.
     */
    private void getAccessToken(final SdkConnector connector, final Result result) {
        new CoreSdkPlugin.BackgroundTask(() -> {
            try {
                // Runs on the AsyncTask worker thread; replyWithResponse posts the actual reply to
                // the main thread, where Flutter expects Result to be answered.
                GarlerexResponse<String> response = connector.getAccessToken();
                replyWithResponse(response, result);
            } catch (final SdkException e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            } catch (final NetworkOnMainThreadException e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }).execute();
    }


    /**
     * Requires a "dataSourceId" argument that arrives as an Integer; absence or any other type
     * becomes null, requireNonNull throws, and the catch-all below turns that exception into a
     * channel error carrying the exception's messages.
     */
    private void getConnectDataSourceUrl(final SdkConnector connector, final MethodCall call, final Result result) {
        new CoreSdkPlugin.BackgroundTask(() -> {
            try {
                Object rawDataSourceId = call.argument("dataSourceId");
                // With the standard message codec, a Dart int such as 5 that fits in 32 bits
                // arrives as Integer 5 and passes, while a larger int arrives as Long and a value
                // like 5.0 arrives as Double, so both are rejected here.
                Integer dataSourceId = rawDataSourceId instanceof Integer ? (Integer) rawDataSourceId : null;
                Objects.requireNonNull(dataSourceId);
                GarlerexResponse<?> response = connector.getConnectDataSourceUrl(dataSourceId);
                replyWithResponse(response, result);
            } catch (final Exception e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }).execute();
    }


    /**
     * Same flow as getAccessToken, but it forwards the connector's data source URL response.
     */
    private void getDataSourceUrl(final SdkConnector connector, final Result result) {
        new CoreSdkPlugin.BackgroundTask(() -> {
            try {
                GarlerexResponse<String> response = connector.getDataSourceUrl();
                replyWithResponse(response, result);
            } catch (final SdkException e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            } catch (final NetworkOnMainThreadException e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }).execute();
    }


    /**
     * Needs both "dataSourceId" as an Integer and "instant" as a Boolean; both are read first, and
     * the checks run in that order, so a missing id is reported before a missing flag.
     */
    private void getRevokeDataSourceUrl(final SdkConnector connector, final MethodCall call, final Result result) {
        new BackgroundTask(() -> {
            try {
                final Object rawDataSourceId = call.argument("dataSourceId");
                final Integer dataSourceId = rawDataSourceId instanceof Integer ? (Integer) rawDataSourceId : null;
                final Object instant = call.argument("instant");
                final Boolean instantVal = instant instanceof Boolean ? (Boolean) instant : null;
                Objects.requireNonNull(dataSourceId);
                Objects.requireNonNull(instantVal);
                final GarlerexResponse<?> response = connector.getRevokeDataSourceUrl(dataSourceId, instantVal);
                replyWithResponse(response, result);
            } catch (final Exception e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }).execute();
    }


    /**
     * Unlike replyWithResponse, a successful response with null data is treated as an error here,
     * since the list is needed to build the reply. Each Record is flattened into a HashMap with
     * fixed keys, and its connected sources become a nested list of maps, so the whole reply
     * consists of types the standard message codec can encode.
     */
    private void getUserInformation(final SdkConnector connector, final Result result) {
        new CoreSdkPlugin.BackgroundTask(() -> {
            try {
                final GarlerexResponse<List<Record>> response = connector.getUserInformation();

                if (!response.isSuccess() || response.getData() == null) {
                    replyWithResponseError(response, result);
                    return Unit.INSTANCE;
                }

                List<Record> records = response.getData();
                final List<HashMap<String, Object>> userInfoArr = new ArrayList<>();

                // An empty record list yields an empty reply list, sent as a success rather than
                // an error.
                if (records != null) {

                    for (final Record record : records) {
                        final HashMap<String, Object> userInfo = new HashMap<>();
                        userInfo.put("authenticationToken", record.getAuthenticationToken());
                        userInfo.put("partnerUserId", record.getPartnerUserId());
                        userInfo.put("height", record.getHeight());
                        userInfo.put("weight", record.getWeight());
                        userInfo.put("birthdate", record.getBirthdate());
                        Owner gender = record.getGender();
                        // "gender" is null when the record has no gender.
                        userInfo.put("gender", gender != null ? gender.getValue() : null);
                        final List<HashMap<String, Object>> connectedSources = new ArrayList<>();
                        // Each connected source becomes a two-key map; a record with no sources
                        // gets an empty "connectedSources" list.
                        for (Item connectedSource : record.getConnectedSources()) {
                            final HashMap<String, Object> dataSource = new HashMap<>();
                            dataSource.put("dataSource", connectedSource.getDataSource());
                            dataSource.put("connectedAt", connectedSource.getConnectedAt());
                            connectedSources.add(dataSource);
                        }
                        userInfo.put("connectedSources", connectedSources);
                        userInfoArr.add(userInfo);
                    }
                }
                // return
                runOnMainThread(() -> {
                    // userInfoArr is fully built before this post and not modified afterwards, so
                    // the main thread reads a finished list.
                    result.success(userInfoArr);
                    return Unit.INSTANCE;
                });
            } catch (final SdkException e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            } catch (final NetworkOnMainThreadException e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }).execute();
    }


    /*****  Helper methods  *****/


    private void replyWithResponseError(
            final GarlerexResponse<?> response,
            final Result result
    ) {
        // A channel error code must be a String, so the value from getCode() is converted with
        // String.valueOf. Without an error object, a fixed placeholder code and message are sent
        // instead.
        final GarlerexError error = response.getError();
        if (error != null) {
            runOnMainThread(() -> {
                result.error(
                        String.valueOf(error.getCode()),
                        error.getMessage(),
                        null
                );
                return Unit.INSTANCE;
            });
        } else {
            runOnMainThread(() -> {
                // These literal strings are what Dart receives whenever a failed response has no
                // error object attached.
                result.error("Unknown code", "Unknown error", null);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Success depends only on isSuccess(). The payload from getData() is forwarded as it is and may be null.
     */
    private void replyWithResponse(final GarlerexResponse<?> response, final Result result) {
        if (response.isSuccess()) {
            runOnMainThread(() -> {
                result.success(response.getData());
                return Unit.INSTANCE;
            });
        } else {
            // Routing failures through replyWithResponseError gives every handler that uses this
            // method the same error format.
            replyWithResponseError(response, result);
        }
    }

    /**
     * Replies with the boolean from hasValidSession(); any exception it throws becomes a channel
     * error built from the exception's messages.
     */
    private void hasAccessToken(final SdkConnector connector, final Result result) {
        new BackgroundTask(() -> {
            try {
                final boolean hasAccessToken = connector.hasValidSession();
                runOnMainThread(() -> {
                    result.success(hasAccessToken);
                    return Unit.INSTANCE;
                });
            } catch (final Exception e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }).execute();
    }

    /**
     * Creates a new Handler on the main Looper for every call; posting queues the block behind
     * pending main-thread work, so it runs later even when this is called from the main thread
     * itself.
     */
    private void runOnMainThread(@NonNull Function0<Unit> block) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> block.invoke());
    }

    /**
     * Dart must use the same channel name "core_sdk"; calls sent on any other name never reach
     * this handler.
     */
    private void setUpChannel(final BinaryMessenger messenger, final MethodCallHandler handler) {
        this.channel = new MethodChannel(messenger, "core_sdk");
        this.channel.setMethodCallHandler(handler);
    }

    /**
     * Needs "type", "value" and "day" as strings. "day" is parsed as epoch milliseconds and "type"
     * as an int, while "value" is passed on unparsed. For example, day "86400000" becomes the Date
     * one day after the epoch and type "3" becomes 3. A missing argument and an unparsable number
     * both produce the same fixed error reply.
     */
    private void uploadDailyDynamicValue(
            final SdkConnector connector,
            final MethodCall call,
            final Result result
    ) {
        new CoreSdkPlugin.BackgroundTask(() -> {
            try {
                // data
                final Object argType = call.argument("type");
                final String rawType = argType instanceof String ? (String) argType : null;
                final Object rawValue = call.argument("value");
                final String rawValueStr = rawValue instanceof String ? (String) rawValue : null;
                final Object date = call.argument("day");
                final String day = date instanceof String ? (String) date : null;
                if (rawType != null && rawValueStr != null && day != null) {
                    Objects.requireNonNull(day);
                    // Long.parseLong accepts only a plain decimal integer; a string like "8.64e7"
                    // or one with spaces throws NumberFormatException, which is caught below.
                    long ms = Long.parseLong(day);
                    final Date thisDate = new Date(ms);
                    Objects.requireNonNull(rawType);
                    final int type = Integer.parseInt(rawType);
                    Objects.requireNonNull(rawValueStr);
                    final GarlerexResponse<?> response = connector.postData(thisDate, type, rawValueStr);
                    replyWithResponse(response, result);
                } else {
                    runOnMainThread(() -> {
                        result.error("UploadDailyDynamicValue", "Please be sure to provide appropriate type and value", null);
                        return Unit.INSTANCE;
                    });
                }
            } catch (final NetworkOnMainThreadException e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            } catch (final NumberFormatException e) {
                runOnMainThread(() -> {
                    result.error("UploadDailyDynamicValue", "Please be sure to provide appropriate type and value", null);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }).execute();
    }

    /**
     * All four arguments are optional strings; an absent or non-string argument becomes null and
     * reaches DataPoint as null. Height must parse as an int and weight as a double, for example
     * "180" and "72.5". Both parses share one try, so if height fails, weight is never parsed and
     * stays null as well, and the failure is only logged.
     */
    private void uploadUserInformation(
            final SdkConnector connector,
            final MethodCall call,
            final Result result
    ) {
        new BackgroundTask(() -> {
            try {
                final Object rawHeight = call.argument("height");
                final String height = rawHeight instanceof String ? (String) rawHeight : null;
                final Object rawWeight = call.argument("weight");
                final String weight = rawWeight instanceof String ? (String) rawWeight : null;
                final Object rawBirthday = call.argument("birthdate");
                final String birthday = rawBirthday instanceof String ? (String) rawBirthday : null;
                final Object rawGender = call.argument("gender");
                final String gender = rawGender instanceof String ? (String) rawGender : null;
                Integer iHeight = null;
                Double dWeight = null;
                try {
                    if (height != null) {
                        iHeight = Integer.parseInt(height);
                    }
                    if (weight != null) {
                        dWeight = Double.parseDouble(weight);
                    }
                } catch (NumberFormatException e) {
                    Log.e("CoreSDKPlugin", e.getLocalizedMessage());
                }

                // The last two DataPoint arguments are always null in this call, so only height,
                // weight, birthdate and gender are submitted.
                final GarlerexResponse<Boolean> response = connector.submitData(new DataPoint(
                        iHeight,
                        dWeight,
                        birthday,
                        gender,
                        null,
                        null
                ));
                replyWithResponse(response, result);
            } catch (final NetworkOnMainThreadException e) {
                runOnMainThread(() -> {
                    result.error(e.getLocalizedMessage(), e.getMessage(), null);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }).execute();
    }


    /**** Interface implementation ****/

    @Override
    public void onAttachedToEngine(
            final FlutterPlugin.FlutterPluginBinding binding
    ) {
        // Keeping the application context rather than an activity context means the stored
        // reference is not tied to a single screen.
        this.context = binding.getApplicationContext();
        setUpChannel(binding.getBinaryMessenger(), this);
    }


    @Override
    public void onDetachedFromEngine(
            final FlutterPlugin.FlutterPluginBinding binding
    ) {
        // The null check covers a detach that happens without a channel having been set up; the
        // handler is cleared before the reference is dropped, so the messenger stops routing calls
        // to this object.
        if (this.channel != null) {
            this.channel.setMethodCallHandler(null);
        }
        this.channel = null;
    }


    /**
     * Runs on the main thread for every channel call. Credentials are checked before the method
     * name, so an unknown method sent without credentials gets the credentials error rather than
     * notImplemented. Each handler returns as soon as it has started its background task, and the
     * reply arrives later.
     */
    @Override
    public void onMethodCall(
            final MethodCall call,
            final Result result
    ) {
        // credentials
        final Object rawAppId = call.argument("appId");
        final String appId = rawAppId instanceof String ? (String) rawAppId : null;
        final Object rawAppSecret = call.argument("appSecret");
        final String appSecret = rawAppSecret instanceof String ? (String) rawAppSecret : null;
        // A channel error is sent here when either credential is absent.
        if (appId == null || appSecret == null) {
            // Both credentials must be strings; a non-string value counts as absent, just like a
            // missing key.
            result.error("Empty credentials", "Please check appSecret and appId", null);
            return;
        }
        // "partnerUserId" and "language" are optional and passed to the connector as null when
        // absent or not strings.
        final Object rawHashedPartnerUserId = call.argument("partnerUserId");
        final String hashedPartnerUserId = rawHashedPartnerUserId instanceof String
                ? (String) rawHashedPartnerUserId : null;
        final Object language = call.argument("language");
        final String langStr = language instanceof String ? (String) language : null;

        // setup connector
        final SdkConnector connector = new SdkConnector(
                Objects.requireNonNull(this.context),
                Objects.requireNonNull(appId),
                Objects.requireNonNull(appSecret),
                hashedPartnerUserId,
                langStr,
                null
        );

        // invoke method
        final MethodName methodName = MethodName.Companion.fromString(call.method);
        // fromString returns null for any name it does not know, and Dart then sees the call as
        // not implemented.
        if (methodName == null) {
            result.notImplemented();
            return;
        }

        // Every MethodName constant has a case here, so each recognised call starts exactly one
        // handler.
        switch (methodName) {
            case GET_ACCESS_TOKEN:
                getAccessToken(connector, result);
                break;
            case HAS_ACCESS_TOKEN:
                hasAccessToken(connector, result);
                break;
            case GET_DATA_SOURCE_URL:
                getDataSourceUrl(connector, result);
                break;
            case UPLOAD_DAILY_DYNAMIC_VALUE:
                uploadDailyDynamicValue(connector, call, result);
                break;
            case UPLOAD_USER_INFORMATION:
                uploadUserInformation(connector, call, result);
                break;
            case GET_USER_INFORMATION:
                getUserInformation(connector, result);
                break;
            case GET_CONNECT_DATA_SOURCE_URL:
                getConnectDataSourceUrl(connector, call, result);
                break;
            case GET_REVOKE_DATA_SOURCE_URL:
                getRevokeDataSourceUrl(connector, call, result);
                break;
        }
    }

    /**
     * Maps each channel method string to a constant; a match requires the exact string sent from
     * Dart, case included.
     */
    public enum MethodName {
        GET_ACCESS_TOKEN("getAccessToken"),
        HAS_ACCESS_TOKEN("hasAccessToken"),
        GET_DATA_SOURCE_URL("getDataSourceUrl"),
        UPLOAD_DAILY_DYNAMIC_VALUE("uploadDailyDynamicValue"),
        UPLOAD_USER_INFORMATION("uploadUserInformation"),
        GET_CONNECT_DATA_SOURCE_URL("getConnectDataSourceUrl"),
        GET_REVOKE_DATA_SOURCE_URL("getRevokeDataSourceUrl"),
        GET_USER_INFORMATION("getUserInformation");

        /**
         * Holds no state; it only provides fromString for looking up a constant by its string.
         */
        public static final Companion Companion = new Companion(null);
        @NonNull
        private final String stringValue;

        MethodName(@NonNull String stringValue) {
            this.stringValue = stringValue;
        }

        @NonNull
        public final String getStringValue() {
            return this.stringValue;
        }

        /**
         * Companion
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(@Nullable DefaultConstructorMarker $constructor_marker) {
                this();
            }

            /* Methods */
            @Nullable
            public final MethodName fromString(@NonNull String string) {
                // If {@param string} matches none of the known values, the associated value will be
                // {@code null}
                MethodName methodName;
                // Intrinsics.areEqual performs a null-tolerant equals. The checks run in order and
                // the first match wins, but because all eight strings are distinct, the order does
                // not change the result.
                if (Intrinsics.areEqual(string, GET_ACCESS_TOKEN.getStringValue())) {
                    methodName = GET_ACCESS_TOKEN;
                } else if (Intrinsics.areEqual(string, HAS_ACCESS_TOKEN.getStringValue())) {
                    methodName = HAS_ACCESS_TOKEN;
                } else if (Intrinsics.areEqual(string, GET_DATA_SOURCE_URL.getStringValue())) {
                    methodName = GET_DATA_SOURCE_URL;
                } else if (Intrinsics.areEqual(string, UPLOAD_DAILY_DYNAMIC_VALUE.getStringValue())) {
                    methodName = UPLOAD_DAILY_DYNAMIC_VALUE;
                } else if (Intrinsics.areEqual(string, UPLOAD_USER_INFORMATION.getStringValue())) {
                    methodName = UPLOAD_USER_INFORMATION;
                } else if (Intrinsics.areEqual(string, GET_USER_INFORMATION.getStringValue())) {
                    methodName = GET_USER_INFORMATION;
                } else if (Intrinsics.areEqual(string, GET_CONNECT_DATA_SOURCE_URL.getStringValue())) {
                    methodName = GET_CONNECT_DATA_SOURCE_URL;
                } else if (Intrinsics.areEqual(string, GET_REVOKE_DATA_SOURCE_URL.getStringValue())) {
                    methodName = GET_REVOKE_DATA_SOURCE_URL;
                } else {
                    methodName = null;
                }

                return methodName;
            }
        }

    }
    /**** Internal types ****/

    private static final class BackgroundTask extends AsyncTask<Void, Void, Void> {
        /**
         * The block given to the constructor is run in doInBackground. With no onPostExecute
         * override, the block itself must post any reply. Calling execute() uses AsyncTask's
         * default serial executor, so tasks from different calls run one after another rather than
         * in parallel.
         */
        @NonNull
        private final Function0<Unit> function;

        public BackgroundTask(@NonNull Function0<Unit> function) {
            super();
            this.function = function;
        }

        @Override
        protected Void doInBackground(@Nullable Void... params) {
            // Any exception the block does not catch itself propagates out of doInBackground on
            // the worker thread.
            this.function.invoke();
            return null;
        }
    }

    /**
     * Carries no members; it exists only as the plugin's static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(@Nullable DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
