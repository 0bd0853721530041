package com.torrodex.coach.articles.utils

import com.torrodex.coach.articles.player.PlayerController

/**
 * Extension function on [PlayerController] to load or cue a video based on a boolean flag.
 *
 * If [load] is true, the video will be loaded. If false, the video will be cued.
 *
 * @param load If true, the video will be loaded. If false, it will be cued.
 * @param videoId The ID of the YouTube video.
 * @param startTimeInSeconds The starting time of the video in seconds.
 */
fun PlayerController.loadOrCue(load: Boolean, videoId: String, startTimeInSeconds: Float) {
    // Both branches pass the same video ID and start second. The flag only selects which player
    // call is made.
    if (load) {
        loadVideo(videoId, startTimeInSeconds)
    } else {
        cueVideo(videoId, startTimeInSeconds)
    }
}
