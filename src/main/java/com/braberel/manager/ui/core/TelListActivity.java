/*
 * Lets staff pick a property owner whose records match a phone number, then continue to the
 * express check-in form. go packs the phone and express details into extras. setContent wires
 * swipe refresh, the paged adapter and the retry button. refresh resets paging and calls
 * loadFromNet, which queries MainService.getOwnerByMobile with the page and phone. Tapping an
 * owner builds a UserExpressBean from the extras and the owner, saves the owner's address to
 * LMManagerSharePref, and opens ExpAddActivity. The retry button instead picks an address in
 * SelectAddressActivity and continues without owner details. Both paths close this screen.
 */
package com.braberel.manager.ui.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.TelListAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.TelUserBean;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.express.ExpAddActivity;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.NetManager;
import com.braberel.manager.uitls.RefreshUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.loadView.ReloadListener;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Description  选择业主
 */
public class TelListActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for SelectAddressActivity; it is the only code onActivityResult acts on.
     */
    private static final int RESULT_FOR_BUILD = 1;

    /**
     * Extra keys go writes, which onActivityResult and checkInDetail read back from the launching
     * Intent.
     */
    private static String ARG_TEL = "mobile";
    private static String ARG_EXPNO = "expNo";
    private static String ARG_EXPFIRM = "expFirm";
    private static String ARG_EXP_FIRM_CODE = "ARG_EXP_FIRM_CODE";
    private static String ARG_EXP_OTHER_PHONE = "expOtherPhone";
    /**
     * The phone number sent as the "mobile" query parameter; it is also handed to TelListAdapter.
     */
    private String mobile = "";
    private TelListAdapter mAdapter;
    @BindView(R.id.rv_tel)
    RecyclerView rvTel;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_retry)
    CommonBottomButton tvRetry;

    public static void go(Context ctx, String tel, String expNo, String expFirm, String expFirmCode, String expOtherPhone) {
        Intent intent = new Intent(ctx, TelListActivity.class);
        intent.putExtra(ARG_TEL, tel);
        intent.putExtra(ARG_EXPNO, expNo);
        intent.putExtra(ARG_EXPFIRM, expFirm);
        intent.putExtra(ARG_EXP_FIRM_CODE, expFirmCode);
        intent.putExtra(ARG_EXP_OTHER_PHONE, expOtherPhone);
        UIHelper.jump(ctx, intent);
    }


    @Override
    protected void setContent() {
        // Read first, because the adapter built below takes mobile in its constructor.
        mobile = getIntent().getStringExtra(ARG_TEL);

        RefreshUtils.initSwipeRefresh(mContext, refreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        rvTel.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TelListAdapter(mContext, rvTel, mobile);
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });
        rvTel.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        rvTel.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap whose position makes getItem throw ArrayIndexOutOfBoundsException is
                // ignored, and nothing is opened.
                try {
                    TelUserBean bean = mAdapter.getItem(position);
                    checkInDetail(bean);
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        });

        // The retry button leaves the list and picks an address manually through chooseBuild.
        tvRetry.setButtonClickListener(() -> {
            chooseBuild();
            return null;
        });
        // Load-more paging uses the adapter's own pageSize; onLoadMoreRequested then fetches the
        // next page.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(TelListActivity.this);
        rvTel.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tel_list;
    }

    @Override
    protected String getTitleString() {
        return "选择业主";
    }

    @Override
    protected void refresh() {
        RefreshUtils.refreshDelay(mContext, refreshLayout, new RefreshUtils.OnRefreshDoing() {
            @Override
            public void refreshDoing() {
                // resetPage runs before loadFromNet, so a pull-to-refresh or reload always
                // requests the first page, not the page reached by load-more.
                mAdapter.resetPage();
                rvTel.scrollToPosition(0);
                loadFromNet();
            }
        });
    }

    private void loadFromNet() {

        Map<String, Object> params = new HashMap<>();
        // The page number comes from mAdapter.curPage, so refresh and load-more share one fetch
        // path and differ only in that value.
        NetManager.addPageParams(params, mAdapter.curPage);
        fillParams(params);

        // The progress dialog opened here is closed in onEnd, which covers both the success and
        // the error path.
        ProgressDialogUtils.showProgress(mContext);
        Call<SimplePagedListResp<TelUserBean>> call = RetrofitManager.createService(MainService.class).getOwnerByMobile(params);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimplePagedListResp<TelUserBean>>() {
            @Override
            public void onEnd(Call<SimplePagedListResp<TelUserBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimplePagedListResp<TelUserBean>> call, SimplePagedListResp<TelUserBean> response) {
                // A response with no data shows the error view and stops the refresh indicator.
                PagedBean<TelUserBean> telUserBeanPagedBean = response.getData();
                if (telUserBeanPagedBean == null) {
                    mAdapter.setErrorLoadView();
                    RefreshUtils.refreshComplete(mContext, refreshLayout);
                    return;
                }
                PageResult pageResult = telUserBeanPagedBean.getPageResult();
                // setData gets the list together with pageResult, which lets the adapter know
                // whether more pages follow.
                mAdapter.setData(telUserBeanPagedBean.getResultList(), pageResult);
                RefreshUtils.refreshComplete(mContext, refreshLayout);
            }

            @Override
            public void onError(Call<SimplePagedListResp<TelUserBean>> call, String errCode, String errMsg) {
                // On error the server message is toasted, the adapter's error view (whose reload
                // calls refresh) is shown, and the spinner stops.
                CustomToast.makeNetErrorToast(mContext, errMsg);
                mAdapter.setErrorLoadView();
                RefreshUtils.refreshComplete(mContext, refreshLayout);
            }
        });
    }

    private void fillParams(Map<String, Object> params) {
        params.put("mobile", mobile);
    }


    /**
     * The result returns to onActivityResult under RESULT_FOR_BUILD.
     */
    private void chooseBuild() {
        Intent intent = new Intent(mContext, SelectAddressActivity.class);
        UIHelper.jumpForResult(mContext, intent, RESULT_FOR_BUILD);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_FOR_BUILD:
                // Backing out of address selection also closes this screen rather than returning
                // to the owner list.
                if (resultCode != RESULT_OK) {
                    UIHelper.finish(this);
                    return;
                }
                // Same express fields as checkInDetail but with no user id, name or phone, because
                // no owner was chosen.
                UserExpressBean checkInObject = new UserExpressBean();
                String expNo = getIntent().getStringExtra(ARG_EXPNO);
                String expFirm = getIntent().getStringExtra(ARG_EXPFIRM);
                String expFirmCode = getIntent().getStringExtra(ARG_EXP_FIRM_CODE);
                String expOtherPhone = getIntent().getStringExtra(ARG_EXP_OTHER_PHONE);
                checkInObject.setExpNo(expNo);
                checkInObject.setExpFirm(expFirm);
                checkInObject.setExpFirmCode(StringUtils.newString(expFirmCode));
                checkInObject.setOtherPhone(expOtherPhone);
                Intent intent = new Intent(mContext, ExpAddActivity.class);
                intent.putExtra("checkin_data", checkInObject);
                UIHelper.jump(mContext, intent);
                // Finishing after the jump removes the owner list from the back stack.
                UIHelper.finish(this);
                break;
        }
    }

    private void checkInDetail(TelUserBean bean) {
        // The address may be null; the owner fields below are copied either way, but the shared
        // preferences are updated only when it exists.
        TelUserBean.UserAddressBean address = bean.getUserAddressX();
        UserExpressBean checkInObject = new UserExpressBean();
        String expNo = getIntent().getStringExtra(ARG_EXPNO);
        String expFirm = getIntent().getStringExtra(ARG_EXPFIRM);
        String expFirmCode = getIntent().getStringExtra(ARG_EXP_FIRM_CODE);
        String expOtherPhone = getIntent().getStringExtra(ARG_EXP_OTHER_PHONE);
        checkInObject.setExpNo(expNo);
        checkInObject.setExpFirm(expFirm);
        checkInObject.setExpFirmCode(StringUtils.newString(expFirmCode));
        checkInObject.setUserId(bean.getUserIDX());
        checkInObject.setUserName(bean.getUserNameX());
        checkInObject.setUserAddress(bean.getAddress());
        checkInObject.setUserPhone(bean.getUserMobileX());
        checkInObject.setOtherPhone(expOtherPhone);
        if (address != null) {
            // Joins block name, building number, entrance and room number into one display string
            // for LMManagerSharePref.
            String adress = ContentUtils.getAdress(address.getBuilding().getBlockName(),
                    address.getBuilding().getBuildingNumber(),
                    address.getHouse().getEntranceNumber(),
                    address.getHouse().getRoomNumber());
            // Saves the whole address and each part, with the building and room ids, to shared
            // preferences.
            LMManagerSharePref.putAddress(this, adress);
            LMManagerSharePref.putBlockName(this, address.getBuilding().getBlockName());
            LMManagerSharePref.putBuildName(this, address.getBuilding().getBuildingNumber());
            LMManagerSharePref.putBuildingId(this, address.getBuilding().getRoomId());
            LMManagerSharePref.putEntrance(this, address.getHouse().getEntranceNumber());
            LMManagerSharePref.putRoomNo(this, address.getHouse().getRoomNumber());
            LMManagerSharePref.putRoomId(this, address.getHouse().getRoomId());
        }
        Intent intent = new Intent(mContext, ExpAddActivity.class);
        intent.putExtra("checkin_data", checkInObject);
        UIHelper.jump(mContext, intent);
        UIHelper.finish(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses loadFromNet without resetPage, so the request uses whatever page the adapter has
        // advanced to.
        loadFromNet();
    }
}
