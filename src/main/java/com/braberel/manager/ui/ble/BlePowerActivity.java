/*
 * Lists the doors the user may open over Bluetooth, one row per door showing its name, with the
 * data read from shared preferences. setContent builds the load view, the list and its adapter,
 * then calls setEmptyData. setEmptyData chooses between the empty-state view and the list with its
 * hint.
 */
package com.braberel.manager.ui.ble;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.ble.bean.BleDoorInfo;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.widget.LoadView;

public class BlePowerActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tx_hint) TextView txHint;
    BaseQuickAdapter baseQuickAdapter;
    LoadView loadView;

    @Override
    protected void setContent() {
        // Must be created before setEmptyData runs, because that method calls into it.
        loadView=LoadView.create(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // Rows use ble_power_item, and convert fills only the community text field, with the door
        // name.
        baseQuickAdapter= new BaseQuickAdapter<BleDoorInfo>(R.layout.ble_power_item,
                LMManagerSharePref.getBleDoorInfoList()) {
            @Override
            protected void convert(BaseViewHolder helper, BleDoorInfo item) {
                helper.setText(R.id.tx_community, item.getDoorName());
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        setEmptyData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ble_power_list;
    }

    @Override
    protected String getTitleString() {
        return "我的权限";
    }

    /**
     * Reads the stored list again rather than asking the adapter. An empty list shows the no-data
     * view and hides the hint; otherwise loading is finished and the hint is shown.
     */
    private void setEmptyData() {
        if (ListUtils.isListEmpty(LMManagerSharePref.getBleDoorInfoList())) {
            loadView.onNoDate("暂无可开单元门，请联系管理员添加", R.drawable.none_jicun);
            txHint.setVisibility(View.GONE);
        } else {
            loadView.onloadFinish();
            txHint.setVisibility(View.VISIBLE);
        }
    }
}
