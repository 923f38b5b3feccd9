/*
 * Shows the construction info for one decoration record: the responsible person's name, head image
 * and phone, the construction mode, the company name, and two image grids for certificates and
 * business licenses. setContent reads the record id from the arguments, hides the person block,
 * builds both grids and hands refresh to the swipe layout. refresh calls checkCompleteSituation
 * with the id and then fetches the info. A successful fetch stores the bean in infoBean and fills
 * every view. The click handlers open edit screens with REQUEST_REFRESH, and any result with that
 * code triggers another refresh.
 */
package com.braberel.manager.ui.decoration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.DecorationImageAdapter;
import com.braberel.manager.model.bean.DecorationConstructionInfoBean;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.GridSpaceItemDecoration;
import com.braberel.manager.uitls.ValueConstant;
import com.braberel.manager.view.NormalTextItemLayout;
import com.belvabex.common.utils.ProgressDialogUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationDetailConstructInfoFragment extends BaseDecorationDetailFragment {

    /**
     * Bundle key that newInstance writes the record id under and setContent reads it back from.
     */
    private static final String PARAMS_ID = "PARAMS_ID";
    /**
     * Request code passed to both edit screens; onActivityResult reloads whenever it sees this
     * code.
     */
    private static final int REQUEST_REFRESH = 9898;

    @BindView(R.id.nt_constructionMode)
    NormalTextItemLayout ntConstructionMode;
    @BindView(R.id.nt_company_name)
    NormalTextItemLayout ntCompanyName;
    @BindView(R.id.rv_businessLicense)
    RecyclerView rvBusinessLicense;
    @BindView(R.id.rv_certificate)
    RecyclerView rvCertificate;
    @BindView(R.id.img_head_portrait)
    ImageView imgHeadPortrait;
    @BindView(R.id.nt_no_data)
    NormalTextItemLayout ntNoData;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.rl_has_code)
    RelativeLayout rlHasCode;
    @BindView(R.id.refresh_layout)
    BaseSwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_company_detail)
    LinearLayout llCompanyDetail;

    /**
     * Record id from the arguments; stays null if the fragment has no arguments, and is then
     * passed as null to the request and to the edit screens.
     */
    private String paramsId;
    private DecorationImageAdapter mLicenseAdapter;
    private DecorationImageAdapter mCertificateAdapter;
    /**
     * Last successfully loaded info; null until the first fetch succeeds, so handlers that read it
     * must allow for null.
     */
    private DecorationConstructionInfoBean infoBean;

    public static DecorationDetailConstructInfoFragment newInstance(String id) {
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString(PARAMS_ID, id);
        DecorationDetailConstructInfoFragment fragment = new DecorationDetailConstructInfoFragment();
        fragment.setArguments(paramsBundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_decoration_detail_construct_info;
    }

    @Override
    protected void setContent() {
        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            paramsId = getArguments().getString(PARAMS_ID);
        }
        // The person block starts hidden, with the placeholder row shown, until loaded data has a
        // charger name.
        updatePersonLayoutUi(false);
        initAdapter();
        refreshLayout.initSwipeRefresh(this::refresh);
    }

    private void initAdapter() {
        // Four-column grid with vertical scrolling turned off, so the grid does not scroll on its
        // own.
        rvCertificate.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCertificateAdapter = new DecorationImageAdapter(mContext, rvCertificate, null);
        // The column count 4 given to the spacing decoration matches the span count of the layout
        // manager above.
        rvCertificate.addItemDecoration(new GridSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_xsmall), 4, false));
        rvCertificate.setAdapter(mCertificateAdapter);

        rvBusinessLicense.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mLicenseAdapter = new DecorationImageAdapter(mContext, rvBusinessLicense, null);
        rvBusinessLicense.addItemDecoration(new GridSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_xsmall), 4, false));
        rvBusinessLicense.setAdapter(mLicenseAdapter);
    }

    @Override
    protected void refresh() {
        // Both calls run on every pull-down and after every return from an edit screen.
        checkCompleteSituation(paramsId);
        loadFromNet();
    }

    private void loadFromNet() {
        // Returns without a request when the fragment is not attached to a context.
        if (getContext() == null) {
            return;
        }
        // The progress dialog is dismissed in onEnd.
        ProgressDialogUtils.showProgress(mContext);
        DecorationService service = RetrofitManager.createService(DecorationService.class);

        AdvancedRetrofitHelper.enqueue(this, service.getDecorationConstructionInfo(paramsId), new SimpleRetrofitCallback<SimpleResp<DecorationConstructionInfoBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<DecorationConstructionInfoBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<DecorationConstructionInfoBean>> call, SimpleResp<DecorationConstructionInfoBean> response) {
                DecorationConstructionInfoBean data = response.getData();
                // A response without data is reported as a server error; infoBean keeps its
                // previous value and the views are left unchanged.
                if (data == null) {
                    CustomToast.serverError(mContext);
                    refreshLayout.refreshComplete();
                    return;
                }

                infoBean = data;
                updateUI(data);
                // refreshComplete is called on the null-data, success and error paths alike, so
                // the spinner stops in each case.
                refreshLayout.refreshComplete();
            }

            @Override
            public void onError(Call<SimpleResp<DecorationConstructionInfoBean>> call, String code, String msg) {
                CustomToast.makeNetErrorToast(mContext, msg);
                refreshLayout.refreshComplete();
            }
        });
    }

    /**
     * The phone click listener captures this bean, so each reload replaces it with one that dials
     * the newly loaded number.
     */
    private void updateUI(final DecorationConstructionInfoBean data) {
        tvName.setText(data.getCompanyChargerName());
        loadHeadImage(data.getCompanyChargerHeaderImg());
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.sendCall(mContext, data.getCompanyChargerMobile(), R.string.send_call_str);
            }
        });
        // The raw mode code is turned into display text through the ValueConstant lookup.
        ntConstructionMode.setrText(ValueConstant.CONSTRUCTION_MODE.constructionModeValue(data.getConstructionMode()));
        ntCompanyName.setrText(data.getConstructionCompanyName());

        mCertificateAdapter.setNewData(data.getCertificate());
        mLicenseAdapter.setNewData(data.getBusinessLicense());

        // The person block is shown only when the charger name is non-empty; otherwise the
        // placeholder row that opens the edit screen is shown.
        updatePersonLayoutUi(!TextUtils.isEmpty(data.getCompanyChargerName()));
        // For example, mode "1" shows the company details, while "2" or null hides them.
        updateCompanyLayoutUi(checkConstructionMode(data.getConstructionMode()));
    }

    // 施工方式为 "1" 时显示公司信息
    private boolean checkConstructionMode(String constructionMode) {
        // Null and empty both return false before equals is called on the string.
        if (TextUtils.isEmpty(constructionMode)) {
            return false;
        }
        return constructionMode.equals("1");
    }

    /**
     * 判断是否有人员信息
     */
    private void updatePersonLayoutUi(boolean has) {
        if (has) {
            rlHasCode.setVisibility(View.VISIBLE);
            ntNoData.setVisibility(View.GONE);
        } else {
            rlHasCode.setVisibility(View.GONE);
            ntNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 施工方式
     */
    private void updateCompanyLayoutUi(boolean isCompany) {
        if (isCompany) {
            llCompanyDetail.setVisibility(View.VISIBLE);
        } else {
            llCompanyDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a tenth-size thumbnail first, crops the image to a circle, and shows the default head
     * drawable if the load fails.
     */
    private void loadHeadImage(String url) {
        Glide.with(mContext)
                .load(url)
                .thumbnail(0.1f)
                .error(R.drawable.default_head_portrait_normal)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(imgHeadPortrait);
    }

    @OnClick(R.id.ll_name)
    public void onClick() {
        // Does nothing until data has loaded and a staff id is present; only then is the existing
        // staff member opened for editing.
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getStaffId())) {
            DecorationPersonEditActivity.goForResult(mContext, infoBean.getStaffId(), "2", paramsId, REQUEST_REFRESH);
        }
    }

    @OnClick(R.id.nt_no_data)
    public void onNoDataClick() {
        // Opens the same edit screen with a null staff id, for this record.
        DecorationPersonEditActivity.goForResult(mContext, null, "2", paramsId, REQUEST_REFRESH);
    }

    @OnClick({R.id.nt_constructionMode, R.id.nt_company_name})
    public void onUpdateCompany() {
        // Passes infoBean as it is, which is null if no fetch has succeeded yet.
        DecorationDetailConstructEditActivity.goForResult(mContext, paramsId, infoBean, REQUEST_REFRESH);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from the edit screen by any means reloads the
        // data.
        if (requestCode == REQUEST_REFRESH) {
            refresh();
        }
    }
}
