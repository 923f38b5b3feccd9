package com.ez.basertc.api;

/**
 * Service that the ezrtc plugin registers; builds a new engine on each call.
 */
public interface IEzrtcEnginePlugin {
    IEzrtcEngineInterface getEzrtcEngineInstance();
}
