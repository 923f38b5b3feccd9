/*
 * Decides which detail statistics reach the submit listener. With computerSpeed set, every record
 * passes. Otherwise records are tracked by remote uid in one video slot and two audio slots, each
 * remembering a uid and the dataTime of its last forwarded record. A record whose uid matches a
 * slot is always forwarded and updates that slot's time. A new uid takes over a slot only when
 * that slot's last record is more than 5000 older (4000 for audio slot 0); otherwise the record is
 * logged and dropped.
 */
package com.ez.dclog;

import com.ez.baselib.utils.GsonUtils;
import com.ez.baselib.utils.LogUtil;
import com.ez.dclog.params.ERTCDetailStatistics;

public class EZDcLogQualityFilterHelper {
    /**
     * Empty until a uid first takes over a slot. The times start at 0, so the first record with a
     * dataTime above the window takes the slot.
     */
    private String curVideoRemoteUserId0 = "";
    private String curAudioRemoteUserId0 = "";
    private String curAudioRemoteUserId1 = "";
    private long lastVideoRemoteTime0 = 0L;
    private long lastAudioRemoteTime0 = 0L;
    private long lastAudioRemoteTime1 = 0L;

    /**
     * uid must not be null when computerSpeed is false, because it is compared with equals.
     */
    public void onDetailStatistics(RtcStatisticSubmitListener rtcStatisticListener,
                                   ERTCDetailStatistics currentSubmit,
                                   boolean computerSpeed,
                                   boolean isAudioSubmit, String uid) {
        if (computerSpeed) {
            rtcStatisticListener.onDetailStatistics(currentSubmit);
        } else {
            if (isAudioSubmit) {
                // 快思判断是否是连续叠加值
                if (uid.equals(curAudioRemoteUserId0)) {
                    rtcStatisticListener.onDetailStatistics(currentSubmit);
                    lastAudioRemoteTime0 = currentSubmit.dataTime;
                } else if (uid.equals(curAudioRemoteUserId1)) {
                    rtcStatisticListener.onDetailStatistics(currentSubmit);
                    lastAudioRemoteTime1 = currentSubmit.dataTime;
                } else {
                    // Example: slot 0 holds a with time 10000 and slot 1 holds b with time 9000. A
                    // record for c at 13000 fails slot 0 (3000 is not above 4000) and slot 1 (4000
                    // is not above 5000), so it is dropped. At 14500, c takes slot 0.
                    if (!onAudioDetailStatistics0(rtcStatisticListener, currentSubmit, uid)) {
                        onAudioDetailStatistics1(rtcStatisticListener, currentSubmit, uid);
                    }
                }
            } else {
                // 快思判断是否是连续叠加值
                if (uid.equals(curVideoRemoteUserId0)) {
                    rtcStatisticListener.onDetailStatistics(currentSubmit);
                    lastVideoRemoteTime0 = currentSubmit.dataTime;
                } else {
                    onVideoDetailStatistics0(rtcStatisticListener, currentSubmit, uid);
                }
            }


        }
    }

    // 视频：远端用户切换且距上次上报超过5秒时才上报
    private boolean onVideoDetailStatistics0(RtcStatisticSubmitListener rtcStatisticListener,
                                             ERTCDetailStatistics currentSubmit, String uid) {
        // Taking over resets the slot's time, so another uid must wait a further 5000 after this
        // record.
        if (!curVideoRemoteUserId0.equals(uid) &&
                currentSubmit.dataTime - lastVideoRemoteTime0 > 5 * 1000) {
            LogUtil.i("EZDcLogPresenter", "submit 视频监控 用户切换 userId = " + uid);
            rtcStatisticListener.onDetailStatistics(currentSubmit);
            curVideoRemoteUserId0 = uid;
            lastVideoRemoteTime0 = currentSubmit.dataTime;
            return true;
        } else {
            LogUtil.i("EZDcLogPresenter", "submit 视频监控 过滤 = " + GsonUtils.toJson(currentSubmit));
            return false;
        }
    }

    // 音频分通道0、通道1跟踪远端用户，先尝试切换通道0
    private boolean onAudioDetailStatistics0(RtcStatisticSubmitListener rtcStatisticListener,
                                             ERTCDetailStatistics currentSubmit, String uid) {
        if (!curAudioRemoteUserId0.equals(uid) &&
                currentSubmit.dataTime - lastAudioRemoteTime0 > 4 * 1000) {
            LogUtil.i("EZDcLogPresenter", "submit 音频监控0 用户切换 userId = " + uid);
            rtcStatisticListener.onDetailStatistics(currentSubmit);
            curAudioRemoteUserId0 = uid;
            lastAudioRemoteTime0 = currentSubmit.dataTime;
            return true;
        } else {
            LogUtil.i("EZDcLogPresenter", "submit 音频监控0 过滤 = " + GsonUtils.toJson(currentSubmit));
            return false;
        }
    }

    /**
     * Reached only after slot 0 refuses the uid, and it uses the longer 5000 window.
     */
    private boolean onAudioDetailStatistics1(RtcStatisticSubmitListener rtcStatisticListener,
                                             ERTCDetailStatistics currentSubmit, String uid) {
        if (!curAudioRemoteUserId1.equals(uid) &&
                currentSubmit.dataTime - lastAudioRemoteTime1 > 5 * 1000) {
            LogUtil.i("EZDcLogPresenter", "submit 音频监控1 用户切换 userId = " + uid);
            rtcStatisticListener.onDetailStatistics(currentSubmit);
            curAudioRemoteUserId1 = uid;
            lastAudioRemoteTime1 = currentSubmit.dataTime;
            return true;
        } else {
            LogUtil.i("EZDcLogPresenter", "submit 音频监控1 过滤 = " + GsonUtils.toJson(currentSubmit));
            return false;
        }
    }

}
