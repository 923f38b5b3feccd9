// Replacement of the maker's share library, written from the app's callers: shares through
// Android's share intent (ACTION_SEND) aimed at the target app, and reports the outcome. When the
// host forwards onActivityResult, RESULT_OK counts as success and anything else as cancelled;
// otherwise the host coming back to the front after the share counts as success.
package uama.share;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import uama.share.callback.UamaShareCallback;

public final class UamaShare {

    public static final int PLATFORM_WECHAT_SESSION = 1;
    public static final int PLATFORM_WECHAT_CIRCLE = 2;
    public static final int PLATFORM_QQ = 4;
    public static final int PLATFORM_SMS = 8;
    public static final int PLATFORM_SYSTEM = 16;

    /** The target app is not installed / nothing handles the share. */
    public static final int ERROR_NOT_INSTALLED = 1;
    /** Nothing was set to share. */
    public static final int ERROR_NO_CONTENT = 2;
    /** The picture could not be written for sharing. */
    public static final int ERROR_IO = 3;

    static final int REQUEST_CODE_SHARE = 0x5A01;

    private static Pending pending;

    private UamaShare() {
    }

    /** Forwarded from the host's onActivityResult; completes the share it started. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SHARE) {
            return;
        }
        Pending current = take();
        if (current == null || current.callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            current.callback.onShareSuccess(current.platform);
        } else {
            current.callback.onShareCanceled(current.platform);
        }
    }

    /** Starts intent for platform from context and reports to callback. */
    static void start(Context context, Intent intent, int platform, UamaShareCallback callback) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (callback != null) {
                callback.onShareError(platform, ERROR_NOT_INSTALLED);
            }
            return;
        }
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                watch(activity, platform, callback);
                activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (callback != null) {
                    callback.onShareSuccess(platform);
                }
            }
        } catch (ActivityNotFoundException e) {
            take();
            if (callback != null) {
                callback.onShareError(platform, ERROR_NOT_INSTALLED);
            }
        }
    }

    private static synchronized Pending take() {
        Pending current = pending;
        pending = null;
        if (current != null) {
            current.host.getApplication().unregisterActivityLifecycleCallbacks(current);
        }
        return current;
    }

    private static synchronized void watch(Activity host, int platform, UamaShareCallback callback) {
        take();
        pending = new Pending(host, platform, callback);
        host.getApplication().registerActivityLifecycleCallbacks(pending);
    }

    /** The share in progress; a resume of its host after it was paused ends it as a success. */
    private static final class Pending implements Application.ActivityLifecycleCallbacks {
        final Activity host;
        final int platform;
        final UamaShareCallback callback;
        boolean left;

        Pending(Activity host, int platform, UamaShareCallback callback) {
            this.host = host;
            this.platform = platform;
            this.callback = callback;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == host) {
                left = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == host && left && take() == this && callback != null) {
                callback.onShareSuccess(platform);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == host) {
                take();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
