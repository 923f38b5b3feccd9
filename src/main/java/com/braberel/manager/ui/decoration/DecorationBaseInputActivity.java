/*
 * Hosts a two-step form for entering base decoration data for the unit passed in as a
 * BuildChooseBean through go. setContent adds the info fragment first. Its inputNext callback
 * swaps in the scene charger fragment, whose back and submit callbacks return here. On submit,
 * both fragments write into one DecorationSaveBaseInfoBean, which is flattened into a string map;
 * three images are uploaded in parallel and their results merged into the map before saveBaseInfo
 * is sent. A progress dialog covers the uploads and the request, and the response decides which
 * detail screen, if any, opens next.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.BuildChooseBean;
import com.braberel.manager.model.bean.DecorationBaseInputBean;
import com.braberel.manager.model.bean.DecorationSaveBaseInfoBean;
import com.braberel.manager.rxjava.UploadImageApiException;
import com.braberel.manager.rxjava.UploadImageHelper;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DecorationBaseInputActivity extends BaseTitleLoadViewActivity implements DecorationBaseInputInfoFragment.OnBaseInfoInputListener, DecorationBaseInputSceneChargerInfoFragment.OnButtonClickListener {

    /**
     * Intent extra key shared by go, which writes the bean, and setContent, which reads it back.
     */
    private static final String ARG_USER = "user";
    /**
     * switchContent compares its anim argument with this value: ANIM_GO picks the forward
     * animation pair, and any other value, such as the 0x01 used when going back, picks the
     * reverse pair.
     */
    private final int ANIM_GO = 0x02;

    /**
     * Both fragments are created once in setContent and then only hidden or shown, so values typed
     * into either survive moving between the steps.
     */
    private DecorationBaseInputInfoFragment infoFragment;
    private DecorationBaseInputSceneChargerInfoFragment chargerInfoFragment;
    private BuildChooseBean buildChooseBean;

    public DecorationBaseInputActivity() {
        super();
    }

    @Override
    protected String getTitleString() {
        return "装修基础资料录入";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_base_input;
    }

    @Override
    protected boolean barLeftBack() {
        return false;
    }

    @Override
    protected void refresh() {

    }

    /**
     * The bean travels as a Serializable extra; this is the expected entry point, since setContent
     * dereferences it without a null check.
     */
    public static void go(Context context, BuildChooseBean user) {
        Intent intent = new Intent(context, DecorationBaseInputActivity.class);
        intent.putExtra(ARG_USER, user);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void setContent() {
        // A missing extra leaves buildChooseBean null and the next line throws, so the activity
        // must be started with a bean present.
        buildChooseBean = (BuildChooseBean) getIntent().getSerializableExtra(ARG_USER);
        infoFragment = DecorationBaseInputInfoFragment.newInstance(buildChooseBean.getAddress(),
                buildChooseBean.getUserName(), buildChooseBean.getUserMobile());
        chargerInfoFragment = DecorationBaseInputSceneChargerInfoFragment.newInstance();
        // Only the first step is added here; chargerInfoFragment is added on the first
        // switchContent to it.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_decoration_base_input, infoFragment).commit();
    }

    @Override
    protected void barLeftOnClick() {
        backShow();
    }

    @Override
    public void onBackPressed() {
        backShow();
    }

    /**
     * The title-bar back button and the system back key both land here, so leaving always needs
     * confirmation and only the dialog's confirm action finishes the activity.
     */
    private void backShow() {
        DialogManager.showBuilder(mContext, getString(R.string.return_msg), null, view -> UIHelper.finish(DecorationBaseInputActivity.this));
    }

    @Override
    public void inputNext() {
        BuriedPointUtils.onEvent("decorate_material_input");
        MobclickAgent.onEvent(mContext, "DecorationManager_InputNext");
        // The keyboard is closed before the switch so it does not stay open over the fragment that
        // is being hidden.
        closeKeyboard();
        switchContent(infoFragment, chargerInfoFragment, ANIM_GO);
    }

    @Override
    public void onBackToBaseInfo() {
        MobclickAgent.onEvent(mContext, "DecorationManager_BackLast");
        closeKeyboard();
        switchContent(chargerInfoFragment, infoFragment, 0x01);
    }

    @Override
    public void commit() {
        MobclickAgent.onEvent(mContext, "DecorationManager_InputSubmit");
        // The bean starts from the unit data in buildChooseBean, and fillParams then layers both
        // steps' inputs on top of it.
        DecorationSaveBaseInfoBean bean = new DecorationSaveBaseInfoBean(buildChooseBean);
        HashMap<String, String> map = new HashMap<>();
        fillParams(bean, map);
        // zip emits once every source has emitted, so the map goes out only after all three
        // single-image uploads return; if any upload fails, onError runs instead. The map is
        // wrapped with just so the combiner receives it as its fourth argument.
        Observable.zip(
                UploadImageHelper.getInstance().upload(Collections.singletonList(bean.getIdentityCardFrontImg()), "decoration"),
                UploadImageHelper.getInstance().upload(Collections.singletonList(bean.getIdentityCardBackImg()), "decoration"),
                UploadImageHelper.getInstance().upload(Collections.singletonList(StringUtils.newString(bean.getSceneChargerHeaderImg())), "decoration"),
                Observable.just(map),
                new Function4<String, String, String, HashMap<String, String>, HashMap<String, String>>() {
                    @Override
                    public HashMap<String, String> apply(String identityCardFrontImg, String identityCardBackImg, String sceneChargerHeaderImg, HashMap<String, String> map) throws Exception {
                        // Only non-empty upload results are written, so an empty result leaves
                        // whatever value fillParams put under that key.
                        if(!TextUtils.isEmpty(identityCardFrontImg)){
                            map.put("identityCardFrontImg", identityCardFrontImg);
                        }
                        if(!TextUtils.isEmpty(identityCardBackImg)){
                            map.put("identityCardBackImg", identityCardBackImg);
                        }
                        if(!TextUtils.isEmpty(sceneChargerHeaderImg)){
                            map.put("sceneChargerHeaderImg", sceneChargerHeaderImg);
                        }
                        return map;
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The progress dialog opens at subscription, before any upload starts. It is
                // closed in onError or in the request's onEnd.
                ProgressDialogUtils.showProgress(mContext);
            }
        }).subscribe(new Observer<HashMap<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is held in the inherited compositeDisposable rather than left
                // unreferenced.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HashMap<String, String> stringStringHashMap) {
                // The progress dialog stays open here because the save request is still to run;
                // its onEnd closes the dialog.
                commit(stringStringHashMap);
            }

            @Override
            public void onError(Throwable e) {
                ProgressDialogUtils.cancelProgress();
                e.printStackTrace();
                // An UploadImageApiException supplies its own message; any other error passes
                // null, which leaves the fixed fallback text as the only message given.
                CustomToast.makeNetErrorToast(mContext,
                        e instanceof UploadImageApiException ? e.getMessage() : null, "提交失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the merged map to saveBaseInfo. onEnd closes the dialog that the upload chain opened,
     * whatever the outcome.
     */
    private void commit(HashMap<String, String> map) {
        advanceEnqueue(RetrofitManager.createService(DecorationService.class).saveBaseInfo(map),
                new SimpleRetrofitCallback<SimpleResp<DecorationBaseInputBean>>() {

                    @Override
                    public void onEnd(Call<SimpleResp<DecorationBaseInputBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<DecorationBaseInputBean>> call, SimpleResp<DecorationBaseInputBean> response) {
                        DecorationBaseInputBean data = response.getData();
                        // A successful call with no data is reported as a server error, and the
                        // user stays on the form.
                        if (data == null) {
                            CustomToast.serverError(mContext);
                            return;
                        }
                        // If the unit is already being decorated, the activity stays open and the
                        // existing record's detail screen opens with false. Otherwise a dialog
                        // opens with two buttons: both finish this screen, and only the second one
                        // also opens the new record's detail with true.
                        if (data.isDecorating()) {
                            CustomToast.makeToast(mContext, "提交失败，该房号已在装修中");
                            DecorationDetailActivity.go(mContext, data.getId(), false);
                        } else {
                            CustomToast.makeToast(mContext, "提交成功");
                            DialogManager.showBuilder(mContext, null, "提交成功，是否去补充完善装修的施工信息、施工人员和申请资料？", view -> {
                                        UIHelper.finish(DecorationBaseInputActivity.this);
                                    }, "暂不", view -> {
                                        UIHelper.finish(DecorationBaseInputActivity.this);
                                        DecorationDetailActivity.go(mContext, data.getId(), true);
                                    }, "去完善", true);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<DecorationBaseInputBean>> call, String code, String msg) {
                        CustomToast.makeNetErrorToast(mContext, msg);
                    }

                });
    }

    /**
     * The info fragment writes into the bean before the charger fragment, and only then is the
     * bean flattened into map. This means the charger fragment must already be added with its
     * views bound, which holds because commit is its own callback.
     */
    private void fillParams(DecorationSaveBaseInfoBean bean, Map map) {
        infoFragment.fillParams(bean);
        chargerInfoFragment.fillParams(bean);
        bean.fillParams(map);
    }

    /**
     * Example: the first inputNext adds chargerInfoFragment. After going back, the next inputNext
     * only shows it again, so the existing instance and its entered data are reused.
     */
    private void switchContent(Fragment hideFragment, Fragment showFragment, int anim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (anim == ANIM_GO) {
            transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        } else {
            transaction.setCustomAnimations(R.anim.right_out, R.anim.right_in);
        }
        if (!showFragment.isAdded()) {
            transaction.hide(hideFragment).add(R.id.activity_decoration_base_input, showFragment).commit();
        } else {
            transaction.hide(hideFragment).show(showFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to chargerInfoFragment whatever the request code, so that
        // fragment must decide for itself which results belong to it.
        chargerInfoFragment.onActivityResult(requestCode, resultCode, data);
    }
}
