/*
 * Shows one locally saved meter reading and lets the user either upload it or delete it. The
 * reading arrives as a PanelFedBackBean extra whose JSON is parsed into bean, which drives the
 * display, the request parameters and the PanelBean row updates keyed by meter ID. Deleting
 * removes the saved record and resets the meter row to status 1 with its reading columns cleared.
 * Uploading sends the readings, uploading local images first when no remote path is stored, then
 * deletes the record and sets the row to status 3. Both paths return the caller's index via
 * setResult and finish.
 */
package com.braberel.manager.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelBean_Table;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.model.bean.PanelFedBackBean.PanelFedBackJsonBean;
import com.braberel.manager.model.entity.PanelFedBackEntity.DataBean;
import com.braberel.manager.ui.panel.api.PanelService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.PanelReadValueView;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.HashMap;

import retrofit2.Call;

public class PanelUploadActivity extends BaseActivity {
    /**
     * Intent keys: goForResult writes both and init reads them back.
     */
    public static final String ARG_BEAN = "PanelFedBackBean";
    public static final String ARG_INDEX = "index";
    /**
     * Saved record as received. It is the object removed from the local database on delete and
     * after a successful upload.
     */
    private PanelFedBackBean fedBackBean;
    /**
     * Parsed from fedBackBean's JSON in init, and every later step reads from it. So the ARG_BEAN
     * extra must be present and carry that JSON.
     */
    private PanelFedBackJsonBean bean;
    /**
     * List position given by the caller, or -1 when the extra is missing. It is sent back
     * unchanged under the "result" extra.
     */
    private int index;

    @BindView(R.id.nt_panel_name)
    CommonMenuItem ntPanelName;
    @BindView(R.id.nt_panel_serialnum)
    CommonMenuItem ntPanelSerialnum;
    @BindView(R.id.nt_panel_location)
    CommonMenuItem ntPanelLocation;
    @BindView(R.id.nt_panel_time)
    CommonMenuItem ntPanelTime;
    @BindView(R.id.nt_cur_readout)
    CommonMenuItem ntCurReadout;
    @BindView(R.id.current_panel_read_value)
    PanelReadValueView panelReadValueView;
    @BindView(R.id.upload_btn)
    CommonBottomButton uploadBtn;
    @BindView(R.id.ll_pic_list)
    View picView;
    @BindView(R.id.img_view_page)
    ImageViewPage imgViewPage;

    /**
     * Opens this screen from a fragment. When the screen finishes with RESULT_OK, it returns the
     * same index under "result".
     */
    public static void goForResult(Fragment fragment, PanelFedBackBean fedBackBean, int index, int requestCode){
        Intent intent = new Intent(fragment.getContext(), PanelUploadActivity.class);
        intent.putExtra(PanelUploadActivity.ARG_BEAN, fedBackBean);
        intent.putExtra(PanelUploadActivity.ARG_INDEX, index);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_upload);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        fedBackBean = (PanelFedBackBean) getIntent().getSerializableExtra(ARG_BEAN);
        index = getIntent().getIntExtra(ARG_INDEX, -1);
        bean = new Gson().fromJson(fedBackBean.getPanelFedBackJson(), PanelFedBackJsonBean.class);

        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle("仪表抄表");
        toolbar.back();
        toolbar.setRight("删除");
        toolbar.right_text.setOnClickListener(view -> {
            DialogManager.showBuilder(mContext, "确定删除？", null, confirmButton -> {
                try {
                    // The record is deleted before the meter row is reset. If the delete throws
                    // DbException, the screen closes with no result set and the row is left as it
                    // was.
                    LMmanagerApplication.dbUtils.delete(fedBackBean);
                    CustomToast.makeToast(mContext, "删除成功");
                    // Peak-valley meters (isPeakValley 1) clear curExpent plus their four usage
                    // and four reading columns. Other meters clear curExpent and curReadout. Both
                    // set meterStatus to 1 on the row with this meter ID.
                    if(1== bean.getIsPeakValley()){
                        SQLite.update(PanelBean.class).set(PanelBean_Table.meterStatus.eq(1),
                                PanelBean_Table.curExpent.eq((String)null),
                                PanelBean_Table.tipCurUsage.eq((String)null),
                                PanelBean_Table.peakCurUsage.eq((String)null),
                                PanelBean_Table.flatCurUsage.eq((String)null),
                                PanelBean_Table.valleyCurUsage.eq((String)null),
                                PanelBean_Table.tipCurReading.eq((String)null),
                                PanelBean_Table.peakCurReading.eq((String)null),
                                PanelBean_Table.flatCurReading.eq((String)null),
                                PanelBean_Table.valleyCurReading.eq((String)null)
                        )
                                .where(PanelBean_Table.meterID.eq(bean.getMeterID())).async().execute();
                    }else{
                        SQLite.update(PanelBean.class).set(PanelBean_Table.meterStatus.eq(1),
                                PanelBean_Table.curExpent.eq((String)null), PanelBean_Table.curReadout.eq((String)null))
                                .where(PanelBean_Table.meterID.eq(bean.getMeterID())).async().execute();
                    }

                    // The row updates above run asynchronously and are not awaited. After 400 ms
                    // the index is returned with RESULT_OK and the screen closes.
                    HandHelper.getHandler().postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.putExtra("result", index);
                        setResult(Activity.RESULT_OK, intent);
                        UIHelper.finish(PanelUploadActivity.this);
                    }, 400);
                } catch (DbException e) {
                    UIHelper.finish(PanelUploadActivity.this);
                    e.printStackTrace();
                }
            });
        });
        uploadBtn.setButtonClickListener(() -> {
            onUploadClick();
            return null;
        });
        updateView();
    }

    private void updateView() {
        ntPanelName.setRightInfoTV(bean.getName());
        ntPanelSerialnum.setRightInfoTV(bean.getPanelSerialNum());
        ntPanelLocation.setRightInfoTV(bean.getLocation());
        ntPanelTime.setRightInfoTV(bean.getTime());
        // Peak-valley meters show four readings in panelReadValueView and hide the single readout
        // row; other meters do the reverse, as the two visibility lines below apply.
        if(1== bean.getIsPeakValley()){
            panelReadValueView.setSharpValue(bean.getTipCurReading(),false);
            panelReadValueView.setPeakValue(bean.getPeakCurReading(),false);
            panelReadValueView.setShoulderValue(bean.getFlatCurReading(),false);
            panelReadValueView.setOffPeakValue(bean.getValleyCurReading(),false);
        }else{
            ntCurReadout.setRightInfoTV(bean.getCurReadout());
        }
        ntCurReadout.setVisibility(1==bean.getIsPeakValley()? View.GONE:View.VISIBLE);
        panelReadValueView.setVisibility(1==bean.getIsPeakValley()? View.VISIBLE:View.GONE);
        // The image pager is shown only when the local path list is non-null and non-empty.
        if (bean.getLocalPanelPathList() != null && !bean.getLocalPanelPathList().isEmpty()) {
            imgViewPage.setImgUrls(bean.getLocalPanelPathList());
            picView.setVisibility(View.VISIBLE);
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    private void onUploadClick() {
        // The dialog stays open across both the image upload and the submit. It is closed in
        // summitData's onEnd or in the upload's onError.
        ProgressDialogUtils.showProgress(mContext);
        HashMap<String, String> params;
        if (1 == bean.getIsPeakValley()) {
            params = bean.addSpecialPanelFedBackParams();
        } else {
            params = bean.addPanelFedBackParams();
        }
        // Three cases: with no local images, the data is submitted directly. Local images with no
        // stored remote path are uploaded first. A stored remote path is reused without uploading
        // again.
        if (bean.getLocalPanelPathList() == null || bean.getLocalPanelPathList().isEmpty()) {
            summitData(params);
        } else {
            if(bean.getRemotePanelPath() == null || bean.getRemotePanelPath().isEmpty()) {
                LMImageUploader.compressAndUpload(this, bean.getLocalPanelPathList(), "panellog", new UploadListener() {
                    @Override
                    public void onSuccess(String images) {
                        // The uploaded image URLs are added under meterImageListCombined before
                        // submitting.
                        params.put("meterImageListCombined", images);
                        summitData(params);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // summitData is never reached on this path, so the dialog must be closed
                        // here.
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, msg);
                    }
                });
            }else{
                params.put("meterImageListCombined", bean.getRemotePanelPath());
                summitData(params);
            }
        }
    }

    private void summitData(HashMap<String, String> params) {
        // The meter ID goes into the request separately from the parameters built by bean.
        Call<SimpleResp<DataBean>> call = RetrofitManager.createService(PanelService.class).uploadMeterData(bean.getMeterID(), params);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<DataBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<DataBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<DataBean>> call, SimpleResp<DataBean> response) {
                try {
                    // A failed delete is only logged; the row update, the result and the finish
                    // still go ahead.
                    LMmanagerApplication.dbUtils.delete(fedBackBean);
                }catch (Exception e){ e.printStackTrace(); }
                // Status 3 plus the executor name and date from the response are written to the
                // meter row. This update runs asynchronously.
                SQLite.update(PanelBean.class).set(PanelBean_Table.meterStatus.eq(3),
                        PanelBean_Table.executorName.eq(response.getData().getExecutorName()),
                        PanelBean_Table.executeDate.eq(response.getData().getExecuteDate()))
                        .where(PanelBean_Table.meterID.eq(bean.getMeterID())).async().execute();
                Intent intent = new Intent();
                intent.putExtra("result", index);
                setResult(Activity.RESULT_OK, intent);
                UIHelper.finish(PanelUploadActivity.this);
            }

            @Override
            public void onError(Call<SimpleResp<DataBean>> call, String errCode, String errMessage) {
                // The record and the row are left unchanged and the screen stays open, so the
                // upload can be tried again.
                CustomToast.makeNetErrorToast(mContext, errMessage, "提交失败");
            }
        });
    }
}
