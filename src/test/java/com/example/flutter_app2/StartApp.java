package com.example.flutter_app2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.pm.PackageInfo;

import androidx.work.testing.WorkManagerTestInitHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.ConnectorBackend;

import com.garlerex.connector.sdk.network.Http;

import io.flutter.plugin.common.BinaryMessenger;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the connector backend stand-in (registering the file's "apps"), launches
 * MainActivity under Robolectric as the launcher would (with WorkManager in its test form, and the
 * Samsung Health package installed unless "samsungHealthInstalled" is false), then acts as the Dart side, sending each call of the JSON file named by -Dcalls and printing one line per reply.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        JSONObject file = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("calls"))), StandardCharsets.UTF_8));
        ConnectorBackend backend = ConnectorBackend.start();
        Http.instance.setBaseUrl(backend.baseUrl());
        JSONArray apps = file.optJSONArray("apps");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            backend.registerApp(apps.getJSONObject(i).getString("appId"), apps.getJSONObject(i).getString("appSecret"));
        }
        DartSide.putHealth(file.optJSONObject("healthRecords"), file.optJSONObject("healthPermissions"));
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        if (file.optBoolean("samsungHealthInstalled", true)) {
            PackageInfo samsungHealth = new PackageInfo();
            samsungHealth.packageName = "com.sec.android.app.shealth";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(samsungHealth);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        long timeout = file.optLong("timeoutMillis", 10000);
        JSONArray calls = file.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            DartSide.Reply reply = DartSide.send(messenger, call.getString("channel"), call.getString("method"),
                    DartSide.fromJson(call.opt("arguments")), timeout);
            System.out.println(call.getString("channel") + " " + call.getString("method") + " -> " + reply);
        }
        backend.stop();
    }
}
