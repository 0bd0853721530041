/*
 * Posts a new MainThreadTask to the main looper's queue without waiting for it to run.
 */
package com.torrodex.coach.articles.threading;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadUtil {

    public static void runOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new MainThreadTask());
    }
}
