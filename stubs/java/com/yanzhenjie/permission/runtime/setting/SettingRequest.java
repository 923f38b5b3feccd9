/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: opens the system's details screen of this app, where the user can grant permissions by hand.
 */
package com.yanzhenjie.permission.runtime.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.source.Source;

public class SettingRequest {
    private final Source source;

    public SettingRequest(Source source) {
        this.source = source;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", source.getContext().getPackageName(), null));
        source.startActivityForResult(intent, requestCode);
    }
}
