package com.ez.dclog.statistics;

import com.ez.dclog.params.ERTCDetailStatistics;
import com.ez.network.anotation.HttpParam;

/**
 * One detail record of a stream this client sends.
 */
public class RTCSendDetailStat extends ERTCDetailStatistics {
    @HttpParam(name = "appCpu")
    public int appCpu;     //App占用CPU率 (%)
    @HttpParam(name = "systemCpu")
    public int systemCpu;  //系统CPU率 (%)
}
