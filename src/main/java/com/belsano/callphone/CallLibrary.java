/*
 * Static entry point of the calling SDK: it opens CallActivity on the dial or history screen and
 * runs a chained, asynchronous initialization that fills shared static fields on Constant. init
 * stores the caller id and listener, copies manifest meta-data into Constant, then requests user
 * info. When that info arrives, its callback starts the XMPP-login request and the privilege
 * request together through RequestExecutor. Within this class the listener hears success only from
 * the login callback when a Smack connection already exists; failures of the first two requests
 * reach onFail. isInitSDKSuccess combines the flag with the stored data, and sdkFinish clears the
 * flag.
 */
package com.belsano.callphone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belsano.callphone.activity.CallActivity;
import com.belsano.callphone.framework.Constant;
import com.belsano.callphone.framework.RequestExecutor;
import com.belsano.callphone.framework.callback.ResponseCallback;
import com.belsano.callphone.framework.bean.StewardPrivilegeBean;
import com.belsano.callphone.framework.bean.UamaBean;
import com.belsano.callphone.framework.request.ApiRequest;
import com.belsano.callphone.framework.request.RequestFactory;
import com.belsano.callphone.framework.response.BaseResponse;
import com.belsano.callphone.interfacc.OnInitSDKListener;
import com.belsano.callphone.smack.SmackConnector;

public class CallLibrary {

    public static final String TAG = "CallLibrary";

    /**
     * 拨号界面
     *
     * @param context
     */
    public static void goCallDial(Context context) {
        // The dial entry points pass go_type 0 and goCallHistory passes 1, so CallActivity tells
        // the screens apart by this single integer extra.
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("go_type", 0);
        context.startActivity(intent);
    }

    /**
     * 拨号界面,带电话号码
     *
     * @param context
     */
    public static void goCallDial(Context context, String phoneNumber) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("go_type", 0);
        // The number travels as the phone_number extra next to the same go_type 0 used by the
        // plain dial entry; a null number is put as a null extra.
        intent.putExtra("phone_number", phoneNumber);
        context.startActivity(intent);
    }

    /**
     * 通话记录界面
     *
     * @param context
     */
    public static void goCallHistory(Context context) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("go_type", 1);
        context.startActivity(intent);
    }

    /**
     * 初始化,读取配置并获取管家信息
     *
     * @param context
     * @param id
     * @param onInitSDKListener
     */
    public static void init(Context context, String id, OnInitSDKListener onInitSDKListener) {
        // Id and listener are stored in static Constant fields before any request goes out,
        // because the login callback reads Constant.onInitSDKListener directly and
        // isInitSDKSuccess checks Constant.id.
        Constant.id = id;
        Constant.onInitSDKListener = onInitSDKListener;
        // Meta-data must be read first because it supplies Constant.token, which the next line
        // passes on; without CALL_URL meta-data the token keeps whatever value Constant already
        // held.
        readMetaDataFromApplication(context);
        // Returns as soon as the request is queued; the outcome arrives later through the
        // listener.
        getUama(context, id, Constant.token, onInitSDKListener);
    }

    /**
     * 用户/管家基础信息，管家虚拟号等信息获取
     *
     * @param context
     * @param id
     * @param token
     * @param initListener
     */
    private static void getUama(final Context context, String id, final String token, final OnInitSDKListener initListener) {
        ApiRequest request = RequestFactory.getInstance().createUamaRequest(token, id);
        RequestExecutor.getInstance().execute(request, new ResponseCallback<UamaBean>() {
            @Override
            public void onSuccess(UamaBean results, String msg, int code) {
                // A response with null data is treated as a missing steward id and reported as
                // code 404 instead of being parsed.
                if (results.getData() != null) {
                    Constant.virtualNumber = results.getData().getVirtualNumber();
                    Constant.phoneNumber = results.getData().getPhoneNumber();
                    Constant.stewardId = results.getData().getStewardId();
                    Constant.communityId = results.getData().getCommunityId();
                    // Both follow-up requests start at once and run independently; only the login
                    // request decides the init outcome, while the privilege request only sets the
                    // two permission flags in Constant.
                    getSmackUploadUserInfo(context, Constant.stewardId, token, initListener);
                    getStewardPrivilege(Constant.stewardId, Constant.token, Constant.virtualNumber);
                } else {
                    Constant.isInitSDKSuccess = false;
                    if (initListener != null) {
                        initListener.onFail("管家ID为空", 404);
                    }
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                Constant.isInitSDKSuccess = false;
                if (initListener != null) {
                    // A -100 failure is passed through with its own message and code; any other
                    // code is embedded in a fixed message and reported as 401, e.g. code 500
                    // becomes onFail("…[通讯失败代码:500]", 401).
                    if (code == -100) {
                        initListener.onFail(msg, code);
                    } else {
                        initListener.onFail(String.format("获取不到管家信息/APP通讯失败.[通讯失败代码:%s]", code), 401);
                    }

                }
            }
        });

    }

    /**
     * 获取xmpp代理用户登录验证
     *
     * @param stewardId
     * @param token
     */
    private static void getSmackUploadUserInfo(final Context mContext, String stewardId, final String token, final OnInitSDKListener initListener) {
        ApiRequest request = RequestFactory.getInstance().createSmackUploadUserInfoRequest(stewardId, token);
        RequestExecutor.getInstance().execute(request, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse results, String msg, int code) {
                // If the Smack connection is not up yet, this branch only starts connecting and
                // neither notifies the listener nor sets the flag. When it is already connected
                // the listener is called first and the flag set afterwards, so isInitSDKSuccess
                // queried inside onSuccess still shows the earlier value.
                if (!SmackConnector.isConnected(mContext)) {
                    SmackConnector.connect(mContext);
                } else {
                    if (Constant.onInitSDKListener != null) {
                        Constant.onInitSDKListener.onSuccess();
                    }
                    Constant.isInitSDKSuccess = true;
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                Constant.isInitSDKSuccess = false;
                if (initListener != null) {
                    // Same pattern as the user-info failure: -100 passes through unchanged, every
                    // other code is reported as 402.
                    if (code == -100) {
                        initListener.onFail(msg, code);
                    } else {
                        initListener.onFail("消息通讯失败", 402);
                    }

                }
            }
        });
    }

    /**
     * 管家权限判断
     *
     * @param stewardId
     * @param token
     * @param virtualNumber
     */
    private static void getStewardPrivilege(String stewardId, String token, String virtualNumber) {
        ApiRequest request = RequestFactory.getInstance().createStewardPrivilegeRequest(stewardId, token, virtualNumber);
        RequestExecutor.getInstance().execute(request, new ResponseCallback<StewardPrivilegeBean>() {
            @Override
            public void onSuccess(StewardPrivilegeBean results, String msg, int code) {
                // Both flags are cleared first, then set to true only for modules present in the
                // list.
                Constant.voiceReportAllow = false;
                Constant.voipVoiceCallAllow = false;
                // Module names are compared case-sensitively; any entry named voice_report enables
                // voice reports, any named voip enables VoIP calls, and duplicates just set the
                // same flag again.
                for (StewardPrivilegeBean.ModulesBean bean : results.getModules()) {
                    if ("voice_report".equals(bean.getModuleName())) {
                        Constant.voiceReportAllow = true;
                    }
                    if ("voip".equals(bean.getModuleName())) {
                        Constant.voipVoiceCallAllow = true;
                    }
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // On failure both flags keep whatever values they had before this request.
                super.onFailure(msg, code);
            }
        });
    }

    /**
     * 用来判断sdk是否初始化完成
     *
     * @return
     */
    public static boolean isInitSDKSuccess() {
        // All five conditions must hold: the flag set by the login callback plus a non-empty
        // virtual number, steward id, phone number and caller id, so a true flag with any of these
        // fields empty still reads as not initialized.
        return Constant.isInitSDKSuccess &&
                !TextUtils.isEmpty(Constant.virtualNumber) &&
                !TextUtils.isEmpty(Constant.stewardId) &&
                !TextUtils.isEmpty(Constant.phoneNumber) &&
                !TextUtils.isEmpty(Constant.id);
    }

    /**
     * 读取配置文件
     *
     * @param context
     */
    private static void readMetaDataFromApplication(Context context) {
        try {
            // Meta-data is read from this app's own package entry; a missing package is only
            // logged below.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // CALL_URL acts as the gate: without it no other key is read and every Constant config
            // field keeps its prior value. Keys missing from the bundle come back as null from
            // getString.
            if (bundle != null && bundle.getString("CALL_URL") != null) {
                Constant.URL = bundle.getString("CALL_URL");
                Constant.UAMA_URL = bundle.getString("CALL_UAMA_URL");
                Constant.UPLOAD_PHOTO = bundle.getString("UPLOAD_PHOTO_URL");
                Constant.STEWARD_REPORT_URL = bundle.getString("STEWARD_REPORT_URL");
                Constant.stewardVirtualNumberReportKeyId = bundle.getString("VIRTUAL_REPORT_KEY_ID");
                Constant.stewardVirtualNumberReportKeyName = bundle.getString("VIRTUAL_REPORT_KEY_NAME");
                Constant.stewardVirtualNumberDoubleCallKeyId = bundle.getString("DOUBLE_CALL_VERIFY_STEWARD_KEY_ID");
                Constant.stewardVirtualNumberDoubleCallKeyName = bundle.getString("DOUBLE_CALL_VERIFY_STEWARD_KEY_NAME");
                Constant.doubleCallBasedNumberQueryOwnerInfoKeyId = bundle.getString("DOUBLE_CALL_QUERY_OWNER_KEY_ID");
                Constant.doubleCallBasedNumberQueryOwnerInfoKeyName = bundle.getString("DOUBLE_CALL_QUERY_OWNER_KEY_NAME");
                Constant.imageUploadKeyId = bundle.getString("UPLOAD_PHOTO_KEY_ID");
                Constant.imageUploadKeyName = bundle.getString("UPLOAD_PHOTO_KEY_NAME");
                Constant.keyid = bundle.getString("CALL_KEY_ID");
                Constant.keyname = bundle.getString("CALL_KEY_NAME");
                Constant.token = bundle.getString("CALL_TOKEN");
                Constant.SMACK_IP = bundle.getString("CALL_SMACK_IP");
                // getInt returns 0 when CALL_SMACK_PORT is absent or was declared as a string
                // rather than an integer.
                Constant.SMACK_PORT = bundle.getInt("CALL_SMACK_PORT");
                Constant.RECORD_URL = bundle.getString("RECORD_URL");
                Constant.SMACK_URL = "http://" + Constant.SMACK_IP + ":9090";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
        }
    }

    /**
     * sdk 结束,重置初始化状态
     */
    public static void sdkFinish() {
        // Only the flag is cleared; ids, numbers and config stay in Constant, and init may be
        // called again to rebuild them.
        Constant.isInitSDKSuccess = false;
    }
}
