/*
 * Robolectric tests of DataUploader against a local ConnectorBackend, covering daily and epoch
 * uploads, data source connect and removal, device configuration, skipping of values already sent,
 * and where credentials come from. connectedUploader gives each test an uploader whose client uses
 * a token fetched from the backend. into and await turn the uploader's asynchronous callback into
 * a value the test can check, by idling the main looper until an answer arrives. Assertions read
 * back what the backend stored for user "partner" under app "app".
 */
package app.garlerex.upload;

import android.content.Context;
import android.os.Looper;

import com.garlerex.connector.sdk.auth.CredentialStore;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.model.source.SourceDeviceConfiguration;
import com.garlerex.connector.sdk.network.CoreNetworkClient;
import com.garlerex.connector.sdk.network.Http;
import com.garlerex.connector.sdk.network.Source;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.Measurement;
import app.measurement.ValueType;
import app.secure.SecureKeyStore;
import backend.ConnectorBackend;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Milliseconds in a day; a day number times DAY gives a UTC midnight, so 19_000 * DAY falls on
     * the day in the key "2022-01-08 1000".
     */
    private static final long DAY = 86_400_000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private ConnectorBackend backend;
    private String token;
    /**
     * Built by connectedUploader before each test; tests swap its client field to change the token
     * or secret.
     */
    private DataUploader uploader;

    // The stored credentials read back as "" (their separators are hidden strings), so the uploader
    // gets the client that refreshClient would build from them, with the token the backend issued.
    public static DataUploader connectedUploader(Context context, ConnectorBackend backend) throws Exception {
        // With UTC as the default zone, the day keys and the zero timezoneOffset that the tests
        // assert do not depend on the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        backend.registerApp("app", "secret");
        Http.instance.setBaseUrl(backend.baseUrl());
        String token = new CoreNetworkClient(context).fetchAccessToken("partner", "de", "app", "secret").getData();
        DataUploader uploader = new DataUploader(context, Source.SAMSUNG);
        uploader.client = new UploadClient(context, Source.SAMSUNG, token, "app", "secret");
        uploader.accessToken = token;
        return uploader;
    }

    @Before
    public void connect() throws Exception {
        // A new backend for each test, stopped in stop, so stored values never carry over between
        // tests.
        backend = ConnectorBackend.start();
        uploader = connectedUploader(context, backend);
        token = uploader.accessToken;
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * The backend's record of the user that the uploader's token belongs to.
     */
    private ConnectorBackend.User user() {
        return backend.user("app", "partner");
    }

    private static DailyValue steps(long day, long count) {
        // Steps with type 1000 and a LONG value; steps(19_000, 4321) is the value 4321 that the
        // backend stores under "2022-01-08 1000".
        return new DailyValue("code", new Date(day * DAY), Source.SAMSUNG.getId(), 1000, ValueType.LONG.getId(), null, count, null, null, null, null);
    }

    public static Function1<GarlerexResponse<Boolean>, Unit> into(AtomicReference<GarlerexResponse<Boolean>> result) {
        return response -> {
            // getAndSet returns the earlier answer, so a second answer to the same callback fails
            // the test.
            assertNull("the caller is answered once", result.getAndSet(response));
            return Unit.INSTANCE;
        };
    }

    // The work runs in the background and its result comes back on the main looper.
    public static GarlerexResponse<Boolean> await(AtomicReference<GarlerexResponse<Boolean>> result) throws InterruptedException {
        // At most 1000 rounds of idling plus a 5 ms sleep; if no answer arrives, this returns null
        // and the caller's next assertion throws.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return result.get();
    }

    private GarlerexResponse<Boolean> uploadDaily(DataUploader uploader, DailyValue value) throws InterruptedException {
        AtomicReference<GarlerexResponse<Boolean>> result = new AtomicReference<>();
        uploader.uploadDailyValues(Collections.singletonList(value), UploadClient.SyncType.SH_SYNC, into(result));
        return await(result);
    }

    @Test
    public void dailyValuesAreUploadedEncryptedAndStored() throws Exception {
        GarlerexResponse<Boolean> response = uploadDaily(uploader, steps(19_000, 4321));
        assertTrue(response.getData());
        JSONObject stored = user().dailyValues.get(Source.SAMSUNG.getId()).get("2022-01-08 1000");
        assertEquals(4321L, stored.getLong("value"));
        assertEquals("LONG", stored.getString("valueType"));
        // The 0 follows from the UTC default set in connectedUploader.
        assertEquals(0, stored.getJSONObject("details").getInt("timezoneOffset"));
    }

    @Test
    public void epochsAreUploadedWithoutTheSkippedTypes() throws Exception {
        Date start = new Date(19_001 * DAY);
        Date end = new Date(19_001 * DAY + 60_000);
        // Measurements of the type that getDataTypeMinus1 returns are left out by
        // uploadFilteredEpochs, so only the type 1000 one reaches the backend.
        int skipped = Epoch.Companion.getDataTypeMinus1().getKey();
        Measurement steps = new Measurement("code", start, end, Source.SAMSUNG.getId(), 1000, ValueType.DOUBLE.getId(), 12.0, null, null, null, null, null);
        Measurement awake = new Measurement("code", start, end, Source.SAMSUNG.getId(), skipped, ValueType.DOUBLE.getId(), 1.0, null, null, null, null, null);
        AtomicReference<GarlerexResponse<Boolean>> result = new AtomicReference<>();
        uploader.uploadFilteredEpochs(Arrays.asList(steps, awake), UploadClient.SyncType.SH_BG, into(result));
        assertTrue(await(result).getData());
        Map<String, JSONObject> stored = user().epochValues.get(Source.SAMSUNG.getId());
        assertEquals(1, stored.size());
        JSONObject epoch = stored.values().iterator().next();
        assertEquals(1000, epoch.getInt("dynamicValueType"));
        assertEquals(12.0, epoch.getDouble("value"), 0.0);
        // The start is midnight UTC of day 19_001 plus 60_000 ms, which gives 00:01:00 as the end
        // time.
        assertTrue(epoch.getString("endTimestamp").startsWith("2022-01-09T00:01:00"));

        // As large and as long, 2^27 ms later: the same hash code, but a new epoch all the same.
        Measurement later = new Measurement("code", new Date(start.getTime() + (1L << 27)), new Date(end.getTime() + (1L << 27)), Source.SAMSUNG.getId(), 1000, ValueType.DOUBLE.getId(), 12.0, null, null, null, null, null);
        // 2^27 ms is 134_217_728 ms, about 37.3 hours.
        assertEquals(steps.hashCode(), later.hashCode());
        AtomicReference<GarlerexResponse<Boolean>> again = new AtomicReference<>();
        uploader.uploadFilteredEpochs(Collections.singletonList(later), UploadClient.SyncType.SH_BG, into(again));
        assertTrue(await(again).getData());
        // stored is the backend's live map, so its size grows to 2: equal hash codes did not make
        // the uploader treat the later measurement as already sent.
        assertEquals(2, stored.size());
    }

    @Test
    public void dataSourceIsConnectedAndRemoved() throws Exception {
        AtomicReference<GarlerexResponse<Boolean>> connected = new AtomicReference<>();
        uploader.postDataSource(into(connected));
        assertTrue(await(connected).getData());
        // The backend records the connected source under the uploader's source id.
        assertTrue(user().connectedSources.containsKey(Source.SAMSUNG.getId()));

        AtomicReference<GarlerexResponse<Boolean>> removed = new AtomicReference<>();
        uploader.deleteDataSource(into(removed));
        assertTrue(await(removed).getData());
        assertTrue(user().connectedSources.isEmpty());

        // Removing it again earns the backend's 404, which becomes REQUEST_FAILED with that status.
        AtomicReference<GarlerexResponse<Boolean>> again = new AtomicReference<>();
        uploader.deleteDataSource(into(again));
        GarlerexResponse<Boolean> failed = await(again);
        // A failure answers false in getData, with the error alongside.
        assertFalse(failed.getData());
        assertEquals(UploadClient.Companion.ErrorCode.REQUEST_FAILED.getCode(), failed.getError().getCode());
        assertEquals(Integer.valueOf(404), failed.getError().getHttpStatus());
    }

    @Test
    public void deviceConfigurationIsStoredUnderItsSource() throws Exception {
        SourceDeviceConfiguration configuration = new SourceDeviceConfiguration(Source.SAMSUNG.getId(), "Galaxy Watch");
        Map<String, String> attributes = new HashMap<>();
        attributes.put(SourceDeviceConfiguration.Attribute.OS_TYPE.getKey(), "Android");
        configuration.setAttributes(attributes);
        // applyDeviceConfiguration returns synchronously, so no await is needed. The backend keeps
        // the device under the source id and then the device name, with the OS_TYPE attribute
        // stored as "osType".
        assertTrue(uploader.applyDeviceConfiguration(configuration));
        JSONObject device = user().devices.get(Source.SAMSUNG.getId()).get("Galaxy Watch");
        assertEquals("Android", device.getJSONObject("configuration").getString("osType"));

        uploader.client = new UploadClient(context, Source.SAMSUNG, "unknown token", "app", "secret");
        // A token the backend does not know makes the call return false rather than throw.
        assertFalse(uploader.applyDeviceConfiguration(configuration));
    }

    @Test
    public void uploadedValuesAreSkippedAndFailedOnesSentAgain() throws Exception {
        DailyValue value = steps(19_002, 10);
        assertTrue(uploadDaily(uploader, value).getData());
        // Clearing the backend's copy shows that the duplicate check below is the uploader's own,
        // not the backend's.
        user().dailyValues.clear();
        // Already uploaded: nothing is sent, and the answer carries no error.
        GarlerexResponse<Boolean> duplicate = uploadDaily(uploader, value);
        assertFalse(duplicate.getData());
        assertNull(duplicate.getError());
        assertTrue(user().dailyValues.isEmpty());

        DailyValue other = steps(19_003, 20);
        // A wrong secret makes the backend answer 401, which arrives as REQUEST_FAILED with that
        // status.
        uploader.client = new UploadClient(context, Source.SAMSUNG, token, "app", "wrong secret");
        GarlerexResponse<Boolean> refused = uploadDaily(uploader, other);
        assertEquals(UploadClient.Companion.ErrorCode.REQUEST_FAILED.getCode(), refused.getError().getCode());
        assertEquals(Integer.valueOf(401), refused.getError().getHttpStatus());
        uploader.client = new UploadClient(context, Source.SAMSUNG, token, "app", "secret");
        // The same value goes through once the secret is right again, so a failed upload is not
        // remembered as sent; day 19_003 gives the key "2022-01-11 1000".
        assertTrue(uploadDaily(uploader, other).getData());
        assertEquals(20L, user().dailyValues.get(Source.SAMSUNG.getId()).get("2022-01-11 1000").getLong("value"));
    }

    @Test
    public void credentialsComeFromTheStore() throws Exception {
        Field preferences = SecureKeyStore.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        // Nulling the static preferences makes the key store start empty for this test.
        preferences.set(null, null);
        // Nothing stored: no client, and the connect ends as ERROR_UNKNOWN.
        DataUploader stored = new DataUploader(context, Source.SAMSUNG);
        AtomicReference<GarlerexResponse<Boolean>> noClient = new AtomicReference<>();
        stored.postDataSource(into(noClient));
        assertEquals(UploadClient.Companion.ErrorCode.ERROR_UNKNOWN.getCode(), await(noClient).getError().getCode());

        // Stored: each part reads back as "" (hidden separators), which the backend refuses.
        assertTrue(new CredentialStore(context).saveCredentials(token, "app", "secret"));
        AtomicReference<GarlerexResponse<Boolean>> refused = new AtomicReference<>();
        stored.postDataSource(into(refused));
        // The same uploader now reaches the backend and gets 401 rather than ERROR_UNKNOWN, so it
        // picks up credentials saved after it was built.
        assertEquals(Integer.valueOf(401), await(refused).getError().getHttpStatus());
    }
}
