/*
 * Shows one activity fetched by its code and, when opened from a scan, lets staff sign a
 * participant in or off. A launcher packs the scan flag, the code and an optional user token into
 * the Intent. init reads them back, injects the views and wires the buttons, then loadData
 * requests the detail and passes the result to setUi. setUi fills the header, item list, remark
 * and sign-record timeline, and chooses between a scan layout with sign buttons and a detail
 * layout with the applicant's contact. sign posts the chosen action with the same code and token,
 * and on success returns RESULT_OK with the code before finishing.
 */
package com.braberel.manager.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.sign.adapter.ActivitySignItemAdapter;
import com.braberel.manager.ui.sign.api.ActivitySignService;
import com.braberel.manager.ui.sign.bean.ActivitySignBean;
import com.braberel.manager.ui.sign.bean.ActivitySignRecordBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

@ContentView(R.layout.layout_active_signin)
public class ActivieSignInActivity extends BaseActivity {

    /**
     * Intent extra keys shared by both launchers and init; the "from" key carries the scan flag,
     * not a source screen.
     */
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_CODE = "code";
    private static final String EXTRA_USER_TOKEN = "userToken";

    private LoadView load;

    @ViewInject(R.id.active_name)
    TextView active_name;
    @ViewInject(R.id.active_place)
    TextView active_place;
    @ViewInject(R.id.active_memo)
    TextView active_memo;

    @ViewInject(R.id.parterImg)
    ImageView parterImg;
    @ViewInject(R.id.parterName)
    TextView parterName;
    @ViewInject(R.id.call_parter)
    ImageView call_parter;

    @ViewInject(R.id.proposer_layout)
    LinearLayout proposer_layout;
    @ViewInject(R.id.active_proposer)
    TextView active_proposer;
    @ViewInject(R.id.active_loc)
    TextView active_loc;

    @ViewInject(R.id.buttons_layout)
    View buttonsLayout;

    @ViewInject(R.id.divider_above_remark)
    View dividerAboveRemark;
    @ViewInject(R.id.tv_sign_off_hint)
    View signOffHintView;
    @ViewInject(R.id.sign_timeline_layout)
    LinearLayout sign_timeline_layout;
    /**
     * True when the screen was opened from a scan; it selects the toolbar title in init and, in
     * setUi, the scan layout with sign buttons instead of the applicant details.
     */
    boolean isSanCode;
    private ActivitySignService apiService;

    @ViewInject(R.id.bottomButton)
    CommonTwoButton bottomButton;

    @ViewInject(R.id.rv_activity_project)
    RecyclerView rvProjectList;

    private ActivitySignItemAdapter mAdapter;

    /**
     * code keys both the detail request and the sign request; userToken is only put into the
     * Intent by startForResult, so after start it reads back as null in init.
     */
    private String code;
    private String userToken;

    /**
     * Use this launcher when the caller needs the outcome: a successful sign sets RESULT_OK with
     * the code under the "code" extra.
     */
    public static void startForResult(Context context, String code, boolean isSanCode, String userToken, int requestCode) {
        Intent intent = new Intent(context, ActivieSignInActivity.class);
        intent.putExtra(EXTRA_FROM, isSanCode);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_USER_TOKEN, userToken);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    public static void start(Context context, String code, boolean isSanCode) {
        Intent intent = new Intent(context, ActivieSignInActivity.class);
        intent.putExtra(EXTRA_FROM, isSanCode);
        intent.putExtra(EXTRA_CODE, code);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        apiService = RetrofitManager.createService(ActivitySignService.class);
        // Must run before any annotated view field is used below, since those fields are assigned
        // nowhere else in this class.
        ViewUtils.inject(this);
        Toolbar toolbar = Toolbar.create(this);
        load = LoadView.create(this);
        isSanCode = getIntent().getBooleanExtra(EXTRA_FROM, false);
        code = getIntent().getStringExtra(EXTRA_CODE);
        userToken = getIntent().getStringExtra(EXTRA_USER_TOKEN);
        if (isSanCode) {
            toolbar.setTitle("活动签到");
        } else {
            toolbar.setTitle("活动详情");
        }
        toolbar.back();
        // The toolbar's right image goes through onClick, which opens the search screen.
        toolbar.tool_right_img_btn.setOnClickListener(this);

        // An empty or null code shows the no-data state and sends no request.
        if (TextUtils.isEmpty(code)) {
            load.onNoDate("暂无相关数据", 0);
        } else {
            loadData();
        }
        // The left button signs off and the right one signs in; each listener returns null because
        // the callback type expects a return value.
        bottomButton.setLeftButtonClickListener(() -> {
            sign(true);
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            sign(false);
            return null;
        });

        mAdapter = new ActivitySignItemAdapter();
        rvProjectList.setLayoutManager(new LinearLayoutManager(mContext));
        rvProjectList.setAdapter(mAdapter);

        // Reload repeats the same request with the stored code.
        load.setReloadListener(this::loadData);
    }

    private void loadData() {
        // The loading state stays until the success path, the no-data path or the error path below
        // replaces it.
        load.onLoad();
        apiService.getActivityDetailByCode(code)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SimpleResp::getData)
                .filter(data -> {
                    if (data == null) {
                        load.onNoDate("暂无相关信息", R.drawable.none);
                        return false;
                    } else {
                        return true;
                    }
                })
                .subscribe(data -> {
                    // Runs on the main thread because it comes after observeOn, so it can clear
                    // the loading state and fill the views directly.
                    load.onloadFinish();
                    setUi(data);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        // Errors show the retryable error state and also toast the server's
                        // message.
                        load.onError();
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                })
                .isDisposed();
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that follows the previous one too quickly, so a quick double tap cannot
        // open the search screen twice.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tool_right_img_btn:
                startActivity(new Intent(this, ActivitySearchActivity.class));
                break;
            default:
                break;
        }
    }

    private void sign(boolean isSignOff) {
        String progressMsg;
        String completeMsg;
        String signType;
        // isSignOff chooses the texts and the signType sent: sign-off sends "1" and sign-in sends
        // "0", the same codes setUi reads from the sign records.
        if (isSignOff) {
            progressMsg = getString(R.string.activity_sign_off_progress_text);
            completeMsg = getString(R.string.activity_sign_off_success_text);
            signType = "1";
        } else {
            progressMsg = getString(R.string.activity_sign_in_progress_text);
            completeMsg = getString(R.string.activity_sign_in_success_text);
            signType = "0";
        }
        ProgressDialogUtils.showProgress(mContext, progressMsg);
        // ignoreElements drops the response body, so success is signalled only by completion;
        // doAfterTerminate closes the progress dialog after either completion or error.
        apiService.sign(code, userToken, signType)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .ignoreElements()
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(
                        () -> {
                            CustomToast.makeToast(mContext, completeMsg);
                            Intent intent = new Intent();
                            // The result Intent carries the code so the caller can tell which
                            // activity was signed.
                            intent.putExtra("code", code);
                            setResult(RESULT_OK, intent);
                            UIHelper.finish(this);
                        },
                        new ErrorConsumer() {
                            @Override
                            public void onError(BaseResp resp) {
                                CustomToast.showError(mContext, resp.getMsg());
                            }
                        })
                .isDisposed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through UIHelper.finish instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
        }
        return false;
    }

    private void setUi(final ActivitySignBean mActiveInfo) {
        // This local code shadows the field and holds the code from the response. When opened from
        // a scan, any value other than "3" swaps the whole screen for the invalid-code state and
        // skips all the filling below. Without a scan the value is never checked.
        String code = mActiveInfo.getCode();
        if (isSanCode && !"3".equals(code)) {
            load.onNoDate("非本园区有效二维码", R.drawable.no_activity_icon);
        } else {
            String parterImgStr = StringUtils.newString(mActiveInfo.getJoinUserImg());
            // The same drawable is used while loading and on failure, and the photo is cropped to
            // a circle.
            Glide.with(this)
                    .load(parterImgStr)
                    .error(R.drawable.setting_icon)
                    .placeholder(R.drawable.setting_icon)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(parterImg);


            parterName.setText(mActiveInfo.getJoinUserName());
            // Only "1" selects the male icon; any other value, null included, shows the female
            // icon.
            if ("1".equals(mActiveInfo.getJoinUserSex())) {
                parterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.male_img_white, 0);
            } else {
                parterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.female_img_white, 0);
            }

            call_parter.setOnClickListener(v -> {
                DialogManager.sendCall(mContext, mActiveInfo.getJoinUserPhone(), "确认拨打参与人电话？");
            });

            active_name.setText(mActiveInfo.getActivityName());

            // For activity type "2" the adapter gets the class list and the place line is hidden.
            // Any other type gets the time list and shows the place line.
            mAdapter.setActivityType(mActiveInfo.getActivityDetailType());
            mAdapter.setNewData("2".equals(mActiveInfo.getActivityDetailType()) ? mActiveInfo.getClassInfoList() : mActiveInfo.getTimeInfoList());
            active_place.setVisibility("2".equals(mActiveInfo.getActivityDetailType()) ? View.GONE : View.VISIBLE);
            active_place.setText(String.format("活动地点：%s", StringUtils.newString(mActiveInfo.getActivityAddress())));

            // 备注文本
            String note = StringUtils.newString(mActiveInfo.getActivityNote());
            active_memo.setText(note);
            // The remark and its divider are hidden together, so an empty note leaves no stray
            // divider.
            if (TextUtils.isEmpty(note)) {
                dividerAboveRemark.setVisibility(View.GONE);
                active_memo.setVisibility(View.GONE);
            } else {
                dividerAboveRemark.setVisibility(View.VISIBLE);
                active_memo.setVisibility(View.VISIBLE);
            }

            boolean isForeverActivity = "2".equals(mActiveInfo.getActivityDetailType());
            List<ActivitySignRecordBean> signRecords = mActiveInfo.getActivitySignInReturnInfoGetVList();
            boolean hasSignRecord = signRecords != null && signRecords.size() > 0;
            // 签到、签退记录
            if (hasSignRecord) {
                sign_timeline_layout.setVisibility(View.VISIBLE);
                // Clearing first stops a reload from stacking a second copy of the timeline rows.
                sign_timeline_layout.removeAllViews();

                for (ActivitySignRecordBean signRecord : signRecords) {
                    // Inflated with attachToRoot false so the row takes its layout params from the
                    // parent, while addView below does the attaching.
                    View recordView = LayoutInflater.from(this).inflate(R.layout.activity_sign_record_item, sign_timeline_layout, false);
                    TextView tvSignTime = (TextView) recordView.findViewById(R.id.tv_sign_time);
                    tvSignTime.setText(signRecord.getSignInTime());
                    // setText 时 等于 01-08 10:58 (签到)
                    if (isForeverActivity) {
                        // Only type "2" rows get a suffix. signType "0" adds the sign-in label,
                        // "1" adds the sign-off label, and any other value appends an empty
                        // string. So a time of 03-02 09:15 with signType "1" reads as that time, a
                        // space, then the sign-off label in brackets.
                        String signTypeText = "";
                        String signType = signRecord.getSignType();
                        if ("0".equals(signType)) {
                            signTypeText = " (" + getString(R.string.activity_sign_type_in) + ")";
                        } else if ("1".equals(signType)) {
                            signTypeText = " (" + getString(R.string.activity_sign_type_off) + ")";
                        }
                        SpannableString ss = new SpannableString(signTypeText);
                        // The colour span covers only the appended suffix, so the time keeps its
                        // own text colour.
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_normal));
                        ss.setSpan(colorSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvSignTime.append(ss);
                    }
                    sign_timeline_layout.addView(recordView);
                }
            } else {
                sign_timeline_layout.setVisibility(View.GONE);
            }

            if (isSanCode) {
                // Scan layout: the applicant block is hidden and the sign buttons are shown.
                proposer_layout.setVisibility(View.GONE);

                buttonsLayout.setVisibility(View.VISIBLE);
                bottomButton.setRightButtonVisibility(View.VISIBLE);

                // 活动是否结束，0：否，1：是
                if ("0".equals(mActiveInfo.getIsFinished())) {
                    // 签到
                    bottomButton.setRightButtonIsEnable(true);
                    // Sign-in starts enabled and sign-off starts hidden; the type check below may
                    // then reveal sign-off.
                    bottomButton.setRightButtonText(R.string.activity_sign_type_in);

                    // 签退提示
                    signOffHintView.setVisibility(View.GONE);
                    // 签退按钮
                    bottomButton.setLeftButtonVisibility(View.GONE);

                    if (isForeverActivity) {
                        // For type "2" the sign-off hint always shows, but the sign-off button
                        // appears only when the newest record is a sign-in. Records ordered ["0",
                        // "1"] therefore reveal the button, while ["1", "0"] do not.
                        signOffHintView.setVisibility(View.VISIBLE);
                        if (hasSignRecord) {
                            String lastRecordSignType = signRecords.get(0).getSignType();
                            // 最高一条记录（时间最新）是否是签到
                            if ("0".equals(lastRecordSignType)) {
                                bottomButton.setLeftButtonVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // 活动已结束
                    bottomButton.setRightButtonIsEnable(false);
                    // A finished activity disables and relabels the sign-in button and hides both
                    // sign-off controls, whatever the activity type.
                    bottomButton.setRightButtonText(R.string.activity_is_over);

                    // 签退提示
                    signOffHintView.setVisibility(View.GONE);
                    // 签退按钮
                    bottomButton.setLeftButtonVisibility(View.GONE);
                }
            } else {
                // Detail layout: no sign buttons, but the applicant's name and address are shown,
                // and tapping the name offers to call them.
                buttonsLayout.setVisibility(View.GONE);

                proposer_layout.setVisibility(View.VISIBLE);
                active_proposer.setText(String.format("报名人：%s", StringUtils.newString(mActiveInfo.getApplyUserName())));
                active_loc.setText(StringUtils.newString(mActiveInfo.getApplyUserAddress()));

                active_proposer.setOnClickListener(v -> {
                    DialogManager.sendCall(mContext, StringUtils.newString(mActiveInfo.getApplyUserPhone()), "确认拨打报名人电话？");
                });
            }
        }
    }

}
