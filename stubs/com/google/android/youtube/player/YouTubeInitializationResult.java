// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubeInitializationResult (never published to Maven): why the player service can or can't be used.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
