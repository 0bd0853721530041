/*
 * Lazily created singleton whose check forwards each query to an internal Instabug library call
 * and returns that call's boolean result unchanged.
 */
package com.torrodex.coach.articles.video3;

public class VideoRecordingChecker {
    private VideoRecordingChecker() {
    }

    private static VideoRecordingChecker instance;

    public static VideoRecordingChecker getInstance() {
        if (instance == null) instance = new VideoRecordingChecker();
        return instance;
    }


    public boolean isVideoRecordingEnabled() {
        return com.instabug.library.internal.video.a.k().o();
    }
}
