// Stand-in for the Batch SDK's Batch (not served by Maven Central): opt-in state, the user's identifier and language, and the installation id, kept on the device; offline, events and messages go nowhere.
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Batch {

    private static final String PREFS = "batch_standin";
    private static final String KEY_OPTED_OUT = "opted_out";
    private static final String KEY_INSTALLATION_ID = "installation_id";

    private static Config config;
    private static String installationId;

    private Batch() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    /** Starts Batch for this activity: an install gets its id on the first start. */
    public static void onStart(Activity activity) {
        if (activity == null || config == null || isOptedOut(activity)) {
            return;
        }
        SharedPreferences prefs = prefs(activity);
        String id = prefs.getString(KEY_INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTALLATION_ID, id).apply();
        }
        installationId = id;
    }

    public static void optIn(Context context) {
        prefs(context).edit().putBoolean(KEY_OPTED_OUT, false).apply();
    }

    public static void optOut(Context context) {
        prefs(context).edit().putBoolean(KEY_OPTED_OUT, true).remove(KEY_INSTALLATION_ID).apply();
        installationId = null;
        User.identifier = null;
        User.language = null;
    }

    public static boolean isOptedOut(Context context) {
        return prefs(context).getBoolean(KEY_OPTED_OUT, false);
    }

    public static final class User {

        static String identifier;
        static String language;

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        public static String getIdentifier(Context context) {
            return identifier;
        }

        public static String getLanguage(Context context) {
            return language;
        }

        /** Null until Batch has started once on this install. */
        public static String getInstallationID() {
            return installationId;
        }

        public static void trackEvent(String name, String label, BatchEventData data) {
            // Offline: there is no Batch server to send the event to.
        }
    }

    public static final class Messaging {

        private static boolean doNotDisturb;

        private Messaging() {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        /** No message can arrive offline, so none is ever pending. */
        public static BatchMessage popPendingMessage() {
            return null;
        }

        public static void show(Context context, BatchMessage message) {
        }
    }
}
