/*
 * Three commands for controlling playback: play, pause and stop.
 */
package com.torrodex.coach.articles.playback

enum class PlaybackCommand {
    PLAY, PAUSE, STOP
}
