/*
 * Holds two playback values for a message: NONE and PLAYING.
 */
package com.torrodex.coach.articles.chat.message;

public enum PlaybackState {

    NONE,

    PLAYING,
}
