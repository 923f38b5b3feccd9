/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: what a request was started from (a Context or an AndroidX Fragment), with the activity it runs in.
 */
package com.yanzhenjie.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class Source {
    private final Context context;
    private final Fragment fragment;

    public Source(Context context) {
        this.context = context;
        this.fragment = null;
    }

    public Source(Fragment fragment) {
        this.context = null;
        this.fragment = fragment;
    }

    public Context getContext() {
        return fragment != null ? fragment.requireContext() : context;
    }

    /** The activity the request runs in, or null when the context belongs to none. */
    public Activity getActivity() {
        if (fragment != null) {
            return fragment.getActivity();
        }
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public FragmentActivity getFragmentActivity() {
        Activity activity = getActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** True when Android would show a rationale for the permission, i.e. the user denied it before without "don't ask again". */
    public boolean isShowRationalePermission(String permission) {
        Activity activity = getActivity();
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
