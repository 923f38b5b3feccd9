/*
 * Base class for per-sample quality callbacks. Each method does nothing by default, so a subclass
 * overrides only the stream types it needs; EZDcLogManager calls them directly and from its
 * quality timer.
 */
package com.ez.dclog;

import com.ez.dclog.statistics.ERTCLocalAudioStats;
import com.ez.dclog.statistics.ERTCLocalVideoStats;
import com.ez.dclog.statistics.ERTCRemoteAudioStats;
import com.ez.dclog.statistics.ERTCRemoteVideoStats;

public class RTCStatsListener {
    public void onLocalVideoStats(ERTCLocalVideoStats localVideoStats) {

    }

    public void onLocalAudioStats(ERTCLocalAudioStats localAudioStats) {

    }

    public void onRemoteVideoStats(ERTCRemoteVideoStats remoteVideoStats) {

    }

    public void onRemoteAudioStats(ERTCRemoteAudioStats remoteAudioStats) {

    }

}
