/*
 * Lets the user enter the current reading for one meter, shows the usage derived from it, and
 * submits the reading either at once to a server or to a local store for later. The PanelBean
 * arrives through the intent; init fills the summary rows from it and limits the reading field by
 * the bean's backhaul value. readoutUIchange recomputes the usage and the isCurrentUsageNormal
 * flag in three cases: when the keyboard hides, when the report action is used, and when a submit
 * starts. Either submit path writes the reading into the bean and its database row, then returns
 * the bean and its list index as the activity result.
 */
package com.braberel.manager.ui.panel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelBean_Table;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.model.entity.PanelFedBackEntity;
import com.braberel.manager.ui.panel.api.PanelService;
import com.braberel.manager.ui.panel.utils.MeterHelper;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.KeyboardChangeListener;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.NumberEditText;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.math.BigDecimal;

import retrofit2.Call;

public class PanelFedBackActivity extends BaseActivity implements KeyboardChangeListener.KeyBoardListener {
    /**
     * The flag defaults to false when absent, so only the startForResult overload that takes a
     * boolean can open the screen in edit mode.
     */
    private static final String EXTRA_IS_EDIT = "is_edit";
    /**
     * The same key carries the bean in the incoming intent and in the result intent, so callers
     * read the updated bean back under it.
     */
    private static final String ARG_NAME = "panelBean";

    RelativeLayout rlReadout;
    NormalTextItemLayout ntPeriodReadout;
    NormalTextItemLayout ntRate;
    NormalTextItemLayout ntCurExpent;
    NormalTextItemLayout lastUsageView;
    NormalTextItemLayout lastReadingTimeView;
    NormalTextItemLayout exceptionSettingView;
    NumberEditText etPanelReadout;
    ScrollView svMain;
    View commitLaterButton;
    /**
     * Read from the intent in init, mutated in place by both submit paths, then returned as the
     * result.
     */
    PanelBean panelBean;
    private boolean isEdit;
    /**
     * Starts false and is set only in readoutUIchange, which commitData runs before its checks.
     */
    private boolean isCurrentUsageNormal = false;
    /**
     * Number of decimal places allowed for the reading. limitInput sets it, and readoutUIchange
     * reuses it as the rounding scale of the displayed usage.
     */
    private int floatNum;
    private KeyboardChangeListener mKeyboadChangeListener;

    /**
     * Passes no index and no edit flag, so the screen opens in entry mode with the submit-later
     * button shown.
     */
    public static void go(Context context, PanelBean panelBean) {
        Intent intent = new Intent(context, PanelFedBackActivity.class);
        intent.putExtra(ARG_NAME, panelBean);
        UIHelper.jump(context, intent);
    }

    public static void goForResult(Context context, PanelBean panelBean, int index, int requestCode) {
        Intent intent = new Intent(context, PanelFedBackActivity.class);
        intent.putExtra(ARG_NAME, panelBean);
        intent.putExtra("index", index);
        UIHelper.jumpForResult(context, intent, requestCode);
    }


    public static void startForResult(PanelListFragment panelListFragment, PanelBean panelBean, int index, int toActivityRequestCode) {
        Intent intent = new Intent(panelListFragment.getContext(), PanelFedBackActivity.class);
        intent.putExtra(ARG_NAME, panelBean);
        intent.putExtra("index", index);
        UIHelper.jumpForResult(panelListFragment, intent, toActivityRequestCode);
    }

    /**
     * Puts no index in the intent, so commit reads -1 and returns that in the result.
     */
    public static void startForResult(Context panelListFragment, PanelBean panelBean,boolean isEdit, int toActivityRequestCode) {
        Intent intent = new Intent(panelListFragment, PanelFedBackActivity.class);
        intent.putExtra(ARG_NAME, panelBean);
        intent.putExtra(EXTRA_IS_EDIT, isEdit);
        UIHelper.jumpForResult(panelListFragment, intent, toActivityRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife.bind looks up the views,
        // and mContext must be set before init, which builds the toolbar with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_fed_back);
        ButterKnife.bind(this);
        mContext = this;
        init();
        mKeyboadChangeListener = new KeyboardChangeListener(this);
        mKeyboadChangeListener.setKeyBoardListener(this);
        // Touching the scroll area hides the keyboard and pulls focus away from the reading field.
        // Returning false lets the scroll view still handle the touch and scroll.
        svMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeKeyboard();
                svMain.setFocusable(true);
                svMain.setFocusableInTouchMode(true);
                svMain.requestFocus();
                return false;
            }
        });
    }

    private void init() {
        // init needs a non-null bean under ARG_NAME, because its serial number is read straight
        // away for the toolbar title.
        panelBean = (PanelBean) getIntent().getSerializableExtra(ARG_NAME);
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);

        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(panelBean.getPanelSerialNum());
        toolbar.back();
        toolbar.setRight("新增报事");
        // Refreshes the usage row and highlight from the typed reading before opening the new
        // report screen.
        toolbar.right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                readoutUIchange();
                DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromPanel(panelBean);
                AddNewReportActivity.go(mContext, deviceDetailBean);
            }
        });

        // Only edit mode pre-fills the stored reading. Placing the cursor at its end lets the user
        // keep typing after it.
        if (isEdit) {
            String curReadout = panelBean.getCurReadout();
            if (curReadout != null) {
                etPanelReadout.setText(curReadout);
                etPanelReadout.setSelection(curReadout.length());
            }
        }
        ntPeriodReadout.setrText(panelBean.getPeriodReadout());
        ntRate.setrText(panelBean.getRate());
        lastUsageView.setrText(panelBean.getLastUsage());
        String lastReadingTime = panelBean.getLastReadingTime();
        if (lastReadingTime != null && !lastReadingTime.isEmpty()) {
            lastReadingTimeView.setrText(lastReadingTime);
        } else {
            lastReadingTimeView.setrText(getString(R.string.temporarily_no));
        }
        // The doubled percent sign prints a literal one, so a range of "10" shows as "10%".
        exceptionSettingView.setrText(String.format("%s%%", panelBean.getRange()));

        limitInput(panelBean.getBackhaul());
        // Edit mode hides the submit-later button, leaving only the immediate upload.
        if (isEdit) {
            commitLaterButton.setVisibility(View.GONE);
        } else {
            commitLaterButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 最大回逞
     */
    private void limitInput(String maxValue) {
        int interLength = 0;
        floatNum = 2;
        // An empty backhaul keeps two decimals and caps input at 99999.99 without building a
        // pattern.
        if (TextUtils.isEmpty(maxValue)) {
            etPanelReadout.setMaxString("99999.99");
            return;
        } else if (maxValue.contains(".")) {
            // For "1000.5": interLength is 4, the fraction "5" parses to non-zero so floatNum is
            // 1, and the pattern is "9999.9". For "500.00" the fraction parses to 0, so floatNum
            // is 0 and the pattern is "999". For "123." split drops the trailing empty part, so
            // length is 1 and the defaults 5 and 2 give "99999.99".
            String[] splitValue = maxValue.split("\\.");
            if (splitValue.length >= 2) {
                interLength = splitValue[0].length();
                if (StringUtils.toInt(splitValue[1]) != 0) {
                    floatNum = splitValue[1].length();
                } else {
                    floatNum = 0;
                }
            } else {
                interLength = 5;
            }
        } else {
            // A whole backhaul such as "12345" gives five nines and no decimals.
            interLength = maxValue.length();
            floatNum = 0;
        }
        // The cap depends only on digit counts, so it can exceed the backhaul itself. commitData
        // separately compares the reading against the actual backhaul value.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < interLength; i++) {
            sb.append("9");
        }
        if (floatNum > 0) {
            sb.append(".");
            for (int i = 0; i < floatNum; i++) {
                sb.append("9");
            }
        }
        // With no decimals the field switches to integer input and takes a numeric max; otherwise
        // the pattern string is passed as the max.
        if (floatNum == 0) {
            etPanelReadout.setMineInputType(1);
            etPanelReadout.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPanelReadout.setMaxValue(StringUtils.toFloat(sb.toString()));
        } else {
            etPanelReadout.setMaxString(sb.toString());
        }


    }


    /**
     * 提交
     */
    private void commitData(final boolean commitNow) {
        // Submission stops with a toast on an empty reading or on one above the backhaul, which
        // falls back to 99999.99 when empty.
        if (TextUtils.isEmpty(Utils.getText(etPanelReadout))) {
            CustomToast.makeToast(mContext, "请输入读数");
            return;
        } else if (StringUtils.toFloat(Utils.getText(etPanelReadout)) > StringUtils.toFloat(TextUtils.isEmpty(panelBean.getBackhaul()) ? "99999.99" : panelBean.getBackhaul())) {
            CustomToast.makeToast(mContext, "超过仪表最大回程");
            return;
        }
        readoutUIchange();
        // A reading below the previous one asks for confirmation first. This prompt takes
        // precedence, so an abnormal usage in the same case gets no second prompt. commit runs
        // only from the dialog's listener.
        if (MeterHelper.isOverBackhaul(Utils.getText(etPanelReadout), panelBean.getPeriodReadout())) {
            DialogManager.showBuider(mContext, null, "本期读数少于上期读数,是否确定仪表读数已回程?", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commit(commitNow);
                }
            });
        } else if (!isCurrentUsageNormal) {
            DialogManager.showBuider(mContext, null, getString(R.string.meter_reading_commit_current_usage_abnormal_tip), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commit(commitNow);
                }
            });
        } else {
            commit(commitNow);
        }


    }

    private void commit(boolean commitNow) {
        // The usage sent is whatever ntCurExpent shows, which commitData has just refreshed
        // through readoutUIchange.
        final PanelFedBackBean.PanelFedBackJsonBean fedBackJsonBean = PanelFedBackBean.PanelFedBackJsonBean.newInstanse(panelBean, Utils.getText(etPanelReadout), ntCurExpent.getrText().toString().trim(),isCurrentUsageNormal,isEdit);
        // Screens opened without an index get -1 here and return it unchanged in the result.
        int index = getIntent().getIntExtra("index", -1);
        if (commitNow) {
            commitNow(fedBackJsonBean, index);
        } else {
            commitLatter(fedBackJsonBean, index);
        }
    }


    /**
     * 提交
     */
    private void commitNow(final PanelFedBackBean.PanelFedBackJsonBean fedBackJsonBean, final int index) {
        // Without a network the reading is neither sent nor stored, and the screen stays open.
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        // The wait dialog is closed only in onEnd, not in the success or error callbacks.
        final Dialog dialog = DialogManager.showDialog(mContext, mContext.getString(R.string.data_commit_wait_msg));
        advanceEnqueue(RetrofitManager.createService(PanelService.class).uploadMeterData(fedBackJsonBean.getMeterID(), fedBackJsonBean.addPanelFedBackParams()), new SimpleRetrofitCallback<SimpleResp<PanelFedBackEntity.DataBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PanelFedBackEntity.DataBean>> call, SimpleResp<PanelFedBackEntity.DataBean> response) {
                // The server's execute date and executor name are copied into both the bean and
                // its row, alongside the sent reading and usage. This path writes status 3.
                PanelFedBackEntity.DataBean data = response.getData();
                panelBean.setExecuteDate(data.getExecuteDate());
                panelBean.setExecutorName(data.getExecutorName());
                panelBean.setCurExpent(fedBackJsonBean.getCurExpend());
                panelBean.setCurReadout(fedBackJsonBean.getCurReadout());
                panelBean.setMeterStatus(3);
                // The row is matched by meterID and updated asynchronously, so it may not be
                // written yet when the result reaches the caller.
                SQLite.update(PanelBean.class)
                        .set(PanelBean_Table.meterStatus.eq(Integer.valueOf(3)),
                                PanelBean_Table.curExpent.eq(fedBackJsonBean.getCurExpend()),
                                PanelBean_Table.curReadout.eq(fedBackJsonBean.getCurReadout()),
                                PanelBean_Table.executeDate.eq(data.getExecuteDate()),
                                PanelBean_Table.executorName.eq(data.getExecutorName()))
                        .where(PanelBean_Table.meterID.eq(panelBean.getMeterID())).async().execute();
                // A server flag of "1" adds a toast; any other value, including null, skips it.
                if ("1".equals(data.getIsExceptionPush())) {
                    CustomToast.makeToast(mContext, "已提交报事");
                }
                Intent intent = new Intent();
                intent.putExtra(ARG_NAME, panelBean);
                intent.putExtra("index", index);
                setResult(Activity.RESULT_OK, intent);
                UIHelper.finish(PanelFedBackActivity.this);
            }

            @Override
            public void onEnd(Call<SimpleResp<PanelFedBackEntity.DataBean>> call) {
                DialogManager.dismiss(dialog);
            }

            @Override
            public void onError(Call<SimpleResp<PanelFedBackEntity.DataBean>> call, String errorCode, String errorMsg) {
                CustomToast.makeNetErrorToast(mContext, errorMsg);
            }
        });
    }

    /**
     * 提交
     */
    private void commitLatter(final PanelFedBackBean.PanelFedBackJsonBean fedBackJsonBean, int index) {
        // An exception raised before setResult shows the failure toast and leaves the screen open
        // with no result set.
        try {
            PanelFedBackBean panelFedBackBean = new PanelFedBackBean();
            // The whole request bean is serialized to a JSON string with Gson and stored in a new
            // record.
            panelFedBackBean.setPanelFedBackJson(new Gson().toJson(fedBackJsonBean));
            LMmanagerApplication.dbUtils.save(panelFedBackBean);
            CustomToast.makeDataCommitToast(this, "仪表抄表", true);
            // Unlike commitNow, this path writes status 5 and leaves executeDate and executorName
            // untouched, because there is no server response here.
            panelBean.setMeterStatus(5);
            panelBean.setCurExpent(fedBackJsonBean.getCurExpend());
            panelBean.setCurReadout(fedBackJsonBean.getCurReadout());
            SQLite.update(PanelBean.class)
                    .set(PanelBean_Table.meterStatus.eq(Integer.valueOf(5)),
                            PanelBean_Table.curExpent.eq(fedBackJsonBean.getCurExpend()),
                            PanelBean_Table.curReadout.eq(fedBackJsonBean.getCurReadout()))
                    .where(PanelBean_Table.meterID.eq(panelBean.getMeterID())).async().execute();
            Intent intent = new Intent();
            intent.putExtra(ARG_NAME, panelBean);
            intent.putExtra("index", index);
            setResult(Activity.RESULT_OK, intent);
            UIHelper.finish(this);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeDataCommitToast(this, "仪表抄表", false);
        }
    }


    @Override
    public void onClick(View view) {
        // Both ids are wired by the view binder. Each records its event name through
        // BuriedPointUtils before commitData validates the reading, so rejected attempts are
        // recorded too.
        switch (view.getId()) {
            case R.id.commit_now:
                BuriedPointUtils.onEvent("panelmeter_submit");
                commitData(true);
                break;

            case R.id.commit_latter:
                BuriedPointUtils.onEvent("panelmeter_later_submit");
                commitData(false);
                break;
        }

    }


    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Only a hide recomputes the usage, so the fields are not recoloured while the keyboard is
        // showing.
        if (isShow) {
            return;
        } else {
            readoutUIchange();
        }
    }


    private void readoutUIchange() {
        String currentUsageByCurrentReading = MeterHelper.calculateCurrentUsageByCurrentReading(Utils.getText(etPanelReadout), this.panelBean.getPeriodReadout(), this.panelBean.getRate(), this.panelBean.getBackhaul());
        // The helper's result is rounded half-up to floatNum places, then trailing zeros are
        // stripped. With floatNum 2, "12.345" shows as "12.35" and "12.50" as "12.5".
        // toPlainString keeps "100" from printing as "1E+2" after stripping. new BigDecimal throws
        // NumberFormatException unless the result is a decimal string.
        ntCurExpent.setrText(new BigDecimal(currentUsageByCurrentReading).setScale(floatNum,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        isCurrentUsageNormal = MeterHelper.isCurrentUsageNormal(currentUsageByCurrentReading,this.panelBean.getLastUsage(),this.panelBean.getRange());
        // Abnormal usage turns the border, the reading and the usage red; normal usage restores
        // the regular border and colour.
        if (!isCurrentUsageNormal){
            rlReadout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layout_border_red));
            etPanelReadout.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            ntCurExpent.setrTextColor(ContextCompat.getColor(mContext,R.color.red));
        }else {
            rlReadout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layout_border));
            etPanelReadout.setTextColor(ContextCompat.getColor(mContext, R.color.action_back));
            ntCurExpent.setrTextColor(ContextCompat.getColor(mContext,R.color.action_back));
        }
        // setBackground can replace the view's padding with the drawable's own, so the 12dp
        // horizontal padding is reapplied after every swap.
        int padding = DisplayUtil.dip2px(mContext, 12);
        rlReadout.setPadding(padding,0, padding, 0);
    }

}
