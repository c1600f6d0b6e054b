/*
 * Stand-in for the YouTube Android Player API (stubs/youtube): why a player could not start.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
