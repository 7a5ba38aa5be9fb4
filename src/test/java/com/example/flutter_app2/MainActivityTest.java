/*
 * Robolectric tests that call MainActivity's usage-access method channel from Java, through
 * DartSide.send on the Flutter engine's binary messenger, and that read the notification channels
 * the activity sets up. Each test gets a new activity from launch(). Before a call, setUsageMode
 * changes the shadow AppOpsManager's mode for this app, so each reply can be checked against the
 * mode just set.
 */
package com.example.flutter_app2;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.flutter.plugin.common.BinaryMessenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Must equal the channel name MainActivity handles, or the calls below reach no handler.
     */
    private static final String CHANNEL = "samples.flutter.dev/usageAccess";
    private MainActivity activity;
    private BinaryMessenger messenger;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so the Flutter engine is in
        // place before the next line reads its messenger.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    private void setUsageMode(int mode) {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage stats op mode only for this process's uid and the app's package.
        shadowOf(appOps).setMode("android:get_usage_stats", Process.myUid(), activity.getPackageName(), mode);
    }

    @Test
    public void getUsageAccessIsTrueOnlyWhenAllowed() {
        setUsageMode(AppOpsManager.MODE_ALLOWED);
        // The last argument is the reply timeout in milliseconds. MODE_DEFAULT, and not only
        // MODE_IGNORED, must read as no access.
        assertEquals(true, DartSide.send(messenger, CHANNEL, "getUsageAccess", null, 1000).value);
        setUsageMode(AppOpsManager.MODE_DEFAULT);
        assertEquals(false, DartSide.send(messenger, CHANNEL, "getUsageAccess", null, 1000).value);
    }

    @Test
    public void giveUsageAccessOpensSettingsOnlyWhenMissing() {
        setUsageMode(AppOpsManager.MODE_ALLOWED);
        assertTrue(DartSide.send(messenger, CHANNEL, "giveUsageAccess", null, 1000).replied);
        // With access already granted, the call still replies but starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        setUsageMode(AppOpsManager.MODE_IGNORED);
        // Only the started Intent is checked here, so this call's reply and its shorter timeout
        // are not looked at.
        DartSide.send(messenger, CHANNEL, "giveUsageAccess", null, 100);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", started.getAction());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertTrue(DartSide.send(messenger, CHANNEL, "unknown", null, 1000).notImplemented);
    }

    @Test
    public void notificationChannelsAreCreatedWithTheirSounds() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        for (int n = 0; n < 4; n++) {
            NotificationChannel channel = manager.getNotificationChannel("noti_push_app_" + n);
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
            assertTrue(channel.shouldVibrate());
            // getIdentifier gives 0 when no raw resource has that name, and the next assert rules
            // that out. Channel n must use the sound of raw resource noti_push_app_n, addressed by
            // its numeric id.
            int raw = activity.getResources().getIdentifier("noti_push_app_" + n, "raw", activity.getPackageName());
            assertTrue(raw != 0);
            assertEquals("android.resource://com.example.flutter_app2/" + raw, channel.getSound().toString());
        }
    }
}
