/*
 * Shows short or long Android toasts, with a shared throttle so that rapid repeated calls don't
 * stack messages on screen. The short String and resource-id variants and makeLongToast check the
 * static canToast flag, show the toast, clear the flag, and post a task on the static handler that
 * flips it back 3000 ms later. Any call made while the flag is clear is dropped silently. The
 * error and message helpers pick a string or resource and route through makeToast, while
 * showLongText skips the throttle entirely.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.braberel.manager.R;

public class CustomToast {
	
	/**
	 * Shared by every throttled method; false means a throttled toast was shown less than 3000 ms
	 * ago.
	 */
	public static boolean canToast = true;
	
	/**
	 * Created with no looper argument, so it binds to the looper of the thread that first loads
	 * this class.
	 */
	public static Handler handler = new Handler();

	public static void makeToast(Context context, String msg) {
		if (canToast && !TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			// The branch only runs while the flag is true, so this toggle clears it; the delayed
			// toggle below sets it back.
			canToast = !canToast;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					canToast = !canToast;
				}
			}, 3000);
		}
	}

	public static void makeLongToast(Context context, String msg) {
		// Unlike the short String variant, an empty or null message is not filtered out here.
		if (canToast) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			canToast = !canToast;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					canToast = !canToast;
				}
			}, 3000);
		}
	}


	public static void makeDataCommitToast(Context context, String fileName, boolean isCacheSucccess){
		if (isCacheSucccess) {
			makeToast(context, String.format("成功缓存%s数据", fileName));
		} else {
			makeToast(context, String.format("%s数据缓存失败", fileName));
		}
	}

	/**
	 * A null or empty msg falls back to the server-error resource text.
	 */
	public static void makeNetErrorToast(Context context, String msg){
		if (TextUtils.isEmpty(msg)) {
			serverError(context);
		} else {
			makeToast(context, msg);
		}
	}
	
	public static void makeNetErrorToast(Context context, String msg, String defaultMsg){
		if (TextUtils.isEmpty(msg)) {
			// defaultMsg also goes through the String makeToast, so if it is empty as well, no
			// toast appears.
			makeToast(context, defaultMsg);
		} else {
			makeToast(context, msg);
		}
	}
	
	public static void makeToast(Context context, int textId) {
		if (canToast) {
			Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
			canToast = !canToast;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					canToast = !canToast;
				}
			}, 3000);
		}
	}
	
	public static void showLongText(Context context,  int resId) {
		try {
			// Not throttled, and any exception, such as an unknown resource id, is swallowed.
			Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG).show();
		} catch (Exception e) {}
	}
	
	public static void showLongText(Context context,  CharSequence text){
		// Not throttled and has no empty-text check.
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void netError(Context context) {
		makeToast(context, R.string.network_error);
	}

	public static void serverError(Context context) {
		makeToast(context, R.string.net_server_error);
	}

	public static void noNetOrNetError(Context context) {
		makeToast(context, R.string.no_net_or_net_error);
	}
	
	public static void showError(Context context, String errorMsg) {
		// A null or empty errorMsg shows the no-network text instead.
		if (TextUtils.isEmpty(errorMsg)) {
			noNetOrNetError(context);
		} else {
			makeToast(context, errorMsg);
		}
	}

	public static void netBusy(Context context) {
		makeToast(context, R.string.network_busy);
	}

	public static void exitApp(Context context) {
		makeToast(context, R.string.exit_app);
	}

	public static void commitCarNumSucc(Context context) {
		makeToast(context, R.string.car_num_commit_success);
	}

	public static void noHostNum(Context context) {
		makeToast(context, R.string.no_host_num);
	}
	
}
