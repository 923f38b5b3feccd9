/*
 * Login screen offering username/password login and, when the server allows it, phone
 * verification-code login on a second swipeable tab. onCreate binds views and builds the service,
 * then setAction prepares the toolbar and fragments and asks the server whether phone login is
 * supported; only that answer builds the pager. Fragments call signIn, and on an emulator a log
 * call is sent while a whitelist check gates the request. A successful login stores the mode,
 * name, token and profile in shared preferences, then opens the home screen, with a target URL if
 * start supplied one, and closes this activity.
 */
package com.braberel.manager.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;
import cn.jpush.android.api.JPushInterface;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LeaderCommunityManager;
import com.braberel.manager.model.bean.SignInfoBean;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.ui.login.FindPassWordActivity;
import com.braberel.manager.ui.home.HomeActivity;
import com.braberel.manager.ui.user.api.AntiCheatingService;
import com.braberel.manager.ui.user.fragment.PhoneLoginFragment;
import com.braberel.manager.ui.user.fragment.UserNameLoginFragment;
import com.braberel.manager.ui.user.view.PhoneLoginListener;
import com.braberel.manager.ui.user.view.UserLoginListener;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.CountDownManager;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.widget.Toolbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.utils.emulatorchecker.EmulatorChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

@ContentView(R.layout.layout_signin)
public class SignInActivity extends BaseActivity implements UserLoginListener, PhoneLoginListener {
    /**
     * Compared with signIn's mode to decide whether the entered name is saved as a username or a
     * phone number.
     */
    private static final String PASSWORDLOGIN = "password";
    /**
     * Compared with the saved login mode to preselect the phone tab.
     */
    private static final String VCODE = "verification";
    private static final String EXTRA_TARGET_URL = "targetUrl";
    private static final String EXTRA_RELOGIN = "relogin";

    private Toolbar tool;

    private LinearLayout loginWayLayout;
    private TextView userNameTv;
    private TextView phoneNumTv;
    private ViewPager viewpager;
    private LinearLayout siginTab;
    private View indicater;
    private UserNameLoginFragment userNameLoginFragment;
    private PhoneLoginFragment phoneLoginFragment;
    /**
     * Pager pages. The username fragment is always at index 0, and the phone fragment is appended
     * only when phone login is supported, so index 1 exists only then.
     */
    private ArrayList<Fragment> fragmentContainter;

    private MainService mainService;
    /**
     * Created lazily by whichever emulator call runs first.
     */
    private AntiCheatingService antiCheatingService;
    /**
     * Set from the login response and read by onLoginSuccess and saveSignInfo.
     */
    private SignInfoBean signInfoBean;

    private View line;
    /**
     * True while the pager is dragging or settling.
     */
    private boolean fading;

    /**
     * Opens the screen with the relogin flag, which is handed to the username fragment.
     */
    public static void relogin(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra(EXTRA_RELOGIN, true);
        UIHelper.jump(context, intent);
    }

    /**
     * The target URL is read back in goMainPage after login.
     */
    public static void start(Context context, String targetUrl) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra(EXTRA_TARGET_URL, targetUrl);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        ViewUtils.inject(this);

        line = findViewById(R.id.line);
        viewpager = findViewById(R.id.viewpager);
        indicater = findViewById(R.id.indicater);
        userNameTv = findViewById(R.id.user_name_titleTv);
        phoneNumTv = findViewById(R.id.phone_num_titleTv);
        loginWayLayout = findViewById(R.id.login_way_layout);
        siginTab = findViewById(R.id.sigin_tab);

        // Must exist before setAction, because isSupportPhone uses it at once.
        mainService = RetrofitManager.createService(MainService.class);

        setAction();
    }

    private void setAction() {
        tool = Toolbar.create(this);
        tool.setTitle(R.string.sign_in);
        tool.isShowLeft(false);
        tool.setRight(R.string.forgot_psd);
        // Routes the forgot-password text to this activity's onClick.
        tool.right_text.setOnClickListener(this);
        tool.setMainBackgroundColor("#2862C7");

        userNameLoginFragment = new UserNameLoginFragment();
        // Defaults to false when the activity was not opened through relogin.
        userNameLoginFragment.setRelogin(getIntent().getBooleanExtra(EXTRA_RELOGIN, false));
        userNameLoginFragment.setUserLoginListener(this);
        // Created now but added to the pager only if the server reports phone login as supported.
        phoneLoginFragment = new PhoneLoginFragment();

        fragmentContainter = new ArrayList<>();
        fragmentContainter.add(userNameLoginFragment);

        // The pager has no adapter until this request's callback calls isShowPhone.
        isSupportPhone();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's right text is handled here; every click still reaches super.onClick
        // and the analytics tracker.
        switch (v.getId()) {
            case R.id.tool_right_txt:
                UIHelper.jump(this, FindPassWordActivity.class);
                break;
            default:
                break;
        }
        super.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void signIn(String username, String password, String mode) {
        // On an emulator the log call and the whitelist check run side by side. Login proceeds
        // only when the check returns "true".
        if (EmulatorChecker.isEmulator()) {
            sendEmulatorLoginLog(username, mode);
            emulatorLoginWhiteListCheck(username, password, mode);
        } else {
            doSignIn(username, password, mode);
        }
    }

    private void emulatorLoginWhiteListCheck(final String username, final String password, final String mode) {
        if (null == antiCheatingService) {
            antiCheatingService = RetrofitManager.createService(AntiCheatingService.class);
        }
        antiCheatingService.emulatorLoginWhiteListCheck(username, mode)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    String result = resp.getData();
                    // parseBoolean is true only for "true" in any letter case, so null or any
                    // other text shows the emulator alert instead of logging in.
                    if (Boolean.parseBoolean(result)) {
                        doSignIn(username, password, mode);
                    } else {
                        CustomToast.makeToast(mContext, R.string.emulator_login_alert);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.makeToast(mContext, resp.getMsg());
                    }
                });
    }

    private void doSignIn(final String username, String password, final String mode) {

        // Without a network, it returns before a dialog is shown or a request is sent.
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        closeKeyboard();

        Map<String, String> map = new HashMap<String, String>();
        map.put("username", username);
        map.put("password", password);
        map.put("mode", mode);
        // The dialog is dismissed in onEnd.
        final Dialog dialog = DialogManager.showDialog(mContext, R.string.logining);
        AdvancedRetrofitHelper.enqueue(
                mContext, mainService.login(map), new SimpleRetrofitCallback<SimpleResp<SignInfoBean>>() {
                    @Override
                    public void onSuccess(
                            Call<SimpleResp<SignInfoBean>> call, SimpleResp<SignInfoBean> resp) {
                        // A response without data ends silently, and the user stays on this
                        // screen.
                        if (resp.getData() == null) {
                            return;
                        }
                        LMManagerSharePref.putLoginMode(mode);
                        // Any mode other than PASSWORDLOGIN saves the entered name as the login
                        // phone number.
                        if (mode.equals(PASSWORDLOGIN)) {
                            LMManagerSharePref.putLoginUserName(username);
                        } else {
                            LMManagerSharePref.putLoginPhoneNum(username);
                        }
                        signInfoBean = resp.getData();
                        // Clears the countdown registered under the "PhoneLoginFragment" key
                        // before leaving the screen.
                        CountDownManager.getInstance().remove("PhoneLoginFragment");
                        onLoginSuccess();
                    }

                    @Override
                    public void onError(
                            Call<SimpleResp<SignInfoBean>> call, String errorCode, String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            CustomToast.serverError(mContext);
                        } else {
                            CustomToast.makeToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<SignInfoBean>> call) {
                        DialogManager.dismiss(dialog);
                    }
                });
    }

    private void sendEmulatorLoginLog(String username, String mode) {
        if (null == antiCheatingService) {
            antiCheatingService = RetrofitManager.createService(AntiCheatingService.class);
        }
        // Runs without waiting for the result, and both outcomes are ignored, so it never blocks
        // login.
        antiCheatingService.sendEmulatorLoginLog(username, mode).compose(AdvancedRetrofitHelper.rxObservableTransformer(this)).subscribe(resp -> { }, throwable -> { });
    }

    private void onLoginSuccess() {
        if (signInfoBean == null) {
            return;
        }
        final String token = signInfoBean.getToken();
        // With an empty token nothing is stored and no navigation happens.
        if (!TextUtils.isEmpty(token)) {
            LMManagerSharePref.putToken(token);
            saveSignInfo();

        }
    }

    private void saveSignInfo() {
        if (signInfoBean == null) {
            return;
        }

        LMManagerSharePref.putAlisa(signInfoBean.getAlias());
        LMManagerSharePref.putUserType(String.valueOf(signInfoBean.getUserType()));
        LMManagerSharePref.putUserName(signInfoBean.getUserName());
        String userId = signInfoBean.getUserId();
        LMManagerSharePref.putUserId(userId);
        LMManagerSharePref.putUserPhone(signInfoBean.getUserPhone());
        String defCommunityId = signInfoBean.getDefCommunityId();
        LMManagerSharePref.putDefCommunityId(defCommunityId);
        LMManagerSharePref.putUserImgUrl(signInfoBean.getUserImgUrl());
        LMManagerSharePref.putOrgId(signInfoBean.getOrgId());
        LMManagerSharePref.putUserIsSystemAdded(signInfoBean.getIsSystemAdded());
        // Ties later analytics events to this user id.
        SensorsDataAPI.sharedInstance().login(userId);
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }

        // When a different user than the previous one logs in, local databases and the remembered
        // leader community id are cleared.
        if (!LMManagerSharePref.getOldUserId().equals(userId)) {
            Utils.clearDbs();
            LeaderCommunityManager.INSTANCE.removeCommunityId();
        }

        goMainPage();
    }

    private void goMainPage() {
        // Relogin intents carry no target URL, so they lead to the plain home screen.
        String targetUrl = getIntent().getStringExtra(EXTRA_TARGET_URL);
        if (TextUtils.isEmpty(targetUrl)) {
            UIHelper.jump(mContext, HomeActivity.class);
        } else {
            HomeActivity.start(mContext, targetUrl);
        }
        // Finishing removes the login screen from the back stack before the slide transition
        // plays.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the passive version check while Constant.DOWNLOADING is set.
        if (!Constant.DOWNLOADING) {
            appVersionViewModel.checkVersionPassively();//被动检测版本更新
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tied to this context so their callbacks do not touch a destroyed
        // activity.
        AdvancedRetrofitHelper.cancelCalls(mContext);
        super.onDestroy();
    }


    @Override
    public void getVerificationCode(String phoneNumber) {
        final Dialog dialog = DialogManager.showDialog(mContext, R.string.waiting);
        AdvancedRetrofitHelper.enqueue(
                mContext,
                mainService.getCode(phoneNumber, "7"),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(
                            Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> resp) {
                        // The success toast appears only when the data is TRUE; false or null data
                        // shows nothing.
                        if (Boolean.TRUE.equals(resp.getData())) {
                            CustomToast.makeToast(mContext, "发送成功");
                        }
                    }

                    @Override
                    public void onError(
                            Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                        CustomToast.makeToast(mContext, "发送失败");
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<Boolean>> call) {
                        DialogManager.dismiss(dialog);
                    }
                });
    }


    /**
     * Persists the phone-login flag, sizes the tab indicator, builds the pager and wires the tabs.
     * It runs once per isSupportPhone callback.
     */
    private void isShowPhone(boolean isShowPhone) {
        LMManagerSharePref.putIsShowPhone(isShowPhone);

        int tabLayoutLength = siginTab.getWidth();

        // The indicator is half the tab width minus 15dp wide and 1dp tall.
        indicater.setLayoutParams(
                new LinearLayout.LayoutParams(tabLayoutLength / 2 - Utils.dpToPx(mContext, 15),
                        Utils.dpToPx(mContext, 1)));

        // The phone fragment is added before the adapter is set, so the count becomes 2. Otherwise
        // the tab row, indicator, line and forgot-password text are hidden, leaving only username
        // login.
        if (isShowPhone) {
            fragmentContainter.add(phoneLoginFragment);
            indicater.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tool.right_text.setVisibility(View.VISIBLE);
        } else {
            indicater.setVisibility(View.GONE);
            loginWayLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tool.right_text.setVisibility(View.GONE);
        }


        // The adapter reads fragmentContainter live for both its pages and its count.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentContainter.get(position);
            }

            @Override
            public int getCount() {
                return fragmentContainter.size();
            }
        });


        userNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        phoneNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Integer division happens first. For a tab width of 721px at density 2, the result is 360
        // + 30 = 390.
        final float end = tabLayoutLength / 2 + dp2px(mContext, 15);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels) {
                System.out.println(
                        "position  "
                                + position
                                + "  offset  "
                                + positionOffset
                                + " positionOffsetPixels "
                                + positionOffsetPixels);
                // The indicator slides in proportion to the scroll offset, for example to 195 at
                // offset 0.5. On page 1 the offset is 0, so its position is pinned to end.
                indicater.setX(end * positionOffset);
                if (position == 1) {
                    indicater.setX(end);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab's label turns white and the other is dimmed.
                switch (position) {
                    case 0:
                        userNameTv.setTextColor(Color.WHITE);
                        phoneNumTv.setTextColor(Color.parseColor("#66ffffff"));
                        break;

                    case 1:
                        phoneNumTv.setTextColor(Color.WHITE);
                        userNameTv.setTextColor(Color.parseColor("#66ffffff"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // State 0 is the pager's idle state.
                if (state != 0) {
                    fading = true;
                } else {
                    fading = false;
                }
            }
        });


        // The phone tab is preselected only when the last login used verification codes and phone
        // login is now available.
        if (LMManagerSharePref.getLoginMode().equals(VCODE) && isShowPhone) {
            viewpager.setCurrentItem(1);
        } else {
            viewpager.setCurrentItem(0);
        }
    }

    private void isSupportPhone() {
        final Dialog dialog = DialogManager.showDialog(mContext, R.string.waiting);
        AdvancedRetrofitHelper.enqueue(
                mContext, mainService.isSupportPhone(), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> resp) {
                        // Only TRUE enables phone login; false or null data falls back to username
                        // login.
                        isShowPhone(Boolean.TRUE.equals(resp.getData()));
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            CustomToast.serverError(mContext);
                        } else {
                            CustomToast.makeToast(mContext, msg);
                        }
                        // After an error the screen still gets built, with username login only.
                        isShowPhone(false);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<Boolean>> call) {
                        DialogManager.dismiss(dialog);
                    }
                });
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 +
     * 0.5 = 23, and at density 3 gives 45.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }
}
