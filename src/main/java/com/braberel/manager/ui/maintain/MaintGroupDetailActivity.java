/*
 * Shows the details of one maintenance group, fetched by ID. The screen is started through one of
 * two go overloads, and init takes the ID and toolbar title from the intent extras. loadFromNet
 * then requests the detail and, on success, stores it in data and calls updateUI to fill the bound
 * views. updateUI gives the comma-separated photo strings to two grid adapters, and tapping a
 * photo opens DisplayActivity at that index over that adapter's list. The data field is shared
 * between the network callback and onClick, which uses it to build the device-list page URL and to
 * call the executor.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.adapter.CommonAddPhotoAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupDetailBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.MaintDetailContentView;
import com.braberel.manager.view.NewLineTextView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.CommonExtendKt;

import java.util.Arrays;

import retrofit2.Call;

public class MaintGroupDetailActivity extends BaseActivity {
    /**
     * Intent extra keys. init reads ARG_BEAN first and falls back to ARG_ID and ARG_TITLE only
     * when no bean was passed.
     */
    private static final String ARG_ID = "maintID";
    private static final String ARG_BEAN = "maintBean";
    private static final String ARG_TITLE = "title";
    @BindView(R.id.nt_maint_date)
    NormalTextItemLayout ntMaintDate;
    @BindView(R.id.cm_address)
    CommonMenuItem addressView;
    @BindView(R.id.cm_device_num)
    CommonMenuItem deviceNumView;
    @BindView(R.id.ll_supplement_view)
    View supplementView;
    @BindView(R.id.ll_content_view)
    LinearLayout llContentView;
    @BindView(R.id.et_content_add)
    TextView contentAddView;
    @BindView(R.id.img_tel2)
    ImageView imgTel2;
    @BindView(R.id.tv_excutor)
    NewLineTextView tvExcutor;
    @BindView(R.id.nt_start_time)
    NormalTextItemLayout ntStartTime;
    @BindView(R.id.nt_finish_time)
    NormalTextItemLayout ntFinishTime;
    @BindView(R.id.image_layout)
    RecyclerView imageLayout;
    @BindView(R.id.tv_remark)
    CommonMenuItem tvRemark;
    @BindView(R.id.ll)
    LinearLayout ll;

    private Toolbar        bar;
    private MaintService   maintService;
    private LoadView       loadView;
    /**
     * Set once in init, from either the bean's room maintenance ID or the ARG_ID extra, and reused
     * by every reload started from loadView.
     */
    private String maintID;

    /**
     * Null until the first successful response. updateUI and the device-number click both return
     * early while it is null.
     */
    private MaintGroupDetailBean data;
    private CommonAddPhotoAdapter mPhotoAdapter;
    private CommonAddPhotoAdapter mSceneAdapter;
    @BindView(R.id.rv_scene_pic_list)
    RecyclerView mScenePicView;

    /**
     * Opens the screen with a bare ID and title. No bean is passed, so the toolbar gets no
     * right-hand action leading to the record list.
     */
    public static void go(Context context, String title, String maintID){
        Intent intent = new Intent(context, MaintGroupDetailActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_ID, maintID);
        UIHelper.jump(context, intent);
    }

    /**
     * Passes the whole bean as a Serializable extra. init then takes the ID and title from it and
     * adds a toolbar action that opens MaintGroupRecordActivity for the bean's device room.
     */
    public static void go(Context context, MaintGroupBean bean){
        Intent intent = new Intent(context, MaintGroupDetailActivity.class);
        intent.putExtra(ARG_BEAN, bean);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_group_detail);
        // Binding must come before init, because init uses imageLayout and mScenePicView, which
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        bar = Toolbar.create(mContext);
        mPhotoAdapter = new CommonAddPhotoAdapter(mContext, 9, true);
        imageLayout.setLayoutManager(new GridLayoutManager(mContext,3));
        imageLayout.setAdapter(mPhotoAdapter);
        // The tapped index is looked up in this adapter's own photo list, so the viewer shows the
        // same URLs as the grid.
        mPhotoAdapter.setOnLookPhotoClickListener(index -> {
            DisplayActivity.start(mContext, index, mPhotoAdapter.getPhotoDataList());
            return null;
        });
        mSceneAdapter = new CommonAddPhotoAdapter(mContext, 4, true);
        mScenePicView.setLayoutManager(new GridLayoutManager(mContext,4));
        mScenePicView.setAdapter(mSceneAdapter);
        mSceneAdapter.setOnLookPhotoClickListener(index -> {
            DisplayActivity.start(mContext, index, mSceneAdapter.getPhotoDataList());
            return null;
        });

        // A bean extra takes priority: when it is present, the ID and title come from it and the
        // ARG_ID and ARG_TITLE extras are ignored.
        MaintGroupBean muBean = (MaintGroupBean) getIntent().getSerializableExtra(ARG_BEAN);
        if(muBean == null){
            maintID = getIntent().getStringExtra(ARG_ID);
            bar.setTitle(getIntent().getStringExtra(ARG_TITLE));
        } else {
            maintID = muBean.getRoomMaintID();
            bar.setTitle(muBean.getName());
            bar.setRight("维保记录");
            bar.right_text.setOnClickListener(v->{
                MaintGroupRecordActivity.go(mContext, muBean.getDeviceRoomID(), muBean.getName());
            });
        }

        bar.back();

        loadView = LoadView.create(mContext);
        // A retry from the load view calls loadFromNet again, so it requests the same maintID.
        loadView.setReloadListener(this::loadFromNet);
        loadFromNet();
    }

    private void loadFromNet(){
        // With no network, only a toast is shown. No request is made and the load view is left as
        // it is.
        if(!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        // The service is created on the first load and reused on later reloads.
        if(maintService == null) {
            maintService = RetrofitManager.createService(MaintService.class);
        }
        loadView.onLoad();
        advanceEnqueue(maintService.getMaintGroupDetail(maintID), new SimpleRetrofitCallback<SimpleResp<MaintGroupDetailBean>>(){

            @Override
            public void onSuccess(Call<SimpleResp<MaintGroupDetailBean>> call, SimpleResp<MaintGroupDetailBean> response) {
                loadView.onloadFinish();
                // An empty payload only hides the loader. updateUI is not called, so the views
                // stay as they were.
                if(response.getData() == null) return;
                if(response.getData()!= null){
                    data = response.getData();
                    updateUI();
                }
            }

            @Override
            public void onError(Call<SimpleResp<MaintGroupDetailBean>> call, String code, String msg) {
                // On error, the load view shows its empty state with the none drawable, and the
                // server's msg is shown as a toast.
                loadView.onNoDate("暂无相关信息", R.drawable.none);
                CustomToast.makeNetErrorToast(mContext, msg);
            }
        });
    }

    private void updateUI(){
        if(data == null) return;
        // The name from the response replaces the title that init set from the intent.
        bar.setTitle(data.getName());
        ll.setVisibility(View.VISIBLE);
        ntMaintDate.setrText(data.getMaintDate());

        // A null device count becomes 0. At 0 the device-number row is hidden and the address row
        // has no bottom divider; a count of 3 shows "3" and keeps the divider.
        int deviceNum = CommonExtendKt.safe(data.getDeviceNum(),0);
        addressView.setRightInfoTV(TextUtils.isEmpty(data.getAddress())? "暂无" : data.getAddress());
        addressView.showBottomDivider(deviceNum > 0);

        deviceNumView.setRightInfoTV(String.valueOf(deviceNum));
        deviceNumView.setVisibility(deviceNum > 0? View.VISIBLE : View.GONE);

        // Clearing first stops repeated loads from stacking one content view per response.
        llContentView.removeAllViews();
        MaintDetailContentView contentView = new MaintDetailContentView(mContext);
        contentView.setContentView(data.getName(), data.getMaintContent(), data.getSupplement(), data.getStepList());
        llContentView.addView(contentView);

        // Builds name(mobile), with each part passed through ContentUtils.getNewStr; for example,
        // name A and mobile 123 give "A(123)".
        String formatExcutor = String.format("%s(%s)",
                ContentUtils.getNewStr(data.getExecutorName()), ContentUtils.getNewStr(data.getExecutorMobile()));
        tvExcutor.setText(formatExcutor);

        ntStartTime.setrText(data.getStartTime());
        ntFinishTime.setrText(data.getFinishDate());

        tvRemark.setRightInfoTV(TextUtils.isEmpty(data.getRemarks())? "无" : data.getRemarks());

        // The supplement row is hidden when the supplement is empty, but its text is still set,
        // using a fallback word in that case.
        supplementView.setVisibility(!TextUtils.isEmpty(data.getSupplement()) ? View.VISIBLE : View.GONE);
        contentAddView.setText(String.format("本次补充内容:%s",
                !TextUtils.isEmpty(data.getSupplement()) ? data.getSupplement() : "无"));

        updatePicUi(data.getPicUrls());
        updateScenePicUi(data.getSceneUrls());
    }

    /**
     * Splits on commas without trimming, so "a.jpg,b.jpg" gives two entries and a trailing comma
     * adds none. An empty or null string hides the grid and leaves the adapter's list untouched.
     */
    private void updatePicUi(String picUrls) {
        if (TextUtils.isEmpty(picUrls)) {
            imageLayout.setVisibility(View.GONE);
        } else {
            String[] photos = picUrls.split(",");
            mPhotoAdapter.setNewData(Arrays.asList(photos));
            imageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The scene photo grid follows the same split-and-show rule as updatePicUi.
     */
    private void updateScenePicUi(String sceneUrls) {
        if (TextUtils.isEmpty(sceneUrls)) {
            mScenePicView.setVisibility(View.GONE);
        } else {
            String[] scenePics = sceneUrls.split(",");
            mSceneAdapter.setNewData(Arrays.asList(scenePics));
            mScenePicView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binding class wires both views to this method through a debouncing click listener.
     */
    @OnClick({R.id.tv_excutor, R.id.cm_device_num})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cm_device_num:{
                if(data == null) return;
                Intent intent = new Intent(this, SSWebView.class);
                // ApiEnvManager builds the page URL from the device room ID, and it is passed to
                // SSWebView as the h5Url extra.
                intent.putExtra("h5Url", ApiEnvManager.relevancyDeviceListUrl(data.getDeviceRoomId()));
                UIHelper.jump(mContext, intent);
                break;
            }
            case R.id.tv_excutor:{
                DialogManager.sendCall(mContext, data.getExecutorMobile(), getString(R.string.send_call_str));
                break;
            }
        }
    }
}
