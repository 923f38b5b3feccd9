// Replacement for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, served by no registry here):
// keeps which player is shown full screen, so that back can return it to its place.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManager {

    private static StandardGSYVideoPlayer fullscreenPlayer;

    private GSYVideoManager() {
    }

    public static void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = player;
    }

    /** Returns the full-screen player of this screen to its place; false when none is full screen. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer;
        if (player == null || player.getContext() != context) {
            return false;
        }
        fullscreenPlayer = null;
        player.quitWindowFullscreen();
        return true;
    }

    /** Forgets the full-screen player, whose screen is going away; each player's view releases its own video. */
    public static void releaseAllVideos() {
        fullscreenPlayer = null;
    }
}
