package com.garlerex.connector.sdk.network;

import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.e.b.CoreConnector;
import com.e.b.EncryptionBridge;
import com.garlerex.connector.sdk.auth.CachedPreferences;
import com.garlerex.connector.sdk.extension.Context_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.source.SourceDeviceConfiguration;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionController$getTsaEncryptionKey extends Lambda implements Function1 {
    private static char cipherKeyChar = 56400;
    private static int tempState = 0;
    private static int dimension = 1;
    private static int sequenceState = 0;
    private static int counter = 1;
    private static char[] keyTable = new char[]{};
    ConnectionController controller;

    // Decodes an obfuscated string literal into result[0].
    private static void decodeString(int length, String input, byte key, Object[] result) {
        if (keyTable.length == 0) { result[0] = ""; return; }
        int index = sequenceState + 11;
        counter = index % 128;
        int state = index % 2;
        char[] inputChars;
        if (input != null) {
            int next = counter + 69;
            sequenceState = next % 128;
            int nextState = next % 2;
            inputChars = input.toCharArray();
        } else {
            inputChars = null;
        }
        EncryptionBridge decoder = new EncryptionBridge();
        char[] mappedKeys = keyTable;
        if (mappedKeys != null) {
            int size = mappedKeys.length;
            char[] mappedKeys2 = new char[size];
            for (int i = 0; i < size; i++) {
                mappedKeys2[i] = CoreConnector.k(mappedKeys[i]);
            }
            mappedKeys = mappedKeys2;
            int i2 = counter + 69;
            sequenceState = i2 % 128;
            int state2 = i2 % 2;
        }
        char keyChar = CoreConnector.k(cipherKeyChar);
        char[] decoded = new char[length];
        int maxLen;
        if (length % 2 != 0) {
            maxLen = length - 1;
            decoded[maxLen] = (char) (inputChars[maxLen] - key);
        } else {
            maxLen = length;
        }
        if (maxLen > 1) {
            decoder.offset = 0;
            while (decoder.offset < maxLen) {
                decoder.firstChar = inputChars[decoder.offset];
                decoder.secondChar = inputChars[decoder.offset + 1];

                if (decoder.firstChar == decoder.secondChar) {
                    int i3 = counter + 27;
                    sequenceState = i3 % 128;
                    int state3 = i3 % 2;
                    decoded[decoder.offset] = (char) (decoder.firstChar - key);
                    decoded[decoder.offset + 1] = (char) (decoder.secondChar - key);
                } else {
                    int p = Context_ExtensionsKt.y(decoder, decoder, keyChar, decoder, decoder, keyChar, decoder, decoder, keyChar, decoder, decoder, keyChar, decoder);
                    int secondColumn = decoder.secondColumn;
                    if (!(p == secondColumn)) {
                        int firstRow = decoder.firstRow;
                        int secondRow = decoder.secondRow;
                        if (firstRow == secondRow) {
                            decoder.firstColumn = (decoder.firstColumn + keyChar - 1) % keyChar;
                            decoder.secondColumn = (secondColumn + keyChar - 1) % keyChar;
                            int offset = decoder.offset;
                            decoded[offset] = mappedKeys[(firstRow * keyChar) + decoder.firstColumn];
                            decoded[offset + 1] = mappedKeys[(keyChar * secondRow) + decoder.secondColumn];
                        } else {
                            int second = (secondRow * keyChar) + decoder.firstColumn;
                            int offset = decoder.offset;
                            decoded[offset] = mappedKeys[(firstRow * keyChar) + secondColumn];
                            decoded[offset + 1] = mappedKeys[second];
                        }
                    } else {
                        int i4 = counter + 97;
                        sequenceState = i4 % 128;
                        int i5 = i4 % 2;
                        int p2 = SourceDeviceConfiguration.resolveIndex(decoder, decoder, keyChar, keyChar, decoder, decoder, keyChar, keyChar, decoder, keyChar, decoder);
                        int anInt2 = decoder.secondRow;
                        int i6 = (anInt2 * keyChar) + decoder.secondColumn;
                        decoded[decoder.offset] = mappedKeys[p2];
                        decoded[decoder.offset + 1] = mappedKeys[i6];
                    }
                }
                decoder.offset += 2;
            }
        }
        for (int q = 0; q < length; q++) {
            decoded[q] ^= 0x359a;
        }
        result[0] = new String(decoded);
    }

    private void configureWebView(String url) {
        int i = tempState + 33;
        dimension = i % 128;
        int i2 = i % 2;
        Intrinsics.checkNotNullParameter(url, "");
        if (!(url.length() > 0)) {
            String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this.controller);
            byte b = (byte) (-16777166 - Color.rgb(0, 0, 0));
            int defaultSize = 63 - View.getDefaultSize(0, 0);
            Object[] result = new Object[1];
            decodeString(defaultSize, "", b, result);
            Logger.info(simpleNameOf, ((String) result[0]).intern(), (Throwable) null, 4, (Object) null);
            return;
        }
        WebView _webView = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        if (_webView != null) {
            _webView.setWebViewClient(new ConnectionController$getTsaEncryptionKey$1());
        }
        CachedPreferences preferences = CachedPreferences.INSTANCE;
        int i3 = (ViewConfiguration.getLongPressTimeout() >> 16);
        byte b2 = (byte) (52 + (ViewConfiguration.getJumpTapTimeout() >> 16));
        Object[] result2 = new Object[1];
        decodeString(29 - i3, "", b2, result2);
        if (preferences.getPreference(((String) result2[0]).intern(), Boolean.TRUE).booleanValue()) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        WebView _webView2 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings agentSettings;
        String oldAgent;
        if (_webView2 != null && (agentSettings = _webView2.getSettings()) != null) {
            oldAgent = agentSettings.getUserAgentString();
        } else {
            oldAgent = null;
        }
        String userAgent;
        if (oldAgent == null) {
            userAgent = null;
        } else {
            Object[] result3 = new Object[1];
            decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 7, "", (byte) (46 + ((byte) KeyEvent.getModifierMetaStateMask())), result3);
            String target = ((String) result3[0]).intern();
            Object[] result4 = new Object[1];
            decodeString(14 - Gravity.getAbsoluteGravity(0, 0), "", (byte) (81 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())), result4);
            userAgent = StringsKt.replace(oldAgent, target, ((String) result4[0]).intern(), false);
        }
        WebView _webView3 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings;
        if (_webView3 != null) {
            int i4 = dimension + 67;
            tempState = i4 % 128;
            int i5 = i4 % 2;
            webSettings = _webView3.getSettings();
        } else {
            webSettings = null;
        }
        if (webSettings == null) {
            int i6 = dimension + 65;
            tempState = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
        } else {
            webSettings.setUserAgentString(userAgent);
        }
        WebView _webView4 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings2 = _webView4 != null ? _webView4.getSettings() : null;
        if (webSettings2 == null) {
            int i7 = dimension + 29;
            tempState = i7 % 128;
            int i8 = i7 % 2;
        } else {
            webSettings2.setDomStorageEnabled(true);
        }
        WebView _webView5 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings3 = _webView5 != null ? _webView5.getSettings() : null;
        if (!(webSettings3 == null)) {
            webSettings3.setJavaScriptEnabled(true);
        } else {
            int i9 = dimension + 53;
            tempState = i9 % 128;
            int i10 = i9 % 2;
        }
        WebView _webView6 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings4 = _webView6 != null ? _webView6.getSettings() : null;
        if (webSettings4 == null) {
            int i11 = dimension + 1;
            tempState = i11 % 128;
            int i12 = i11 % 2;
        } else {
            webSettings4.setUseWideViewPort(true);
        }
        WebView _webView7 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings5 = _webView7 != null ? _webView7.getSettings() : null;
        if (!(webSettings5 == null)) {
            webSettings5.setLoadWithOverviewMode(true);
        }
        WebView _webView8 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings6 = _webView8 != null ? _webView8.getSettings() : null;
        if (webSettings6 == null) {
            int i14 = (dimension + 1) % 128;
            tempState = i14;
            if (i14 % 2 != 0) {
                int i15 = 89 / 0;
            }
        } else {
            webSettings6.setBuiltInZoomControls(true);
        }
        WebView _webView9 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings7 = _webView9 != null ? _webView9.getSettings() : null;
        if (webSettings7 != null) {
            webSettings7.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        WebView _webView10 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings8 = _webView10 != null ? _webView10.getSettings() : null;
        if (!(webSettings8 == null)) {
            int i16 = tempState + 39;
            dimension = i16 % 128;
            int i17 = i16 % 2;
            webSettings8.setSupportZoom(true);
        }
        WebView _webView11 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        WebSettings webSettings9 = _webView11 != null ? _webView11.getSettings() : null;
        if (webSettings9 != null) {
            webSettings9.setDisplayZoomControls(false);
        }
        WebView _webView12 = (WebView) ConnectionController.getWebViewRef(this.controller).get();
        if (_webView12 != null) {
            _webView12.loadUrl(url);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = tempState + 99;
        dimension = i % 128;
        int i2 = i % 2;
        configureWebView((String) obj);
        Unit unit = Unit.INSTANCE;
        if (i2 != 0) {
            return unit;
        }
        throw null;
    }

    protected ConnectionController$getTsaEncryptionKey() {
        super(0);
    }
}
