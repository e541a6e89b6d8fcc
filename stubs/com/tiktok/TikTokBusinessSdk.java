// Stand-in for the TikTok Business SDK (com.tiktok.TikTokBusinessSdk): set-up and events are
// accepted and sent nowhere.
package com.tiktok;

import android.content.Context;

import com.tiktok.appevents.TTPurchaseInfo;

import java.util.List;

public final class TikTokBusinessSdk {
    public enum LogLevel {
        INFO
    }

    /**
     * Keeps none of its settings, unlike the SDK, whose config holds the context and ids.
     */
    public static final class TTConfig {
        public TTConfig(Context context) {
        }

        public TTConfig setAppId(String appId) {
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            return this;
        }

        public TTConfig setLogLevel(LogLevel logLevel) {
            return this;
        }
    }

    private TikTokBusinessSdk() {
    }

    public static void initializeSdk(TTConfig config) {
    }

    public static void startTrack() {
    }

    public static void trackEvent(String event) {
    }

    public static void trackGooglePlayPurchase(List<TTPurchaseInfo> purchases) {
    }
}
