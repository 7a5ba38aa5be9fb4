/*
 * Robolectric tests of DataSyncer's data source connection with retry, its filtering of values
 * before upload, and the per-type timestamps it keeps. Each test starts a new ConnectorBackend
 * server, gets a DataUploader holding an access token from UploadTest.connectedUploader, and
 * resets DataSyncer for every DataType. The server is stopped after each test. Results come back
 * through callbacks made by into(...) and are read with await(...), after which the test checks
 * what the backend stored for the user.
 */
package data.sync;

import android.content.Context;
import android.os.Looper;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.network.Source;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import app.garlerex.upload.DataUploader;
import app.garlerex.upload.UploadClient;
import app.garlerex.upload.UploadTest;
import app.measurement.Measurement;
import app.measurement.ValueType;
import backend.ConnectorBackend;
import datatypes.DataType;
import shealth2.SHealthConnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.garlerex.upload.UploadTest.await;
import static app.garlerex.upload.UploadTest.into;
import static org.robolectric.Shadows.shadowOf;

// DataSyncer as SHealthConnector and SHealthDataResolver use it, against the backend stand-in, with
// UploadTest's connected uploader.
@RunWith(RobolectricTestRunner.class)
public class DataSyncerTest {
    /**
     * One day in milliseconds. Daily and epoch times are whole days from the epoch plus offsets.
     */
    private static final long DAY = 86_400_000L;
    /**
     * The data source id under which the backend files everything these tests upload.
     */
    private static final int SAMSUNG = Source.SAMSUNG.getId();
    private final Context context = RuntimeEnvironment.getApplication();
    private ConnectorBackend backend;
    private String token;
    private DataSyncer syncer;

    @Before
    public void connect() throws Exception {
        backend = ConnectorBackend.start();
        DataUploader uploader = UploadTest.connectedUploader(context, backend);
        // Kept so that a test can revoke this token on the server.
        token = uploader.accessToken;
        syncer = new DataSyncer(uploader);
        // Clears the timestamps of every type, so each test starts with none stored.
        syncer.reset(Arrays.asList(DataType.values()));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private ConnectorBackend.User user() {
        // The backend user whose token the uploader holds. backend.user gives null for any other
        // pair of ids.
        return backend.user("app", "partner");
    }

    private static DailyValue daily(long day, ValueType type, Double doubleValue, Long longValue) {
        // day × DAY is midnight UTC, so 19_205 gives 1_659_312_000_000 ms, which is 2022-08-01.
        // The 1000 is the value the backend's keys show after the day.
        return new DailyValue("code", new Date(day * DAY), SAMSUNG, 1000, type.getId(), doubleValue, longValue, null, null, null, null);
    }

    private static Measurement epoch(long minute, ValueType type, Double doubleValue, Long longValue) {
        // Epochs start on day 19_300 plus the given minute and last one minute, so different
        // minutes never share a stored key.
        Date start = new Date(19_300 * DAY + minute * 60_000);
        return new Measurement("code", start, new Date(start.getTime() + 60_000), SAMSUNG, 1000, type.getId(), doubleValue, longValue, null, null, null, null);
    }

    private GarlerexResponse<Boolean> postDataSourceWithRetry() throws InterruptedException {
        AtomicReference<GarlerexResponse<Boolean>> result = new AtomicReference<>();
        // Turns the callback into a plain return of the response for the tests below.
        syncer.postDataSourceWithRetry(into(result));
        return await(result);
    }

    @Test
    public void connectIsTriedOnceMoreAndDeleteDataSourceRemovesTheSource() throws Exception {
        // Two refusals outlast the one retry: the caller gets the second, as REQUEST_FAILED with its status.
        backend.refuseConnections(2);
        GarlerexResponse<Boolean> refused = postDataSourceWithRetry();
        assertFalse(refused.getData());
        assertEquals(UploadClient.Companion.ErrorCode.REQUEST_FAILED.getCode(), refused.getError().getCode());
        assertEquals(Integer.valueOf(503), refused.getError().getHttpStatus());
        // A refused connection leaves no source recorded for the user.
        assertTrue(user().connectedSources.isEmpty());

        backend.refuseConnections(1);
        // The retry absorbs one refusal, so the second attempt connects SAMSUNG.
        assertTrue(postDataSourceWithRetry().getData());
        assertTrue(user().connectedSources.containsKey(SAMSUNG));

        AtomicReference<GarlerexResponse<Boolean>> removed = new AtomicReference<>();
        syncer.deleteDataSource(into(removed));
        assertTrue(await(removed).getData());
        // The deletion empties the sources. The server answers 404 when the source is not
        // connected.
        assertTrue(user().connectedSources.isEmpty());
    }

    @Test
    public void numbersThatAreMissingOrNotPositiveAreNotUploaded() throws Exception {
        AtomicReference<GarlerexResponse<Boolean>> dailies = new AtomicReference<>();
        syncer.uploadDaily(DataType.STEP_COUNT, Arrays.asList(
                daily(19_200, ValueType.LONG, null, 0L), daily(19_201, ValueType.LONG, null, -5L),
                daily(19_202, ValueType.LONG, null, null), daily(19_203, ValueType.DOUBLE, 0.0, null),
                daily(19_204, ValueType.DOUBLE, null, null), daily(19_205, ValueType.LONG, null, 7L),
                daily(19_206, ValueType.DOUBLE, 2.5, null), daily(19_207, ValueType.STRING, null, null)),
                DataSyncer.SyncQuery.AGGREGATE, UploadClient.SyncType.SH_SYNC, into(dailies));
        assertTrue(await(dailies).getData());
        // Of the eight dailies, only days 19_205 (7), 19_206 (2.5) and 19_207 are kept. Zero,
        // negative and missing numbers are dropped, while the STRING entry with no number is still
        // sent.
        assertEquals(new TreeSet<>(Arrays.asList("2022-08-01 1000", "2022-08-02 1000", "2022-08-03 1000")),
                new TreeSet<>(user().dailyValues.get(SAMSUNG).keySet()));

        AtomicReference<GarlerexResponse<Boolean>> epochs = new AtomicReference<>();
        syncer.uploadEpoch(DataType.STEP_DAILY_TREND, Arrays.asList(
                epoch(0, ValueType.DOUBLE, 0.0, null), epoch(1, ValueType.DOUBLE, 12.0, null),
                epoch(2, ValueType.LONG, null, -1L), epoch(3, ValueType.LONG, null, null), epoch(4, ValueType.LONG, null, 3L)),
                UploadClient.SyncType.SH_BG, into(epochs));
        assertTrue(await(epochs).getData());
        TreeSet<String> values = new TreeSet<>();
        for (JSONObject stored : user().epochValues.get(SAMSUNG).values()) {
            values.add(stored.getString("value"));
        }
        // Only 12.0 and 3 survive, and the double 12.0 is stored as "12".
        assertEquals(new TreeSet<>(Arrays.asList("12", "3")), values);

        // Nothing left after the filter: no upload, no answer, no timestamp.
        AtomicReference<GarlerexResponse<Boolean>> none = new AtomicReference<>();
        syncer.uploadDaily(DataType.WEIGHT, Collections.singletonList(daily(19_208, ValueType.DOUBLE, -1.0, null)),
                DataSyncer.SyncQuery.AGGREGATE, UploadClient.SyncType.SH_SYNC, into(none));
        // Running the main looper's pending work first shows that the callback is never called,
        // not merely late.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(none.get());
        // Nothing was uploaded, so no WEIGHT timestamp was recorded either.
        assertNull(syncer.getLastTimestamp(DataType.WEIGHT, DataSyncer.SyncQuery.AGGREGATE));
    }

    @Test
    public void uploadsStoreTheirLastTimestampAndResetForgetsThem() throws Exception {
        // Taken before the upload, so a timestamp set by the upload cannot be earlier.
        long before = System.currentTimeMillis();
        AtomicReference<GarlerexResponse<Boolean>> daily = new AtomicReference<>();
        syncer.uploadDaily(DataType.STEP_COUNT, Collections.singletonList(daily(19_210, ValueType.LONG, null, 42L)),
                DataSyncer.SyncQuery.AGGREGATE, UploadClient.SyncType.SH_SYNC, into(daily));
        assertTrue(await(daily).getData());
        assertTrue(syncer.getLastTimestamp(DataType.STEP_COUNT, DataSyncer.SyncQuery.AGGREGATE).getTime() >= before);
        // A daily upload records its time only under the query it was given, here AGGREGATE.
        assertNull(syncer.getLastTimestamp(DataType.STEP_COUNT, DataSyncer.SyncQuery.READ));

        // Epochs are stored under READ.
        AtomicReference<GarlerexResponse<Boolean>> epoch = new AtomicReference<>();
        syncer.uploadEpoch(DataType.HEART_RATE, Collections.singletonList(epoch(10, ValueType.DOUBLE, 61.0, null)),
                UploadClient.SyncType.SH_BG, into(epoch));
        assertTrue(await(epoch).getData());
        assertTrue(syncer.getLastTimestamp(DataType.HEART_RATE, DataSyncer.SyncQuery.READ).getTime() >= before);

        Date synced = new Date(before - DAY);
        syncer.setLastSync(SHealthConnector.SyncPeriod.EPOCH, synced);
        // The EPOCH last sync is stored as given and read back unchanged.
        assertEquals(synced, syncer.getLastSync(SHealthConnector.SyncPeriod.EPOCH));

        syncer.reset(Arrays.asList(DataType.values()));
        assertNull(syncer.getLastTimestamp(DataType.STEP_COUNT, DataSyncer.SyncQuery.AGGREGATE));
        assertNull(syncer.getLastTimestamp(DataType.HEART_RATE, DataSyncer.SyncQuery.READ));
        // reset sets the per-type timestamps to null, but it sets the EPOCH last sync to the start
        // of today in the default time zone rather than to null.
        assertEquals(Date_ExtensionsKt.startOfDay(new Date()), syncer.getLastSync(SHealthConnector.SyncPeriod.EPOCH));
    }

    @Test
    public void aRefusedEpochUploadIsAnsweredAsRequestFailedAndKeepsTheTimestamp() throws Exception {
        Date earlier = new Date(19_000 * DAY);
        // A known earlier timestamp lets the test see whether the failed upload changes it.
        syncer.setLastTimestamp(earlier, DataType.HEART_RATE, DataSyncer.SyncQuery.READ);
        // From now on, the server answers this token with 401 ACCESS_TOKEN_REVOKED.
        backend.revoke(token);
        AtomicReference<GarlerexResponse<Boolean>> result = new AtomicReference<>();
        syncer.uploadEpoch(DataType.HEART_RATE, Collections.singletonList(epoch(20, ValueType.DOUBLE, 70.0, null)),
                UploadClient.SyncType.SH_BG, into(result));
        GarlerexResponse<Boolean> refused = await(result);
        assertFalse(refused.getData());
        // The server's 401 is reported as REQUEST_FAILED, carrying that status.
        assertEquals(UploadClient.Companion.ErrorCode.REQUEST_FAILED.getCode(), refused.getError().getCode());
        assertEquals(Integer.valueOf(401), refused.getError().getHttpStatus());
        // The failed upload leaves the READ timestamp at its earlier value.
        assertEquals(earlier, syncer.getLastTimestamp(DataType.HEART_RATE, DataSyncer.SyncQuery.READ));
    }
}
