package com.oblatix.videotalk;

import com.oblatix.videotalk.jna.BavClientJoinInfo;
import com.sun.jna.Pointer;

/**
 * Lets the log report manager see the native meeting events it keeps track of: who joined
 * (event 4), so report lines can name users instead of client ids.
 */
class LogReportVideoMeetingCallBack implements JNAApi.MsgCallback {

    private static final int EVENT_CLIENT_JOINED = 4;

    private final EZVideoTalkLogReportManager manager;

    LogReportVideoMeetingCallBack(EZVideoTalkLogReportManager manager) {
        this.manager = manager;
    }

    @Override
    public int onMsg(int iStatus, int iError, Pointer pStruct, int iStructSize, long pUser, int clientId) {
        if (iStatus == 0 && iError == EVENT_CLIENT_JOINED && pStruct != null) {
            BavClientJoinInfo joinInfo = new BavClientJoinInfo(pStruct);
            joinInfo.read();
            manager.onJoinRoom(joinInfo);
        }
        return 0;
    }
}
