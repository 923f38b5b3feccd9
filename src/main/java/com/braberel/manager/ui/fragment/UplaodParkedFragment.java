/*
 * Shows one tab of locally stored records waiting to be uploaded, chosen by the ToUploadTabType
 * given to newInstance. onCreate reads that type from the arguments; onCreateView inflates the
 * list and calls setAdapter, which picks an adapter, loads its rows through
 * LMmanagerApplication.dbUtils and attaches a click listener that opens the matching detail screen
 * for a result. When that screen returns RESULT_OK with a "result" index, updateAdapter removes
 * that row and shows the empty state once none remain. The other overrides report lifecycle and
 * visibility changes to the Sensors Data tracking helper.
 */
package com.braberel.manager.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.adapter.UploadListAdapter;
import com.braberel.manager.adapter.UploadPanelAdapter;
import com.braberel.manager.adapter.UploadPatrolAdapter;
import com.braberel.manager.adapter.UploadReportAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.dbuitls.db.sqlite.Selector;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.model.entity.TypesEntity;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.epatrol.adapter.ToUploadEPatrolPointAdapter;
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean;
import com.braberel.manager.ui.maintain.adapter.UploadMaintAdapter;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
import com.braberel.manager.ui.report.bean.ToUploadReportBean;
import com.braberel.manager.ui.settings.EPatrolToUploadDetailActivity;
import com.braberel.manager.ui.settings.MaintUploadActivity;
import com.braberel.manager.ui.settings.PanelUploadActivity;
import com.braberel.manager.ui.settings.PatrolUploadActivity;
import com.braberel.manager.ui.settings.UploadDetailsActivity;
import com.braberel.manager.ui.settings.UploadInspectActivity;
import com.braberel.manager.ui.settings.UploadReportDetailsActivity;
import com.braberel.manager.ui.settings.adapter.DecorationFeedbackUploadAdapter;
import com.braberel.manager.ui.settings.utils.ToUploadTabType;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.LoadView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.List;

public class UplaodParkedFragment extends Fragment {


    /**
     * Request code shared by every detail screen opened from the list; onActivityResult does not
     * compare it, so any RESULT_OK result is handled the same way.
     */
    private static final int REQUEST_DELETE = 111;
    private Context mContext;
    private static final String EXTRA_UPLOAD_TYPE = "uploadType";
    private LoadView loadView;
    private ListView upload_list;
    /**
     * Stays null when no arguments were set; then setAdapter matches no branch and the list gets
     * no adapter.
     */
    private ToUploadTabType uploadType;

    /**
     * The type goes into the arguments Bundle rather than a field, so it is available again when
     * the fragment is recreated from saved state.
     */
    public static UplaodParkedFragment newInstance(ToUploadTabType type) {
        UplaodParkedFragment fragment = new UplaodParkedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_UPLOAD_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            uploadType = (ToUploadTabType) arguments.getSerializable(EXTRA_UPLOAD_TYPE);
        }
        // Set here because onCreateView runs after onCreate and needs it for inflation, intents
        // and adapter context.
        mContext = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result changes the list; cancelled or failed returns leave the rows as
        // they are.
        if (Activity.RESULT_OK == resultCode) {
            updateAdapter(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the row whose index the detail screen returned. Example: three rows and result 1
     * drop the second row, leaving two; one row and result 0 leave none, so the empty-state view
     * is shown.
     */
    private void updateAdapter(Intent data) {
        if (null == data) {
            return;
        }
        if (null == upload_list) {
            return;
        }
        // -1 is the default when the extra is missing, and it is treated as "nothing to remove".
        int result = data.getIntExtra("result", -1);
        // False also when no adapter was attached because the list was empty or the query failed,
        // making this a no-op.
        if (upload_list.getAdapter() instanceof LBaseAdapter) {
            LBaseAdapter adapter = (LBaseAdapter) upload_list.getAdapter();
            // The index must be below the current count, so a stale index from a row that no
            // longer exists is ignored.
            if (-1 != result && result < adapter.getCount()) {
                adapter.getT().remove(result);
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0) {
                    loadView.onNoDate("暂无相关数据", R.drawable.no_cache_data);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with mContext and no parent, so the supplied inflater and container are not
        // used for this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_upload_pagerlist_item, null);
        loadView = LoadView.create(view);
        upload_list = (ListView) view.findViewById(R.id.upload_list);
        // The database query in setAdapter runs synchronously here, before the view is returned.
        setAdapter();
        return view;
    }

    /**
     * 根据类型设置不同的adapter
     */
    private void setAdapter() {
        // A DbException from any branch is printed and swallowed, leaving the list without an
        // adapter.
        try {
            // Each branch pairs an adapter with the entity class it lists and a click listener
            // that opens the detail screen with the clicked item and its position, expecting a
            // result under REQUEST_DELETE.
            if (uploadType == ToUploadTabType.ILLEGAL_CAR_PARKING) {//非法乱停车
                UploadListAdapter mAdapter = new UploadListAdapter();
                initAdapter(TypesEntity.class, mAdapter, (parent, view, position, id) -> {
                    Intent intent = new Intent(mContext, UploadDetailsActivity.class);
                    // The item is cast to Serializable for the Intent, so a row type that does not
                    // implement it would fail here at click time.
                    intent.putExtra("data", (Serializable) mAdapter.getT().get(position));
                    intent.putExtra("position", position);
                    UIHelper.jumpForResult(UplaodParkedFragment.this, intent, REQUEST_DELETE);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                });
            } else if (uploadType == ToUploadTabType.REPORT_MANAGEMENT) { //报事管理
                UploadReportAdapter mAdapter = new UploadReportAdapter();
                initAdapter(ToUploadReportBean.class, mAdapter, (parent, view, position, id) -> {
                    Intent intent = new Intent(mContext, UploadReportDetailsActivity.class);
                    intent.putExtra("data", (Serializable) mAdapter.getT().get(position));
                    intent.putExtra("position", position);
                    UIHelper.jumpForResult(UplaodParkedFragment.this, intent, REQUEST_DELETE);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                });
            } else if (uploadType == ToUploadTabType.DEVICE_PATROL) {//设备巡检
                UploadPatrolAdapter mAdapter = new UploadPatrolAdapter();
                initAdapter(PatrolFedBackEntity.class, mAdapter, (parent, view, position, id) -> {
                    PatrolUploadActivity.goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, REQUEST_DELETE);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                });
            } else if (uploadType == ToUploadTabType.METER_READING) {//抄表
                UploadPanelAdapter mAdapter = new UploadPanelAdapter();
                initAdapter(PanelFedBackBean.class, mAdapter, (parent, view, position, id) -> {
                    PanelUploadActivity.goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, REQUEST_DELETE);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                });
            } else if (uploadType == ToUploadTabType.DEVICE_MAINT || uploadType == ToUploadTabType.ELEVATOR_MAINT) {//设备维保或电梯维保
                // For ELEVATOR_MAINT this is true: the query filters maintCategory = "2", the
                // adapter is built for elevators, and the same flag is passed to the detail
                // screen; DEVICE_MAINT uses "1".
                boolean isElevatorMaint = uploadType == ToUploadTabType.ELEVATOR_MAINT;
                UploadMaintAdapter mAdapter = new UploadMaintAdapter(isElevatorMaint);
                //类型，1-设备，2-电梯
                initAdapter(Selector.from(MaintFedBackBean.class).where("maintCategory", "=", isElevatorMaint ? "2" : "1"), mAdapter,
                        (parent, view, position, id) -> {
                            MaintUploadActivity.goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, isElevatorMaint, REQUEST_DELETE);
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        });
            } else if (uploadType == ToUploadTabType.EPATROL) {//智慧巡更
                ToUploadEPatrolPointAdapter mAdapter = new ToUploadEPatrolPointAdapter();
                initAdapter(ToUploadEPatrolPointBean.class, mAdapter, (parent, view, position, id) -> {
                    EPatrolToUploadDetailActivity.goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, REQUEST_DELETE);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                });
            } else if (uploadType == ToUploadTabType.INSPECTION_MANAGEMENT) {//验房反馈
                // Inspection feedback rows are loaded and bound in gotoInspectDetail.
                this.gotoInspectDetail();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    private void gotoInspectDetail() throws DbException {

        DecorationFeedbackUploadAdapter mAdapter = new DecorationFeedbackUploadAdapter();
        initAdapter(DecorationFeedBackBean.class, mAdapter, (parent, view, position, id) -> {
            // The click is tracked on both paths; the detail screen opens only when the position
            // passes this check.
            if (position >= 0 && mAdapter.getCount()>= position){
                UploadInspectActivity.goForResult(UplaodParkedFragment.this, position, mAdapter.getT().get(position), REQUEST_DELETE);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);}else {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Loads every stored row of the given class and binds it; T ties the row type to the adapter's
     * list type.
     */
    private <T, A extends LBaseAdapter<List<T>>> void initAdapter(Class<T> tClass, A a, AdapterView.OnItemClickListener listener) throws DbException {
        List<T> list = LMmanagerApplication.dbUtils.findAll(tClass);
        setAdapterData(a, listener, list);
    }

    /**
     * Runs a filtered query instead of loading the whole table; T is inferred from the caller's
     * adapter, since the selector itself carries no element type.
     */
    private <T, A extends LBaseAdapter<List<T>>> void initAdapter(Selector selector, A a, AdapterView.OnItemClickListener listener) throws DbException {
        List<T> list = LMmanagerApplication.dbUtils.findAll(selector);
        setAdapterData(a, listener, list);
    }

    /**
     * A null or empty list only shows the empty state and never attaches an adapter, which is why
     * updateAdapter checks the adapter type before touching it.
     */
    private <T, A extends LBaseAdapter<List<T>>> void setAdapterData(A a, AdapterView.OnItemClickListener listener, List<T> list) {
        if (!ListUtils.isListEmpty(list)) {
            loadView.onloadFinish();
            // setContext returns the adapter, so the context and the row list are set in one
            // chained call before the adapter reaches the ListView.
            a.setContext(mContext).setT(list);
            upload_list.setAdapter(a);
            upload_list.setOnItemClickListener(listener);
            a.notifyDataSetChanged();
        } else {//暂无缓存数据
            loadView.onNoDate("暂无相关数据", R.drawable.no_cache_data);
        }
    }

    /**
     * 手动埋点
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * 手动埋点
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each of these overrides calls the superclass first and then forwards the same event to
        // the tracking helper, which keeps the fragment's own behaviour unchanged.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * 手动埋点
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 手动埋点
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
