package com.garlerex.connector.sdk.network;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class ConnectionController {
    private WeakReference<WebView> webViewRef;

    public static final WeakReference getWebViewRef(ConnectionController connectionController) {
        return connectionController.webViewRef;
    }
}
