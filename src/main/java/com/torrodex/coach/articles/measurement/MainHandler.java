/*
 * Android Handler bound to the given Looper, with no added behavior; its messages run on that
 * looper's thread.
 */
package com.torrodex.coach.articles.measurement;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler
{
    public MainHandler(Looper looper) {
        super(looper);
    }
}
