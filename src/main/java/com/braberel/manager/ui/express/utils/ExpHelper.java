/*
 * Asks the server whether an express number belongs to a company before the caller goes on.
 * checkFirm enqueues ExpService.checkFirm. When the data is true it calls callback.onSuccess, and
 * otherwise it shows a mismatch toast. The library's onEnd is forwarded to callback.onEnd so the
 * caller can finish its work after the request ends.
 */
package com.braberel.manager.ui.express.utils;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.ui.express.api.ExpService;
import com.braberel.manager.uitls.CustomToast;

import retrofit2.Call;

public class ExpHelper {

    public interface CheckFirmCallback {
        void onSuccess();

        void onEnd();
    }

    /**
     * The context is passed only to AdvancedRetrofitHelper.enqueue, while toasts use the
     * application context.
     */
    public static void checkFirm(final Context context, String expNum, String firmStr, final CheckFirmCallback callback) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(ExpService.class).checkFirm(expNum, firmStr), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                if (response.getData()) {
                    callback.onSuccess();
                } else {
                    // On a mismatch only a toast is shown. callback.onSuccess is not called, so
                    // the caller's next step does not run.
                    CustomToast.makeToast(LMmanagerApplication.context, R.string.check_firm_error);
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                callback.onEnd();
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                // Network or server errors show the error message, and the caller gets onEnd but
                // not onSuccess.
                CustomToast.makeNetErrorToast(LMmanagerApplication.context, errorMessage);
            }
        });
    }
}
