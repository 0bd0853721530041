// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayerSupportFragment (never published to Maven): a fragment that hands over a player which holds the video and its position; it draws no video.
package com.google.android.youtube.player;

import android.os.SystemClock;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener pending;

    /** Answers at once when the fragment is attached, else once it is created. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (getContext() == null) {
            pending = listener;
            return;
        }
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(requireContext()) == YouTubeInitializationResult.SUCCESS) {
            listener.onInitializationSuccess(this, new Player(), false);
        } else {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pending != null) {
            YouTubePlayer.OnInitializedListener listener = pending;
            pending = null;
            initialize(null, listener);
        }
    }

    private static class Player implements YouTubePlayer {
        private String videoId;
        private int positionMillis;
        private long playingSince = -1;
        private PlaybackEventListener listener;

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            this.positionMillis = timeMillis;
            this.playingSince = -1;
        }

        @Override
        public void play() {
            if (videoId == null || playingSince >= 0) return;
            playingSince = SystemClock.elapsedRealtime();
            if (listener != null) listener.onPlaying();
        }

        @Override
        public void pause() {
            if (playingSince < 0) return;
            positionMillis = getCurrentTimeMillis();
            playingSince = -1;
            if (listener != null) listener.onPaused();
        }

        /**
         * Grows with wall-clock time since play() and knows no video length, so it keeps rising
         * where real playback would end.
         */
        @Override
        public int getCurrentTimeMillis() {
            return playingSince < 0 ? positionMillis : positionMillis + (int) (SystemClock.elapsedRealtime() - playingSince);
        }

        @Override
        public void release() {
            pause();
            videoId = null;
            listener = null;
        }

        /**
         * Empty in this stub; the real player switches its controls to this style.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        /**
         * Ignored in this stub; the real player shows or hides its fullscreen button.
         */
        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            this.listener = listener;
        }
    }
}
