/*
 * Runs the meter-reading entry screen for one PanelBean passed in the fragment arguments, in new
 * or edit mode. setContent fills the labels, sets input limits from the backhaul value, and wires
 * the readout field so every text change recomputes current usage and the isCurrentUsageNormal
 * flag that commitData later checks. A readout can be typed, filled by the infrared reader in
 * getData2, or filled by OCR after a photo is taken (onActivityResult, JudgeNeedOCR, analyseImage,
 * getPanelOCRResult); that photo path stores the uploaded image list in remotePanelPath for reuse.
 * commitData validates and confirms, then commit either sends the reading now (commitNow,
 * submitData) or stores it locally for later (commitLatter). Both paths update the local PanelBean
 * row and hand the bean back to the hosting activity as RESULT_OK.
 */
package com.braberel.manager.ui.panel;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelBean_Table;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.model.entity.PanelFedBackEntity;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.panel.api.PanelService;
import com.braberel.manager.ui.panel.bean.PanelOcrResultBean;
import com.braberel.manager.ui.panel.utils.MeterHelper;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DeviceUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.GetLocationHelper;
import com.braberel.manager.uitls.LocationPermissionUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.CommonAddPicView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.NumberEditText;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.rscja.deviceapi.LedLight;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.AnalyseDialog;
import com.belvabex.common.view.CommonTwoButton;
import com.belvabex.iot.meterread.MeterReadUtils;
import com.belvabex.iot.utils.InfraredHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Expects to be hosted by PanelFeedBackActivity, which both submit paths cast getActivity() to
 * before setting the result and finishing.
 */
public class NormalPanelFeedBackFragment extends BaseFragment {
    @BindView(R.id.rl_readout)
    RelativeLayout rlReadout;
    @BindView(R.id.nt_last_reading_time)
    NormalTextItemLayout lastReadingTimeView;
    @BindView(R.id.nt_exception_setting)
    NormalTextItemLayout exceptionSettingView;
    @BindView(R.id.nt_last_usage)
    NormalTextItemLayout lastUsageView;
    @BindView(R.id.nt_rate)
    NormalTextItemLayout ntRate;
    @BindView(R.id.pic_view)
    CommonAddPicView addPicView;
    @BindView(R.id.et_panel_readout)
    NumberEditText etPanelReadout;
    @BindView(R.id.nt_period_readout)
    NormalTextItemLayout ntPeriodReadout;
    @BindView(R.id.nt_cur_expent)
    NormalTextItemLayout ntCurExpent;
    @BindView(R.id.commitView)
    CommonTwoButton commitView;
    @BindView(R.id.infraredBtn)
    TextView infraredBtn;//红外抄表
    @BindView(R.id.cl_panel_photo_layout)
    View panelPhotoLayout;
    @BindView(R.id.pic_show_view)
    RecyclerView picShowView;

    /**
     * Set true when an infrared read starts and back to false only by setErrorStatus, so a read
     * that succeeds or ends in readFail leaves it true; commit sends it as isPDA "1" or "0".
     */
    private boolean isInfraredPanel = false;// 仪表读数是否红外抄表

    private boolean isEdit = false;//是否是编辑模式
    /**
     * Rewritten by readoutUIchange on every readout change; commitData asks for confirmation while
     * it is false.
     */
    private boolean isCurrentUsageNormal = false;//本次用量是否正常

    /**
     * Empty or null means no pre-recognition upload is reusable; onActivityResult clears it
     * whenever photos change, so commitNow never reuses images from an older photo set.
     */
    private String remotePanelPath;//仪表照片远程地址(用于提交仪表读数和预识别)

    PanelBean panelBean;
    /**
     * Set by JudgeNeedOCR when the beta check request succeeds.
     */
    boolean requestCompleted = false;
    /**
     * Decimal places for formatting and input; limitInput sets it to 2 when backhaul is empty,
     * otherwise to the backhaul's fraction length or 0.
     */
    private int floatNum;//小数点数量
    private LocationPermissionUtils locationPermissionUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_normal_panel_feedback;
    }

    @Override
    protected void setContent() {
        // Kept as a field because onActivityResult forwards request codes 41 and 48 to it.
        locationPermissionUtils = new LocationPermissionUtils();
        if (getArguments() != null) {
            panelBean = (PanelBean) getArguments().getSerializable("panelBean");
            // In edit mode the later-submit button is hidden below and photo capture is replaced
            // by a read-only view of saved images.
            isEdit = getArguments().getBoolean("is_edit");
        }
        ntRate.setrText(panelBean.getRate());
        String lastTime = panelBean.getLastReadingTime();
        if (lastTime != null && !lastTime.isEmpty()) {
            lastReadingTimeView.setrText(lastTime);
        } else {
            lastReadingTimeView.setrText(getString(R.string.temporarily_no));//上次读表时间
        }
        exceptionSettingView.setrText(String.format("%s%%", panelBean.getRange()));
        // Must run before the formatCurrentUsage calls below, which read the floatNum it sets, and
        // before setText, so the input limits already apply to a restored readout.
        limitInput(panelBean.getBackhaul());
        //本期读数发生变化时，要计算，更新本期用量
        etPanelReadout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for programmatic setText too, so restored, infrared and OCR readings all
                // recompute usage and the abnormal flag.
                readoutUIchange();
            }
        });
        // Left button stores the reading for later, right button submits it now; both pass through
        // the same validation in commitData.
        commitView.setLeftButtonClickListener(() -> {
            commitData(false);
            return null;
        });
        commitView.setRightButtonClickListener(() -> {
            commitData(true);
            return null;
        });
        infraredBtn.setOnClickListener(view -> {
            getData2();
        });
        // Edit mode offers only immediate submission.
        if (isEdit) {
            commitView.setLeftButtonVisibility(View.GONE);
        } else {
            commitView.setLeftButtonVisibility(View.VISIBLE);
        }
        if (isEdit) {
            String curReadout = panelBean.getCurReadout();
            // Setting the text here fires the watcher, so ntCurExpent and isCurrentUsageNormal
            // reflect the saved readout before the user touches anything.
            if (curReadout != null) {
                String text = MeterHelper.formatCurrentUsage(floatNum, curReadout);
                etPanelReadout.setText(text);
            }
        }
        ntPeriodReadout.setrText(MeterHelper.formatCurrentUsage(floatNum, panelBean.getPeriodReadout()));
        lastUsageView.setrText(MeterHelper.formatCurrentUsage(floatNum, panelBean.getLastUsage()));
        //是否显示红外抄表按钮
        if (DeviceUtils.isSupportDeviceModels()) {
            // On these models the photo area is hidden, and commitData drops its photo requirement
            // for the same models.
            infraredBtn.setVisibility(View.VISIBLE);
            panelPhotoLayout.setVisibility(View.GONE);
        } else {
            infraredBtn.setVisibility(View.GONE);
            if (isEdit) {
                if (panelBean.getMeterImageList() != null && !panelBean.getMeterImageList().isEmpty()) {
                    panelPhotoLayout.setVisibility(View.VISIBLE);
                    picShowView.setVisibility(View.VISIBLE);
                    addPicView.setVisibility(View.GONE);
                    // Saved photos are shown four per row; tapping one opens DisplayActivity at
                    // that position over the adapter's full list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                    picShowView.setLayoutManager(gridLayoutManager);
                    PhotoShowAdapter photoShowAdapter = new PhotoShowAdapter(mContext, 9, true);
                    photoShowAdapter.setOnLookPhotoClickListener((position) -> {
                        DisplayActivity.start(mContext, position, photoShowAdapter.getPhotoDataList());
                        return null;
                    });
                    picShowView.setAdapter(photoShowAdapter);
                    photoShowAdapter.setNewData(panelBean.getMeterImageList());
                } else {
                    panelPhotoLayout.setVisibility(View.GONE);
                }
            } else {
                // New readings need a photo; the capture view is stamped with the current address.
                panelPhotoLayout.setVisibility(View.VISIBLE);
                picShowView.setVisibility(View.GONE);
                addPicView.setCameraAddMark(true);
                GetLocationHelper getLocationHelper = new GetLocationHelper();
                // A non-empty address is cached as the nearest location; an empty or null fix
                // falls back to the cached one, and a locating failure uses the cached one
                // directly.
                getLocationHelper.getLocationResult().observe(this, aMapLocation -> {
                    String curLocation = "";
                    if (aMapLocation != null) {
                        curLocation = aMapLocation.getAddress();
                    }
                    if (!TextUtils.isEmpty(curLocation)) {
                        LMManagerSharePref.putNearestLocation(curLocation);
                    } else {
                        curLocation = LMManagerSharePref.getNearestLocation();
                    }
                    addPicView.setLocationInfo(curLocation);
                });
                getLocationHelper.getLocationFailure().observe(this, aBoolean -> {
                    String lastLocation = LMManagerSharePref.getNearestLocation();
                    addPicView.setLocationInfo(lastLocation);
                });
                // Locating starts only once the permission callback runs; results for requests 41
                // and 48 come back through onActivityResult.
                locationPermissionUtils.requestLocationPermission(requireActivity(), () -> {
                    getLocationHelper.startLocating();
                    return null;
                });
            }
        }
    }

    /**
     * 限制输入相关
     */
    private void limitInput(String backhual) {
        // Derives the largest allowed readout from the backhaul string, one 9 per digit: "8888"
        // gives 4 integer digits and floatNum 0, so the field becomes integer-only with max 9999;
        // "9999.9" splits into "9999" and "9", giving floatNum 1 and max string "9999.9".
        int maxIntNum;//允许的最大整数位数
        floatNum = 2;//小数点数量
        // With no backhaul the field keeps 2 decimals and a cap of 99999.99, the same fallback
        // commitData compares against.
        if (TextUtils.isEmpty(backhual)) {
            String allNineStr = "99999.99";
            etPanelReadout.setMaxString(allNineStr);
            return;
        }
        if (backhual.contains(".")) {//有小数点
            String[] strings = backhual.split("\\.");
            // split drops a trailing empty part, so "123." yields one element, takes the else
            // branch, and ends with 5 integer digits and the default 2 decimals, giving
            // "99999.99".
            if (strings.length >= 2) {
                maxIntNum = strings[0].length();
                // A fraction that StringUtils.toInt reads as zero, as in "99999.00", means no
                // decimals: floatNum 0 and cap 99999.
                if (StringUtils.toInt(strings[1]) != 0) {//小数部分得看是不是有小数
                    floatNum = strings[1].length();
                } else {
                    floatNum = 0;
                }
            } else {
                maxIntNum = 5;
            }
        } else {
            maxIntNum = backhual.length();
            floatNum = 0;
        }
        StringBuilder allNineStr = new StringBuilder();
        for (int i = 0; i < maxIntNum; i++) {
            allNineStr.append("9");
        }
        if (floatNum > 0) {
            allNineStr.append(".");
            for (int i = 0; i < floatNum; i++) {
                allNineStr.append("9");
            }
        }
        // Integer-only readouts get a numeric value cap and a plain number keyboard; decimal
        // readouts use the nine-string itself as the cap.
        if (floatNum == 0) {
            etPanelReadout.setMineInputType(1);
            etPanelReadout.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPanelReadout.setMaxValue(StringUtils.toFloat(allNineStr.toString()));
        } else {
            etPanelReadout.setMaxString(allNineStr.toString());
        }
    }

    //点击提交按钮
    private void commitData(boolean isNow) {
        // Checks run in order and each failure stops the commit: photo required for new readings
        // on models without the infrared button, readout present, readout not above the backhaul,
        // then two confirmation dialogs; isNow picks immediate or deferred submission.
        if (!isEdit && !DeviceUtils.isSupportDeviceModels() && addPicView.getImagePaths().isEmpty()) {//不支持红外抄表的设备必须上传图片
            CustomToast.makeToast(mContext, "请上传抄表照片");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etPanelReadout))) {
            CustomToast.makeToast(mContext, "请输入读数");
            return;
        }
        // Compared as floats against the backhaul, or 99999.99 when it is empty; with backhaul
        // 9999, a readout of 10000 is rejected.
        if (StringUtils.toFloat(Utils.getText(etPanelReadout)) > StringUtils.toFloat(TextUtils.isEmpty(panelBean.getBackhaul()) ? "99999.99" : panelBean.getBackhaul())) {//读数超过最大回程
            CustomToast.makeToast(mContext, "超过仪表最大回程");
            return;
        }
        if (MeterHelper.isOverBackhaul(Utils.getText(etPanelReadout), panelBean.getPeriodReadout())) {//本期小于上期提示
            // Confirming here goes straight to commit, so the abnormal-usage prompt below is not
            // shown on this path.
            DialogManager.showBuilder(mContext, "本期读数少于上期读数,是否确定仪表读数已回程?", null, view -> commit(isNow));
            return;
        }
        // isCurrentUsageNormal comes from the last readoutUIchange run; the "继续提交" button commits
        // anyway.
        if (!isCurrentUsageNormal) {
            DialogManager.showBuilder(mContext, "",
                    getString(R.string.meter_reading_commit_current_usage_abnormal_tip), view -> commit(isNow),
                    "继续提交", null, "进行核实", true);
            return;
        }
        commit(isNow);
    }

    private void commit(boolean isNow) {
        // Marks both the in-memory bean and the request bean as infrared ("1") or manual ("0");
        // the request is built from the readout text, the displayed usage text and the two flags.
        if (isInfraredPanel) {
            panelBean.setIsPDA("1");
        } else {
            panelBean.setIsPDA("0");
        }
        PanelFedBackBean.PanelFedBackJsonBean jsonBean = PanelFedBackBean.PanelFedBackJsonBean.newInstanse(panelBean,
                Utils.getText(etPanelReadout), ntCurExpent.getrText().toString().trim(), isCurrentUsageNormal, isEdit);
        if (isInfraredPanel) {
            jsonBean.setIsPDA("1");
        } else {
            jsonBean.setIsPDA("0");
        }
        // Photo paths and any pre-recognition upload are attached only for new readings; edit mode
        // keeps the images already on the record.
        if (!isEdit) {
            jsonBean.setLocalPanelPathList(addPicView.getImagePaths());
            jsonBean.setRemotePanelPath(remotePanelPath);
        }
        if (isNow) {
            commitNow(jsonBean);
        } else {
            commitLatter(jsonBean);
        }
    }


    /**
     * 提交仪表读数(立即提交)
     */
    private void commitNow(PanelFedBackBean.PanelFedBackJsonBean jsonBean) {
        // Needs network, unlike the deferred path; the progress dialog opened here is closed by
        // submitData's onEnd or by the upload error handler.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        HashMap<String, String> params = jsonBean.addPanelFedBackParams();
        // The image parameter comes from one of three sources; with no local photos it is the
        // record's existing relative image list as a JSON array in edit mode, or "[]" otherwise.
        if (jsonBean.getLocalPanelPathList() == null || jsonBean.getLocalPanelPathList().isEmpty()) {
            if (isEdit) {
                if (panelBean.getMeterImageRelativeList() != null) {
                    params.put("meterImageListCombined", new JSONArray(panelBean.getMeterImageRelativeList()).toString());
                } else {
                    params.put("meterImageListCombined", "[]");
                }
            } else {
                params.put("meterImageListCombined", "[]");
            }
            submitData(jsonBean, params);
        } else {
            // Reuses the list uploaded during pre-recognition so the same photos are not uploaded
            // twice.
            if (jsonBean.getRemotePanelPath() != null && !jsonBean.getRemotePanelPath().isEmpty()) {//使用之前预识别上传的图片链接
                params.put("meterImageListCombined", jsonBean.getRemotePanelPath());
                submitData(jsonBean, params);
            } else {
                // Otherwise the photos are compressed and uploaded first, and submission happens
                // only in the upload success callback, with its result as the image list.
                UploadListener mListener = new UploadListener() {
                    @Override
                    public void onSuccess(String uploadResult) {
                        params.put("meterImageListCombined", uploadResult);
                        submitData(jsonBean, params);
                    }

                    @Override
                    public void onError(String code, String message) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, message);
                    }
                };
                LMImageUploader.compressAndUpload(mContext, jsonBean.getLocalPanelPathList(), "panellog", mListener);
            }
        }
    }

    /**
     * Posts the reading for the meter; on success it copies the server's execute date and executor
     * plus the sent readout and usage into the bean and the local row, sets status 3, then returns
     * the bean to the activity.
     */
    private void submitData(PanelFedBackBean.PanelFedBackJsonBean jsonBean, HashMap<String, String> params) {
        Call<SimpleResp<PanelFedBackEntity.DataBean>> call = RetrofitManager.createService(PanelService.class)
                .uploadMeterData(jsonBean.getMeterID(), params);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<PanelFedBackEntity.DataBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<PanelFedBackEntity.DataBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<PanelFedBackEntity.DataBean>> call, SimpleResp<PanelFedBackEntity.DataBean> response) {
                PanelFedBackEntity.DataBean dataBean = response.getData();
                panelBean.setExecuteDate(dataBean.getExecuteDate());
                panelBean.setExecutorName(dataBean.getExecutorName());
                panelBean.setCurExpent(jsonBean.getCurExpend());
                panelBean.setCurReadout(jsonBean.getCurReadout());
                panelBean.setMeterStatus(3);
                // The update runs asynchronously and matches rows by meterID; isPDA is taken from
                // isInfraredPanel at the time of the response.
                SQLite.update(PanelBean.class).set(
                        PanelBean_Table.meterStatus.eq(3), PanelBean_Table.curExpent.eq(jsonBean.getCurExpend()),
                        PanelBean_Table.curReadout.eq(jsonBean.getCurReadout()),
                        PanelBean_Table.executeDate.eq(dataBean.getExecuteDate()),
                        PanelBean_Table.isPDA.eq(isInfraredPanel ? "1" : "0"),
                        PanelBean_Table.executorName.eq(dataBean.getExecutorName()))
                        .where(PanelBean_Table.meterID.eq(panelBean.getMeterID())).async().execute();
                // A server flag of "1" means an exception report was raised for this reading, and
                // the user is told so.
                if ("1".equals(dataBean.getIsExceptionPush())) {
                    CustomToast.makeToast(mContext, "已提交报事");
                }
                Intent intent = new Intent();
                intent.putExtra("panelBean", panelBean);
                //刷新数据
                PanelFeedBackActivity mActivity = (PanelFeedBackActivity) getActivity();
                if (null != mActivity) {
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    UIHelper.finish(mActivity);
                }
            }

            @Override
            public void onError(Call<SimpleResp<PanelFedBackEntity.DataBean>> call, String errorCode, String errorMsg) {
                CustomToast.makeNetErrorToast(mContext, errorMsg);
            }
        });
    }

    /**
     * 提交仪表反馈数据 （稍候提交）
     */
    private void commitLatter(PanelFedBackBean.PanelFedBackJsonBean jsonBean) {
        // Serializes the request bean with Gson and saves it as a PanelFedBackBean for later
        // upload, then marks the row status 5 rather than the 3 used after a direct submit; any
        // exception shows a failed-save toast and keeps the screen open.
        try {
            if (isInfraredPanel) {
                jsonBean.setIsPDA("1");
                panelBean.setIsPDA("1");
            } else {
                jsonBean.setIsPDA("0");
                panelBean.setIsPDA("0");
            }
            PanelFedBackBean feddBackBean = new PanelFedBackBean();
            Gson gson = new Gson();
            String jsonStr = gson.toJson(jsonBean);
            feddBackBean.setPanelFedBackJson(jsonStr);
            LMmanagerApplication.dbUtils.save(feddBackBean);
            CustomToast.makeDataCommitToast(mContext, "仪表抄表", true);
            panelBean.setMeterStatus(5);
            panelBean.setCurExpent(jsonBean.getCurExpend());
            panelBean.setCurReadout(jsonBean.getCurReadout());
            SQLite.update(PanelBean.class).set(PanelBean_Table.meterStatus.eq(5),
                    PanelBean_Table.curExpent.eq(jsonBean.getCurExpend()), PanelBean_Table.isPDA.eq(jsonBean.getIsPDA()),
                    PanelBean_Table.curReadout.eq(jsonBean.getCurReadout()))
                    .where(PanelBean_Table.meterID.eq(panelBean.getMeterID())).async().execute();
            // Same result contract as submitData: the updated bean goes back as RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("panelBean", panelBean);
            PanelFeedBackActivity activity = (PanelFeedBackActivity) getActivity();
            if (null != activity) {
                activity.setResult(Activity.RESULT_OK, intent);
                UIHelper.finish(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeDataCommitToast(mContext, "仪表抄表", false);
        }
    }

    /**
     * Recomputes usage from the current text against the previous period readout, rate and
     * backhaul, formats it with floatNum, and turns the readout frame, text and usage red when
     * MeterHelper judges it outside the range setting.
     */
    private void readoutUIchange() {
        //目前与上期读数对比，查看是否超出判定范围
        String temp = MeterHelper.calculateCurrentUsageByCurrentReading(Utils.getText(etPanelReadout),
                panelBean.getPeriodReadout(), panelBean.getRate(), panelBean.getBackhaul());
        ntCurExpent.setrText(MeterHelper.formatCurrentUsage(floatNum, temp));
        //用量是否正常
        isCurrentUsageNormal = MeterHelper.isCurrentUsageNormal(temp, panelBean.getLastUsage(), panelBean.getRange());
        //本期读数若异常则显示红色，否则正常显示
        if (!isCurrentUsageNormal) {
            rlReadout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layout_border_red));
            etPanelReadout.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            ntCurExpent.setrTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        } else {
            rlReadout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layout_border));
            etPanelReadout.setTextColor(ContextCompat.getColor(mContext, R.color.action_back));
            ntCurExpent.setrTextColor(ContextCompat.getColor(mContext, R.color.action_back));
        }
        // Reapplied after every background swap because setting a drawable background can replace
        // the view's padding with the drawable's own.
        int dp12 = DisplayUtil.dip2px(mContext, 12);
        rlReadout.setPadding(dp12, 0, dp12, 0);
    }

    /**
     * 处理红外抄表失败
     */
    private void handInfrareFail(String msg) {
        // Shown after a failed infrared read: one button leaves the screen, the other retries
        // getData2.
        DialogManager.showBuilder(mContext, "", msg, view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }, "返回待抄表", view -> getData2(), "继续抄表", false);
    }

    /**
     * 红外读数
     */
    private void getData2() {
        // An infrared read needs a meter serial number; the LED is switched on for the read and
        // switched off on every callback outcome and on cancel.
        if (panelBean == null || TextUtils.isEmpty(panelBean.getPanelSerialNum())) {
            CustomToast.makeToast(mContext, "仪表表号不存在");
            return;
        }
        LedLight.getInstance().open();
        MeterReadUtils.hideSoftKeyboard(mContext, etPanelReadout);
        // Cancelling the progress dialog aborts the reader and returns to manual entry through
        // setErrorStatus.
        ProgressDialogUtils.showProgress(mContext, "抄表中...").setOnCancelListener(dialog -> {
            InfraredHelper.cancelRead();//取消抄表
            LedLight.getInstance().close();
            setErrorStatus();
        });
        try {
            // The field stays disabled until readSuccess re-enables it or setErrorStatus runs
            // after otherError or a cancel.
            isInfraredPanel = true;
            etPanelReadout.setEnabled(false);
            String panelSerialNum = panelBean.getPanelSerialNum();
            //截取户号
            if (panelSerialNum.contains("-")) {
                String[] strs = panelSerialNum.split("-");
                panelSerialNum = strs[strs.length - 1].trim();
            }
            // Padding uses %12s, then swaps spaces for zeros: "12345" becomes "000000012345";
            // numbers of 12 or more characters pass unchanged.
            if (panelSerialNum.length() < 12) {
                panelSerialNum = String.format("%12s", panelSerialNum);
                panelSerialNum = panelSerialNum.replace(" ", "0");//默认补0
            }
            InfraredHelper.read(panelSerialNum, new InfraredHelper.InfraredCallback() {
                @Override
                public void readSuccess() {
                    etPanelReadout.setEnabled(true);
                    LedLight.getInstance().close();
                    ProgressDialogUtils.cancelProgress();
                }

                @Override
                public void readFail() {
                    LedLight.getInstance().close();
                    ProgressDialogUtils.cancelProgress();
                    handInfrareFail("抄表失败，数据无法读取，请重新抄表");
                }

                // Tariff segment values are ignored; only the total fills the readout.
                @Override
                public void readSharpValue(String sharpValue) {

                }

                @Override
                public void readPeakValue(String peakValue) {

                }

                @Override
                public void readShoulderValue(String shoulderValue) {

                }

                @Override
                public void readOffPeakValue(String offPeakValue) {

                }

                @Override
                public void readTotalValue(String totalValue) {
                    // Setting the text fires the watcher, so usage and the abnormal flag update at
                    // once.
                    if (!TextUtils.isEmpty(totalValue)) {
                        etPanelReadout.setText(totalValue);
                    }
                }

                @Override
                public void otherError() {
                    // Unlike readFail, this resets to manual entry without offering a retry
                    // dialog.
                    LedLight.getInstance().close();
                    ProgressDialogUtils.cancelProgress();
                    setErrorStatus();
                }
            });
        } catch (Exception e) {
            LedLight.getInstance().close();
            handInfrareFail(e.getMessage());
        }
    }

    private void setErrorStatus() {
        // Returns to manual entry: the reading will be sent with isPDA "0" and the field is
        // editable again.
        isInfraredPanel = false;
        etPanelReadout.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 41 and 48 belong to the location permission flow; every other result goes
        // to the photo view.
        if (requestCode != 41 && requestCode != 48) {
            addPicView.onActivityResult(requestCode, resultCode, data, (isSuccess) -> {
                // Cleared before the success check so an earlier pre-recognition upload is never
                // paired with a new photo set.
                remotePanelPath = "";
                if (isSuccess) {
                    List<String> localImageList = addPicView.getImagePaths();
                    if (!localImageList.isEmpty()) {
                        JudgeNeedOCR(localImageList);
                    }
                }
                return null;
            });
        } else {// 41 和 48 交给定位权限处理
            locationPermissionUtils.onActivityResult(requestCode, resultCode, data);
        }
    }



    //是否需要预识别
    private void JudgeNeedOCR(List<String> localImageList) {
        // Pre-recognition runs only when the community's beta flag is true and this check itself
        // finished within the weak-network threshold; a threshold of "3" seconds gives 3000 ms, so
        // a 3500 ms response skips OCR.
        long start = System.currentTimeMillis();
        Call<SimpleResp<Boolean>> call = RetrofitManager.createService(PanelService.class)
                .getCommunityInBeta(LoginInfoManager.getCurrentCommunityId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {

            }

            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                requestCompleted = true;
                boolean remoteConfig = response.getData();
                long requestTimeCosted = System.currentTimeMillis() - start;
                try {
                    float weaknetThresholdSeconds = Float.parseFloat(LMManagerSharePref.getWeakNetworkThresholdSeconds()) * 1000;// (单位毫秒)
                    boolean isWeakNet = requestTimeCosted > weaknetThresholdSeconds;
                    if (remoteConfig/*总开关开启*/ && !isWeakNet/*非弱网*/) {
                        analyseImage(localImageList);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMsg) {
                CustomToast.makeNetErrorToast(mContext, errorMsg);
            }
        });
    }

    //预识别
    private void analyseImage(List<String> localImageList) {
        // Skips quietly without network; the user can still type the readout.
        if (!NetUtils.hasNetwork(mContext)) {
            return;
        }
        AnalyseDialog dialog = new AnalyseDialog(mContext, R.style.CustomProgressDialog);
        // The user cannot dismiss this dialog; it closes on upload error or in getPanelOCRResult's
        // onEnd.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        UploadListener mListener = new UploadListener() {
            @Override
            public void onSuccess(String uploadResult) {
                // Stored so commitNow can reuse this upload; on upload error it stays empty and
                // commitNow uploads again.
                remotePanelPath = uploadResult;
                getPanelOCRResult(remotePanelPath, dialog);
            }

            @Override
            public void onError(String code, String message) {
                dialog.dismiss();
            }
        };
        LMImageUploader.compressAndUpload(mContext, localImageList, "panellog", mListener);
    }


    //获取仪表OCR结果
    private void getPanelOCRResult(String remoteImageList, AnalyseDialog dialog) {
        try {
            // The body is {meterId, meterImageList}, with the upload result parsed as a JSON
            // array; a result that is not array text throws and is only printed.
            JSONObject param = new JSONObject();
            param.put("meterId", panelBean.getMeterID());
            param.put("meterImageList", new JSONArray(remoteImageList));
            Call<SimpleResp<PanelOcrResultBean>> call =
                    RetrofitManager.createService(PanelService.class).getPanelOCRResult(HttpsHelper.createBody(param.toString()));
            AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<PanelOcrResultBean>>() {
                @Override
                public void onEnd(Call<SimpleResp<PanelOcrResultBean>> call) {
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(Call<SimpleResp<PanelOcrResultBean>> call, SimpleResp<PanelOcrResultBean> response) {
                    PanelOcrResultBean panelOcrResultBean = response.getData();
                    // Nothing is shown when the server's OCR switch is off or the data is null; a
                    // recognised reading is put in the field, which triggers readoutUIchange.
                    if (panelOcrResultBean != null && panelOcrResultBean.isSwitchOpened()) {
                        if (panelOcrResultBean.isImgRecognized()) {
                            CustomToast.makeToast(mContext, "读数已识别，请核对后提交");
                            etPanelReadout.setText(panelOcrResultBean.getReading());
                        } else {
                            CustomToast.makeToast(mContext, "读数识别失败，请输入抄表读数");
                        }
                    }
                }

                @Override
                public void onError(Call<SimpleResp<PanelOcrResultBean>> call, String errorCode, String errorMsg) {
                    CustomToast.makeNetErrorToast(mContext, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
