package com.oblatix.videotalk.bean;

/**
 * Size of a remote client's video, as its first frame reported it.
 */
public class RemoteViewData {
    public int clientId;
    public int width;
    public int height;
}
