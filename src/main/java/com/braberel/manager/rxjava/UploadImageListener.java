/*
 * Shared error handling for image uploads: onError dismisses the dialog passed in and shows a
 * network error toast built from msg and the text 提交失败, while subclasses supply the other
 * UploadListener callbacks.
 */
package com.braberel.manager.rxjava;

import android.app.Dialog;

import cn.com.uama.imageuploader.UploadListener;

import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;

public abstract class UploadImageListener implements UploadListener{
    private Dialog mDialog;

    public UploadImageListener(Dialog dialog){
        mDialog = dialog;
    }

    @Override
    public void onError(String code, String msg){
        DialogManager.dismiss(mDialog);
        CustomToast.makeNetErrorToast(LMmanagerApplication.context,msg,"提交失败");
    }
}
