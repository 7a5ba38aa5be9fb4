package io.flutter.plugins;

import app.coresdk.CoreSdkPlugin;
import app.shealth.ShealthPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine, as Flutter's tooling generates it.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new CoreSdkPlugin());
        flutterEngine.getPlugins().add(new ShealthPlugin());
    }
}
