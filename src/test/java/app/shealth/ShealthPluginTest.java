/*
 * Drives the plugin through the module_shealth method channel of MainActivity's Flutter engine,
 * under Robolectric with WorkManager's test setup. launch() prepares WorkManager and the
 * preference cache, can install the health app's package, loads permission grants and only then
 * starts the activity. call() sends a method over that activity's messenger and waits for the
 * reply. The tests check availability, authorization, scheduling and cancelling named unique work,
 * sync replies, argument errors, and an upload through SHealthDataResolver to a local
 * ConnectorBackend. CachedPreferences is a singleton, so the active flag is removed after each
 * test.
 */
package app.shealth;

import android.app.Application;
import android.content.pm.PackageInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.example.flutter_app2.DartSide;
import com.example.flutter_app2.MainActivity;
import com.garlerex.connector.sdk.auth.CachedPreferences;

import app.garlerex.upload.DataUploader;
import app.garlerex.upload.UploadClient;
import app.garlerex.upload.UploadTest;
import app.health.reader.HealthDataReader;

import backend.ConnectorBackend;

import com.garlerex.connector.sdk.network.Source;

import data.sync.DataSyncer;

import healthdata.HealthConnectionErrorResult;
import healthdata.HealthData;
import healthdata.HealthDataStore;
import healthdata.HealthService;
import healthdata.WriteRequest;

import io.flutter.plugin.common.BinaryMessenger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import datatypes.DataType;

import shealth.SHealthDataResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The module_shealth channel as the Dart side calls it, with MainActivity's engine, the Samsung
 * Health service stand-in and WorkManager in its test form. No credentials are stored: the
 * connector's credential store cannot split them (its separators are hidden strings).
 */
@RunWith(RobolectricTestRunner.class)
public class ShealthPluginTest {
    /**
     * Used both as the record type key and as the permission key.
     */
    private static final String STEPS = "com.samsung.health.step_count";
    /**
     * The tests set this preference to make isActive true and remove it afterwards.
     */
    private static final String ACTIVE = "UndgesundConnectorPrefSHealth";
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Belongs to the most recent launch(); a second launch() in the same test replaces it.
     */
    private BinaryMessenger messenger;

    /**
     * WorkManager and the preference cache must be ready before the activity is built so the
     * plugin uses the test WorkManager. Leaving the package uninstalled makes isAvailable reply
     * false.
     */
    private void launch(boolean samsungHealth, String granted) throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        CachedPreferences.INSTANCE.loadCache(context);
        if (samsungHealth) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.sec.android.app.shealth";
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // Only grants are loaded; the records stay empty.
        DartSide.putHealth(new JSONObject(), new JSONObject(granted));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    private DartSide.Reply call(String method, Object arguments) {
        // Waits at most 5000 ms; a reply that never comes shows replied false rather than
        // throwing.
        return DartSide.send(messenger, "module_shealth", method, arguments, 5000);
    }

    /**
     * The dates are epoch milliseconds and the types are DataType constant names.
     */
    private static Map<String, Object> range(long start, long end, String... types) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("startDate", start);
        arguments.put("endDate", end);
        arguments.put("types", Arrays.asList(types));
        return arguments;
    }

    private List<WorkInfo> work(String name) throws Exception {
        // Looks up work by unique name; get() blocks on the returned future.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
    }

    @After
    public void clear() {
        CachedPreferences.INSTANCE.removePreference(ACTIVE);
    }

    @Test
    public void withoutSamsungHealthNothingStartsOrStops() throws Exception {
        launch(false, "{}");
        // Without the package, start and stop both reply false.
        assertEquals(false, call("isAvailable", null).value);
        assertEquals(false, call("start", null).value);
        assertEquals(false, call("stop", null).value);
    }

    @Test
    public void authorizeRepliesWhetherTheUserGrantedAnyType() throws Exception {
        launch(true, "{'" + STEPS + "': ['READ']}");
        assertEquals(true, call("isAvailable", null).value);
        assertEquals(true, call("authorize", null).value);
        // A fresh launch with no grants: authorize replies false because no type is granted.
        launch(true, "{}");
        assertEquals(false, call("authorize", null).value);
    }

    @Test
    public void startSchedulesTheGrantedTypesRunsOnChangeAndStopCancels() throws Exception {
        launch(true, "{'" + STEPS + "': ['READ']}");
        // Setting the flag directly makes isActive reply true before start.
        CachedPreferences.INSTANCE.putPreference(ACTIVE, Boolean.TRUE);
        assertEquals(true, call("isActive", null).value);
        assertEquals(true, call("start", null).value);
        // Each granted type gets unique work named shealth_sync plus its id. Heart rate was not
        // granted, so it has none.
        assertEquals(WorkInfo.State.ENQUEUED, work("shealth_sync" + DataType.STEP_COUNT.getId()).get(0).getState());
        assertTrue(work("shealth_sync" + DataType.HEART_RATE.getId()).isEmpty());

        // A changed record starts the type's sync at once (it ends without stored credentials).
        Map<String, Object> record = new HashMap<>();
        record.put("start_time", System.currentTimeMillis());
        record.put("count", 10);
        // Writing through the resolver counts as a change to step records.
        HealthService.INSTANCE.getDataResolver().writeData(null, null, new WriteRequest(STEPS, Collections.singletonList(new HealthData(record))));
        // The immediate sync is named shealth_sync_now plus the id and has already finished.
        assertTrue(work("shealth_sync_now" + DataType.STEP_COUNT.getId()).get(0).getState().isFinished());

        assertEquals(true, call("stop", null).value);
        assertEquals(false, call("isActive", null).value);
        // stop cancels the scheduled work and clears the active state.
        assertEquals(WorkInfo.State.CANCELLED, work("shealth_sync" + DataType.STEP_COUNT.getId()).get(0).getState());
    }

    @Test
    public void synchronizeAndTheSyncsReplyOnceDispatched() throws Exception {
        launch(true, "{'" + STEPS + "': ['READ']}");
        long now = System.currentTimeMillis();
        assertEquals(true, call("authorize", null).value);
        // HEART_RATE is not granted, yet the reply is still true.
        assertEquals(true, call("synchronize", Collections.singletonMap("types", Arrays.asList("STEP_COUNT", "HEART_RATE"))).value);
        assertEquals(true, call("backfillDaily", range(now - 86_400_000L, now, "STEP_COUNT")).value);
        // Backfills cover the last 86,400,000 ms, which is one day.
        assertEquals(true, call("backfillEpoch", range(now - 86_400_000L, now, "STEP_DAILY_TREND")).value);
        // synchroniseDaily takes the range with an empty types list.
        assertEquals(true, call("synchroniseDaily", range(now - 86_400_000L, now)).value);
        assertEquals(true, call("synchroniseEpoch", null).value);
        Date never = new Date(0);
        // LAST_SYNC_EPOCH is expected to have moved past the default of Date(0).
        assertNotEquals(never, CachedPreferences.INSTANCE.getPreference("LAST_SYNC_EPOCH", never));
    }

    @Test
    public void badArgumentsAndRangesGetTheirErrors() throws Exception {
        launch(true, "{'" + STEPS + "': ['READ']}");
        long now = System.currentTimeMillis();
        assertEquals(true, call("authorize", null).value);
        // Missing types, missing dates or an empty types list each give the error code 400.
        assertEquals("400", call("synchronize", null).errorCode);
        assertEquals("400", call("backfillDaily", Collections.singletonMap("types", Collections.singletonList("STEP_COUNT"))).errorCode);
        assertEquals("400", call("backfillEpoch", range(now - 1000, now)).errorCode);
        // A start after the end gives 60012. An end one day in the future gives 60011.
        assertEquals("60012", call("backfillDaily", range(now, now - 86_400_000L, "STEP_COUNT")).errorCode);
        assertEquals("60011", call("backfillEpoch", range(now, now + 86_400_000L, "STEP_COUNT")).errorCode);
        // An ungranted type is not an error.
        assertFalse(call("synchronize", Collections.singletonMap("types", Collections.singletonList("SLEEP"))).isError);
        // An unknown method ends as notImplemented, not as an error.
        assertTrue(call("unknown", null).notImplemented);
    }

    /**
     * Polls up to 1000 times with a 5 ms sleep, about five seconds plus idle time. It returns
     * quietly on timeout and leaves the failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    // The resolver with UploadTest's connected uploader: the credential store reads stored
    // credentials back as "" (hidden separators).
    @Test
    public void resolverUploadsTheDailiesAndEpochsThatTheReadersRead() throws Exception {
        // The backend runs until the stop() below, after the uploads have arrived.
        ConnectorBackend backend = ConnectorBackend.start();
        DataUploader uploader = UploadTest.connectedUploader(context, backend);
        String token = uploader.accessToken;
        // Start of the previous UTC day: whole days since the epoch minus one, times 86,400,000.
        long day = (System.currentTimeMillis() / 86_400_000L - 1) * 86_400_000L;
        // Two records at 08:00 and 09:00 UTC of that day (28,800,000 and 32,400,000 ms), each one
        // minute long with offset 0, holding 1000 and 500 steps.
        DartSide.putHealth(new JSONObject("{'" + STEPS + "': [{'start_time': " + (day + 28_800_000L) + ", 'end_time': " + (day + 28_860_000L)
                + ", 'time_offset': 0, 'count': 1000}, {'start_time': " + (day + 32_400_000L) + ", 'end_time': " + (day + 32_460_000L)
                + ", 'time_offset': 0, 'count': 500}]}"), new JSONObject("{'" + STEPS + "': ['READ']}"));
        HealthDataStore store = new HealthDataStore(context, new HealthDataStore.ConnectionListener() {
            public void onConnected() {
            }

            public void onConnectionFailed(HealthConnectionErrorResult error) {
            }

            public void onDisconnected() {
            }
        });
        store.connectService(0);
        SHealthDataResolver resolver = new SHealthDataResolver(DataType.STEP_COUNT, new HealthDataReader(token, store), new DataSyncer(uploader));
        // The 43,200,000 ms range, twelve hours, covers both records.
        resolver.syncDailies(new Date(day), new Date(day + 43_200_000L), UploadClient.SyncType.SH_SYNC_RANGE);
        resolver.syncEpochs(new Date(day), new Date(day + 43_200_000L), UploadClient.SyncType.SH_SYNC_RANGE);
        ConnectorBackend.User user = backend.user("app", "partner");
        // Uploads arrive asynchronously, so this waits until both the daily values and the epoch
        // values are under the source's id.
        await(() -> user.dailyValues.containsKey(Source.SAMSUNG.getId()) && user.epochValues.containsKey(Source.SAMSUNG.getId()));
        // One more idle runs any main-looper tasks left behind before the backend stops.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        // One daily value of 1000 + 500 = 1500.
        assertEquals(1500L, user.dailyValues.get(Source.SAMSUNG.getId()).values().iterator().next().getLong("value"));
        double steps = 0;
        for (JSONObject epoch : user.epochValues.get(Source.SAMSUNG.getId()).values()) {
            // Only attribute 1000 entries are step counts; the others add nothing to the sum.
            steps += epoch.getInt("dynamicValueType") == 1000 ? epoch.getDouble("value") : 0;
        }
        assertEquals(1500.0, steps, 0.0);
    }
}
