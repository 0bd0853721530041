/*
 * Each method forwards a single call to a.k() and returns its result unchanged. getInstance
 * creates the one instance on first use.
 */
package com.torrodex.coach.articles.videorecord;

import android.net.Uri;

import com.instabug.library.internal.video.a;

/**
 * Singleton wrapper around Instabug's internal video helper.
 */
public class InstabugVideoBridge {

    private static InstabugVideoBridge instance;

    public static InstabugVideoBridge getInstance() {
        if (instance == null) {
            instance = new InstabugVideoBridge();
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private InstabugVideoBridge() {
    }

    public void stopRecording() {
        a.k().i();
    }

    public Uri getVideoUri() {
        return a.k().j();
    }

    public boolean isRecording() {
        return a.k().o();
    }
}
