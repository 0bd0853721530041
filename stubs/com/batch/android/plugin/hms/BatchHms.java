// Stand-in for the Batch SDK's HMS plugin BatchHms: hands HMS tokens and Batch pushes to Batch (nothing to register offline).
package com.batch.android.plugin.hms;

import android.content.Context;

import com.huawei.hms.push.RemoteMessage;

public final class BatchHms {

    private BatchHms() {
    }

    public static void onNewToken(Context context, String token) {
    }

    public static void onMessageReceived(Context context, RemoteMessage message) {
    }

    public static final class Push {

        /** Batch marks its own pushes with a "com.batch" data entry. */
        public static boolean isBatchPush(RemoteMessage message) {
            return message.getDataOfMap().containsKey("com.batch");
        }
    }
}
