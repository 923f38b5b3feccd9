/*
 * Callback base class for main and detail statistics, where every method does nothing by default.
 */
package com.ez.dclog;

import com.ez.dclog.params.ERTCDetailStatistics;
import com.ez.dclog.params.ERTCMainStat;

/**
 * 服务器上传使用
 */
public abstract class RtcStatisticSubmitListener {

    public void onMainStatistics(ERTCMainStat mainStatistics) {
    }

    public void onDetailStatistics(ERTCDetailStatistics currentSubmit) {
    }

}
