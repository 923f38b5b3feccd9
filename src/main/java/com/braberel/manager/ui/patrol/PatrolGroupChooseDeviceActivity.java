/*
 * Shows the devices of one patrol group and routes a tap on each device to either its
 * finished-patrol detail or the task execution screen, depending on its status and on whether the
 * current user may execute it. The group bean and the patrol type come from intent extras written
 * by start or goForResult, and setContent reads them once. A photo taken through the title-bar
 * camera button is recorded, keyed by patrol ID, for every task that can still be patrolled at
 * that moment. That path is handed to the execution screen when such a task is opened. Status
 * changes published on RxBus update the matching rows, re-sort the list and redraw it.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.patrol.adapter.PatrolGroupDeviceAdapter;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.event.PatrolGroupTaskStatusChangedEvent;
import com.braberel.manager.ui.patrol.utils.PatrolGroupDeviceComparator;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.DrawableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 选择组内设备开始巡检界面
 */
public class PatrolGroupChooseDeviceActivity extends BaseTitleLoadViewActivity {
    @BindView(R.id.tv_serialNum)
    TextView tvSerialNum;
    @BindView(R.id.tv_start_patrol)
    DrawableTextView tvStartPatrol;
    @BindView(R.id.tv_patrol_type)
    TextView patrolTypeTitleView;
    @BindView(R.id.tv_patrol_type_status)
    TextView tvPatrolTypeStatus;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_device)
    RecyclerView llDevice;
    private PatrolGroupDeviceAdapter mAdapter;
    private PatrolGroupBean pb;
    PatrolTypeEnum typeBean;
    /**
     * Maps a patrol ID to the photo path captured on this screen. It stays null until a non-empty
     * photo result arrives, and the click handler treats a null map or a missing key as "no
     * photo".
     */
    private Map<String, String> toPatrolTaskPhotoPathMap;
    /**
     * Request code used both to launch the photo screen and to recognise its result in
     * onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 2;
    /**
     * Last path returned by the photo screen, or null before any photo. It is passed back in each
     * time the camera button is pressed again.
     */
    private String photoPath = null;

    /**
     * Puts the patrol type and group bean under the extra keys that setContent reads.
     */
    public static void start(Context context, PatrolTypeEnum type, PatrolGroupBean pb) {
        Intent intent = new Intent(context, PatrolGroupChooseDeviceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("PatrolBean", pb);
        UIHelper.jump(context, intent);
    }

    /**
     * Same extras as start, plus a BLEBean under "ble". The item click handler reads that value
     * and forwards it to the execution screen; without this extra it is null.
     */
    public static void goForResult(Context context, PatrolTypeEnum type, PatrolGroupBean pb, BLEBean bleBean) {
        Intent intent = new Intent(context, PatrolGroupChooseDeviceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("PatrolBean", pb);
        intent.putExtra("ble", bleBean);
        UIHelper.jump(context,intent);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.patrol_choose_device);
    }

    /**
     * The right title-bar button, whose camera icon comes from getBarRightResId, opens the photo
     * screen.
     */
    @Override
    protected void barRightOnclick() {
        goTakingPhoto();
    }

    private void goTakingPhoto() {
        PatrolTakePhotoActivity.startForResult(this, photoPath, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void setContent() {
        // Both extras must be present, because a null bean or type would throw on the first getter
        // call below.
        pb = (PatrolGroupBean) getIntent().getSerializableExtra("PatrolBean");
        typeBean = (PatrolTypeEnum) getIntent().getSerializableExtra("type");
        tvStartPatrol.setVisibility(View.GONE);
        patrolTypeTitleView.setText(typeBean.getTypeTitle());
        tvPatrolTypeStatus.setVisibility(View.VISIBLE);
        tvPatrolTypeStatus.setText(typeBean.getTypeDes());
        // Only type ID 3 recolours the status text gray; other types keep the layout's colour.
        if (typeBean.getTypeID() == 3) {
            tvPatrolTypeStatus.setTextColor(getResources().getColor(R.color.text_gray));
        }
        tvSerialNum.setText(pb.getPatrolSerialNum());
        tvLocation.setText(pb.getLocation());

        llDevice.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PatrolGroupDeviceAdapter();
        llDevice.setAdapter(mAdapter);
        mAdapter.setNewData(pb.getRoomPatrolList());
        mAdapter.setOnItemClickListener((bean, integer) -> {
            // A user who is not this task's executor only gets a hint, and no screen opens.
            if (!EquipmentRelatedTasksHelper.canDoTasks(bean.getExecutorId())) {
                CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                return null;
            }

            int patrolStatus = bean.getPatrolStatus();
            String patrolId = bean.getPatrolID();

            // Status 2 opens the read-only detail, which itself refuses to open without network.
            // Statuses accepted by PatrolStatusEnum.canPatrol open execution. Any other status
            // only shows a toast.
            if (patrolStatus == 2) {
                // 已巡检
                PatrolGroupDetailActivity.go(mContext, bean.getDeviceRoomId(), patrolId);
            } else if (PatrolStatusEnum.canPatrol(patrolStatus)) {
                BLEBean bleBean = (BLEBean) getIntent().getSerializableExtra("ble");
                // This local photoPath shadows the field and takes the value recorded for this
                // patrol ID. Tasks that were not patrollable when the photo was taken have no
                // entry and get null.
                String photoPath = toPatrolTaskPhotoPathMap == null || !toPatrolTaskPhotoPathMap.containsKey(patrolId) ? null : toPatrolTaskPhotoPathMap.get(patrolId);
                PatrolGroupExecuteTasksActivity.start(mContext,bean,typeBean,bleBean,photoPath);
            } else {
                CustomToast.makeToast(mContext,getString(R.string.patrol_has_upload));
            }
            return null;
        });

        // 监听任务状态的改变
        compositeDisposable.add(RxBus.getInstance().toObservable(PatrolGroupTaskStatusChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                    // Every row whose patrol ID equals the event's ID takes the new status. Each
                    // row needs a non-null patrol ID, because equals is called on it.
                    List<PatrolGroupDeviceBean> data = mAdapter.getData();
                    String patrolID;
                    for (PatrolGroupDeviceBean patrolGroupDeviceBean : data) {
                        patrolID = patrolGroupDeviceBean.getPatrolID();
                        if (patrolID.equals(event.getPatrolID())) {
                            patrolGroupDeviceBean.setPatrolStatus(event.getStatus());
                        }
                    }
                    // 重新排序
                    Collections.sort(data, new PatrolGroupDeviceComparator());
                    mAdapter.notifyDataSetChanged();
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the photo request with a non-empty path changes anything. A cancel
        // or an empty path leaves the button text and the map as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                photoPath = PatrolTakePhotoActivity.getPhotoPath(data);
                if (photoPath != null && !photoPath.isEmpty()) {
                    updateTitleBarRightButtonText(R.string.see_upload);
                    if (toPatrolTaskPhotoPathMap == null) {
                        toPatrolTaskPhotoPathMap = new HashMap<>();
                    }
                    // 这里做的逻辑是在没有开始巡检的任务项里面设置set photoPath
                    if (pb != null && pb.getRoomPatrolList() != null) {
                        // Example: with three tasks of which one is already finished, two entries
                        // get this path. A later photo overwrites the entries of tasks that are
                        // still patrollable.
                        for (PatrolGroupDeviceBean bean : pb.getRoomPatrolList()) {
                            int status = bean.getPatrolStatus();
                            if (PatrolStatusEnum.canPatrol(status)) {
                                toPatrolTaskPhotoPathMap.put(bean.getPatrolID(), photoPath);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getBarRightResId() {
        return R.drawable.icon_camera_black;
    }

    @Override
    protected int getLayoutResId() {
        // The device list screen reuses the patrol tab item layout.
        return R.layout.fragment_patrol_tab_item;
    }
}
