/*
 * Stand-in for the YouTube Android Player API (stubs/youtube), which is not served and plays
 * through Google's YouTube service: the activity that hosts a YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
