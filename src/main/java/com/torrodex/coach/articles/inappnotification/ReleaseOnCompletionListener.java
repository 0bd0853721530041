/*
 * Releases the MediaPlayer given at construction once its playback completes; the controller
 * argument is not stored.
 */
package com.torrodex.coach.articles.inappnotification;

import android.media.MediaPlayer;

class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayer player;

    ReleaseOnCompletionListener(ChatManager controller, MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.release();
    }
}
