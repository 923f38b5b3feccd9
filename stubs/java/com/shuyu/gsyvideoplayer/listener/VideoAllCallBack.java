// Replacement for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer, served by no registry here):
// the player's events, each with the video url and the title given to setUp.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
