/*
 * Listener contract with three callbacks for playback start, stop and release.
 */
package com.torrodex.coach.articles.attachment;

public interface PlaybackListener {

    void onStart();

    void onStop();

    void onRelease();

}
