/*
 * Builds and starts a system install intent for an APK file. installIntent attaches the file only
 * when it exists and is not a directory; otherwise the intent carries no data.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 *  安装工具
 */

public class ApkInstaller {

    public static void install(Context context, File apkfile) {
        context.startActivity(installIntent(context, apkfile));
    }

    public static Intent installIntent(Context context, File apkfile) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (apkfile != null && apkfile.exists() && !apkfile.isDirectory()) {
            // From API 24, handing a file: URI to another app throws, so a FileProvider content
            // URI is used instead. Its authority must match a provider the app registers, and the
            // read grant lets the installer open the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, "com.braberel.manager.fileprovider", apkfile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }
        }
        return intent;
    }
}
