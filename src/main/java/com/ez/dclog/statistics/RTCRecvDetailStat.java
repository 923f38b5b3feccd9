package com.ez.dclog.statistics;

import com.ez.dclog.params.ERTCDetailStatistics;
import com.ez.network.anotation.HttpParam;

/**
 * One detail record of a stream received from a remote user.
 */
public class RTCRecvDetailStat extends ERTCDetailStatistics {
    @HttpParam(name = "remoteUserId")
    public String remoteUserId;
}
