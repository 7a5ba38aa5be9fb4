/*
 * Flutter host activity that answers two calls on a method channel: one reports whether the app
 * has usage-stats access, and one opens the system settings screen where the user grants it.
 * configureFlutterEngine first wires the channel handler. On Android 8.0 and later it then
 * registers four high-importance notification channels, each playing a bundled raw sound with
 * alarm usage and vibration. After setup, the Dart side drives everything through
 * handleMethodCall.
 */
package com.example.flutter_app2;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterActivity {
    /**
     * Must match the channel name used on the Dart side, or calls never reach handleMethodCall.
     */
    private static final String CHANNEL = "samples.flutter.dev/usageAccess";

    /**
     * Asks AppOpsManager for the usage-stats op under this app's own uid and package. Only
     * MODE_ALLOWED counts as granted, so every other mode gives false. A NameNotFoundException for
     * the app's own package info also gives false.
     */
    private boolean hasUsageAccess() {
        boolean allowed = true;
        boolean result;

        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager)this.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);
            if (mode != AppOpsManager.MODE_ALLOWED) {
                result = false;
            } else {
                result = allowed;
            }
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }

        return result;
    }

    private void requestUsageAccess() {
        // Opens the usage-access settings screen only when access is missing. The user grants it
        // there, so the outcome is not known when this returns.
        if (!this.hasUsageAccess()) {
            this.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
        }

    }

    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getUsageAccess")) {
            boolean granted = this.hasUsageAccess();
             result.success(granted);
        } else if (call.method.equals("giveUsageAccess")) {
             this.requestUsageAccess();
             // Replies null right away; Dart must call getUsageAccess again later to learn whether
             // the user granted access.
             result.success(null);
        } else {
             result.notImplemented();
        }

    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        MainActivity self = this;
        (new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL)).setMethodCallHandler((call, result) -> {
             self.handleMethodCall(call, result);
        });

        // NotificationChannel exists only from API 26, so on older devices this whole block is
        // skipped.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // One AudioAttributes instance with alarm usage is shared by the sounds of all four
            // channels.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                                    .setUsage(AudioAttributes.USAGE_ALARM)
                                                    .build();

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            String defaultPush0Name = "noti_push_app_0";
            // Builds an android.resource URI from the package name and the numeric raw resource
            // id. The channel id and the visible name are the same string.
            String defaultPush0Uri = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.noti_push_app_0;
            NotificationChannel notificationPush0Channel = new NotificationChannel(defaultPush0Name, defaultPush0Name, NotificationManager.IMPORTANCE_HIGH);
            notificationPush0Channel.setSound(Uri.parse(defaultPush0Uri), audioAttributes);
            notificationPush0Channel.enableVibration(true);
            // Once a channel id exists, creating it again does not change its sound or importance.
            // Changing these settings therefore needs a new id or a fresh install.
            notificationManager.createNotificationChannel(notificationPush0Channel);


            // Channels 1 to 3 repeat the same steps, differing only in id and raw resource.
            String defaultPush1Name = "noti_push_app_1";
            String defaultPush1Uri = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.noti_push_app_1;
            NotificationChannel notificationPush1Channel = new NotificationChannel(defaultPush1Name, defaultPush1Name, NotificationManager.IMPORTANCE_HIGH);
            notificationPush1Channel.setSound(Uri.parse(defaultPush1Uri), audioAttributes);
            notificationPush1Channel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationPush1Channel);

            String defaultPush2Name = "noti_push_app_2";
            String defaultPush2Uri = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.noti_push_app_2;
            NotificationChannel notificationPush2Channel = new NotificationChannel(defaultPush2Name, defaultPush2Name, NotificationManager.IMPORTANCE_HIGH);
            notificationPush2Channel.setSound(Uri.parse(defaultPush2Uri), audioAttributes);
            notificationPush2Channel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationPush2Channel);

            String defaultPush3Name = "noti_push_app_3";
            String defaultPush3Uri = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.noti_push_app_3;
            NotificationChannel notificationPush3Channel = new NotificationChannel(defaultPush3Name, defaultPush3Name, NotificationManager.IMPORTANCE_HIGH);
            notificationPush3Channel.setSound(Uri.parse(defaultPush3Uri), audioAttributes);
            notificationPush3Channel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationPush3Channel);

        }
    }
}
