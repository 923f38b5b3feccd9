/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: one runtime-permission request. start() checks the permissions with Android
 * (ContextCompat.checkSelfPermission); the missing ones are asked for through an invisible AndroidX fragment
 * added to the activity (Fragment.requestPermissions), and the answer Android gives decides whether onGranted
 * (all granted) or onDenied (with the permissions still denied) is called. When the context belongs to no
 * FragmentActivity nothing can be asked, so the current state is reported as it is.
 */
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    private static final String FRAGMENT_TAG = "com.yanzhenjie.permission.request";
    private static final int REQUEST_CODE = 0x2A;

    private final Source source;
    private final List<String> permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Source source, List<String> permissions) {
        this.source = source;
        this.permissions = permissions;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = getDeniedPermissions(source.getContext(), permissions);
        if (missing.isEmpty()) {
            dispatchGranted();
            return;
        }
        List<String> rationaleList = new ArrayList<>();
        for (String permission : missing) {
            if (source.isShowRationalePermission(permission)) {
                rationaleList.add(permission);
            }
        }
        if (rationale != null && !rationaleList.isEmpty()) {
            rationale.showRationale(source.getContext(), rationaleList, new RequestExecutor() {
                @Override
                public void execute() {
                    request();
                }

                @Override
                public void cancel() {
                    dispatchResult();
                }
            });
        } else {
            request();
        }
    }

    private void request() {
        FragmentActivity activity = source.getFragmentActivity();
        if (activity == null || activity.isFinishing()) {
            dispatchResult();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        // Added when the fragment manager next runs (a fragment's own set-up may be running now); it asks once created.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Reports the permissions as Android has them now. */
    private void dispatchResult() {
        List<String> deniedList = getDeniedPermissions(source.getContext(), permissions);
        if (deniedList.isEmpty()) {
            dispatchGranted();
        } else if (denied != null) {
            denied.onAction(deniedList);
        }
    }

    private void dispatchGranted() {
        if (granted != null) {
            granted.onAction(permissions);
        }
    }

    static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /** Invisible fragment that receives Android's answer to the request and removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system without its request: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(request.permissions.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            PermissionRequest finished = request;
            request = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            finished.dispatchResult();
        }
    }
}
