/*
 * Shows one deposit record and lets staff mark it as picked up. The screen is opened with an id
 * through startForResult, or with a code through startByCode, plus an optional user token.
 * setContent reads these extras and creates apiService. refresh loads the record by id, or by code
 * if there is no id, caches it in depositBean, and setDetailViews shows a fragment chosen by the
 * record's type. That fragment calls pickup through its Listener. pickup posts the pickup request,
 * merges the returned fields into the cached record, sets the id and new status as the activity
 * result, and redraws.
 */
package com.braberel.manager.ui.save;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.save.api.DepositService;
import com.braberel.manager.ui.save.bean.DepositBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.LoadView;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class DepositDetailActivity extends BaseTitleLoadViewActivity implements DepositDetailBaseFragment.Listener {

    /**
     * Tag for the detail fragment; each redraw replaces whatever fragment is in the container.
     */
    private static final String FRAGMENT_TAG = "depositDetail";
    private static final String EXTRA_DEPOSIT_ID = "depositId";
    private static final String EXTRA_DEPOSIT_NO = "depositNo";
    private static final String EXTRA_USER_TOKEN = "userToken";
    /**
     * Set only when an id extra is present; otherwise depositNo is used for loading.
     */
    private String depositId;
    private String depositNo;
    private String userToken;
    /**
     * True when opened by code or with a non-empty user token; pickup sends operateType "1" in
     * that case and "2" otherwise.
     */
    private boolean isFromQRCodeScan = false;

    private LoadView loadView;
    /**
     * Last record loaded or merged after pickup. While it is null, refresh shows the load view
     * instead of a dialog. A load error clears it when a load view exists.
     */
    private DepositBean depositBean;
    private DepositService apiService;

    /**
     * @param context      当前页面
     * @param depositId    存件的ID
     * @param userToken    userToken，可空
     * @param requestCode  请求码，用于识别响应
     */
    public static void startForResult(Context context, String depositId, String userToken, int requestCode) {
        // The token may be null; setContent treats a null or empty token as absent.
        UIHelper.jumpForResult(context, createStarterIntent(context, depositId, userToken), requestCode);
    }

    /**
     * @param context      当前页面
     * @param depositId    存件的ID
     * @param requestCode  请求码，用于识别响应
     */
    public static void startForResult(Context context, String depositId, int requestCode) {
        // With no token and an id present, isFromQRCodeScan stays false, so a later pickup sends
        // operateType "2".
        startForResult(context, depositId, null, requestCode);
    }

    /**
     * @param fragment      当前页面
     * @param depositId    存件的ID
     * @param requestCode  请求码，用于识别响应
     */
    public static void startForResult(Fragment fragment, String depositId, int requestCode) {
        // Builds the intent from the fragment's context and hands the fragment itself to UIHelper;
        // no user token is passed.
        UIHelper.jumpForResult(fragment, createStarterIntent(fragment.getContext(), depositId, null), requestCode);
    }

    private static Intent createStarterIntent(Context context, String depositId, String userToken) {
        Intent starter = new Intent(context, DepositDetailActivity.class);
        starter.putExtra(EXTRA_DEPOSIT_ID, depositId);
        starter.putExtra(EXTRA_USER_TOKEN, userToken);
        return starter;
    }

    /**
     * 给定存件的编码，跳转过去即可
     * @param activity     当前页面
     * @param code         存件的编码
     */
    public static void startByCode(Context activity, String code) {
        // Only the code is put in the intent, so setContent finds no id, keeps this code in
        // depositNo and sets isFromQRCodeScan.
        Intent intent = new Intent(activity, DepositDetailActivity.class);
        intent.putExtra(EXTRA_DEPOSIT_NO, code);
        UIHelper.jump(activity, intent);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.deposit_detail_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.deposit_activity_detail;
    }

    @Override
    protected void setContent() {

        // The load view's reload action simply reruns refresh.
        loadView = LoadView.create(this);
        loadView.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });

        apiService = RetrofitManager.createService(DepositService.class);

        // The id wins over the code; the code is read only when the id extra is absent. With
        // neither, the activity finishes and returns before reading the token, so refresh has
        // nothing to request.
        depositId = getIntent().getStringExtra(EXTRA_DEPOSIT_ID);
        if (depositId == null) {
            depositNo = getIntent().getStringExtra(EXTRA_DEPOSIT_NO);
            if (depositNo != null) {
                isFromQRCodeScan = true;
            } else {
                // depositId和depositNo都没有传递，则关闭页面，实际上是不允许的！
                UIHelper.finish(DepositDetailActivity.this);
                return;
            }
        }

        // 若有userToken，领取时需要传递过去，同样按扫码处理
        userToken = getIntent().getStringExtra(EXTRA_USER_TOKEN);
        // A token also switches to scan mode when an id was given. For example,
        // startForResult(ctx, "42", "abc", 7) loads by id "42", and a later pickup sends userToken
        // "abc" and operateType "1".
        if (!TextUtils.isEmpty(userToken)) {
            isFromQRCodeScan = true;
        }
    }

    @Override
    protected void refresh() {
        // The request is chosen by id first, then by code; with neither, refresh returns before
        // showing any loading state.
        Observable<SimpleResp<DepositBean>> observable = null;
        if (depositId != null) {
            observable = apiService.getDepositDetailByIdObservable(depositId);
        } else if (depositNo != null) {
            observable = apiService.getDepositDetailByCodeObservable(depositNo);
        }

        if (observable == null) return;

        // The first load shows the load view's loading state. Later loads keep the current detail
        // on screen and show a dialog instead, which misLoading closes in doAfterTerminate after
        // success or error.
        if (depositBean == null) {
            // 如果没有数据缓存，则显示loadView
            if (loadView != null) {
                loadView.onLoad();
            }
        } else {
            // 有缓存数据，则显示loadingDialog
            showLoading();
        }
        // A response with null data is dropped by the filter, so accept never runs for it and both
        // the cache and the fragment stay as they were.
        observable
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter(new Predicate<SimpleResp<DepositBean>>() {
                    @Override
                    public boolean test(SimpleResp<DepositBean> depositBeanSimpleResp) throws Exception {
                        return depositBeanSimpleResp.getData() != null;
                    }
                })
                .map(new Function<SimpleResp<DepositBean>, DepositBean>() {
                    @Override
                    public DepositBean apply(SimpleResp<DepositBean> depositBeanSimpleResp) throws Exception {
                        return depositBeanSimpleResp.getData();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        misLoading();
                    }
                })
                .subscribe(new Consumer<DepositBean>() {
                    @Override
                    public void accept(DepositBean depositBean) throws Exception {
                        if (loadView != null) {
                            loadView.onloadFinish();
                        }
                        // The field is set before setDetailViews because that method reads the
                        // record from the field, not from the parameter.
                        DepositDetailActivity.this.depositBean = depositBean;
                        setDetailViews();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp basicResp) {
                        // Passes the server message and a fallback hint to the toast. The cache is
                        // cleared only when a load view exists, so the next refresh starts from
                        // the load view again.
                        CustomToast.makeNetErrorToast(mContext, basicResp.getMsg(), getString(R.string.deposit_detail_get_data_error_hint));
                        // 清空数据缓存，并显示loadView的错误状态
                        if (loadView != null) {
                            DepositDetailActivity.this.depositBean = null;
                            loadView.onError();
                        }
                    }
                });
    }

    /**
     * 更新UI。
     * 注意：这里会无视调用点为何，即无视此时是刚请求的数据或者是刚操作了领取返回的数据，都会覆盖
     */
    private void setDetailViews() {
        // Type "1" selects the other-person deposit fragment and "2" the owner deposit fragment.
        // Any other type returns early and leaves the container unchanged.
        String type = depositBean.getType();
        DepositDetailBaseFragment fragment = null;
        if ("1".equals(type)) {
            fragment = DepositOtherDepositDetailFragment.newInstance(depositBean);
        } else if ("2".equals(type)) {
            fragment = DepositOwnerDepositDetailFragment.newInstance(depositBean);
        }
        if (fragment == null) return;
        // replace removes the fragment already in the container, so repeated refreshes and pickups
        // do not stack fragments.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void pickup(String receiveType, String receiveUser, String receiveUserMobile) {
        // Ignored until a record with a non-empty id has been loaded.
        if (depositBean == null) return;
        String id = depositBean.getId();
        if (TextUtils.isEmpty(id)) return;
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        if (!TextUtils.isEmpty(userToken)) {
            // 若有userToken，则传递过去
            params.put("userToken", userToken);
        }
        // receiveType is "2" for self pickup from the right button, or "1" for pickup by someone
        // else after the other-pickup screen. Name and mobile are sent only for "1", and each only
        // when it is non-empty.
        params.put("receiveType", receiveType);
        if (receiveType.equals("1")) {
            // 他人领取时，传递领取人姓名及手机号
            if (!TextUtils.isEmpty(receiveUser)) {
                params.put("receiveUser", receiveUser);
            }
            if (!TextUtils.isEmpty(receiveUserMobile)) {
                params.put("receiveUserMobile", receiveUserMobile);
            }
        }
        // 有扫码过来的，传递1来处理，否则按常规处理
        if (isFromQRCodeScan) {
            params.put("operateType", "1");
        } else {
            params.put("operateType", "2");
        }
        // The progress dialog is closed in doAfterTerminate on success, error or a filtered null
        // response.
        ProgressDialogUtils.showProgress(mContext);
        apiService.pickupDepositObservable(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter(new Predicate<SimpleResp<DepositBean>>() {
                    @Override
                    public boolean test(SimpleResp<DepositBean> depositBeanSimpleResp) throws Exception {
                        return depositBeanSimpleResp.getData() != null;
                    }
                })
                .map(new Function<SimpleResp<DepositBean>, DepositBean>() {
                    @Override
                    public DepositBean apply(SimpleResp<DepositBean> depositBeanSimpleResp) throws Exception {
                        return depositBeanSimpleResp.getData();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<DepositBean>() {
                    @Override
                    public void accept(DepositBean depositBean) throws Exception {
                        // 领取成功，返回结果并自己更新UI
                        Intent intent = new Intent();
                        // The caller receives the new status and the id, so it can update its own
                        // list without reloading.
                        intent.putExtra("status", depositBean.getStatus());
                        intent.putExtra("id", depositBean.getId());
                        setResult(RESULT_OK, intent);
                        // Only the pickup-related fields are copied into the cached record, so
                        // fields known only from the detail load, such as type, pictures and
                        // address, stay as they were for the redraw.
                        DepositDetailActivity.this.depositBean.setLastTime(depositBean.getLastTime());
                        DepositDetailActivity.this.depositBean.setOperateMobile(depositBean.getOperateMobile());
                        DepositDetailActivity.this.depositBean.setOperateTime(depositBean.getOperateTime());
                        DepositDetailActivity.this.depositBean.setOperateUser(depositBean.getOperateUser());
                        DepositDetailActivity.this.depositBean.setReceiveType(depositBean.getReceiveType());
                        DepositDetailActivity.this.depositBean.setReceiveUser(depositBean.getReceiveUser());
                        DepositDetailActivity.this.depositBean.setReceiveUserMobile(depositBean.getReceiveUserMobile());
                        DepositDetailActivity.this.depositBean.setStatus(depositBean.getStatus());
                        setDetailViews();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp basicResp) {
                        // On failure the cached record and the page stay unchanged, so the pickup
                        // buttons remain available for another try.
                        CustomToast.makeNetErrorToast(mContext, basicResp.getMsg(), getString(R.string.deposit_pickup_failed_hint));
                    }
                });
    }
}
