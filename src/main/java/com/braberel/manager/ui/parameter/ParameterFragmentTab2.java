/*
 * Shows one facility device's patrol details (cycle, date, principal, patrol content and panel
 * content) and lets a permitted user change the patrol principal. initData picks the source: with
 * a network it fetches the patrol info from the server; without one it reads the device row from
 * the local DBFlow database and parses its patrolInfo JSON. Both paths end in getPatrolView, which
 * fills the views and wires the dial and edit actions. A principal chosen on the selection screen
 * comes back through onActivityResult, which updates the shown bean, redraws it and saves it into
 * the local row. Offline queries are held in a CompositeDisposable that onDestroyView disposes.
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

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.ui.common.bean.CommunityStaff;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.bean.FacilityDeviceDb;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean_Table;
import com.braberel.manager.ui.parameter.bean.ParameterPatrolInfoBean;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import retrofit2.Call;

public class ParameterFragmentTab2 extends BaseFragment {
    /**
     * Tags the principal selection request so onActivityResult handles only that result.
     */
    private static final int REQUEST_CODE_CHANGE_PATROL_PRINCIPAL = 1;

    /**
     * Inflated once and reused when the fragment's view is recreated.
     */
    View rootView;
    @BindView(R.id.tv_patrol_cycle)
    RikimaruTextView tvPatrolCycle;//巡检周期
    @BindView(R.id.tv_patro_date)
    RikimaruTextView tvPatroDate;//巡检日期
    @BindView(R.id.tv_patrol_principal)
    TextView patrolPrincipalView;//巡检负责人
    @BindView(R.id.tv_patrol_content)
    RikimaruTextView tvPatrolContent;//巡检内容
    @BindView(R.id.tv_panel_content)
    RikimaruTextView tvPanelContent;//看板内容
    @BindView(R.id.button_edit)
    TextView editButton;
    @BindView(R.id.ll_ptrol)
    LinearLayout llPtrol;
    /**
     * Device record passed in the arguments; the offline path replaces it with the database row,
     * which can be null.
     */
    private ParameterBean pb;
    /**
     * Reads as true when the argument is absent; getPatrolView combines it with the edit
     * permission.
     */
    private boolean canOperation;
    private LoadView loadView;
    private CompositeDisposable compositeDisposable;
    private FacilityDeviceOfflineHelper offlineHelper;

    /**
     * Last bean drawn by getPatrolView, and null before the first draw; onActivityResult edits it
     * in place.
     */
    private ParameterPatrolInfoBean patrolInfoBean;

    public static ParameterFragmentTab2 newInstance(ParameterBean pb, boolean canOperation) {
        ParameterFragmentTab2 fragment = new ParameterFragmentTab2();
        Bundle bundle = new Bundle();
        // ParameterBean goes in as a Serializable under the same key onCreate reads back.
        bundle.putSerializable("parameterBean", pb);
        bundle.putBoolean("canOperation", canOperation);
        fragment.setArguments(bundle);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view reuses rootView, so it is first detached from its old parent, because a
        // view with a parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_parameter_tab2, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // A new container on each view creation, since onDestroyView disposed the previous one and
        // a disposed container would dispose anything added to it at once.
        compositeDisposable = new CompositeDisposable();
        offlineHelper = FacilityDeviceOfflineHelper.getInstance(mContext);
        initView();
        return rootView;
    }

    protected void initView() {
        loadView = LoadView.create(rootView);
        loadView.setPic(R.drawable.none);
        // The retry action on the empty or error state just runs initData again.
        loadView.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
        initData();
    }


    private void initData() {
        // Shows the loading state before either source is tried.
        loadView.onLoad();
        if (!checkNetwork()) {
            // Offline with no local database, there is nothing to show, so the no-network message
            // appears.
            if (!offlineHelper.isDbExists()) {
                loadView.onNoDate("无网络连接", R.drawable.none);
            } else {
                offlineHelper.reopenDatabase();
                // The query runs on the io scheduler and its result is delivered on the main
                // thread; querySingle yields null when no row has this device ID.
                Disposable disposable = Observable.fromCallable(new Callable<ParameterBean>() {
                    @Override
                    public ParameterBean call() throws Exception {
                        return SQLite.select()
                                .from(ParameterBean.class)
                                .where(ParameterBean_Table.deviceID.eq(pb.getDeviceID()))
                                .querySingle();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<ParameterBean>() {
                            @Override
                            public void accept(ParameterBean bean) throws Exception {
                                // pb now holds the database row, so a later edit saves that row.
                                pb = bean;
                                if (pb == null) {
                                    // No matching row means the local copy no longer has this
                                    // device, so the user is told to query again online.
                                    loadView.onNoDate("数据已变更,请联网后再查询", R.drawable.none);
                                } else {
                                    loadView.onloadFinish();
                                    // The stored patrolInfo string is JSON; getPatrolView keeps
                                    // the parsed bean in the field.
                                    ParameterPatrolInfoBean patrolInfoBean = new Gson().fromJson(pb.getPatrolInfo(), ParameterPatrolInfoBean.class);
                                    getPatrolView(patrolInfoBean);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed query shows the same message as a missing row.
                                loadView.onNoDate("数据已变更,请联网后再查询", R.drawable.none);
                            }
                        });
                // Adding it here lets onDestroyView cancel a query still running when the view
                // goes away.
                compositeDisposable.add(disposable);
            }
        } else {
            loadFromNet();
        }
    }

    private void loadFromNet() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ParameterService.class).getDevicePatrol(pb.getDeviceID()), new SimpleRetrofitCallback<SimpleResp<ParameterPatrolInfoBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<ParameterPatrolInfoBean>> call) {
                // A cancelled call leaves the load view alone; otherwise the loading state ends.
                if (call.isCanceled()) {
                    return;
                }
                loadView.onloadFinish();
            }

            @Override
            public void onSuccess(Call<SimpleResp<ParameterPatrolInfoBean>> call, SimpleResp<ParameterPatrolInfoBean> response) {
                try {
                    // A successful response without data means the device has no patrol info.
                    if (response.getData() == null) {
                        loadView.onNoDate("该设备暂无巡检信息", R.drawable.none);
                    } else {
                        ParameterPatrolInfoBean patrolInfoBean = response.getData();
                        getPatrolView(patrolInfoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<ParameterPatrolInfoBean>> call, String errCode, String errMessage) {
                // Errors only show a toast; the loading state is ended by onEnd.
                CustomToast.makeNetErrorToast(mContext, errMessage, "数据加载失败");
            }
        });
    }

    /**
     * Every text field falls back to the same placeholder when empty, so a bean with no values
     * still shows a full panel.
     */
    private void getPatrolView(final ParameterPatrolInfoBean patrolInfoBean) {
        this.patrolInfoBean = patrolInfoBean;
        try {
            llPtrol.setVisibility(View.VISIBLE);
            tvPatrolCycle.setRikimaruText(TextUtils.isEmpty(patrolInfoBean.getPatrolCycle()) ? "暂无" : patrolInfoBean.getPatrolCycle());
            tvPatroDate.setRikimaruText(TextUtils.isEmpty(patrolInfoBean.getPatrolDate()) ? "暂无" : patrolInfoBean.getPatrolDate());
            String chargerName = StringUtils.newString(patrolInfoBean.getChargerUserName());
            if (TextUtils.isEmpty(chargerName)) {
                patrolPrincipalView.setText(R.string.temporarily_no);
                // This method runs again after a principal change, so the phone icon and click
                // listener from an earlier draw are cleared when no name is present.
                patrolPrincipalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                patrolPrincipalView.setOnClickListener(null);
            } else {
                patrolPrincipalView.setText(chargerName);
                // With no mobile number the name is shown without the phone icon and is not
                // clickable.
                final String principalPhone = patrolInfoBean.getChargerUserMobile();
                if (TextUtils.isEmpty(principalPhone)) {
                    patrolPrincipalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    patrolPrincipalView.setOnClickListener(null);
                } else {
                    patrolPrincipalView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_on, 0, 0, 0);
                    patrolPrincipalView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the name calls the captured number through DialogManager.
                            DialogManager.sendCall(mContext, principalPhone);
                        }
                    });
                }
            }

            tvPatrolContent.setRikimaruText(TextUtils.isEmpty(patrolInfoBean.getPatrolContentToStr()) ? "暂无" : patrolInfoBean.getPatrolContentToStr());
            tvPanelContent.setRikimaruText(TextUtils.isEmpty(patrolInfoBean.getPanelContentToStr()) ? "暂无" : patrolInfoBean.getPanelContentToStr());
            // Editing needs the caller's canOperation flag, the equipment edit permission and
            // isPatrol equal to "1"; for example, true, true and "0" hides the button.
            boolean isFacilityDeviceOperator = canOperation && SpecificPermissionManager.INSTANCE.hasEquipmentEditPermission();
            if (isFacilityDeviceOperator && "1".equals(patrolInfoBean.getIsPatrol())) {
                editButton.setVisibility(View.VISIBLE);
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The device ID, partition ID and current principal ID go to the selection
                        // screen, and its result returns to this fragment's onActivityResult under
                        // the request code.
                        EquipmentSelectPatrolPrincipalActivity.Companion.startForResult(ParameterFragmentTab2.this, pb.getDeviceID(), pb.getPartitionId(), patrolInfoBean.getChargerUserId(), REQUEST_CODE_CHANGE_PATROL_PRINCIPAL);
                    }
                });
            } else {
                editButton.setVisibility(View.GONE);
            }
            loadView.onloadFinish();
        } catch (Exception e) {
            // Errors while filling the views are only printed, so the panel may be left partly
            // filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result of the principal request is handled.
        if (requestCode == REQUEST_CODE_CHANGE_PATROL_PRINCIPAL && resultCode == Activity.RESULT_OK) {
            CommunityStaff communityStaff = (CommunityStaff) EquipmentSelectPrincipalActivity.Companion.getSelectedStaff(data);
            // Nothing is updated when no staff came back or no patrol info has been drawn yet.
            if (communityStaff == null || patrolInfoBean == null) {
                return;
            }
            patrolInfoBean.setChargerUserId(communityStaff.getUserId());
            patrolInfoBean.setChargerUserName(communityStaff.getUserName());
            patrolInfoBean.setChargerUserMobile(communityStaff.getMobileNum());
            // Redraws at once so the new name, phone and dial action show without reloading.
            getPatrolView(patrolInfoBean);
            if (pb != null) {
                // The updated bean is written back as JSON into pb, and the row is saved in an
                // asynchronous DBFlow transaction so later offline reads show the new principal.
                pb.setPatrolInfo(new Gson().toJson(patrolInfoBean));
                FlowManager.getDatabase(FacilityDeviceDb.class)
                        .beginTransactionAsync(new ITransaction() {
                            @Override
                            public void execute(DatabaseWrapper databaseWrapper) {
                                FlowManager.getModelAdapter(ParameterBean.class).save(pb, databaseWrapper);
                            }
                        })
                        .execute();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending offline queries so their callbacks do not touch views after the binding
        // ends.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
