/*
 * Stand-in for the YouTube Android Player API (stubs/youtube). A player that renders nothing: it
 * takes the video id and start time, tells its listeners that the video loads and plays, and
 * reports the position as the start time plus the time played since.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    enum ErrorReason {
        NETWORK_ERROR,
        NOT_PLAYABLE
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void loadVideo(String videoId);

    void loadVideo(String videoId, int startTimeMillis);

    void setShowFullscreenButton(boolean show);

    void setManageAudioFocus(boolean manage);

    void play();

    int getCurrentTimeMillis();
}
