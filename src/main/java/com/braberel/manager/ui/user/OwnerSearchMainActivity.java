/*
 * Runs a paged owner search in which the user picks a condition (mobile, name, address, label or
 * plate) in a ConditionInputView and submits it. Submitting stores the text and calls load, which
 * resets paging and fetches the first page. fillParams turns the chosen condition into a
 * searchType and adds either the text or a room id, plus the filters copied from the launching
 * intent. Later pages reuse the stored text. A RESULT_OK from an opened owner detail reloads the
 * list and passes RESULT_OK back to the caller.
 */
package com.braberel.manager.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.OwnerMainAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.OwnerSearchBean;
import com.braberel.manager.ui.user.api.OwnerService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;
import com.braberel.manager.view.loadView.ReloadListener;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OwnerSearchMainActivity extends BaseTitleLoadViewActivity {
    /**
     * Captured only when a search is submitted. Load-more pages and reloads send this value even
     * if the field has been edited since.
     */
    private String searchInput;
    private List<ConditionPopBean> conditionPopList = new ArrayList<>();
    /**
     * The int type matters to fillParams: type 3, used only by the address condition, sends the
     * input view's house id as roomId instead of the text as searchString.
     */
    private ConditionPopBean condition_name = new ConditionPopBean("姓名", 1, "请输入业主姓名");
    private ConditionPopBean condition_address = new ConditionPopBean("住址", 3, "请输入业主住址");
    private ConditionPopBean condition_mobile = new ConditionPopBean("手机号", 1, "请输入业主手机号");
    private ConditionPopBean condition_ocr = new ConditionPopBean("车牌号", 2, "请输入业主车牌号");
    private ConditionPopBean condition_label = new ConditionPopBean("标签", 1, "请输入用户标签");

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.civ_search)
    ConditionInputView civSearch;

    private OwnerMainAdapter mAdapter;
    private String hasRoom;//是否有房号
    private String blockName;//分组名称
    private String needExamine;//是否需要审核

    /**
     * Request code for owner detail. onActivityResult reloads only for this code.
     */
    private final static int REQUEST_CODE_DETAIL = 1;
    @BindView(com.belvabex.common.R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected void setContent() {
        // Filters are read once from the intent that the main screen builds in onSearch. They stay
        // fixed for this screen's life.
        blockName = getIntent().getStringExtra("blockName");
        hasRoom = getIntent().getStringExtra("hasRoom");
        needExamine = getIntent().getStringExtra("needExamine");
        initConditions();
        initAdapter();
    }

    /**
     * 初始化搜索条件
     */
    private void initConditions() {
        // fillParams finds each condition by indexOf in this list, so the input view's
        // getItemIndex must index this same list. Here mobile is at 0, name 1, address 2, label 3
        // and plate 4.
        conditionPopList.add(condition_mobile);
        conditionPopList.add(condition_name);
        conditionPopList.add(condition_address);
        conditionPopList.add(condition_label);
        conditionPopList.add(condition_ocr);
        civSearch.setConditionItems(conditionPopList);
        civSearch.setOnEditorListener(new OnEditorListener() {
            @Override
            public void editor(ConditionPopBean bean) {
                // The submitted text is stored before load so that fillParams and every later page
                // use it.
                searchInput = civSearch.getSearchInput();
                closeKeyboard();
                load();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OwnerMainAdapter(mContext, rvList);
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more fetches the adapter's next page without resetting it.
                loadFromNet();
            }
        });
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                // Reload from the error or empty view starts again from the first page with the
                // stored input.
                load();
            }
        });
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    OwnerSearchBean bean = mAdapter.getItem(position);
                    OwnerInfoActivity.startForResult(mContext, bean, REQUEST_CODE_DETAIL);
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        });
    }

    private void load() {
        // The page reset must come before loadFromNet, because the request reads the adapter's
        // current page.
        mAdapter.resetPage();
        rvList.scrollToPosition(0);
        loadFromNet();
    }

    /**
     * 从网络中加载数据
     */
    private void loadFromNet() {
        Map<String, Object> map = new HashMap<>();
        NetManager.addPageParams(map, mAdapter.getCurPage());

        fillParams(map);
        // A progress dialog is shown for every request, load-more included. onEnd cancels it.
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(RetrofitManager.createService(OwnerService.class).getOwnerList(map),
                new SimpleRetrofitCallback<SimplePagedListResp<OwnerSearchBean>>() {

                    @Override
                    public void onEnd(Call<SimplePagedListResp<OwnerSearchBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimplePagedListResp<OwnerSearchBean>> call, SimplePagedListResp<OwnerSearchBean> resp) {
                        // With no data payload, the adapter's rows and page are left unchanged.
                        if (resp.getData() == null) {
                            return;
                        }
                        ProgressDialogUtils.cancelProgress();
                        PagedBean<OwnerSearchBean> data = resp.getData();
                        PageResult pageResult = data.getPageResult();
                        // The empty view appears only when the adapter holds no rows after this
                        // page.
                        mAdapter.setData(data.getResultList(), pageResult);
                        if (ListUtils.isListEmpty(mAdapter.getData())) {
                            mAdapter.setEmptyLoadView("暂无相关数据");
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<OwnerSearchBean>> call, String code, String message) {
                        CustomToast.makeNetErrorToast(mContext, message);
                        // The error view's reload calls load, which repeats the search from the
                        // first page.
                        mAdapter.setErrorLoadView();
                    }
                });
    }


    /**
     * 根据个人信息筛选的条件进行请求参数的填充
     */
    private void fillParams(Map<String, Object> map) {
        // Positions map to searchType as follows: name "0", address "1", mobile "2", plate "3",
        // label "4". Each condition except label also logs an analytics event. For example,
        // picking address logs OwnerAddressQuery and sends "1".
        if (civSearch.getItemIndex() == conditionPopList.indexOf(condition_name)) {
            MobclickAgent.onEvent(mContext, "OwnerQuery");
            map.put("searchType", "0");
        } else if (civSearch.getItemIndex() == conditionPopList.indexOf(condition_address)) {
            MobclickAgent.onEvent(mContext, "OwnerAddressQuery");
            map.put("searchType", "1");
        } else if (civSearch.getItemIndex() == conditionPopList.indexOf(condition_mobile)) {
            MobclickAgent.onEvent(mContext, "OwnerPhoneNumberQuery");
            map.put("searchType", "2");
        } else if (civSearch.getItemIndex() == conditionPopList.indexOf(condition_ocr)) {
            MobclickAgent.onEvent(mContext, "OwnerPlateNumberQuery");
            map.put("searchType", "3");
        } else if (civSearch.getItemIndex() == conditionPopList.indexOf(condition_label)) {
            map.put("searchType", "4");
        }

        // Address has type 3, so it sends roomId from getHouseId. The other conditions send the
        // stored text, and either value is omitted when empty.
        if (conditionPopList.get(civSearch.getItemIndex()).getType() != 3) {
            if (!TextUtils.isEmpty(searchInput)) {
                map.put("searchString", searchInput);
            }
        } else {
            if (!TextUtils.isEmpty(civSearch.getHouseId())) {
                map.put("roomId", civSearch.getHouseId());
            }
        }
        // Same filter keys as the main screen, with needExamine sent as "status".
        if (!TextUtils.isEmpty(hasRoom)) {
            map.put("hasRoom", hasRoom);
        }
        if (!TextUtils.isEmpty(blockName)) {
            map.put("blockName", blockName);
        }
        if (!TextUtils.isEmpty(needExamine)) {
            map.put("status", needExamine);
        }
    }

    /**
     * The base-class reload hook does nothing here. The list is fetched only after a search is
     * submitted or a detail returns RESULT_OK.
     */
    @Override
    protected void refresh() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_owner_search_main;
    }

    /**
     * The base title bar is hidden. The cancel text view closes the screen instead.
     */
    @Override
    public boolean isTitleShow() {
        return false;
    }

    @Override
    protected String getTitleString() {
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the input view before the detail check, whatever its
        // request code.
        civSearch.setActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK) {
            load();
            // Passes RESULT_OK back so that the main screen, which refreshes on any RESULT_OK,
            // also reloads.
            setResult(RESULT_OK);
        }
    }

    @OnClick(com.belvabex.common.R.id.tv_cancel)
    public void onCancelClick() {
        // Cancel finishes the screen through UIHelper.
        UIHelper.finish(this);
    }
}
