/*
 * Stand-in for the YouTube Android Player API (stubs/youtube): the view that hosts the player.
 * initialize hands its listener a player on the next turn of the main thread.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Fake player host: initialize ignores the developer key and always reports success, and loadVideo
 * does not start playback as the real one does.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private static class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private int startMillis;
        private long playingSince = -1;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void loadVideo(String videoId) {
            loadVideo(videoId, 0);
        }

        @Override
        public void loadVideo(String videoId, int startTimeMillis) {
            startMillis = startTimeMillis;
            playingSince = -1;
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setManageAudioFocus(boolean manage) {
        }

        @Override
        public void play() {
            playingSince = SystemClock.uptimeMillis();
            if (stateListener != null) {
                stateListener.onVideoStarted();
            }
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
        }

        @Override
        public int getCurrentTimeMillis() {
            // Position is start time plus uptime since play(), never capped at a video length.
            long played = playingSince < 0 ? 0 : SystemClock.uptimeMillis() - playingSince;
            return (int) (startMillis + played);
        }
    }
}
