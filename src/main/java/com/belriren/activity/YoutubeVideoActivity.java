/*
 * Plays one YouTube video full screen and hands its id and playback position back to the caller.
 * onCreate reads "VIDEO_ID_KEY" and a start time from "VIDEO_CURRENT_RUNNING_TIME", then
 * initializes the player view with this activity as its listener. On success, a fresh player loads
 * the video from that offset and plays it. On back, the activity returns result code 107 with the
 * id and, when it is positive, the current position.
 */
package com.belriren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.belriren.R;

public class YoutubeVideoActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    private String videoId;
    /**
     * Start offset in milliseconds taken from the intent; it is 0 when the extra is absent.
     */
    private int currentTime;
    /**
     * Set in onInitializationSuccess so that onBackPressed can read the position. It stays null if
     * initialization never succeeds.
     */
    private YouTubePlayer youTubePlayer;

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player,
                                        boolean wasRestored) {
        youTubePlayer = player;
        player.setPlayerStateChangeListener(playerStateListener);
        player.setPlaybackEventListener(playbackEventListener);
        // Only a fresh player gets a video loaded and started. A restored player is left as it is.
        if (!wasRestored) {
            // Without a video id, nothing is loaded or played.
            if (videoId != null) {
                // A missing extra reads as 0, which loads from the start. Any positive offset loads
                // from that offset.
                if (currentTime > 0) {
                    player.loadVideo(videoId, currentTime);
                } else {
                    player.loadVideo(videoId);
                }

                player.setShowFullscreenButton(false);
                // With audio focus management off, the player neither requests audio focus nor
                // reacts to focus changes.
                player.setManageAudioFocus(false);
                player.play();
            }
        }
    }

    /**
     * On failure, nothing is shown or reported, and youTubePlayer stays null.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    /**
     * Every callback is empty, so player state changes, including errors, have no effect.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };

    /**
     * Every callback is empty, so play, pause, buffering and seek events are ignored.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onPaused() {

        }

        @Override
        public void onPlaying() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    /**
     * super.onBackPressed is not called, so the result set here and the finish below make up the
     * whole exit.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The position is added only when getCurrentTimeMillis() is positive. Otherwise the caller
        // gets no position extra and reads its own default.
        if (youTubePlayer != null && youTubePlayer.getCurrentTimeMillis() > 0)
            intent.putExtra("VIDEO_CURRENT_RUNNING_TIME", youTubePlayer.getCurrentTimeMillis());
        // The id is always put back, even when it is null.
        intent.putExtra("VIDEO_ID_KEY", videoId);
        // Result code 107 and the extras must be set before finish for the caller to receive them.
        setResult(107, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // requestWindowFeature must run before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_youtube_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        videoId = getIntent().getStringExtra("VIDEO_ID_KEY");
        // The key and type match what onBackPressed returns, so the caller can pass a returned
        // position back in to resume from it. For example, 45000 resumes 45 seconds in.
        currentTime = getIntent().getIntExtra("VIDEO_CURRENT_RUNNING_TIME", 0);

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        // Initialization is asynchronous, and the outcome arrives in onInitializationSuccess or
        // onInitializationFailure on this activity.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super saves the hierarchy first, so turning off setSaveFromParentEnabled on each direct
        // child of the decor view only affects later saves, where those subtrees are skipped.
        super.onSaveInstanceState(outState);
        try {
            View view = getWindow().getDecorView().getRootView();
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewGroup.getChildAt(i).setSaveFromParentEnabled(false);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so it never propagates out of state saving.
            e.printStackTrace();
        }
    }
}
