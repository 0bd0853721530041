/*
 * Process-wide static storage: setters overwrite and getters read one shared pair, with no
 * synchronization.
 */
package com.torrodex.coach.articles.intent;

import android.content.Intent;

// Holds the last result intent and result code.
public class ResultHolder {
    private static Intent intent;
    private static int resultCode;

    public static Intent getIntent() {
        return intent;
    }

    public static int getResultCode() {
        return resultCode;
    }

    public static void reset() {
        intent = null;
        // reset sets the code to -1, but before any set or reset call it is 0.
        resultCode = -1;
    }

    public static void setIntent(Intent intent) {
        ResultHolder.intent = intent;
    }

    public static void setResultCode(int resultCode) {
        ResultHolder.resultCode = resultCode;
    }
}
