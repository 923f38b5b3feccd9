/*
 * Starts activities from an Activity, a Fragment or a plain Context, and applies a slide
 * transition right after the start call when an Activity is at hand, since
 * overridePendingTransition has to follow startActivity or finish to affect that transition. Most
 * overloads use the left_in and left_out animations. Some take a needAnim flag or explicit enter
 * and exit animation resources, and finish pairs activity.finish() with right_out and right_in.
 * The Context-based jumpForResult overloads do nothing unless the context is an Activity, because
 * only an Activity can receive a result.
 */
package com.braberel.manager.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.braberel.manager.R;

/**
 * 跳转界面的管理类
 */
public class UIHelper {

    /**
     * Starts the given intent unchanged; the transition is set only when the context is an
     * Activity, so other contexts get the system default.
     */
    public static void jump(Context mContext, Intent intent) {
        mContext.startActivity(intent);
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    public static void jump(Fragment fragment, Intent intent) {
        // The fragment starts the activity, but the transition is set on its host, obtained by
        // casting getContext() to Activity, so the fragment must be attached.
        fragment.startActivity(intent);
        ((Activity) fragment.getContext()).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


    public static void jumpForResult(Fragment fragment, Intent intent, int requestCode) {
        // The result comes back to this fragment's onActivityResult with requestCode, not to the
        // host activity's.
        fragment.startActivityForResult(intent, requestCode);
        ((Activity) fragment.getContext()).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public static void jumpForResult(Fragment fragment, Class<?> clazz, int requestCode) {
        Context mContext = fragment.getContext();
        fragment.startActivityForResult(new Intent(mContext, clazz), requestCode);
        ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


    public static void jump(Context mContext, Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        // NEW_TASK lets a non-Activity context, such as an application context, start the
        // activity; the other overloads do not set it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(intent);
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    /**
     * 普通的跳转，有左进左出的动画
     * @param needAnim 决定这个跳转有没有动画
     */
    public static void jump(Context mContext, Class<?> clazz, boolean needAnim) {
        mContext.startActivity(new Intent(mContext, clazz));
        // With needAnim false no override is made, so the default system transition plays.
        if (needAnim && mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    public static void jumpForResult(Context mContext, Class<?> clazz, int requestCode) {
        // Non-Activity contexts are ignored silently: no activity is started and nothing is
        // reported.
        if (mContext instanceof Activity) {
            Intent i = new Intent(mContext, clazz);
            ((Activity) mContext).startActivityForResult(i, requestCode);
            ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    public static void jumpForResult(Context mContext, Class<?> clazz, int enterAnim, int exitAnim, int requestCode) {
        if (mContext instanceof Activity) {
            Intent i = new Intent(mContext, clazz);
            ((Activity) mContext).startActivityForResult(i, requestCode);
            ((Activity) mContext).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static void jumpForResult(Context mContext, Class<?> clazz, int requestCode, boolean needAnim) {
        if (mContext instanceof Activity) {
            Intent i = new Intent(mContext, clazz);
            ((Activity) mContext).startActivityForResult(i, requestCode);
            if (needAnim) {
                ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);

            }

        }
    }

    public static void jumpForResult(Context mContext, Intent i, int requestCode) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(i, requestCode);
            ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    public static void jumpForResult(Context mContext, Intent i, int requestCode, boolean needAnim) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(i, requestCode);
            if (needAnim) {
                ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);

            }
        }
    }

    public static void finish(Activity activity) {
        activity.finish();
        // Called after finish() so the pair applies to the closing transition, with right_out
        // passed as the enter animation and right_in as the exit animation.
        activity.overridePendingTransition(R.anim.right_out, R.anim.right_in);
    }

    public static void jump(Context mContext, Class<?> clazz, int enterAnim, int exitAnim) {
        mContext.startActivity(new Intent(mContext, clazz));
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(enterAnim, exitAnim
            );
        }
    }
}
