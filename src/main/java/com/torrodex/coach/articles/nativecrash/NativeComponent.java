/*
 * Declares what the native crash component offers: a file provider per session, an availability
 * check, opening a session with its metadata, and a check for whether a session has crash data.
 */
package com.torrodex.coach.articles.nativecrash;

import com.torrodex.coach.articles.model.SessionMetadata;

public interface NativeComponent {

    NativeFileProvider getFileProvider(String sessionId);

    boolean isAvailable();

    void openSession(String sessionId, String appVersion, long timestamp,
            SessionMetadata sessionMetadata);

    boolean hasCrashData(String sessionId);
}
