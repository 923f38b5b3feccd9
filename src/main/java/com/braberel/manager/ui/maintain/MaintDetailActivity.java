/*
 * Shows a single maintenance record. It can be opened with a title and record id, or with a
 * serialized MaintBean. onCreate binds the views and calls init. init sets up three photo grids,
 * resolves the record id and toolbar, and then calls loadFromNet. That call fetches the operation
 * steps and the record detail, and a successful detail response is stored in data and drawn by
 * updateUI and its helpers. loadFromNet runs again from the load view's retry, which also
 * refetches the steps. It also runs after the evaluation screen returns RESULT_OK, and that path
 * refetches only the detail. The click handlers read data when a tap happens, so they use whatever
 * detail was loaded last.
 */
package com.braberel.manager.ui.maintain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.adapter.CommonAddPhotoAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.model.entity.MaintDetailBean;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.NewLineTextView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.view.CommonBottomButton;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class MaintDetailActivity extends BaseActivity {
    /**
     * Intent extra keys. In init, an ARG_BEAN extra takes precedence, and ARG_ID and ARG_TITLE are
     * read only when it is absent.
     */
    private final static String ARG_TITLE = "title";
    private final static String ARG_ID = "maintID";
    private final static String ARG_BEAN = "maintBean";

    /**
     * Opens the screen with only an id and a title, so the toolbar gets no right-hand link to the
     * device's records.
     */
    public static void go(Context context, String title, String maintID) {
        Intent intent = new Intent(context, MaintDetailActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_ID, maintID);
        UIHelper.jump(context, intent);
    }

    /**
     * The bean is read back with getSerializableExtra in init, so MaintBean must be Serializable
     * for this entry point to work.
     */
    public static void go(Context context, MaintBean maintBean) {
        Intent intent = new Intent(context, MaintDetailActivity.class);
        intent.putExtra(ARG_BEAN, maintBean);
        UIHelper.jump(context, intent);
    }

    private Toolbar bar;
    /**
     * Created on the first network load and reused for later loads and for the step request.
     */
    private MaintService maintService;
    private LoadView loadView;
    /**
     * Record id sent to both the detail request and the step request, and passed to the evaluation
     * screen.
     */
    private String maintID;
    /**
     * The last successful detail response. It stays null until the first load succeeds, and an
     * empty response does not replace it.
     */
    private MaintDetailBean data;

    /**
     * Photos attached to the evaluation.
     */
    private CommonAddPhotoAdapter mAdapter;
    /**
     * Photos attached to the maintenance record.
     */
    private CommonAddPhotoAdapter mPhotoAdapter;
    /**
     * Scene photos, shown four per row.
     */
    private CommonAddPhotoAdapter mSceneAdapter;

    @BindView(R.id.nt_maint_date)
    NormalTextItemLayout ntMaintDate;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.img_tel)
    ImageView imgTel;
    @BindView(R.id.tv_mainter)
    NewLineTextView tvMainter;
    @BindView(R.id.nt_maint_company)
    NormalTextItemLayout ntMaintCompany;
    @BindView(R.id.address_view)
    CommonMenuItem addressView;
    @BindView(R.id.ll_maint_content_view)
    View maintContentView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv2)
    TextView tv2;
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
    @BindView(R.id.operation_step)
    OperationStepView operationStepView;
    @BindView(R.id.btn_evaluate)
    CommonBottomButton mBtnEvaluate;
    @BindView(R.id.cl_maint_evaluate)
    ConstraintLayout mEvaluateView;
    @BindView(R.id.tv_evaluate_content)
    TextView mEvaluateContentTv;
    @BindView(R.id.rv_photo_list)
    RecyclerView mEvaluatePicRv;
    @BindView(R.id.quality_rating_bar)
    SimpleRatingBar mQualityRating;
    @BindView(R.id.tv_quality_score)
    TextView mQualityScoreTv;
    @BindView(R.id.speed_rating_bar)
    SimpleRatingBar mSpeedRating;
    @BindView(R.id.tv_speed_score)
    TextView mSpeedScoreTv;

    @BindView(R.id.rv_scene_pic_list)
    RecyclerView mScenePicView;

    /**
     * Both contact lines offer to dial a number taken from data at tap time, the maintainer's
     * phone for one and the executor's mobile for the other.
     */
    @OnClick({R.id.tv_mainter, R.id.tv_excutor})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mainter:
                DialogManager.sendCall(mContext, data.getMaintPhone(),
                        getString(R.string.send_call_str));
                break;
            case R.id.tv_excutor:
                DialogManager.sendCall(mContext, data.getExecutorMobile(),
                        getString(R.string.send_call_str));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        bar = Toolbar.create(mContext);

        // Each grid's look callback opens the full-screen viewer at the tapped index over that
        // grid's own adapter list. The lambdas return null because the listener type expects a
        // return value.
        mAdapter = new CommonAddPhotoAdapter(mContext, 9, true);
        mEvaluatePicRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mEvaluatePicRv.setAdapter(mAdapter);
        mAdapter.setOnLookPhotoClickListener(index -> {
            DisplayActivity.start(mContext, index, mAdapter.getPhotoDataList());
            return null;
        });

        mPhotoAdapter = new CommonAddPhotoAdapter(mContext, 9, true);
        imageLayout.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageLayout.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnLookPhotoClickListener(index -> {
            DisplayActivity.start(mContext, index, mPhotoAdapter.getPhotoDataList());
            return null;
        });

        mSceneAdapter = new CommonAddPhotoAdapter(mContext, 4, true);
        // The scene grid has four columns, while the other two grids have three.
        mScenePicView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mScenePicView.setAdapter(mSceneAdapter);
        mSceneAdapter.setOnLookPhotoClickListener(index -> {
            DisplayActivity.start(mContext, index, mSceneAdapter.getPhotoDataList());
            return null;
        });

        // With the bean, the id and title come from it, and the toolbar gets a right-hand label
        // that opens the maintenance records for the bean's device id and name.
        MaintBean maintBean = (MaintBean) getIntent().getSerializableExtra(ARG_BEAN);
        if (maintBean == null) {
            maintID = getIntent().getStringExtra(ARG_ID);
            bar.setTitle(getIntent().getStringExtra(ARG_TITLE));

        } else {
            maintID = maintBean.getMaintID();
            bar.setTitle(maintBean.getName());
            bar.setRight("维保记录");
            bar.right_text.setOnClickListener(v -> {
                MaintRecordActivity.go(mContext, maintBean.getDeviceID(), maintBean.getName());
            });
        }
        bar.back();

        // Started for a result with request code 1. onActivityResult reloads on RESULT_OK without
        // checking the code. The device name comes from data when the button is tapped.
        mBtnEvaluate.setButtonClickListener(() -> {
            Intent intent = new Intent(mContext, MaintEvaluateActivity.class);
            intent.putExtra("maintId", maintID);
            intent.putExtra("deviceName", data.getName());
            UIHelper.jumpForResult(mContext, intent, 1);
            return null;
        });

        // Retry reloads with true, so both the steps and the detail are fetched again.
        loadView = LoadView.create(mContext);
        loadView.setReloadListener(() -> loadFromNet(true));
        loadFromNet(true);
    }

    /**
     * The flag only decides whether the operation steps are fetched. The load view is shown and
     * the detail is requested in both cases.
     */
    private void loadFromNet(boolean showLoadView) {
        // When offline, the method shows a toast and returns before any request starts, and the
        // load view state is left as it was.
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        if (maintService == null) {
            maintService = RetrofitManager.createService(MaintService.class);
        }
        loadView.onLoad();
        // 获取步骤信息
        if (showLoadView) {
            getDetailStep();
        }

        Call<SimpleResp<MaintDetailBean>> call = maintService.getMaintDetail(maintID);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<MaintDetailBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<MaintDetailBean>> call) {
                // A canceled call leaves the load view as it was, without marking it finished.
                if (call.isCanceled()) {
                    return;
                }
                loadView.onloadFinish();
            }

            @Override
            public void onSuccess(Call<SimpleResp<MaintDetailBean>> call, SimpleResp<MaintDetailBean> response) {
                // A response without data keeps the previous data and screen unchanged.
                if (response.getData() == null) {
                    return;
                }
                if (response.getData() != null) {
                    data = response.getData();
                    updateUI();
                }
            }

            @Override
            public void onError(Call<SimpleResp<MaintDetailBean>> call, String errCode, String errMsg) {
                // On failure, the load view shows its empty state with a message and a drawable,
                // and the server's error message is shown as a toast.
                loadView.onNoDate("暂无相关信息", R.drawable.none);
                CustomToast.makeNetErrorToast(mContext, errMsg);
            }
        });
    }

    /**
     * 操作流程相关信息
     */
    private void getDetailStep() {
        Call<SimpleListResp<OperationStepDetailBean>> call = maintService.getDeviceMaintDetailStep(maintID);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleListResp<OperationStepDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<OperationStepDetailBean>> call, SimpleListResp<OperationStepDetailBean> response) {
                if (response.getData() != null) {
                    // An empty step list hides the step view. A null list leaves both its
                    // visibility and its contents unchanged.
                    operationStepView.setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    operationStepView.setStepListData(response.getData(), true);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<OperationStepDetailBean>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
            }
        });
    }

    /**
     * Called only after data has been set. The toolbar title is replaced by the record's name,
     * even when the screen was opened with a separate title.
     */
    private void updateUI() {
        if (data == null) {
            return;
        }
        bar.setTitle(data.getName());
        ll.setVisibility(View.VISIBLE);
        ntMaintDate.setrText(data.getMaintDate());
        tvMainter.setText(String.format("%s(%s)", ContentUtils.getNewStr(data.getMaintContact()), ContentUtils.getNewStr(data.getMaintPhone())));
        ntMaintCompany.setrText(ContentUtils.getNewStr(data.getMaintCompany()));
        addressView.setRightInfoTV(data.getAddress());

        // The content block is hidden only when both the checked items and the supplement are
        // empty. For example, checked "A&&B" with an empty supplement gives "1、A", then "2、B",
        // each on its own line, followed by the supplement line with its placeholder text.
        if (TextUtils.isEmpty(data.getMaintContentChecked()) && TextUtils.isEmpty(data.getSupplement())) {
            maintContentView.setVisibility(View.GONE);
        } else {
            maintContentView.setVisibility(View.VISIBLE);
            StringBuilder maintContent = new StringBuilder();
            if (!TextUtils.isEmpty(data.getMaintContentChecked())) {
                // Checked items arrive as a single string separated by "&&", and they are numbered
                // from 1 in that order.
                String[] checkedList = data.getMaintContentChecked().split("&&");
                for (int i = 0; i < checkedList.length; i++) {
                    maintContent.append(String.format("%s、%s", i + 1, checkedList[i]));
                    maintContent.append("\n");
                }
            }
            maintContent.append(String.format("本次补充内容:%s",
                    TextUtils.isEmpty(data.getSupplement()) ? "无" : data.getSupplement()));
            tvContent.setText(maintContent.toString());
        }

        tvExcutor.setText(String.format("%s(%s)", ContentUtils.getNewStr(data.getExecutorName()),
                ContentUtils.getNewStr(data.getExecutorMobile())));
        ntStartTime.setrText(data.getStartTime());
        ntFinishTime.setrText(data.getFinishTime());
        // An empty remark shows placeholder text instead.
        tvRemark.setRightInfoTV(!TextUtils.isEmpty(data.getRemarks()) ? data.getRemarks() : "无");
        updatePicUi(data.getPicUrls());
        updateScenePicUi(data.getSceneUrls());
        updateEvaluateUi();
    }

    /**
     * URLs arrive as one comma-separated string. "a.jpg,b.jpg," becomes two items, because split
     * drops trailing empty strings. An empty or null string hides the grid and leaves the adapter
     * unchanged.
     */
    private void updatePicUi(String picUrls) {
        if (TextUtils.isEmpty(picUrls)) {
            imageLayout.setVisibility(View.GONE);
        } else {
            String[] picList = picUrls.split(",");
            mPhotoAdapter.setNewData(Arrays.asList(picList));
            imageLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateScenePicUi(String sceneUrls) {
        if (TextUtils.isEmpty(sceneUrls)) {
            mScenePicView.setVisibility(View.GONE);
        } else {
            String[] sceneUrlList = sceneUrls.split(",");
            mSceneAdapter.setNewData(Arrays.asList(sceneUrlList));
            mScenePicView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When appraiseShow is 1, the evaluate button is shown and any existing evaluation is hidden.
     * Otherwise the button is hidden, and the evaluation appears only if its content is non-empty.
     * For example, appraiseShow 0 with content "ok" shows the evaluation block.
     */
    private void updateEvaluateUi() {
        mBtnEvaluate.setVisibility(data.getAppraiseShow() == 1 ? View.VISIBLE : View.GONE);
        if (data.getAppraiseShow() == 1 || TextUtils.isEmpty(data.getAppraiseContent())) {
            mEvaluateView.setVisibility(View.GONE);
            return;
        }
        mEvaluateView.setVisibility(View.VISIBLE);
        mEvaluateContentTv.setText(StringUtils.newString(data.getAppraiseContent()));
        // Without evaluation images, the evaluation photo adapter keeps whatever list it had
        // before.
        if (!TextUtils.isEmpty(data.getAppraiseImg())) {
            List<String> pictureList = Arrays.asList(data.getAppraiseImg().split(","));
            mAdapter.setNewData(pictureList);
        }

        // The same quality and speed values drive both the score text and the star bars.
        mQualityScoreTv.setText(CommonExtendKt.formatDecimal(data.getAppraiseQuality(), 1, false));
        mSpeedScoreTv.setText(CommonExtendKt.formatDecimal(data.getAppraiseSpeed(), 1, false));
        mQualityRating.setRating(data.getAppraiseQuality());
        mSpeedRating.setRating(data.getAppraiseSpeed());
    }

    /**
     * Any RESULT_OK refetches only the detail, not the steps. The load view is still shown during
     * the reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            loadFromNet(false);
        }
    }
}
