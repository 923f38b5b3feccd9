/*
 * Builds and shows the app's modal dialogs: loading spinners, single-choice lists, wheel pickers,
 * confirm boxes, close-order forms, bottom sheets and two download dialogs. Most builders follow
 * one recipe. They create a title-less Dialog with a transparent window background, set a layout
 * into it, wire buttons that dismiss first and then call back, and stretch the window to
 * LMmanagerApplication.displayWidth, or that width minus 70dp. Results travel back through the
 * small callback interfaces declared here, as zero-based indexes or trimmed text. The database and
 * app-update dialogs register a not-exported broadcast receiver when built and unregister it in
 * their dismiss listener, so download broadcasts drive each dialog only while it exists.
 * getSingleChoiceDialog, updateDialog and the work-number, project, UI-style and notice dialogs
 * return their dialog unshown for the caller to show.
 */
package com.braberel.manager.uitls;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.LoopView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.braberel.manager.R;
import com.braberel.manager.adapter.SingleCheckAdapter;
import com.braberel.manager.adapter.recyclerAdapter.BottomSheetAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.model.bean.SystemUpdateNoticeBean;
import com.braberel.manager.service.DownloadDbService;
import com.braberel.manager.service.DownloadService;
import com.braberel.manager.ui.home.workbench.viewmodel.BindWorkNumberModel;
import com.braberel.manager.ui.mine.ProjectMaintainModel;
import com.braberel.manager.ui.parameter.ParameterMain;
import com.braberel.manager.ui.report.AddHostActivity;
import com.braberel.manager.view.WheelView;
import com.braberel.manager.widget.CustomNormalDialog;
import com.braberel.manager.widget.update.CircleProgressBar;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static dialog builders only; the one state written outside a dialog is Constant.DOWNLOADING,
 * which updateDialog raises and its dismiss listener lowers.
 */
public class DialogManager {

    /**
     * Shows a loading dialog with the given message and returns it, for the caller to take down
     * with dismiss(Dialog).
     */
    public static Dialog showDialog(Context context, int msgId) {
        return showDialog(context, context.getString(msgId));
    }

    /**
     * Wraps msg in the common LoadingDialog with outside touches disabled, so it stays up until
     * the caller closes it, normally with dismiss(Dialog).
     */
    public static Dialog showDialog(Context context, String msg) {
        Dialog dialog = new com.belvabex.common.view.LoadingDialog(context, com.belvabex.common.R.style.CustomProgressDialog, msg);
        dialog.setCanceledOnTouchOutside(false);
        // Showing a window on an Activity that is already finishing can fail, so the show is
        // skipped then; the unshown dialog is still returned so callers can pass it to dismiss
        // without a null check.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Accepts null, and any exception thrown while dismissing, such as a window no longer
     * attached, is printed and swallowed, so this can be called from cleanup paths without
     * guarding.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a list in which one row is checked at a time and reports the chosen index to
     * onBackPosition. Tapping a row picks and reports it at once; the confirm button reports
     * whichever row is checked; cancel, an outside touch or the back key report nothing.
     */
    public static Dialog singleChoiceDialog(Context context, int checkedPosition, String title, String[] data, final OnBackPosition onBackPosition) {
        // A null array becomes an empty one, so the adapter and the length check below never see
        // null.
        if (data == null)
            data = new String[]{};
        final Dialog dialog = new Dialog(context);
        // No title bar and a transparent window background leave the layout's own views as the
        // only visible surface.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.layout_single_select);
        TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        TextView sure_btn = dialog.findViewById(R.id.sure_btn);
        TextView single_choice_title = dialog.findViewById(R.id.single_choice_title);
        ListView single_select_item = dialog.findViewById(R.id.single_select_item);
        single_choice_title.setText(title);
        final SingleCheckAdapter singleCheckAdapter = new SingleCheckAdapter(context, data);
        // With five or more rows the list is fixed at 225dp tall and scrolls, so the dialog does
        // not grow with the data; four or fewer rows keep the layout's own height.
        if (data.length >= 5) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 225));
            single_select_item.setLayoutParams(params);
        }
        single_select_item.setAdapter(singleCheckAdapter);
        // Only positive indexes are pushed into the adapter; 0 or -1 leave the adapter's initial
        // check in place.
        if (checkedPosition > 0) {
            singleCheckAdapter.setCheckPos(checkedPosition);
        }
        // Redraws the rows so the checked mark matches the position just set.
        singleCheckAdapter.notifyDataSetChanged();
        // Dismisses first, then reports the adapter's checked index, so the callback runs with
        // this dialog already closing.
        sure_btn.setOnClickListener(v -> {
            dialog.dismiss();

            onBackPosition.back(singleCheckAdapter.getCheckPos());
        });
        cancel_btn.setOnClickListener(v -> dialog.dismiss());
        // A row tap both selects and confirms: the tapped position is set into the adapter before
        // it is read back and reported.
        single_select_item.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            singleCheckAdapter.setCheckPos(position);
            singleCheckAdapter.notifyDataSetChanged();

            onBackPosition.back(singleCheckAdapter.getCheckPos());
        });
        dialog.setCancelable(true);
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Stretches the window to the full display width held by LMmanagerApplication; without
            // it the window keeps the width its theme gives it.
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Same single-choice list as singleChoiceDialog plus an add_host link, returned unshown so the
     * caller decides when to show it. The context must be an Activity, because the link casts it
     * to start AddHostActivity for a result.
     */
    public static Dialog getSingleChoiceDialog(Context context, int checkedPosition, String title, String[] data, final OnBackPosition onBackPosition) {
        if (data == null)
            data = new String[]{};
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.layout_single_select);
        TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        TextView sure_btn = dialog.findViewById(R.id.sure_btn);
        TextView single_choice_title = dialog.findViewById(R.id.single_choice_title);
        ListView single_select_item = dialog.findViewById(R.id.single_select_item);
        final TextView add_host = dialog.findViewById(R.id.add_host);
        add_host.setVisibility(View.VISIBLE);
        single_choice_title.setText(title);
        final SingleCheckAdapter singleCheckAdapter = new SingleCheckAdapter(context, data);
        // The add link closes the list and starts AddHostActivity with request code 3; its result
        // comes back through the calling Activity's onActivityResult, not through onBackPosition.
        add_host.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(context, AddHostActivity.class);
            ((Activity) context).startActivityForResult(intent, 3);

        });
        // num is captured by the confirm handler below to tell an empty list apart.
        int num = data.length;
        if (num >= 5) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 225));
            single_select_item.setLayoutParams(params);
        }
        single_select_item.setAdapter(singleCheckAdapter);
        // Here index 0 is applied too; -1 and any index at or past the end are ignored. For
        // example, with 3 rows a checkedPosition of 3 leaves the adapter's initial check.
        if (checkedPosition < num && checkedPosition != -1) {
            singleCheckAdapter.setCheckPos(checkedPosition);
        }
        singleCheckAdapter.notifyDataSetChanged();
        sure_btn.setOnClickListener(v -> {
            dialog.dismiss();
            // With no rows there is nothing to report, so confirm only closes the dialog.
            if (num == 0) {

                return;
            }
            onBackPosition.back(singleCheckAdapter.getCheckPos());
        });
        cancel_btn.setOnClickListener(v -> dialog.dismiss());
        single_select_item.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            singleCheckAdapter.setCheckPos(position);
            singleCheckAdapter.notifyDataSetChanged();

            onBackPosition.back(singleCheckAdapter.getCheckPos());
        });
        dialog.setCancelable(true);
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }

        // Returned unshown with its width already set, so the caller only needs to call show().
        return dialog;
    }

    /**
     * One-column wheel picker; confirm reports the wheel's current index to mListener and cancel
     * just closes. Outside touches are ignored, but the back key still closes it because the
     * dialog is cancelable.
     */
    public static Dialog showPicker(Context context, List<String> list, int selectedPosition, final OnBackPosition mListener) {

        // A null list becomes an empty one before it reaches the picker.
        if (list == null)
            list = new ArrayList<String>();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_picker);
        TextView negative = dialog.findViewById(R.id.negative);
        TextView positive = dialog.findViewById(R.id.positive);
        final CharacterPickerView picker = dialog.findViewById(R.id.picker);
        // The picker's first wheel is found by its id so its text can be enlarged to 18.
        LoopView loopView = ((LoopView) picker.findViewById(R.id.j_options1));
        loopView.setTextSize(18f);
        picker.setPicker(list);
        picker.setSelectOptions(selectedPosition);
        negative.setOnClickListener(v -> dialog.dismiss());

        positive.setOnClickListener(v -> {
            dialog.dismiss();
            // With a null listener, confirm is a plain close; any exception while reading the
            // wheel or inside the callback is printed and dropped after the dialog is already
            // dismissed.
            if (mListener != null)
                try {
                    mListener.back(picker.getCurrentItems()[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        });
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Two-wheel year and month picker that rejects choices later than maxYearMonth. The callback
     * receives the two wheel indexes, not the parsed year and month, and the dialog closes only
     * when a choice is accepted.
     */
    public static Dialog showMonthPicker(String maxYearMonth, final Context context, List<String> year_data, List<String> month_data, int selectYear, int selectMonth, final OnBasePositionTwo onBasePositionTwo) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_picker);
        TextView negative = dialog.findViewById(R.id.negative);
        TextView positive = dialog.findViewById(R.id.positive);
        CharacterPickerView picker = dialog.findViewById(R.id.picker);
        // The layout's single wheel is hidden and the paired year and month wheels are shown in
        // its place.
        picker.setVisibility(View.GONE);
        LinearLayout linearLayout = dialog.findViewById(R.id.linear_month_year);
        linearLayout.setVisibility(View.VISIBLE);
        final CharacterPickerView picker_year = dialog.findViewById(R.id.picker_year);
        LoopView yearLoopView = picker_year.findViewById(R.id.j_options1);
        yearLoopView.setTextSize(18f);
        final CharacterPickerView picker_month = dialog.findViewById(R.id.picker_month);
        LoopView monthLoopView = picker_month.findViewById(R.id.j_options1);
        monthLoopView.setTextSize(18f);
        picker_year.setPicker(year_data);
        picker_year.setSelectOptions(selectYear);
        picker_month.setPicker(month_data);
        picker_month.setSelectOptions(selectMonth);
        negative.setOnClickListener(v -> dialog.dismiss());

        positive.setOnClickListener(v -> {
            // Without a listener, confirm does nothing, not even close; only the negative button
            // or the back key closes the dialog then.
            if (onBasePositionTwo != null) {
                // These limits stay in force only when maxYearMonth holds no dash.
                int maxYear = 2000;
                int maxMonth = 5;
                try {
                    // maxYearMonth is read as year, dash, month: a value Y-M sets maxYear to Y and
                    // maxMonth to M, and a non-numeric half throws into the catch below, leaving
                    // the dialog open.
                    if (maxYearMonth.contains("-")) {
                        String[] maxYM = maxYearMonth.split("-");
                        maxYear = Integer.parseInt(maxYM[0]);
                        maxMonth = Integer.parseInt(maxYM[1]);
                    }
                    // Each wheel index picks the string from the same list given to setPicker, so
                    // those lists must hold plain integers; a non-numeric entry throws into the
                    // catch and nothing is reported.
                    int chooseYear = Integer.parseInt(year_data.get(picker_year.getCurrentItems()[0]));
                    int chooseMonth = Integer.parseInt(month_data.get(picker_month.getCurrentItems()[0]));
                    // A later year, or the same year with a later month, is out of range. With a
                    // limit of Y-6, choosing Y and 7 shows the toast and keeps the dialog open,
                    // while Y and 6, or any earlier year, passes.
                    if (chooseYear > maxYear || (chooseYear == maxYear && chooseMonth > maxMonth)) {
                        Toast.makeText(context, "选择年月超出范围,请重新选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Accepted choice: the indexes are reported first, then the dialog closes.
                    onBasePositionTwo.back(picker_year.getCurrentItems()[0], picker_month.getCurrentItems()[0]);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }
        dialog.show();
        return dialog;
    }

    /**
     * One-button message dialog. Outside touches never close it and the back key does only when
     * isCanCancel is true; the button closes it, then runs onClickListener with the button view.
     */
    public static Dialog showNormalDialog(Context context, String content, final View.OnClickListener onClickListener, String okleft, boolean isCanCancel) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(isCanCancel);
        dialog.setContentView(R.layout.layout_normal_dialog);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_content.setText(content);
        // An empty or null okleft keeps the button label from the layout.
        if (!TextUtils.isEmpty(okleft))
            tv_ok.setText(okleft);
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });

        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Result dialog whose title and button label are set in code, with only content varying; back
     * and outside touches are both disabled, so the button is the single way out.
     */
    public static Dialog showCarIllegalDialog(final Context context, String content, final View.OnClickListener onClickListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_park_illegal_dialog);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        TextView tx_title = dialog.findViewById(R.id.tx_title);
        tv_content.setText(content);
        tv_ok.setText("关闭");
        tx_title.setText("提交成功");
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });

        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Confirm dialog with no negative listener and not cancelable; a non-empty btnText replaces
     * the positive label, otherwise the default label is used.
     */
    public static void showBuilder(Context context, String msg, final View.OnClickListener positiveListener, String btnText) {
        showBuilder(context, null, msg, null, null, positiveListener, btnText, false);
    }

    /**
     * Same as the overload above, with isCancle deciding whether the back key may close it.
     */
    public static void showBuilder(Context context, String msg, final View.OnClickListener positiveListener, String btnText, boolean isCancle) {
        showBuilder(context, null, msg, null, null, positiveListener, btnText, isCancle);
    }

    /**
     * Both listeners, default title and labels, and cancelable.
     */
    public static void showBuilder(Context context, String msg, final View.OnClickListener negativeListener, final View.OnClickListener positiveListener) {
        showBuilder(context, null, msg, negativeListener, null, positiveListener, null, true);
    }

    /**
     * A cancelable confirm dialog with the default button labels; a null title shows "提示".
     */
    public static void showBuider(Context context, String title, String msg, final View.OnClickListener negativeListener, final View.OnClickListener positiveListener) {
        showBuilder(context, title, msg, negativeListener, null, positiveListener, null, true);
    }

    /**
     * Every showBuilder overload ends here. Empty or null title and button texts fall back to the
     * default labels. Each button wraps its optional listener in a callback that returns a value,
     * so each lambda ends with return null.
     */
    public static void showBuilder(final Context context, String titleId, String msg, final View.OnClickListener negativeListener, String negativeBtnText, final View.OnClickListener positiveListener, String positiveBtnText, boolean isCancle) {
        new CustomNormalDialog(context).setTitle(TextUtils.isEmpty(titleId) ? "提示" : titleId)
                .setMessage(msg)
                .setNegativeButton(TextUtils.isEmpty(negativeBtnText) ? "取消" : negativeBtnText, v -> {
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                    return null;
                })
                .setPositiveButton(TextUtils.isEmpty(positiveBtnText) ? "确定" : positiveBtnText, v -> {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                    return null;
                })
                .setCancelable(isCancle);
    }

    /**
     * 检查数据库更新的弹框
     */
    public static Dialog updateDbDialog(final Context context, final String url, final String lastModifyTime, boolean isWifi, final ParameterMain.DownloadDbSuccessListener listener) {
        // The dialog is not cancelable; it closes through the cancel button, after a successful
        // download, or when a caller passes it to dismiss(Dialog).
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_parameter_update_dialog);
        dialog.setCancelable(false);
        TextView tv_cancel = dialog.findViewById(com.belvabex.common.R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        View view_line = dialog.findViewById(R.id.view_line);
        final CircleProgressBar spinnerView = dialog.findViewById(R.id.pro_update_db);
        spinnerView.setColorSchemeResources(R.color.main_tint_blue, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        final View ll_pro_update = dialog.findViewById(R.id.ll_pro_update);
        // The progress row stays hidden until a download starts.
        ll_pro_update.setVisibility(View.GONE);

        TextView update_content = dialog.findViewById(R.id.update_content);
        final RelativeLayout rl_btn_view = dialog.findViewById(R.id.rl_btn_view);
        // On Wi-Fi the cancel button and its divider are hidden and a notice text is shown.
        // Otherwise the mobile-data message from resources is shown and the button row is made
        // visible.
        if (isWifi) {
            tv_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            update_content.setText("即将进行数据更新,请稍候");
        } else {
            update_content.setText(context.getString(R.string.db_download_msg_3g));
            rl_btn_view.setVisibility(View.VISIBLE);
        }

        // Starting a download hides the buttons, hands url and lastModifyTime to DownloadDbService
        // as extras, and shows the progress ring reset to 0. The same handler runs again when the
        // failure branch relabels this button, so a retry restarts with the original arguments.
        tv_ok.setOnClickListener(v -> {
            //下载库文件
            rl_btn_view.setVisibility(View.GONE);
            Intent intent = new Intent(context, DownloadDbService.class);
            intent.putExtra("url", url);
            intent.putExtra("lastModifyTime", lastModifyTime);
            context.startService(intent);
            spinnerView.setProgress(0);
            ll_pro_update.setVisibility(View.VISIBLE);
        });
        tv_cancel.setOnClickListener(v -> dialog.dismiss());

        // The receiver finds its views in the dialog itself, so it has to be built after
        // setContentView.
        final DownloadDbReceiver downloadDbReceiver = new DownloadDbReceiver(dialog, listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.braberel.manager.downloadDB");

        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from this app.
        context.registerReceiver(downloadDbReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // Unregistering on dismiss ties the receiver's lifetime to the dialog; the success branch
        // closes through dismiss(Dialog), so it unregisters too.
        dialog.setOnDismissListener(dialog1 -> context.unregisterReceiver(downloadDbReceiver));
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Turns DownloadDbService status broadcasts into dialog updates: a progress value, a success
     * that saves and closes, or a failure state with retry buttons.
     */
    private static class DownloadDbReceiver extends BroadcastReceiver {
        Dialog dialog;
        TextView updateContentView;
        CircleProgressBar progressBar;
        ParameterMain.DownloadDbSuccessListener mListener;
        RelativeLayout rl_btn_view;
        String lastModifyTime;

        /**
         * Views are looked up once from the dialog; a null listener leaves mListener null, and
         * success then skips the callback.
         */
        public DownloadDbReceiver(Dialog dialog, ParameterMain.DownloadDbSuccessListener listener) {
            this.dialog = dialog;
            progressBar = this.dialog.findViewById(R.id.pro_update_db);
            updateContentView = this.dialog.findViewById(R.id.update_content);
            rl_btn_view = this.dialog.findViewById(R.id.rl_btn_view);
            if (listener != null)
                mListener = listener;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent != null) {
                // A missing status reads as -1 and matches no case, so such a broadcast changes
                // nothing.
                int status = intent.getIntExtra("com.braberel.manager.downloadDB.status", -1);
                switch (status) {
                    case DownloadDbService.DOWNING:
                        // A missing progress extra reaches the ring as -1.
                        int progress = intent.getIntExtra("com.braberel.manager.downloadDB.progress", -1);
                        if (progressBar != null)
                            progressBar.setProgress(progress);
                        break;
                    case DownloadDbService.DOWN_SUCCESS:
                        Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                        dialog.findViewById(R.id.ll_pro_update).setVisibility(View.GONE);
                        lastModifyTime = intent.getStringExtra("com.braberel.manager.downloadDB.lastmodifytime");
                        // The time sent back by the service is stored as the DEVICE offline data's
                        // last-modified time; then the listener runs and the dialog closes, which
                        // also unregisters this receiver.
                        OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.DEVICE, lastModifyTime);
                        if (mListener != null)
                            mListener.onSuccess();
                        dismiss(dialog);
                        break;
                    case DownloadDbService.DOWN_FAIL:
                        String url = intent.getStringExtra("com.braberel.manager.downloadDB.url");
                        lastModifyTime = intent.getStringExtra("com.braberel.manager.downloadDB.lastmodifytime");
                        // On failure the ring is reset to 0 and both buttons come back, with the
                        // OK button relabelled for a retry; tapping it runs the original handler
                        // from updateDbDialog.
                        if (progressBar != null)
                            progressBar.setProgress(0);
                        Intent intent1 = new Intent(context, DownloadDbService.class);
                        intent1.putExtra("url", url);
                        intent1.putExtra("lastModifyTime", lastModifyTime);

                        updateContentView.setText("下载失败,请重新下载");
                        rl_btn_view.setVisibility(View.VISIBLE);

                        dialog.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
                        tv_ok.setText("重新下载");
                        tv_ok.setVisibility(View.VISIBLE);
                        View tv_cancel = dialog.findViewById(com.belvabex.common.R.id.tv_cancel);
                        tv_cancel.setVisibility(View.VISIBLE);

                        break;
                }
            }
        }
    }

    /**
     * App-update dialog returned unshown. A rule_force of 0 lets the user cancel; any other value
     * greys out and disables the cancel button and turns off the back key.
     */
    public static Dialog updateDialog(final Context context, String content, int rule_force) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_update_dialog);
        TextView update_content = dialog.findViewById(R.id.update_content);

        TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        final TextView confirm_btn = dialog.findViewById(R.id.confirm_btn);
        final TextView install_btn = dialog.findViewById(R.id.install_btn);
        final CircleProgressBar spinnerView = dialog.findViewById(R.id.waterWaveProgress1);
        spinnerView.setColorSchemeResources(R.color.main_tint_blue, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        final LinearLayout layout_center_view = dialog.findViewById(R.id.layout_center_view);

        // At first only the message and buttons are visible; the progress ring and install button
        // take their place once a download starts.
        spinnerView.setVisibility(View.GONE);
        install_btn.setVisibility(View.GONE);
        layout_center_view.setVisibility(View.VISIBLE);
        update_content.setText(content);
        if (rule_force == 0) {
            dialog.setCancelable(true);
            cancel_btn.setOnClickListener(v -> dialog.dismiss());
        } else {
            dialog.setCancelable(false);
            cancel_btn.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            cancel_btn.setEnabled(false);
        }
        //开启下载服务
        confirm_btn.setOnClickListener(v -> {
            // Confirm starts DownloadService with no extras and swaps the buttons for the ring and
            // a disabled install button, which waits for a status broadcast.
            context.startService(new Intent(context, DownloadService.class));
            layout_center_view.setVisibility(View.GONE);
            install_btn.setVisibility(View.VISIBLE);
            install_btn.setEnabled(false);
            spinnerView.setVisibility(View.VISIBLE);
            spinnerView.setProgress(0);
        });
        // The flag is raised as soon as the dialog is built, before it is shown, and lowered only
        // by the dismiss listener below.
        Constant.DOWNLOADING = true;

        // rule_force becomes isForce, so the receiver knows whether the dialog may become
        // cancelable again after a download ends.
        final RefreshUpdateReceiver refreshReceiver = new RefreshUpdateReceiver(dialog, rule_force != 0, install_btn, spinnerView, layout_center_view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.braberel.manager.broadcast.ACTION_DOWNLOAD");

        context.registerReceiver(refreshReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // Dismissing unregisters the receiver and clears the download flag together, so both
        // follow the dialog's lifetime.
        dialog.setOnDismissListener(dialog1 -> {
            context.unregisterReceiver(refreshReceiver);
            Constant.DOWNLOADING = false;
        });

        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }
        return dialog;
    }

    /**
     * Updates updateDialog's views from DownloadService status broadcasts: status 1 locks the
     * dialog, 2 moves the progress ring, 3 hides the ring and opens an installer for the reported
     * file, and 4 turns the install button into a retry.
     */
    public static class RefreshUpdateReceiver extends BroadcastReceiver {
        Dialog dialog;
        boolean isForce;
        TextView installButton;
        CircleProgressBar progressBar;
        LinearLayout centerLayout;

        public RefreshUpdateReceiver(Dialog dialog,
                                     boolean isForce, TextView installButton,
                                     CircleProgressBar progressBar, LinearLayout centerLayout) {
            this.dialog = dialog;
            this.isForce = isForce;
            this.installButton = installButton;
            this.progressBar = progressBar;
            this.centerLayout = centerLayout;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent != null) {
                // A missing status reads as -1 and matches no case.
                int status = intent.getIntExtra("com.braberel.manager.broadcast.EXTRA_STATUS", -1);
                switch (status) {
                    case 1:
                        // Turns off the back key whatever rule_force was; statuses 3 and 4 turn it
                        // back on only for optional updates.
                        dialog.setCancelable(false);
                        break;
                    case 2:
                        // Each progress broadcast also sets the install button's label, so it
                        // reads the same whether the download began from confirm or from a retry.
                        installButton.setText("安装智慧管理apk");
                        int progress = intent.getIntExtra("com.braberel.manager.broadcast.EXTRA_PROGRESS", -1);
                        if (progressBar != null)
                            progressBar.setProgress(progress);
                        break;
                    case 3:
                        installButton.setText("安装智慧管理apk");
                        progressBar.setVisibility(View.GONE);
                        // Only an optional update becomes cancelable again; a forced one stays
                        // locked.
                        if (!isForce) {
                            dialog.setCancelable(true);
                        }

                        String filePath = intent.getStringExtra("com.braberel.manager.broadcast.EXTRA_FILEPATH");
                        // When the path is non-empty, the installer opens at once if the file
                        // exists, and the install button is enabled to reopen it later. An empty
                        // path skips both, leaving the button disabled.
                        if (!TextUtils.isEmpty(filePath)) {
                            final File file = new File(filePath);
                            if (file.exists()) {
                                ApkInstaller.install(context, file);
                            }
                            installButton.setEnabled(true);
                            installButton.setBackgroundResource(R.drawable.common_shape_blue_r4_bg);
                            // Each tap checks again that the file still exists before opening the
                            // installer.
                            installButton.setOnClickListener(v -> {
                                //再次安装
                                if (file.exists()) {
                                    ApkInstaller.install(context, file);
                                }
                            });
                        }
                        break;

                    case 4:
                        // Same cancel rule as status 3. The install button becomes a retry that
                        // restarts DownloadService and restores the downloading layout, just as
                        // confirm did.
                        if (!isForce) {
                            dialog.setCancelable(true);
                        }
                        installButton.setText("重新下载");
                        progressBar.setVisibility(View.GONE);
                        installButton.setEnabled(true);
                        installButton.setOnClickListener(v -> {
                            context.startService(new Intent(context, DownloadService.class));
                            centerLayout.setVisibility(View.GONE);
                            installButton.setVisibility(View.VISIBLE);
                            installButton.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(0);
                        });
                        break;
                }
            }
        }
    }

    /**
     * Confirm-before-dial dialog with a fixed title and a message given as a string resource id.
     * Confirm opens the dialer through ACTION_DIAL with the number filled in, so no call starts
     * until the user presses call there.
     */
    public static void sendCall(Context context, String phoneNum, int message) {
        new CustomNormalDialog(context)
                .setTitle(R.string.dial_phone_number_title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", v -> {
                    // An empty or null number shows CustomToast.noHostNum instead. A number such
                    // as 12345 becomes the URI tel:12345, and exceptions from starting the dialer,
                    // such as no app handling it, are printed and dropped.
                    if (!TextUtils.isEmpty(phoneNum)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phoneNum)));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CustomToast.noHostNum(context);
                    }
                    return null;
                });
    }

    /**
     * Same as the resource-id form, but with a plain-text message and no title set.
     */
    public static void sendCall(Context context, String phoneNum, String message) {
        new CustomNormalDialog(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", v -> {
                    if (!TextUtils.isEmpty(phoneNum)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phoneNum)));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CustomToast.noHostNum(context);
                    }
                    return null;
                });
    }


    //使用默认提示文案拨打电话
    public static void sendCall(final Context context, final String phoneNum) {
        sendCall(context, phoneNum, R.string.send_call_str);
    }

    /**
     * Receives the zero-based row index chosen in a list or wheel picker.
     */
    public interface OnBackPosition {

        void back(int position);
    }

    /**
     * showMonthPicker passes the year wheel's index as the first value and the month wheel's index
     * as the second.
     */
    public interface OnBasePositionTwo {
        void back(int provincePosition, int cityPosition);
    }

    //关闭工单对话框
    public static Dialog closeOrderDialog(final Context context, String payment, final OrderCloseListener closeListener) {
        // Close form for a work order: the reason is required, trimmed and capped at 300
        // characters, and the payment row is display-only when a positive payment is given. Back
        // closes it, outside touches do not.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_close_and_complete_order);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        View dialog_line = dialog.findViewById(R.id.dialog_line);
        LinearLayout close_layout = dialog.findViewById(R.id.close_layout);
        final EditText close_edit = dialog.findViewById(R.id.close_edit);
        EditTextUtils.limit(close_edit, 300, "内容最多输入300字");
        LinearLayout complete_layout = dialog.findViewById(R.id.complete_layout);
        final EditText payment_edit = dialog.findViewById(R.id.payment_edit);
        AndroidUtils.setPricePoint(payment_edit);
        LinearLayout noPay = dialog.findViewById(R.id.noPay);
        View noPay_line = dialog.findViewById(R.id.noPay_line);
        // A payment above zero, for example "12.5", shows the no-pay row and puts that text in a
        // disabled payment field; an empty payment or "0" leaves the row hidden and the field as
        // set up above.
        if (!TextUtils.isEmpty(payment) && Float.parseFloat(payment) > 0) {
            noPay.setVisibility(View.VISIBLE);
            noPay_line.setVisibility(View.VISIBLE);
            payment_edit.setEnabled(false);
            payment_edit.setFocusable(false);
            payment_edit.setText(payment);
        }
        TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        final TextView confirm_btn = dialog.findViewById(R.id.confirm_btn);
        dialog_title.setText("关闭工单");
        dialog_title.setTextColor(ContextCompat.getColor(context, R.color.text_red));
        dialog_line.setBackgroundColor(ContextCompat.getColor(context, R.color.text_red));
        close_layout.setVisibility(View.VISIBLE);
        // The layout serves both closing and completing; only the close section is shown here.
        complete_layout.setVisibility(View.GONE);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //完成提交参数
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is refused with an inline error,
                // keeping the dialog open and focus in the field.
                String reason = close_edit.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    close_edit.setError("关闭工单原因不能为空");
                    close_edit.requestFocus();
                    return;
                }
                dialog.dismiss();
                if (closeListener != null) {
                    closeListener.onClose(reason);
                }
            }
        });

        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
            // Clearing FLAG_ALT_FOCUSABLE_IM and asking for the soft input to be visible lets the
            // keyboard come up for the reason field as soon as the dialog opens.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
        return dialog;
    }

    //关闭订单对话框
    public static Dialog closeBusinessOrderDialog(final Context context, String payment, final OrderCloseListener closeListener) {
        // Same flow as closeOrderDialog, with the business-order layout, order wording and its own
        // empty-reason error.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.business_order_close_and_complete_layout);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        View dialog_line = dialog.findViewById(R.id.dialog_line);
        LinearLayout close_layout = dialog.findViewById(R.id.close_layout);
        final EditText close_edit = dialog.findViewById(R.id.close_edit);
        EditTextUtils.limit(close_edit, 300, "内容最多输入300字");
        LinearLayout complete_layout = dialog.findViewById(R.id.complete_layout);
        final EditText payment_edit = dialog.findViewById(R.id.payment_edit);
        AndroidUtils.setPricePoint(payment_edit);
        LinearLayout noPay = dialog.findViewById(R.id.noPay);
        View noPay_line = dialog.findViewById(R.id.noPay_line);
        if (!TextUtils.isEmpty(payment) && Float.parseFloat(payment) > 0) {
            noPay.setVisibility(View.VISIBLE);
            noPay_line.setVisibility(View.VISIBLE);
            payment_edit.setEnabled(false);
            payment_edit.setFocusable(false);
            payment_edit.setText(payment);
        }
        TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        final TextView confirm_btn = dialog.findViewById(R.id.confirm_btn);
        dialog_title.setText("关闭订单");
        dialog_title.setTextColor(ContextCompat.getColor(context, R.color.text_red));
        dialog_line.setBackgroundColor(ContextCompat.getColor(context, R.color.text_red));
        close_layout.setVisibility(View.VISIBLE);
        complete_layout.setVisibility(View.GONE);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //完成提交参数
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = close_edit.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    close_edit.setError("关闭订单原因不能为空");
                    close_edit.requestFocus();
                    return;
                }
                dialog.dismiss();
                if (closeListener != null) {
                    closeListener.onClose(reason);
                }
            }
        });

        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
        return dialog;
    }

    //关闭工单监听器
    public interface OrderCloseListener {
        /**
         * Receives the trimmed, non-empty reason typed into one of the close dialogs.
         */
        void onClose(String reason);
    }

    //底部弹出一个选项的通用选择框
    public interface BottomPickerDialogListener {
        /**
         * Receives the zero-based index of the item chosen in showBottomPickerDialog.
         */
        void onItemSelected(int position);
    }

    /**
     * Bottom-anchored wheel picker; save reports the tracked index and back just closes. In
     * landscape the width comes from DisplayUtil.getDisplayHeight, otherwise from getDisplayWidth.
     */
    public static Dialog showBottomPickerDialog(Context context, List<String> items, int defaultItem, final BottomPickerDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_picker, null);
        WheelView wheelView = view.findViewById(R.id.wheel_view);
        LinearLayout ler_save = view.findViewById(R.id.ler_save);
        LinearLayout ler_back = view.findViewById(R.id.ler_back);
        ler_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // -1 means no preset, so the middle item is chosen: 5 items give floor(2.5) = 2 and 4
        // items give 2.
        if (defaultItem == -1) {
            defaultItem = (int) Math.floor(items.size() / 2.0);
        }
        // A one-element array lets the lambdas share a changing selection; it keeps defaultItem
        // until the wheel reports a move.
        final int[] index = new int[]{defaultItem};
        ler_save.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemSelected(index[0]);
            }
        });
        // The listener below subtracts this same offset, so the two must change together; with
        // offset 2, wheel index 4 maps to items index 2.
        wheelView.setOffset(2);
        wheelView.setItems(items);
        wheelView.setSeletion(defaultItem);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                //因为前面有两个空的占位，所以减2
                index[0] = selectedIndex-2;
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DisplayUtil.getDisplayHeight(context);
        } else {
            lp.width = DisplayUtil.getDisplayWidth(context);
        }
        window.setAttributes(lp);
        // Bottom gravity plus DialogAnimation anchor the picker to the lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        dialog.show();
        return dialog;
    }

    //展示自定dialog
    public static Dialog showCustomDialog(Context context, int layoutId) {
        // Shows any layout as a dialog; if the layout has a view with id image_close, that view
        // closes it. Here the width is applied after show().
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layoutId);
        final View closeView = dialog.findViewById(R.id.image_close);
        if (closeView != null) {
            closeView.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setCancelable(true);
        dialog.show();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }
        return dialog;
    }

    public static Dialog showBottomSheetDialog(Context context, List<Object> items, OptionChooseListener optionChooseListener) {
        // Material bottom sheet that lists items; tapping one closes the sheet and reports its
        // position, and the cancel view just closes it.
        Dialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_sheet);
        // design_bottom_sheet is the Material container around the content; clearing its
        // background leaves only the layout's own background visible.
        ViewGroup bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParams);
        }

        // The layout must hold rv_options_container and tv_cancel, since both are used without
        // null checks.
        RecyclerView rvOptions = dialog.findViewById(R.id.rv_options_container);
        rvOptions.setLayoutManager(new LinearLayoutManager(context));
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter();
        rvOptions.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setNewData(items);
        bottomSheetAdapter.setOnItemClickListener(position -> {
            dialog.dismiss();
            if (optionChooseListener != null) {
                optionChooseListener.onOptionChoose(position);
            }
            return null;
        });
        dialog.findViewById(com.belvabex.common.R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public interface OptionChooseListener {
        void onOptionChoose(int position);
    }

    /**
     * Work-number binding in two server steps: look up the name for the typed number, confirm it
     * in a second dialog, then bind. It cannot be cancelled, is returned unshown, and closes only
     * after a successful bind.
     */
    public static Dialog showWorkNumberBindDialog(Context context, final SuccessListener successListener) {
        BindWorkNumberModel bindWorkNumberModel = new BindWorkNumberModel();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_bind_work_number);
        EditText etNumber = dialog.findViewById(R.id.et_number);
        FilterUtils.setFilter(etNumber, 2);
        dialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String number = etNumber.getText().toString().trim();

            // An empty number shows a toast and sends no request.
            if (TextUtils.isEmpty(number)) {
                CustomToast.makeToast(context, "请输入工号");
                return;
            }
            ProgressDialogUtils.showProgress(context);
            // The progress spinner covers each request and is cancelled as soon as that request's
            // callback runs, successful or not.
            bindWorkNumberModel.getBadgeName(context, number, (aBoolean, name) -> {
                ProgressDialogUtils.cancelProgress();
                // A failed lookup just ends, and the bind dialog stays open for another try.
                if (aBoolean) {
                    String message = String.format("请问是否绑定当前工号\n工号：%s\nEHR姓名：%s", number, name);
                    new CustomNormalDialog(context)
                            .setTitle("提示")
                            .setMessage(message)
                            .setMessageGravity(Gravity.START)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", view -> {
                                ProgressDialogUtils.showProgress(context);
                                // The second request binds the number; on success it toasts, calls
                                // successListener, then closes the bind dialog. A failure leaves
                                // the dialog open.
                                bindWorkNumberModel.bindWorkNumber(context, number, aBoolean1 -> {
                                    ProgressDialogUtils.cancelProgress();
                                    if (aBoolean1) {
                                        CustomToast.makeToast(context, "绑定成功");
                                        if (successListener != null) {
                                            successListener.success();
                                        }
                                        dialog.dismiss();
                                    }
                                    return null;
                                });
                                return null;
                            })
                            .setCancelable(false);
                }
                return null;
            });
        });
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // The window is 70dp narrower than the display, leaving a margin on the sides.
            windowParams.width = LMmanagerApplication.displayWidth - DisplayUtil.dip2px(context, 70);
            window.setAttributes(windowParams);
        }
        return dialog;
    }

    /**
     * Asks a yes or no question and sends 0 for no or 1 for yes through ProjectMaintainModel. The
     * dialog cannot be dismissed by the user and closes only after the request succeeds; it is
     * returned unshown.
     */
    public static Dialog showProjectMaintainDialog(Context context) {
        final ProjectMaintainModel projectMaintainModel = new ProjectMaintainModel();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_project_maintain_home);
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> {
            ProgressDialogUtils.showProgress(context);
            projectMaintainModel.setProjectMaintain(context, 0, (aBoolean, integer) -> {
                ProgressDialogUtils.cancelProgress();
                if (aBoolean) {
                    CustomToast.makeToast(context, "设置成功");
                    dialog.dismiss();
                }
                return null;
            });
        });
        dialog.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            ProgressDialogUtils.showProgress(context);
            projectMaintainModel.setProjectMaintain(context, 1, (aBoolean, integer) -> {
                ProgressDialogUtils.cancelProgress();
                if (aBoolean) {
                    CustomToast.makeToast(context, "设置成功");
                    dialog.dismiss();
                }
                return null;
            });
        });
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth - DisplayUtil.dip2px(context, 70);
            window.setAttributes(windowParams);
        }
        return dialog;
    }

    /**
     * content goes into the title view; yes runs successListener before closing, and no just
     * closes. Not cancelable and returned unshown.
     */
    public static Dialog showSwitchNewUIStyleDialog(Context context, String content, final SuccessListener successListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_switch_new_ui_style);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(content);
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            if (successListener != null) {
                successListener.success();
            }
            dialog.dismiss();
        });
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth - DisplayUtil.dip2px(context, 70);
            window.setAttributes(windowParams);
        }
        return dialog;
    }

    /**
     * Shows a notice's title and content with one close button; back and outside touches keep
     * Dialog's defaults. Returned unshown.
     */
    public static Dialog showSystemUpdateNoticeDialog(Context context, SystemUpdateNoticeBean systemUpdateNoticeBean) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_system_update_notice);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(systemUpdateNoticeBean.getTitle());
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(systemUpdateNoticeBean.getContent());
        dialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dialog.dismiss();
        });
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LMmanagerApplication.displayWidth - DisplayUtil.dip2px(context, 70);
            window.setAttributes(windowParams);
        }
        return dialog;
    }
}
