/*
 * Both entry points run the same flow. AndPermission asks for camera and storage at runtime. On
 * grant, configure builds the Matisse picker from the activity or fragment and starts it for
 * requestCode; on refusal, showSettingDialog opens instead. The fragment path takes its context
 * from requireContext when the callback fires, so the fragment has to be attached by then.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.album.SelectionCreator;
import uama.hangzhou.image.album.engine.impl.GlideEngine;
import uama.hangzhou.image.album.internal.entity.CaptureStrategy;

/**
 * Opens the picture picker (JPEG, PNG or WEBP, up to maxSelectable pictures, with a camera cell
 * when capture is set) for a result under requestCode, once the camera and storage permissions
 * are granted; when they are refused it offers the app's settings page instead. The caller reads
 * the result with Matisse.obtainPathResult.
 */
public class SelectImageUtils {

    /**
     * Shown by both entry points when either permission is refused.
     */
    private static final String DENIED_MESSAGE = "如果不允许,您将无法选择图片";

    public static void goToChooseImageInActivity(final Activity activity, final int maxSelectable, final boolean capture, final int requestCode) {
        // The picker is opened only from onGranted, so when permission is refused no result ever
        // arrives under requestCode.
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(data -> configure(Matisse.from(activity), activity, maxSelectable, capture).forResult(requestCode))
                .onDenied(data -> showSettingDialog(activity, DENIED_MESSAGE))
                .start();
    }

    public static void goToChooseImageInFragment(final Fragment fragment, final int maxSelectable, final boolean capture, final int requestCode) {
        AndPermission.with(fragment)
                .runtime()
                .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(data -> configure(Matisse.from(fragment), fragment.requireContext(), maxSelectable, capture).forResult(requestCode))
                .onDenied(data -> showSettingDialog(fragment.requireContext(), DENIED_MESSAGE))
                .start();
    }

    /**
     * Tells the user why a refused permission is needed and offers to open this app's settings.
     */
    public static void showSettingDialog(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("权限提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this app's package, where the user can
                        // grant the refused permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Shared picker setup: only JPEG, PNG and WEBP (so GIF is left out), a numbered selection,
     * portrait only, thumbnails at 85% scale, and Glide as the image loader. Capture saves through
     * a FileProvider, whose authority has to be the package name plus ".provider"; that must match
     * a provider declared under exactly that authority.
     */
    private static SelectionCreator configure(Matisse matisse, Context context, int maxSelectable, boolean capture) {
        return matisse.choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP), false)
                .countable(true)
                .capture(capture)
                .captureStrategy(new CaptureStrategy(true, context.getPackageName() + ".provider"))
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine());
    }
}
