/*
 * Shows a list of owners passed in by the caller, marks the one whose id matches the passed
 * userId, and returns the picked owner to the caller under the extra "data" with RESULT_OK. A pick
 * can come from tapping a row, from the search screen's result (request 101) or from the add
 * screen (request 3), whose result is forwarded unchanged. allList is both the adapter's data and
 * the holder of the check flags, and checkUserId tracks which id is marked. Callers start it
 * through startReportSearchActivity and read the result under SEARCH_CODE.
 */
package com.braberel.manager.ui.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.entity.AddOwnerEntity;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportOwnerChooseActivity extends BaseTitleLoadViewActivity {
    /**
     * Request code the calling activity must match in its own onActivityResult to receive the
     * chosen owner.
     */
    public static final int SEARCH_CODE = 1011;
    TextView txSearchHint;
    /**
     * Filled only by hasHisToryReport with the history entries that still match an owner in
     * allList.
     */
    private List<AddOwnerEntity.AddOwnerBean> historyList = new ArrayList<>();     //搜索的历史记录
    /**
     * The same list instance is handed to the adapter, so setCheck calls on its elements show up
     * after notifyDataSetChanged.
     */
    private List<AddOwnerEntity.AddOwnerBean> allList = new ArrayList<>();


    /**
     * Row adapter shared with ReportOwnerSearchActivity; each row shows the owner text and a
     * checkbox mirroring the bean's check flag.
     */
    public static class ReportPeople extends BaseQuickAdapter<AddOwnerEntity.AddOwnerBean> {

        ReportPeople(List<AddOwnerEntity.AddOwnerBean> data) {
            super(R.layout.search_report_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddOwnerEntity.AddOwnerBean item) {
            helper.setText(R.id.tx_name_phone, getStr(item));
            CheckBox checkBox = helper.getView(R.id.check_item);
            checkBox.setChecked(item.isCheck());
        }

        /**
         * Example: name "A" with phone "123" gives "A(123)"; with a null or empty phone only the
         * name is shown.
         */
        private String getStr(AddOwnerEntity.AddOwnerBean item) {
            String s;
            String phone = item.getUserPhone();
            String name = item.getUserName();
            if (TextUtils.isEmpty(phone)) {
                s = name;
            } else {
                s = String.format("%s(%s)", name, phone);
            }
            return s;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.report_search_activity;
    }

    @Override
    protected String getTitleString() {
        return "选择业主";
    }

    RecyclerView recyclerPeople;
    String checkUserId;

    /**
     * mContext must be an Activity because of the cast, and the list must be Serializable (for
     * example an ArrayList), or the casts throw ClassCastException.
     */
    public static void startReportSearchActivity(Context mContext, String userId, List<AddOwnerEntity.AddOwnerBean> userInfoBeanList) {
        Intent intent = new Intent(mContext, ReportOwnerChooseActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userInfoBeanList", (Serializable) userInfoBeanList);
        ((Activity) mContext).startActivityForResult(intent, SEARCH_CODE);
    }

    @Override
    protected void setContent() {
        this.checkUserId = getIntent().getStringExtra("userId");
        // The extra must be present: addAll on a null list throws NullPointerException.
        List<AddOwnerEntity.AddOwnerBean> recentlyList = (List<AddOwnerEntity.AddOwnerBean>) getIntent().getSerializableExtra("userInfoBeanList");
        allList.addAll(recentlyList);
        // With no owners, the method returns before the hint, layout manager and adapter are set,
        // leaving an empty list.
        if (ListUtils.isListEmpty(allList)) {
            return;
        }
        txSearchHint.setText("请输入用户姓名/手机号查询信息");
        this.setRecycleBaseInfo(recyclerPeople);
        // Pre-checks the row of the owner the caller already had selected; -1 means no id was
        // passed or no owner matched.
        if (getSelectionPosition(checkUserId, allList) != -1) {
            allList.get(getSelectionPosition(checkUserId, allList)).setCheck(true);// 标记要选择的用户
        }
        ReportPeople reportPeople = new ReportPeople(allList);
        recyclerPeople.setAdapter(reportPeople);
        recyclerPeople.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The adapter's data is allList itself, so a position that passes this bound check
                // indexes allList directly.
                if (Utils.isIndexInvalid(position, adapter1.getData().size())) {
                    return;
                }
                onCheckItem(allList.get(position));

            }
        });

    }


    /**
     * Opens the add-owner screen under request code 3; its result is handled in onActivityResult.
     */
    public void onClick() {
        Intent intent = new Intent(this, AddHostActivity.class);
        startActivityForResult(intent, 3);

    }

    /**
     * Hands the full list to the search screen, which answers under request 101 with the picked
     * bean in "ownerBean".
     */
    public void search() {
        Intent intent = new Intent(this, ReportOwnerSearchActivity.class);
        intent.putExtra("userInfoBeanList", (Serializable) allList);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen's result Intent is passed straight to this screen's caller, so the caller
        // receives whatever extras that screen set rather than "data".
        if (requestCode == 3 && resultCode == this.RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            this.finish();
        }else if(requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // onCheckItem finds this bean in allList by user id, not by reference.
            AddOwnerEntity.AddOwnerBean ownerBean = (AddOwnerEntity.AddOwnerBean) data.getSerializableExtra("ownerBean");
            if (ownerBean != null) {
                onCheckItem(ownerBean);
            }
        }
    }

    /**
     * Keeps only stored history entries whose getStr equals, ignoring case, the non-empty getStr
     * of some owner in allList; the inner break adds at most one owner per history entry. The
     * filtered list is appended to historyList and written back under checkUserId, and the method
     * returns true when nothing matched.
     */
    private boolean hasHisToryReport() {
        List<AddOwnerEntity.AddOwnerBean> reportHistory = LMManagerSharePref.getReportSearchHistory(checkUserId);
        List<AddOwnerEntity.AddOwnerBean> realHistory = new ArrayList<>();
        for (AddOwnerEntity.AddOwnerBean userHistory : reportHistory) {
            for (AddOwnerEntity.AddOwnerBean user : allList) {
                if (user.getStr().equalsIgnoreCase(userHistory.getStr())
                        && !TextUtils.isEmpty(user.getStr())) {
                    {
                        realHistory.add(user);
                        break;
                    }
                }
            }
        }
        historyList.addAll(realHistory);
        LMManagerSharePref.putReportSearchHistory(checkUserId, realHistory);
        return ListUtils.isListEmpty(realHistory);
    }


    private void setRecycleBaseInfo(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Vertical list with a 1 px grey divider between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#dadada")).size(1).build());
    }

    /**
     * Returns the index of the first bean whose userId equals checkUserId ignoring case, e.g. ids
     * ["a","B"] with "b" gives 1; an empty list or empty id gives -1.
     */
    private int getSelectionPosition(String checkUserId, List<AddOwnerEntity.AddOwnerBean> recentlyList) {
        if (ListUtils.isListEmpty(recentlyList) || TextUtils.isEmpty(checkUserId)) {
            return -1;
        }
        for (AddOwnerEntity.AddOwnerBean bean : recentlyList) {
            if (checkUserId.equalsIgnoreCase(bean.getUserId())) {
                return recentlyList.indexOf(bean);
            }
        }
        return -1;
    }

    /**
     * Clears the previously marked row, marks the chosen owner's row by id, refreshes the list,
     * then returns the owner as "data" and closes. It relies on the adapter set in setContent, so
     * the owner list must have been non-empty.
     */
    private void onCheckItem(AddOwnerEntity.AddOwnerBean user) {
        if (getSelectionPosition(checkUserId, allList) != -1) {
            allList.get(getSelectionPosition(checkUserId, allList)).setCheck(false);// 标记上的用户
        }
        int selectPosition = getSelectionPosition(user.getUserId(), allList);
        if (selectPosition != -1) {
            allList.get(selectPosition).setCheck(true);
        }
        recyclerPeople.getAdapter().notifyDataSetChanged();
        checkUserId = user.getUserId();
        Intent data = new Intent();
        data.putExtra("data", user);
        setResult(Activity.RESULT_OK, data);
        this.finish();
    }
}
