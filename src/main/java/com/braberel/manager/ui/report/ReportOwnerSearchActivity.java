/*
 * Filters the owner list passed in as "userInfoBeanList" by name or phone substring and returns
 * the tapped owner to the caller as "ownerBean" with RESULT_OK. The condition input view reports
 * an editor action through editor, which runs doSearch; doSearch builds a filtered copy of
 * dataList and setFreshData hands it to the adapter. The adapter starts empty, so no rows appear
 * until a search runs, and an empty or missing input list closes the screen at once.
 */
package com.braberel.manager.ui.report;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.model.entity.AddOwnerEntity;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportOwnerSearchActivity extends BaseActivity implements OnEditorListener {
    private static final int ORDER_DETAIL = 1;
    ConditionInputView conditionInputView;
    RecyclerView recyclerView;

    ReportOwnerChooseActivity.ReportPeople adapter;
    List<AddOwnerEntity.AddOwnerBean> dataList;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // List order sets the condition index: 0 is name and 1 is phone, which doSearch tests with
        // index == 1.
        List<ConditionPopBean> conditionPopBeanList = Arrays.asList(
                new ConditionPopBean("姓名", 1, "请输入姓名"),
                new ConditionPopBean("手机号", 1, "请输入手机号", InputType.TYPE_CLASS_NUMBER));

        conditionInputView.setConditionItems(conditionPopBeanList);
        // Cancel closes without calling setResult, so the caller sees RESULT_CANCELED and ignores
        // it.
        conditionInputView.showCancelButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        conditionInputView.setOnEditorListener(this);

        dataList = (List<AddOwnerEntity.AddOwnerBean>) getIntent().getSerializableExtra("userInfoBeanList");

        if (ListUtils.isListEmpty(dataList)) {
            finish();
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty with the empty view hidden, so the screen is blank rather than showing "no
        // data" before the first search.
        adapter = new ReportOwnerChooseActivity.ReportPeople(new ArrayList<AddOwnerEntity.AddOwnerBean>());
        emptyView = EmptyViewHelper.createEmptyView(mContext, recyclerView, R.drawable.no_order, "暂无相关数据");
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the activity's adapter field because the callback parameter of the
                // same name shadows it.
                AddOwnerEntity.AddOwnerBean bean = ReportOwnerSearchActivity.this.adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // The Intent only carries the result; its target class is never started.
                // ReportOwnerChooseActivity reads "ownerBean" under request 101.
                Intent intent = new Intent(mContext, ReportOwnerSearchActivity.class);
                intent.putExtra("ownerBean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Example: with the phone condition and input "138", owners with phones "13800" and null yield
     * only the first. Empty input returns early and keeps the previous results on screen.
     */
    public void doSearch() {
        int index = conditionInputView.getItemIndex();
        String content = conditionInputView.getSearchInput();

        if (TextUtils.isEmpty(content)) {
            return;
        }

        List<AddOwnerEntity.AddOwnerBean> newList = new ArrayList<>();
        for (AddOwnerEntity.AddOwnerBean bean : dataList) {
            if (index == 1) { // 查询手机号
                String phone = bean.getUserPhone();
                if (phone != null && phone.contains(content)) {
                    newList.add(bean);
                }
            } else {        // 姓名
                String userName = bean.getUserName();
                if (userName.contains(content)) {
                    newList.add(bean);
                }
            }
        }

        setFreshData(newList);
    }

    private void setFreshData(List<AddOwnerEntity.AddOwnerBean> list) {
        // The empty view is only ever switched to visible here, on the first empty result, so the
        // adapter can show it for that and later empty searches.
        if ((list == null || list.size() == 0) && !emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.setNewData(list);
    }


    /**
     * Callback from ConditionInputView when the user confirms the input; it reruns the filter on
     * the current text.
     */
    @Override
    public void editor(ConditionPopBean bean) {
        doSearch();
    }
}
