package com.ez.basertc.api;

/**
 * The engine kind that the ezrtc plugin supplies.
 */
public abstract class IEzrtcEngineInterface extends BaseEngineInterface {
}
