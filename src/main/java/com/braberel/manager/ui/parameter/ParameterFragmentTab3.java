/*
 * Shows a device's maintenance details in a fragment tab, loading them from a local DBFlow
 * database when offline or from a Retrofit service when online. Both load paths fill careInfoBean
 * and then call getCareView, which writes the labels, principal phone link and edit button from pb
 * and careInfoBean. The edit button opens a principal picker for a result. onActivityResult
 * patches careInfoBean with the chosen staff, redraws, and saves the JSON-encoded info back into
 * pb's database row. compositeDisposable tracks the offline query and is disposed in
 * onDestroyView.
 */
package com.braberel.manager.ui.parameter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.ui.common.bean.CommunityStaff;
import com.braberel.manager.ui.maintain.MaintDetailActivity;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.bean.FacilityDeviceDb;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean_Table;
import com.braberel.manager.ui.parameter.bean.ParameterCareInfoBean;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import retrofit2.Call;

public class ParameterFragmentTab3 extends BaseFragment {
    /**
     * Ties the picker launched from getCareView to the result handled in onActivityResult.
     */
    private static final int REQUEST_CODE_CHANGE_MAINT_PRINCIPAL = 1;

    @BindView(R.id.tv_charger_name_tel)
    RikimaruTextView tvChargerNameTel;
    @BindView(R.id.tv_company)
    RikimaruTextView tvCompany;
    @BindView(R.id.tv_starttime)
    RikimaruTextView tvStarttime;
    @BindView(R.id.tv_endtime)
    RikimaruTextView tvEndtime;
    @BindView(R.id.tv_cycletime)
    RikimaruTextView tvCycletime;
    @BindView(R.id.tv_planetime)
    RikimaruTextView tvPlanetime;
    @BindView(R.id.tv_maint_principal)
    TextView maintPrincipalView;

    @BindView(R.id.tv_last_time)
    RikimaruTextView tvLastTime;

    @BindView(R.id.button_edit)
    CommonBottomButton editButton;

    @BindView(R.id.ll_care)
    LinearLayout llCare;
    @BindView(R.id.nt_maint_type)
    NormalTextItemLayout ntMaintType;
    /**
     * Not bound by ButterKnife; initView creates it from rootView.
     */
    LoadView loadView;

    /**
     * Kept across onCreateView calls so a recreated view reuses the same inflated tree instead of
     * inflating again.
     */
    private View rootView;
    /**
     * Set from the arguments in onCreate, then replaced by the queried database row when loading
     * offline.
     */
    ParameterBean pb;
    private FacilityDeviceOfflineHelper offlineHelper;
    private CompositeDisposable compositeDisposable;

    /**
     * Shared by both load paths, getCareView, onClick and onActivityResult; stays null until a
     * load supplies it.
     */
    private ParameterCareInfoBean careInfoBean;
    /**
     * Defaults to true when the arguments lack the key.
     */
    private boolean canOperation;

    public ParameterFragmentTab3() {
    }

    /**
     * Values go through the arguments bundle so they survive fragment recreation, which is why the
     * bean must be Serializable.
     */
    public static ParameterFragmentTab3 newInstance(ParameterBean parameterBean, boolean canOperation) {
        ParameterFragmentTab3 fragment = new ParameterFragmentTab3();
        Bundle args = new Bundle();
        args.putSerializable("parameterBean", parameterBean);
        args.putBoolean("canOperation", canOperation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pb = (ParameterBean) getArguments().getSerializable("parameterBean");
            canOperation = getArguments().getBoolean("canOperation", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater
                    .inflate(R.layout.fragment_parameter_tab3, null);
        }
        // A reused rootView can still be attached to its old container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call so the fields point at rootView's children even when the tree
        // is reused.
        ButterKnife.bind(this, rootView);
        // A new composite is needed each time because onDestroyView disposes the old one, and a
        // disposed CompositeDisposable immediately disposes anything later added to it.
        compositeDisposable = new CompositeDisposable();
        offlineHelper = FacilityDeviceOfflineHelper.getInstance(mContext);
        initView();
        return rootView;
    }

    protected void initView() {
        loadView = LoadView.create(rootView);
        loadView.setPic(R.drawable.none);
        // Retrying goes through initData, so the network check is repeated and the source can
        // switch between database and server.
        loadView.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
        initData();
    }

    private void initData() {
        loadView.onLoad();
        // No network means the database is the only source.
        if (!checkNetwork()) {
            loadFromDb();
        } else {
            loadFromNet();
        }
    }

    private void loadFromDb() {
        // With no database file there is nothing to show offline, so the empty state appears
        // instead.
        if (!offlineHelper.isDbExists()) {
            loadView.onNoDate("无网络连接", R.drawable.none);
            return;
        }
        // Reopened before each query so the read below has a usable connection.
        offlineHelper.reopenDatabase();
        Disposable disposable = Observable.fromCallable(new Callable<ParameterBean>() {
            @Override
            public ParameterBean call() throws Exception {
                // Runs on an io thread because of subscribeOn; querySingle gives null when no row
                // matches, and RxJava 2 fromCallable reports a null result as an error, which
                // reaches the error consumer.
                ParameterBean data = SQLite.select().from(ParameterBean.class).where(ParameterBean_Table.deviceID.eq(pb.getDeviceID())).querySingle();
                return data;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ParameterBean>() {
                    @Override
                    public void accept(ParameterBean parameterBean) throws Exception {
                        // pb now holds the stored row, so later reads of pb use offline data.
                        pb = parameterBean;
                        if (pb == null) {
                            loadView.onNoDate("数据已变更,请联网后再查询", R.drawable.none);
                            return;
                        }
                        loadView.onloadFinish();
                        // Offline, the care info comes from the stored row rather than from a
                        // separate request.
                        careInfoBean = pb.getCareInfoBean();
                        getCareView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadView.onNoDate("数据已变更,请联网后再查询", R.drawable.none);
                    }
                });
        // Tracked so a query still running when the view is destroyed is disposed with the
        // composite.
        compositeDisposable.add(disposable);
    }

    private void loadFromNet() {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ParameterService.class).getDeviceCareInfo(pb.getDeviceID()),
                new SimpleRetrofitCallback<SimpleResp<ParameterCareInfoBean>>() {
                    @Override
                    public void onSuccess(final Call<SimpleResp<ParameterCareInfoBean>> call, SimpleResp<ParameterCareInfoBean> resp) {
                        // Any exception from the response or the views is only printed; the
                        // loading state is still ended in onEnd.
                        try {
                            careInfoBean = resp.getData();
                            getCareView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<ParameterCareInfoBean>> call, String errorCode, String errorMessage) {
                        CustomToast.makeNetErrorToast(mContext, errorMessage, "数据加载错误");
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ParameterCareInfoBean>> call) {
                        // A cancelled call leaves the load view untouched.
                        if (call.isCanceled()) {
                            return;
                        }
                        loadView.onloadFinish();
                    }
                }
        );
    }

    /**
     * Can run many times, after each load and after a principal change, so each call resets the
     * principal's listener and icon before setting them.
     */
    private void getCareView() {
        try {
            llCare.setVisibility(View.VISIBLE);

            // Taken from pb, so the charger line is filled even when careInfoBean is null.
            tvChargerNameTel.setRikimaruText(pb.getCareNameTel());

            // Without care info the other fields keep whatever they showed before.
            if (careInfoBean == null) {
                return;
            }
            tvLastTime.setRikimaruText(getNullStr(careInfoBean.getLatestMaintTime()));
            tvCompany.setRikimaruText(getNullStr(careInfoBean.getCompany()));
            tvStarttime.setRikimaruText(getNullStr(careInfoBean.getStartTime()));
            tvEndtime.setRikimaruText(getNullStr(careInfoBean.getEndTime()));
            tvCycletime.setRikimaruText(getNullStr(careInfoBean.getCycleTime()));
            tvPlanetime.setRikimaruText(getNullStr(careInfoBean.getPlaneTime()));
            final String chargerName = StringUtils.newString(careInfoBean.getChargerUserName());
            // Cleared first so a principal without a phone does not keep the previous principal's
            // dial action.
            maintPrincipalView.setOnClickListener(null);
            if (chargerName.isEmpty()) {
                maintPrincipalView.setText(R.string.temporarily_no);
                maintPrincipalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                maintPrincipalView.setText(chargerName);
                final String principalPhone = StringUtils.newString(careInfoBean.getChargerUserMobile());
                if (principalPhone.isEmpty()) {
                    maintPrincipalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    // The phone icon in the left drawable slot marks the name as tappable to dial.
                    maintPrincipalView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_on, 0, 0, 0);
                    maintPrincipalView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogManager.sendCall(mContext, principalPhone);
                        }
                    });
                }
            }
            ntMaintType.setrText(getNullStr(careInfoBean.getMaintType()));

            // All three must hold for the button to show: canOperation, the edit permission, and
            // getIsMaint equal to "1"; for example, a permitted user viewing a device whose flag
            // is "0" sees no button.
            if (canOperation && SpecificPermissionManager.INSTANCE.hasEquipmentEditPermission()) {
                if ("1".equals(careInfoBean.getIsMaint())) {
                    editButton.setVisibility(View.VISIBLE);
                    editButton.setButtonClickListener(() -> {
                        // Passes the current charger id and the request code so the choice returns
                        // to onActivityResult.
                        EquipmentSelectMaintPrincipalActivity.Companion.startForResult(this, pb.getDeviceID(), pb.getPartitionId(), careInfoBean.getChargerUserId(), REQUEST_CODE_CHANGE_MAINT_PRINCIPAL);
                        return null;
                        });
                } else {
                    editButton.setVisibility(View.GONE);
                }
            } else {
                editButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getNullStr(String str) {
        // Null and empty both map to the placeholder; for example, "" becomes the placeholder
        // while "abc" is returned unchanged.
        return TextUtils.isEmpty(str) ? "暂无" : str;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any pending database query; onCreateView makes a fresh composite if the view is
        // created again.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * The generated binding routes clicks on these two ids here.
     */
    @OnClick({R.id.rl_last_maintenance_time, R.id.tv_charger_name_tel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_charger_name_tel:
                DialogManager
                        .sendCall(mContext, pb.getCarerMobile(), "确定拨打该电话?");//弹出拨号窗
                break;

            case R.id.rl_last_maintenance_time:
                // Nothing can be opened before care info has loaded.
                if (careInfoBean == null) {
                    return;
                }

                final String latestMaintID = careInfoBean.getLatestMaintID();

                // A missing latest maintenance id means there is no record to open.
                if (TextUtils.isEmpty(latestMaintID)) {
                    return;
                }

                MaintDetailActivity.go(mContext, pb.getName(), latestMaintID);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (REQUEST_CODE_CHANGE_MAINT_PRINCIPAL != requestCode || Activity.RESULT_OK != resultCode) {
            return;
        }
        CommunityStaff selectedStaff = (CommunityStaff) EquipmentSelectPrincipalActivity.Companion.getSelectedStaff(data);
        // With no loaded care info there is nothing to update.
        if (selectedStaff == null || careInfoBean == null) {
            return;
        }
        // The in-memory bean is updated first so getCareView shows the new principal at once.
        careInfoBean.setChargerUserId(selectedStaff.getUserId());
        careInfoBean.setChargerUserName(selectedStaff.getUserName());
        careInfoBean.setChargerUserMobile(selectedStaff.getMobileNum());
        getCareView();

        if (pb != null) {
            //保存离线数据
            pb.setCareInfo(new Gson().toJson(careInfoBean));
            // Final local so the anonymous transaction can capture it.
            final ParameterBean toSave = pb;
            // The save runs asynchronously off the main thread; DBFlow's save updates the row if
            // it exists and inserts it otherwise.
            FlowManager.getDatabase(FacilityDeviceDb.class).beginTransactionAsync(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    FlowManager.getModelAdapter(ParameterBean.class).save(toSave, databaseWrapper);
                }
            }).execute();
        }
    }

}
