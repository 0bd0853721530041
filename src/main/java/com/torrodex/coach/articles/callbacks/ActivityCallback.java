/*
 * Contract for receiving activity lifecycle events: session start and pause carry the Activity and
 * timestamps, and results carry a code and a TimeReference.
 */
package com.torrodex.coach.articles.callbacks;

import android.app.Activity;

import com.torrodex.coach.articles.app.launch.TimeReference;

public interface ActivityCallback {
    void onFinish();

    void onResult(int code, TimeReference timeReference);

    void onSessionStart(Activity activity, String hashCode, String name, long timestamp, long elapsedTime);

    void onReset();

    void onPause(Activity activity, long timestamp);

}
