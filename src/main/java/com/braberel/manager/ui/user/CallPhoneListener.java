/*
 * Handles the call library's SDK initialization callbacks. On success it may open the dialer, with
 * the given mobile number when one is set. On failure it logs the error and shows a toast. When
 * the library hands back owner data as a JSON text, it opens the owner edit screen with four
 * fields taken from it.
 */
package com.braberel.manager.ui.user;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belsano.callphone.CallLibrary;
import com.belsano.callphone.interfacc.OnInitSDKListener;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.LogUtil;

public class CallPhoneListener implements OnInitSDKListener {

	private boolean gotoCallLibrary;
	private String mobile;
	private Context mContext;

	public CallPhoneListener(Context context, boolean gotoCallLibrary, String mobile) {
		this.gotoCallLibrary = gotoCallLibrary;
		this.mobile = mobile;
		this.mContext = context;
	}

	@Override
	public void onSuccess() {
		// When gotoCallLibrary is false, success only finishes initialization and no dial screen
		// opens.
		if (gotoCallLibrary) {
			if (TextUtils.isEmpty(mobile)) {
				CallLibrary.goCallDial(mContext);
			} else {
				CallLibrary.goCallDial(mContext, mobile);
			}
		}
	}

	@Override
	public void onFail(String error, int code) {
		LogUtil.e(mContext, error);
		CustomToast.makeToast(mContext, "管家虚拟号功能初始化失败，请联系生活服务中心");

	}

	@Override
	public void onSaveOwnerInfo(String message) {
		// The message must be a JSON object, and fastjson throws on malformed text. A missing key
		// among ownerName, phoneNumber, userId and communityId is passed on as null.
		JSONObject jsonObject = JSON.parseObject(message);
		OwnerEditActivity.go(mContext, jsonObject.getString("ownerName"), jsonObject.getString("phoneNumber"), jsonObject.getString("userId"), jsonObject.getString("communityId"));
	}
}
