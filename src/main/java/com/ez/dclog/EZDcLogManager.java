/*
 * Collects call statistics on a shared instance and pushes them to two listeners from background
 * timers. newMainStat creates the main statistic object, the setMainStatAccu methods add to it,
 * and startMainStat runs one Timer with two tasks: one hands mainStat to the submit listener every
 * interval seconds, and one runs every 2 seconds and turns the flag set by accuRemoteVideoTime
 * into a single accumulation call. startQualityStats runs a second Timer that takes the latest
 * local samples and both remote maps, hands them to the RTCStatsListener, and clears each one it
 * takes. Detail statistics reach the submit listener only through EZDcLogQualityFilterHelper.
 */
package com.ez.dclog;

import com.ez.baselib.utils.LogUtil;
import com.ez.dclog.params.ERTCDetailStatistics;
import com.ez.dclog.params.ERTCMainStat;
import com.ez.dclog.statistics.ERTCLocalAudioStats;
import com.ez.dclog.statistics.ERTCLocalVideoStats;
import com.ez.dclog.statistics.ERTCRemoteAudioStats;
import com.ez.dclog.statistics.ERTCRemoteVideoStats;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EZDcLogManager {

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static EZDcLogManager dcLogManager;
    /**
     * Keeps per-uid state between calls, so every detail submission on this instance goes through
     * the same filter history.
     */
    private final EZDcLogQualityFilterHelper qualityFilterHelper = new EZDcLogQualityFilterHelper();
    /**
     * Replaced on each startMainStat; stopMainStat cancels it and sets it to null.
     */
    private Timer timer;
    private Timer statsTimer;
    private TimerTask timerTaskMain;
    private TimerTask timerTaskVideo;
    private RTCStatsListener rtcStatsListener;
    private RtcStatisticSubmitListener statisticSubmitListener;
    public ERTCMainStat mainStat;
    // local video
    public ERTCLocalVideoStats ertcLocalVideoStatsBig;
    public ERTCLocalVideoStats ertcLocalVideoStatsSmall;
    public ERTCLocalVideoStats ertcLocalVideoStatsShare;
    // local audio
    public ERTCLocalAudioStats ertcLocalAudioStats;
    // remote video
    public Map<String, ERTCRemoteVideoStats> ertcRemoteVideoStats = Collections.synchronizedMap(new HashMap<>());
    // remote audio
    public Map<String, ERTCRemoteAudioStats> ertcRemoteAudioStats = Collections.synchronizedMap(new HashMap<>());
    /**
     * EZDcLogPresenter.baseSubmit removes the text of these three values from the JSON it logs.
     */
    public static String userId;
    public static String sessionId;
    public static String roomUuid;
    // 是否开启ERTC
    public boolean enable = false;
    /**
     * These values are copied into each new mainStat when it is created, so set them before
     * newMainStat.
     */
    public String ip = "";
    public String isp = "";
    public String province = "";
    //间隔(1分钟)
    public int interval;
    /**
     * Stored in milliseconds; startQualityStats resets 0 or below to 2000.
     */
    protected int qualityInterval = 2 * 1000;
    /**
     * Set by accuRemoteVideoTime and cleared by the 2-second task after one accumulation.
     */
    private boolean videoFlag;
    private TimerTask timerTaskACStats;

    public static EZDcLogManager getInstance() {
        if (dcLogManager == null) {
            dcLogManager = new EZDcLogManager();
        }
        return dcLogManager;
    }

    /**
     * 间隔(秒)
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setStatisticListener(RtcStatisticSubmitListener rtcStatisticListener) {
        statisticSubmitListener = rtcStatisticListener;
    }

    /**
     * Replaces any previous mainStat, so totals gathered before this call are not carried over.
     */
    public void newMainStat(int code) {
        mainStat = new ERTCMainStat();
        //基础参数
        mainStat.ip = ip;
        mainStat.isp = isp;
        mainStat.province = province;

        mainStat.enter(code);
    }

    public void mainStatExit() {
        if (mainStat != null) {
            mainStat.exit();
        }
    }

    /**
     * Calls made before newMainStat are ignored because mainStat is still null.
     */
    public void setMainStatAccuVideoByte(int nCnt) {
        if (mainStat != null) {
            mainStat.accuVideoByte(nCnt);
        }
    }

    public void setMainStatAccuAudioByte(int nCnt) {
        if (mainStat != null) {
            mainStat.accuAudioByte(nCnt);
        }
    }

    public void setMainStatAccuRemoteVideoTime(int stream_type, int resWidth, int resHeight) {
        if (mainStat != null) {
            mainStat.accuRemoteVideoTime(stream_type, resWidth, resHeight);
        }
    }

    /**
     * Example: with interval 30, the first main report comes after 30000 ms and then every 30000
     * ms. The video task runs every 2000 ms.
     */
    public void startMainStat() {
        if (enable) {
            if (interval <= 0) {
                interval = 60;
            }
            initTimerAndTask();
            // The L suffix makes the delay a long.
            timer.schedule(timerTaskMain, interval * 1000L, 1000L * interval);
            timer.schedule(timerTaskVideo, 2 * 1000, 2 * 1000);
        }
    }

    /**
     * Sends one last report even if startMainStat never ran, provided mainStat exists. Clearing
     * videoFlag drops any accumulation that had not yet run.
     */
    public void stopMainStat() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 重置
        videoFlag = false;
        LogUtil.i("EZRTC", "stopMainStat");
        if (statisticSubmitListener != null && mainStat != null) {
            statisticSubmitListener.onMainStatistics(mainStat);
        }
    }

    /**
     * Records are dropped here when no submit listener is set; otherwise the filter decides which
     * ones pass.
     */
    public void onDetailStatistics(ERTCDetailStatistics currentSubmit, boolean computerSpeed,
                                   boolean isAudioSubmit, String uid) {
        if (statisticSubmitListener != null) {
            qualityFilterHelper.onDetailStatistics(statisticSubmitListener, currentSubmit, computerSpeed, isAudioSubmit, uid);
        }
    }

    public void onMainStatistics(ERTCMainStat mainStatistics) {
        if (statisticSubmitListener != null) {
            statisticSubmitListener.onMainStatistics(mainStatistics);
        }
    }

    public void setQualityInterval(int interval) {
        qualityInterval = interval;
    }

    public void setRtcStatsListener(RTCStatsListener rtcStatsListener) {
        this.rtcStatsListener = rtcStatsListener;
    }

    public void onLocalVideoStats(ERTCLocalVideoStats localVideoStats) {
        if (rtcStatsListener != null) {
            rtcStatsListener.onLocalVideoStats(localVideoStats);
        }
    }

    public void onLocalAudioStats(ERTCLocalAudioStats localAudioStats) {
        if (rtcStatsListener != null) {
            rtcStatsListener.onLocalAudioStats(localAudioStats);
        }
    }

    public void onRemoteVideoStats(ERTCRemoteVideoStats remoteVideoStats) {
        if (rtcStatsListener != null) {
            rtcStatsListener.onRemoteVideoStats(remoteVideoStats);
        }
    }

    public void onRemoteAudioStats(ERTCRemoteAudioStats remoteAudioStats) {
        if (rtcStatsListener != null) {
            rtcStatsListener.onRemoteAudioStats(remoteAudioStats);
        }
    }

    /**
     * Only sets a flag. Many calls within one 2-second tick lead to a single
     * mainStat.accuRemoteVideoTime call on the next tick.
     */
    public void accuRemoteVideoTime() {
        videoFlag = true;
    }

    /**
     * The old timer is cancelled first so that two timers never run at the same time. The tasks
     * are built again because a TimerTask that has already been scheduled cannot be scheduled a
     * second time.
     */
    private void initTimerAndTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();

        timerTaskMain = new TimerTask() {
            @Override
            public void run() {
                if (mainStat != null) {
                    mainStat.updateEndTime();
                }
                if (statisticSubmitListener != null && mainStat != null) {
                    statisticSubmitListener.onMainStatistics(mainStat);
                }
            }
        };
        timerTaskVideo = new TimerTask() {
            @Override
            public void run() {
                // The flag is cleared after the accumulation, so each tick counts at most once.
                if (videoFlag && mainStat != null) {
                    mainStat.accuRemoteVideoTime();
                    videoFlag = false;
                }
            }
        };
    }

    /**
     * Does not check enable. Example: with the default 2000, the first drain happens after 2000 ms
     * and then every 2000 ms.
     */
    public void startQualityStats() {
        if (qualityInterval <= 0) {
            qualityInterval = 2 * 1000;
        }
        initStatsTimerAndTask();
        statsTimer.schedule(timerTaskACStats, qualityInterval, qualityInterval);
    }

    public void stopQualityStats() {
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
    }

    /**
     * Hands off to the presenter, which queues one more upload of everything it has buffered.
     */
    public void stopUpLoad() {
        EZDcLogPresenter.getInstance().upLoadLastAndClose();
    }

    /**
     * Cancels any earlier quality timer so that only one drain task runs.
     */
    private void initStatsTimerAndTask() {
        if (statsTimer != null) {
            statsTimer.cancel();
        }
        statsTimer = new Timer();

        timerTaskACStats = new TimerTask() {
            @Override
            public void run() {
                if (rtcStatsListener != null) {
                    if (ertcLocalVideoStatsBig != null) {
                        // The field is set to null before the callback runs. A sample written
                        // after that point is kept for the next tick.
                        ERTCLocalVideoStats temp = ertcLocalVideoStatsBig;
                        ertcLocalVideoStatsBig = null;
                        rtcStatsListener.onLocalVideoStats(temp);
                    }
                    if (ertcLocalVideoStatsSmall != null) {
                        ERTCLocalVideoStats temp = ertcLocalVideoStatsSmall;
                        ertcLocalVideoStatsSmall = null;
                        rtcStatsListener.onLocalVideoStats(temp);
                    }
                    if (ertcLocalVideoStatsShare != null) {
                        ERTCLocalVideoStats temp = ertcLocalVideoStatsShare;
                        ertcLocalVideoStatsShare = null;
                        rtcStatsListener.onLocalVideoStats(temp);
                    }
                    if (ertcLocalAudioStats != null) {
                        ERTCLocalAudioStats temp = ertcLocalAudioStats;
                        ertcLocalAudioStats = null;
                        rtcStatsListener.onLocalAudioStats(temp);
                    }
                    // Iterating a synchronizedMap needs the caller to hold the map's lock. Holding
                    // it here stops writers from changing the map during the drain.
                    synchronized (ertcRemoteVideoStats) {
                        if (ertcRemoteVideoStats != null) {
                            Iterator it = ertcRemoteVideoStats.keySet().iterator();
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ERTCRemoteVideoStats videoStats = ertcRemoteVideoStats.get(key);
                                if (videoStats != null) {
                                    rtcStatsListener.onRemoteVideoStats(videoStats);
                                }
                                // Removes every entry, including one whose value was null, so the
                                // map is empty after each tick.
                                it.remove();
                            }
                        }
                    }
                    synchronized (ertcRemoteAudioStats) {
                        if (ertcRemoteAudioStats != null) {
                            Iterator it = ertcRemoteAudioStats.keySet().iterator();
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ERTCRemoteAudioStats audioStats = ertcRemoteAudioStats.get(key);
                                if (audioStats != null) {
                                    rtcStatsListener.onRemoteAudioStats(audioStats);
                                }
                                it.remove();
                            }
                        }
                    }
                }
            }
        };
    }


}
