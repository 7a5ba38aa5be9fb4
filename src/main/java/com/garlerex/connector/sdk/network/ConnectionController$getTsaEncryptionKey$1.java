package com.garlerex.connector.sdk.network;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionController$getTsaEncryptionKey$1 extends WebViewClient {
    ConnectionController$getTsaEncryptionKey$1() {
    }

    public static native void g(Object obj, Object obj2);

    @Override
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
        Intrinsics.checkNotNullParameter(httpAuthHandler, "");
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "");
        Intrinsics.checkNotNullParameter(str, "");
        webView.loadUrl(str);
        return false;
    }
}
