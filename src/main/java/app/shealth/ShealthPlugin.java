/*
 * Bridges a Flutter method channel named module_shealth to an SHealthConnector, so Dart code can
 * check availability, authorize, start or stop syncing, and ask for reads or backfills of health
 * data types. onAttachedToEngine registers this object as the channel handler, and the
 * ActivityAware callbacks keep track of the current Activity. onMethodCall maps the method name
 * through Method.Companion.fromString to one private handler. Each handler gets the lazily created
 * connector from getConnector, reads its arguments from the MethodCall, and answers through the
 * Result either at once or from a connector callback. Calls are served only while an Activity is
 * attached; otherwise they are answered as not implemented.
 */
package app.shealth;

import android.app.Activity;
import android.os.StrictMode;
import android.util.Log;

import com.garlerex.connector.sdk.model.GarlerexResponse;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import config.DataTypeRegistry;
import shealth2.SHealthConnector;
import datatypes.DataType;
import kotlin.Unit;

public final class ShealthPlugin
        implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Created on first use by getConnector and then reused for every later call on this plugin
     * instance.
     */
    private SHealthConnector connector;
    /**
     * Set by the attach and reattach callbacks and cleared on either detach. onMethodCall checks
     * it before dispatching, and authorize passes it to connect.
     */
    private Activity activity;
    /**
     * Kept so that onDetachedFromEngine can remove the handler from the same channel it was set
     * on.
     */
    private MethodChannel channel;

    /**
     * Registry types used by authorize, start, stop, the connector constructor and both
     * synchronise methods. synchronize and the two backfill methods take their types from the call
     * arguments instead.
     */
    private final List<DataType> defaultTypes = DataTypeRegistry.INSTANCE.getDefaultTypes();

    public ShealthPlugin() {
        super();
        // Permits all operations on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Turns each name in the types argument into a DataType and asks the connector to read those
     * types. The reply is sent later from the callback: true on success, or an error built from
     * the response.
     */
    private void synchronize(SHealthConnector connector, MethodCall call, MethodChannel.Result result) {
        Log.d("ModuleShealthPlugin", "synchronize");

        Object arg = call.argument("types");
        // A value that is not a List is treated as missing, so the call ends with the same 400
        // error as an empty list. The cast to List<String> is unchecked, so the element types are
        // not verified at this point.
        List<String> typeList = (List<String>) (arg instanceof List ? arg : null);
        if (typeList == null || typeList.isEmpty()) {
            result.error("400", "Missing or empty list of types!", null);
            return;
        }

        List<DataType> types = new ArrayList<>();
        for (String type : typeList) {
            DataType dataType = DataType.valueOf(type);
            // Only non-null results are kept, so the list passed to the connector can be shorter
            // than the argument list.
            if (dataType != null) {
                types.add(dataType);
            }
        }

        // No reply is sent before this callback runs, so the Dart future stays pending until the
        // connector answers.
        connector.readTypes(types, (GarlerexResponse it) ->
          {
              if (it.isSuccess()) {
                  result.success(true);
              } else {
                  // String.valueOf on a null Integer gives the text "null", so that becomes the
                  // error code when getError() is null.
                  result.error(String.valueOf(
                          it.getError() != null ? Integer.valueOf(it.getError().getCode()) : null),
                          it.getError() != null ? it.getError().getMessage() : null, null);
              }
              return Unit.INSTANCE;
          }
        );
    }

    /**
     * Starts the connector's connect flow with the current Activity. The first callback's value
     * becomes the success reply. The second callback's throwable becomes an error whose code is
     * its localized message, whose text is its message, and whose details are false.
     */
    private void authorize(SHealthConnector connector,
                           List<? extends DataType> types, MethodChannel.Result result) {
        Log.d("ModuleShealthPlugin", "authorize SHealth integration");
        connector.connect(activity, types,
                (it) -> {
                    result.success(it);
                    return Unit.INSTANCE;
                },
                (it) -> {
                    result.error(it.getLocalizedMessage(), it.getMessage(), false);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Needs startDate and endDate as Long millisecond timestamps plus a non-empty types list, and
     * then asks the connector to sync epoch data between the two Dates. The dates are checked
     * first, so a call that lacks both the dates and the types gets only the date error.
     */
    private void backfillEpoch(SHealthConnector connector, MethodCall call, MethodChannel.Result result) {
        Log.d("ModuleShealthPlugin", "backfillEpoch");
        Object startArg = call.argument("startDate");
        final Long startDate;
        // The check is for Long specifically, so a timestamp that arrives as an Integer fails it
        // and is treated as missing.
        if (startArg instanceof Long) {
            startDate = (Long) startArg;
        } else {
            startDate = null;
        }
        Object endArg = call.argument("endDate");
        final Long endDate;
        if (endArg instanceof Long) {
            endDate = (Long) endArg;
        } else {
            endDate = null;
        }
        if (startDate == null || endDate == null) {
            result.error("400", "Missing start and/or end date!", null);
            return;
        }

        Object arg = call.argument("types");
        List<String> typeList = (List<String>) (arg instanceof List ? arg : null);
        if (typeList == null || typeList.isEmpty()) {
            result.error("400", "Missing or empty list of types!", null);
            return;
        }

        List<DataType> types = new ArrayList<>();
        for (String type : typeList) {
            DataType dataType = DataType.valueOf(type);
            if (dataType != null) {
                types.add(dataType);
            }
        }

        // On failure the error code is the response error's code as text, or "null" when there is
        // no error object. Unlike synchronize and backfillDaily, the details are false rather than
        // null.
        connector.syncEpoch(new Date(startDate), new Date(endDate), types, (GarlerexResponse outcome) -> {
            if (outcome.isSuccess()) {
                result.success(true);
            } else {
                result.error(String.valueOf(
                        outcome.getError() != null ? outcome.getError().getCode() : null),
                        outcome.getError() != null ? outcome.getError().getMessage() : null, false);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Applies the same argument checks in the same order as backfillEpoch, but hands the range to
     * syncDaily and sends null as the error details.
     */
    private void backfillDaily(SHealthConnector connector, MethodCall call, MethodChannel.Result result) {
        Log.d("ModuleShealthPlugin", "backfillDaily");
        Object startArg = call.argument("startDate");
        final Long startDate;
        if (startArg instanceof Long) {
            startDate = (Long) startArg;
        } else {
            startDate = null;
        }
        Object endArg = call.argument("endDate");
        final Long endDate;
        if (endArg instanceof Long) {
            endDate = (Long) endArg;
        } else {
            endDate = null;
        }
        if (startDate == null || endDate == null) {
            result.error("400", "Missing start and/or end date!", null);
            return;
        }

        Object arg = call.argument("types");
        List<String> typeList = (List<String>) (arg instanceof List ? arg : null);
        if (typeList == null || typeList.isEmpty()) {
            result.error("400", "Missing or empty list of types!", null);
            return;
        }

        List<DataType> types = new ArrayList<>();
        for (String type : typeList) {
            DataType dataType = DataType.valueOf(type);
            if (dataType != null) {
                types.add(dataType);
            }
        }

        connector.syncDaily(new Date(startDate), new Date(endDate), types, (GarlerexResponse outcome) -> {
            if (outcome.isSuccess()) {
                result.success(true);

            } else {
                result.error(String.valueOf(
                        outcome.getError() != null ? outcome.getError().getCode() : null),
                        outcome.getError() != null ? outcome.getError().getMessage() : null, null);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Passes on the connector's isSyncActive value directly, without the availability check that
     * start and stop make.
     */
    private void replyIsActive(SHealthConnector connector, MethodChannel.Result result) {
        result.success(connector.isSyncActive());
    }

    /**
     * The reply is whatever isAvailable returns. No other state is consulted.
     */
    private void replyIsAvailable(SHealthConnector connector, MethodChannel.Result result) {
        result.success(connector.isAvailable());
    }

    private void setUpChannel(BinaryMessenger messenger, MethodChannel.MethodCallHandler handler) {
        // The channel name must match the one the Dart side uses, or calls will not reach this
        // handler.
        this.channel = new MethodChannel(messenger, "module_shealth");
        this.channel.setMethodCallHandler(handler);
    }

    /**
     * Calls startSync only when the connector reports that it is available. Otherwise it replies
     * false without touching the sync state.
     */
    private void start(SHealthConnector connector, List<? extends DataType> types, MethodChannel.Result result) {
        Boolean success;

        if (connector.isAvailable()) {
            Log.d("ModuleShealthPlugin", "start");
            success = connector.startSync(types);
        } else {
            success = false;
        }
        result.success(success);
    }

    /**
     * The types parameter is not used here, because stopSync takes no arguments. Without
     * availability the reply is false.
     */
    private void stop(SHealthConnector connector, List<? extends DataType> types, MethodChannel.Result result) {
        Boolean success;

        if (connector.isAvailable()) {
            Log.d("ModuleShealthPlugin", "stop SHealth integration");
            success = connector.stopSync();
        } else {
            success = false;
        }
        result.success(success);
    }

    /**
     * Syncs the daily data of the default types, within the given range when both
     * dates are set.
     */
    private void synchroniseDaily(SHealthConnector connector, MethodCall call, MethodChannel.Result result) {
        // Unlike backfillDaily, missing or non-Long dates are not an error here: they select the
        // syncDailyNow path below.
        Object startArg = call.argument("startDate");
        final Long startDate = startArg instanceof Long ? (Long) startArg : null;
        Object endArg = call.argument("endDate");
        final Long endDate = endArg instanceof Long ? (Long) endArg : null;

        // Both dates must be present to pick the ranged sync. If only one is set, that one is
        // ignored and the "now" path runs.
        if (startDate != null && endDate != null) {
            if (connector != null) {
                // On failure the error details are false, and the code is the error code as text,
                // or "null" when there is no error object.
                connector.syncDailyRange(new Date(startDate), new Date(endDate), defaultTypes, (GarlerexResponse it) ->
                  {
                      if (it.isSuccess()) {
                          result.success(true);
                      } else {
                          result.error(String.valueOf(
                                  it.getError() != null ? it.getError().getCode() : null),
                                  it.getError() != null ? it.getError().getMessage() : null, false);

                      }
                      return Unit.INSTANCE;
                  }
                );
            }
        } else {
            if (connector != null) {
                // This path replies with isSuccess() as a boolean and never sends an error.
                connector.syncDailyNow(defaultTypes, (GarlerexResponse it) -> {
                          result.success(it.isSuccess());
                          return Unit.INSTANCE;
                      }
                );
            }
        }
    }

    /**
     * Syncs the epoch data of the default types, within the given range when both
     * dates are set.
     */
    private void synchroniseEpoch(SHealthConnector connector, MethodCall call, MethodChannel.Result result) {
        // Dates are read the same way as in synchroniseDaily. The types list in the call is not
        // read, because the default types are always used.
        Object startArg = call.argument("startDate");
        final Long startDate = startArg instanceof Long ? (Long) startArg : null;
        Object endArg = call.argument("endDate");
        final Long endDate = endArg instanceof Long ? (Long) endArg : null;

        if (startDate != null && endDate != null) {
            if (connector != null) {
                // The ranged epoch sync goes through syncDailyRangeEpoch, and it replies true or
                // an error the same way as the daily ranged path.
                connector.syncDailyRangeEpoch(new Date(startDate), new Date(endDate), defaultTypes, (GarlerexResponse it) -> {
                            if (it.isSuccess()) {
                                result.success(true);
                            } else {
                                result.error(String.valueOf(
                                        it.getError() != null ? it.getError().getCode() : null),
                                        it.getError() != null ? it.getError().getMessage() : null, false);

                            }
                            return Unit.INSTANCE;
                        }
                );
            }
        } else {
            if (connector != null) {
                // Like the daily "now" path, isSuccess() is passed back as the reply value.
                connector.syncEpochNow(defaultTypes, (GarlerexResponse it) -> {
                         result.success(it.isSuccess());
                         return Unit.INSTANCE;
                     }
                );
            }
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        // Keeps the Activity so that onMethodCall will serve calls and authorize can pass it to
        // connect.
        activity = binding.getActivity();
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        // This instance becomes the single handler for every call on the channel.
        setUpChannel(messenger, this);
    }

    @Override
    public void onDetachedFromActivity() {
        // After this, calls get a notImplemented reply until an Activity is attached again.
        activity = null;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Cleared for the time of the configuration change; onReattachedToActivityForConfigChanges
        // sets it again.
        activity = null;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Removing the handler stops further calls from reaching this instance once the engine has
        // detached.
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }
        channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // A missing Activity and an unknown method name both fall through to the notImplemented
        // reply below.
        if (activity != null) {
            Method type = Method.Companion.fromString(call.method);
            if (type != null) {
                // The connector is fetched only once an Activity is known, because its constructor
                // takes one.
                SHealthConnector connector = getConnector(activity);

                switch (type) {
                    case IS_AVAILABLE:
                        replyIsAvailable(connector, result);
                        break;

                    case IS_ACTIVE:
                        replyIsActive(connector, result);
                        break;

                    case AUTHORIZE:
                        authorize(connector, defaultTypes, result);
                        break;

                    case SYNCHRONIZE:
                        synchronize(connector, call, result);
                        break;

                    case BACKFILL_EPOCH:
                        backfillEpoch(connector, call, result);
                        break;

                    case SYNCHRONISE_EPOCH:
                        synchroniseEpoch(connector, call, result);
                        break;

                    case BACKFILL_DAILY:
                        backfillDaily(connector, call, result);
                        break;

                    case SYNCHRONISE_DAILY:
                        synchroniseDaily(connector, call, result);
                        break;

                    case START:
                        start(connector, defaultTypes, result);
                        break;

                    case STOP:
                        stop(connector, defaultTypes, result);
                        break;
                }
                // Returning here limits the notImplemented reply to the fallthrough cases. Each
                // case has already replied or will reply from a callback.
                return;
            }
        }
        // Also reached for method names that are not handled
        Log.w("ModuleShealthPlugin", "onMethodCall with null activity");
        result.notImplemented();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    /**
     * Each constant holds the exact method name sent over the channel, and fromString compares
     * incoming names against these strings.
     */
    public enum Method {
        IS_AVAILABLE("isAvailable"),
        IS_ACTIVE("isActive"),
        AUTHORIZE("authorize"),
        START("start"),
        SYNCHRONIZE( "synchronize"),
        BACKFILL_EPOCH("backfillEpoch"),
        SYNCHRONISE_EPOCH("synchroniseEpoch"),
        BACKFILL_DAILY("backfillDaily"),
        SYNCHRONISE_DAILY("synchroniseDaily"),
        STOP("stop");

        private final String stringValue;

        Method(String v) {
            stringValue = v;
        }

        public final String getStringValue() { return stringValue; }

        public static final Companion Companion = new Companion(
        );

        public static final class Companion {
            private Companion() {
            }

            /**
             * Returns null for any name not listed, and onMethodCall then answers notImplemented.
             */
            public final Method fromString(String string) {
                // The comparison calls equals on the argument, so a null name throws a
                // NullPointerException instead of returning null.
                if (string.equals(Method.IS_AVAILABLE.getStringValue())) {
                    return Method.IS_AVAILABLE;
                } else if (string.equals(Method.IS_ACTIVE.getStringValue())) {
                    return Method.IS_ACTIVE;
                } else if (string.equals(Method.AUTHORIZE.getStringValue())) {
                    return Method.AUTHORIZE;
                } else if (string.equals(Method.START.getStringValue())) {
                    return Method.START;
                } else if (string.equals(Method.SYNCHRONIZE.getStringValue())) {
                    return Method.SYNCHRONIZE;
                } else if (string.equals(Method.BACKFILL_EPOCH.getStringValue())) {
                    return Method.BACKFILL_EPOCH;
                } else if (string.equals(Method.SYNCHRONISE_EPOCH.getStringValue())) {
                    return Method.SYNCHRONISE_EPOCH;
                } else if (string.equals(Method.BACKFILL_DAILY.getStringValue())) {
                    return Method.BACKFILL_DAILY;
                } else if (string.equals(Method.SYNCHRONISE_DAILY.getStringValue())) {
                    return Method.SYNCHRONISE_DAILY;
                } else if (string.equals(Method.STOP.getStringValue())) {
                    return Method.STOP;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Has no members to use: the nested Companion only has a private constructor.
     */
    public static final ShealthPlugin.Companion companion = new ShealthPlugin.Companion(
    );

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Builds the connector from the given Activity and the default types on the first call only.
     * Later calls return the same instance and ignore the Activity argument.
     */
    public final SHealthConnector getConnector(Activity activity) {
        if (connector == null) {
            connector = new SHealthConnector(activity,  defaultTypes);
        }

        return connector;
    }
}
