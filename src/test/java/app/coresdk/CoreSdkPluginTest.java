/*
 * Robolectric tests of the "core_sdk" method channel that MainActivity's Flutter engine serves,
 * with calls sent through DartSide to a local ConnectorBackend. Each test starts a fresh backend
 * with one registered app, points Http at it and clears the key store's static preferences. It
 * then checks the reply, and uses the backend's count of token requests to show whether the
 * connector asked for a token.
 */
package app.coresdk;

import android.os.Looper;

import app.secure.SecureKeyStore;

import backend.ConnectorBackend;

import com.example.flutter_app2.DartSide;
import com.example.flutter_app2.MainActivity;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.network.CoreNetworkClient;
import com.garlerex.connector.sdk.network.Http;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreSdkPluginTest {
    private ConnectorBackend backend;
    private BinaryMessenger messenger;

    @Before
    public void launch() throws Exception {
        // Sets the static preferences field to null so that no session stored by an earlier test
        // is seen; withoutAStoredSessionEachUserCallIsRefused depends on this.
        Field preferences = SecureKeyStore.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        backend = ConnectorBackend.start();
        backend.registerApp("app", "secret");
        Http.instance.setBaseUrl(backend.baseUrl());
        // Building and setting up the activity yields the Flutter engine whose messenger carries
        // every call.
        messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private DartSide.Reply call(String method, Object... arguments) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "app");
        map.put("appSecret", "secret");
        map.put("partnerUserId", "user");
        map.put("language", "en");
        // Extra arguments come as key, value pairs and may override the defaults; an odd count
        // throws at arguments[i + 1].
        for (int i = 0; i < arguments.length; i += 2) {
            map.put((String) arguments[i], arguments[i + 1]);
        }
        return DartSide.send(messenger, "core_sdk", method, map, 5000);
    }

    @Test
    public void getAccessTokenStoresTheTokenTheBackendIssued() throws Exception {
        DartSide.Reply reply = call("getAccessToken");
        // The reply carries exactly the token the backend holds for this app and user, and it took
        // a single request.
        assertEquals(backend.user("app", "user").token, reply.value);
        assertEquals(1, backend.tokenRequests());
    }

    @Test
    public void aLockedTokenRequestIsAskedOnceMore() {
        // With one request locked, the reply still carries the token after exactly two requests.
        backend.lockTokenRequests(1);
        DartSide.Reply reply = call("getAccessToken");
        assertEquals(2, backend.tokenRequests());
        assertEquals(backend.user("app", "user").token, reply.value);
    }

    @Test
    public void withoutAStoredSessionEachUserCallIsRefused() {
        assertEquals(false, call("hasAccessToken").value);
        // Every user call fails with the invalid-token code as a string, and the final count of
        // zero shows that none of them asked for a token.
        String invalid = String.valueOf(CoreNetworkClient.Companion.CoreErrorMap.ACCESS_TOKEN_INVALID.getKey());
        assertEquals(invalid, call("getDataSourceUrl").errorCode);
        assertEquals(invalid, call("uploadDailyDynamicValue", "type", "12", "value", "8000", "day", "0").errorCode);
        assertEquals(invalid, call("uploadUserInformation", "height", "180", "weight", "75.5").errorCode);
        assertEquals(invalid, call("getUserInformation").errorCode);
        // An Integer dataSourceId passes the argument checks and reaches the token check, unlike
        // the Long in missingOrWrongArgumentsAreErrors.
        assertEquals(invalid, call("getConnectDataSourceUrl", "dataSourceId", 3).errorCode);
        assertEquals(invalid, call("getRevokeDataSourceUrl", "dataSourceId", 3, "instant", true).errorCode);
        assertEquals(0, backend.tokenRequests());
    }

    @Test
    public void missingOrWrongArgumentsAreErrors() {
        Map<String, Object> none = new HashMap<>();
        // Sent without the default credentials, so even getAccessToken is refused before any
        // request is made.
        assertEquals("Empty credentials", DartSide.send(messenger, "core_sdk", "getAccessToken", none, 1000).errorCode);
        assertEquals("UploadDailyDynamicValue", call("uploadDailyDynamicValue", "type", "12", "day", "0").errorCode);
        assertEquals("UploadDailyDynamicValue", call("uploadDailyDynamicValue", "type", "steps", "value", "8000", "day", "0").errorCode);
        assertTrue(call("unknown").notImplemented);
        assertTrue(call("getConnectDataSourceUrl", "dataSourceId", 3L).isError);
        // Without "instant", the revoke call is an error.
        assertTrue(call("getRevokeDataSourceUrl", "dataSourceId", 3).isError);
        assertEquals(0, backend.tokenRequests());
    }

    @Test
    public void aRevokedTokenMakesTheConnectorAskForANewOne() throws Exception {
        // One channel call first; the token is then fetched and revoked outside the plugin,
        // through a separate CoreNetworkClient.
        call("hasAccessToken");
        CoreNetworkClient client = new CoreNetworkClient(RuntimeEnvironment.getApplication());
        String token = client.fetchAccessToken("user", "en", "app", "secret").getData();
        backend.revoke(token);
        GarlerexResponse<String> refused = client.fetchDataSourceUrl(token, "app", "secret");
        assertEquals(CoreNetworkClient.Companion.CoreErrorMap.ACCESS_TOKEN_REVOKED.getKey(), refused.getError().getCode());
        // The new token request happens asynchronously, so the main looper is idled every 20 ms
        // for up to 5 s until the backend has counted a second request.
        long end = System.currentTimeMillis() + 5000;
        while (backend.tokenRequests() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(backend.tokenRequests() >= 2);
        assertFalse(backend.user("app", "user").revoked);
    }
}
