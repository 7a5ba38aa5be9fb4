// Stand-in for the Flutter engine's BinaryMessenger (the engine is not served): delivers a method call
// in-process to the handler set on its channel name and hands the reply back to the sender.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** The Dart side's call: a channel with no handler answers not implemented. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
