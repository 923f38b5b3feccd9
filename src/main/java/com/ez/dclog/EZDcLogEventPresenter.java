/*
 * Builds an event record from a type, elapsed time, error code and a detail object serialized to
 * JSON, stamps it with the session, user and room identifiers kept statically on EZDcLogManager,
 * and passes it to EZDcLogPresenter.baseSubmit. Exceptions from serializing or submitting are
 * caught and logged rather than passed to the caller.
 */
package com.ez.dclog;

import android.content.Context;

import com.ez.baselib.utils.GsonUtils;
import com.ez.baselib.utils.LogUtil;
import com.ez.dclog.params.event.ERTCEventDetail;

public class EZDcLogEventPresenter {
    private static final String TAG = "EZDcLogEventPresenter";
    private static EZDcLogEventPresenter dcLogEventPresenter;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static EZDcLogEventPresenter getInstance(){
        if (dcLogEventPresenter == null){
            dcLogEventPresenter = new EZDcLogEventPresenter();
        }
        return dcLogEventPresenter;
    }

    public void submitEvent(Context context, String eventType, long elapseTime, String errorCode, Object eventDetail){
        ERTCEventDetail params = new ERTCEventDetail();
        params.eventType = eventType;
        params.elapseTime = elapseTime;
        params.errorCode = errorCode;
        try {
            params.rtcStats = GsonUtils.toJson(eventDetail);
            submitEventDetail(context.getApplicationContext(), params);
        } catch (Exception e) {
            LogUtil.printErrStackTrace(TAG, e.fillInStackTrace());
        }
    }

    private void submitEventDetail(Context context, ERTCEventDetail params){
        if (params == null){
            LogUtil.d(TAG, "submit ertc_params = null");
            return;
        }
        params.sessionId = EZDcLogManager.sessionId;
        params.userId = EZDcLogManager.userId;
        // A null roomUuid leaves the record's field as ERTCEventDetail initialised it.
        if (EZDcLogManager.roomUuid != null){
            params.roomUuid = EZDcLogManager.roomUuid;
        }
        try {
            EZDcLogPresenter.getInstance().baseSubmit(context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
