/*
 * Screen that lists the devices of one patrol task. From it the user opens a finished device's
 * detail, starts patrolling a pending device, or takes one photo shared by the task. The
 * PatrolBean and PatrolTypeEnum come from the launching intent and fill the header and the list.
 * The camera button first makes sure a location address exists and only then opens the photo
 * screen. The returned photo is watermarked off the main thread, and its path is mapped to every
 * device that can still be patrolled, so each later execution screen receives it. A bus
 * subscription updates item statuses when tasks change elsewhere and re-sorts the list.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kernal.passportreader.sdk.ThreadManager;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.patrol.adapter.PatrolDeviceAdapter;
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.event.PatrolTaskStatusChangedEvent;
import com.braberel.manager.ui.patrol.utils.PatrolDeviceComparator;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.GetLocationHelper;
import com.braberel.manager.uitls.LocationPermissionUtils;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.DrawableTextView;
import com.belvabex.common.utils.UImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolChooseDeviceActivity extends BaseTitleLoadViewActivity {
    private static final int REQUEST_FED_BACK = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    @BindView(R.id.tv_serialNum)
    TextView tvSerialNum;
    @BindView(R.id.tv_start_patrol)
    DrawableTextView tvStartPatrol;
    @BindView(R.id.tv_patrol_type)
    TextView patrolTypeTitleView;
    PatrolTypeEnum typeBean;
    @BindView(R.id.tv_patrol_type_status)
    TextView tvPatrolTypeStatus;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_device)
    RecyclerView llDevice;
    private PatrolDeviceAdapter mAdapter;
    private PatrolBean pb;
    /**
     * Path of the last watermarked photo. It is written on a pool thread in onActivityResult, read
     * on the main thread, and passed back to the photo screen as its starting path.
     */
    private String photoPath = null;

    private LocationPermissionUtils locationPermissionUtils;
    private GetLocationHelper getLocationHelper;
    /**
     * Patrol ID to the photo path handed to PatrolExecuteTasksActivity. It is created on the first
     * successful photo and filled only for devices still patrollable at that time.
     */
    private Map<String, String> toPatrolTaskPhotoPathMap;

    @Override
    protected String getTitleString() {
        return getString(R.string.patrol_choose_device);
    }

    @Override
    public int getBarRightResId() {
        return R.drawable.icon_camera_black;
    }

    @Override
    protected void barRightOnclick() {
        goTakingPhoto();
    }

    private void goTakingPhoto() {
        // Without an address yet, the photo screen is not opened here. The location observers
        // registered in setContent open it once locating succeeds or fails, so every photo gets an
        // address for its watermark.
        if (TextUtils.isEmpty(locationInfo)) {
            locationPermissionUtils.requestLocationPermission(PatrolChooseDeviceActivity.this, () -> {
                getLocationHelper.startLocating();
                return null;
            });
        } else {
            PatrolTakePhotoActivity.startForResult(PatrolChooseDeviceActivity.this, photoPath, REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_patrol_tab_item;
    }

    @Override
    protected void setContent() {
        // Both extras are required, because the lines below dereference them directly; start and
        // both goForResult overloads always set them.
        pb = (PatrolBean) getIntent().getSerializableExtra("PatrolBean");
        typeBean = (PatrolTypeEnum) getIntent().getSerializableExtra("type");
        tvStartPatrol.setVisibility(View.GONE);
        patrolTypeTitleView.setText(typeBean.getTypeTitle());

        tvPatrolTypeStatus.setVisibility(View.VISIBLE);
        tvPatrolTypeStatus.setText(typeBean.getTypeDes());
        // Type ID 3 shows its status text in gray; other IDs keep the layout's colour.
        if (typeBean.getTypeID() == 3) {
            tvPatrolTypeStatus.setTextColor(getResources().getColor(R.color.text_gray));
        }
        tvSerialNum.setText(pb.getPatrolSerialNum());
        tvLocation.setText(pb.getLocation());
        llDevice.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PatrolDeviceAdapter();
        llDevice.setAdapter(mAdapter);
        mAdapter.setNewData(pb.getPatrolList());
        mAdapter.setOnItemClickListener((item, index) -> {

            // Someone who is not the executor, or who is not a system admin when the task is
            // unassigned, only gets a hint.
            if (!EquipmentRelatedTasksHelper.canDoTasks(item.getExecutorId())) {
                CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                return null;
            }

            int patrolStatus = item.getPatrolStatus();
            String currentTaskID = item.getPatrolID();
            // Status 2 opens the detail screen. Statuses accepted by PatrolStatusEnum.canPatrol
            // open execution with the "ble" extra, which is null when the screen was launched
            // through start, plus this task's photo if one was mapped. Any other status only shows
            // a toast.
            if (patrolStatus == 2) {
                PatrolDetailActivity.go(mContext, item.getDeviceID(), currentTaskID);
            } else if (PatrolStatusEnum.canPatrol(patrolStatus)) {
                BLEBean bleBean = (BLEBean) getIntent().getSerializableExtra("ble");
                String photoPath = null;
                if (toPatrolTaskPhotoPathMap != null && toPatrolTaskPhotoPathMap.containsKey(currentTaskID)) {
                    photoPath = toPatrolTaskPhotoPathMap.get(currentTaskID);
                }
                PatrolExecuteTasksActivity.startForResult(mContext, item, typeBean, bleBean, photoPath, REQUEST_FED_BACK);
            } else {
                CustomToast.makeToast(mContext, getString(R.string.patrol_has_upload));
            }
            return null;
        });

        // Matching items have their status changed in place on the adapter's list, and the list is
        // then re-sorted with PatrolDeviceComparator. An empty ID list skips both steps but still
        // refreshes the view.
        compositeDisposable.add(RxBus.getInstance().toObservable(PatrolTaskStatusChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    List<String> patrolIdList = event.getPatrolIdList();
                    if (!patrolIdList.isEmpty()) {
                        List<PatrolDeviceBean> data = mAdapter.getData();
                        for (PatrolDeviceBean patrolDeviceBean : data) {
                            if (patrolIdList.contains(patrolDeviceBean.getPatrolID())) {
                                patrolDeviceBean.setPatrolStatus(event.getStatus());
                            }
                        }
                        Collections.sort(data, new PatrolDeviceComparator());
                    }
                    mAdapter.notifyDataSetChanged();
                }));

        locationPermissionUtils = new LocationPermissionUtils();
        getLocationHelper = new GetLocationHelper();
        // Both location observers end by opening the photo screen, which completes the flow
        // started in goTakingPhoto. A non-empty address is saved as the nearest location for later
        // fallbacks.
        getLocationHelper.getLocationResult().observe(this, aMapLocation -> {
            if (aMapLocation != null) {
                locationInfo = aMapLocation.getAddress();
            }
            // 定位地址为空时取本地缓存
            if (!TextUtils.isEmpty(locationInfo)) {
                LMManagerSharePref.putNearestLocation(locationInfo);
            } else {
                locationInfo = LMManagerSharePref.getNearestLocation();
            }
            PatrolTakePhotoActivity.startForResult(this, photoPath, REQUEST_TAKE_PHOTO);
        });
        getLocationHelper.getLocationFailure().observe(this, aBoolean -> {
            // 定位失败时取本地缓存
            locationInfo = LMManagerSharePref.getNearestLocation();
            PatrolTakePhotoActivity.startForResult(this, photoPath, REQUEST_TAKE_PHOTO);
        });
    }

    /**
     * Opens the screen without a "ble" extra.
     */
    public static void start(Context context, PatrolTypeEnum pte, PatrolBean pb) {
        Intent intent = new Intent(context, PatrolChooseDeviceActivity.class);
        intent.putExtra("type", pte);
        intent.putExtra("PatrolBean", pb);
        UIHelper.jump(context, intent);
    }

    public static void goForResult(Context context, PatrolTypeEnum pte, PatrolBean pb, BLEBean bLEBean, int requestCode) {
        Intent intent = new Intent(context, PatrolChooseDeviceActivity.class);
        intent.putExtra("type", pte);
        intent.putExtra("PatrolBean", pb);
        intent.putExtra("ble", bLEBean);

        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Same as the other goForResult, but it also passes "position".
     */
    public static void goForResult(Context context, PatrolTypeEnum pte, PatrolBean pb, BLEBean bLEBean, int position, int requestCode) {
        Intent intent = new Intent(context, PatrolChooseDeviceActivity.class);
        intent.putExtra("type", pte);
        intent.putExtra("PatrolBean", pb);
        intent.putExtra("ble", bLEBean);
        intent.putExtra("position", position);

        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Address used for the photo watermark. It stays empty until a location result or the cached
     * fallback arrives, and goTakingPhoto checks this.
     */
    String locationInfo = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results from the location service or permission settings screens belong to
        // LocationPermissionUtils and stop here.
        if (requestCode == LocationPermissionUtils.REQUEST_LOCATION_SERVICE || requestCode == LocationPermissionUtils.REQUEST_PERMISSION_SETTING) {
            locationPermissionUtils.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
            String pathFromResult = PatrolTakePhotoActivity.getPhotoPath(intent);
            if (pathFromResult != null && !pathFromResult.isEmpty()) {
                // Watermarking and saving run on a pool thread, and the UI update is posted back
                // to the main thread through tvSerialNum.post.
                ThreadManager.getThreadPool().execute(() -> {
                    // The watermark text is the current location plus the current time in the
                    // format yyyy-MM-dd HH:mm.
                    Bitmap oldBitmap = UImageUtils.createWaterMaskBitmap(mContext, pathFromResult, locationInfo, Utils.getNowDate("yyyy-MM-dd HH:mm"));
                    // If no watermark bitmap is produced, the raw photo path is used. If one is
                    // produced but saving returns null, photoPath keeps its previous value.
                    if (oldBitmap != null) {
                        File compressFile = UImageUtils.saveAndGetInternalFile(mContext, oldBitmap, "maint", System.currentTimeMillis() + ".jpg");
                        if (compressFile != null) {
                            photoPath = compressFile.getAbsolutePath();
                        }
                        // The bitmap is recycled after saving to release its memory.
                        oldBitmap.recycle();
                    } else {
                        photoPath = pathFromResult;
                    }
                    tvSerialNum.post(() -> {
                        if (photoPath != null && !photoPath.isEmpty()) {
                            // The title bar button switches to the see_upload text once a photo
                            // exists.
                            updateTitleBarRightButtonText(R.string.see_upload);
                            if (toPatrolTaskPhotoPathMap == null) {
                                toPatrolTaskPhotoPathMap = new HashMap<>();
                            }
                            if (pb != null && pb.getPatrolList() != null) {
                                List<PatrolDeviceBean> patrolList = pb.getPatrolList();

                                // Every still-patrollable device gets the same path, overwriting
                                // its earlier entry. Entries already present for other devices are
                                // left as they are.
                                for (PatrolDeviceBean itemDevice : patrolList) {
                                    if (!PatrolStatusEnum.canPatrol(itemDevice.getPatrolStatus())) {
                                        continue;
                                    }
                                    toPatrolTaskPhotoPathMap.put(itemDevice.getPatrolID(), photoPath);
                                }
                            }
                        }
                    });
                });
            }
        }
    }
}
