/*
 * Keeps two separate lists of LabelBean copies, one for the chosen labels and one for every label
 * from the server, and keeps them in step by label id rather than by object. setContent fills the
 * chosen list from the intent and wires both grids. refresh loads the full list and marks the
 * entries already chosen. Taps, deletes and new labels edit both lists and then notify the
 * adapters.
 */
package com.braberel.manager.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.AllLabelAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.LabelBean;
import com.braberel.manager.ui.user.api.OwnerService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;

/**
 * Picks an owner's labels: the chosen ones on top (tap the cross to drop one), every label of the
 * community below (tap to choose or unchoose), and a field to add a new label, which is then
 * chosen. "确定" returns the chosen labels as "labelBeanList". The labels already chosen come in
 * the same extra.
 */
public class OwnerLabelActivity extends BaseTitleLoadViewActivity {

    /**
     * The same key is used for the labels passed in and for the labels sent back, so a caller can
     * read its result with the key it used to start this page.
     */
    private static final String EXTRA_LABELS = "labelBeanList";

    private EditText labelNameView;
    private AllLabelAdapter chosenAdapter;
    private AllLabelAdapter allAdapter;
    /**
     * Copies made by choose, each with canDelete set; this list object is the one given to
     * chosenAdapter.
     */
    private final List<LabelBean> chosenLabels = new ArrayList<>();
    /**
     * Copies of the server's labels with canDelete false; rebuilt on each refresh and extended
     * when a label is created.
     */
    private final List<LabelBean> allLabels = new ArrayList<>();
    private OwnerService apiService;

    @Override
    protected String getTitleString() {
        return "业主标签";
    }

    @Override
    public String getBarRightText() {
        return "确定";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.owner_label_activity;
    }

    @Override
    protected void setContent() {
        apiService = RetrofitManager.createService(OwnerService.class);
        // A missing extra leaves the chosen list empty; each given label is added in the order
        // received.
        @SuppressWarnings("unchecked")
        List<LabelBean> given = (List<LabelBean>) getIntent().getSerializableExtra(EXTRA_LABELS);
        if (given != null) {
            for (LabelBean label : given) {
                choose(label);
            }
        }

        RecyclerView chosenView = findViewById(R.id.rv_choose_label);
        chosenView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The first callback is unchoose and the second is null here, while the full grid below
        // gets the reverse, with toggle as its second callback.
        chosenAdapter = new AllLabelAdapter(this::unchoose, null);
        chosenView.setAdapter(chosenAdapter);
        // chosenLabels itself is handed over, and the rest of this class only edits that list and
        // calls notifyDataSetChanged.
        chosenAdapter.setNewData(chosenLabels);

        RecyclerView allView = findViewById(R.id.rv_all_label);
        allView.setLayoutManager(new GridLayoutManager(mContext, 4));
        allAdapter = new AllLabelAdapter(null, this::toggle);
        allView.setAdapter(allAdapter);

        labelNameView = findViewById(R.id.et_label_name);
        findViewById(R.id.tv_add_label).setOnClickListener(v -> addLabel());
    }

    @Override
    protected void refresh() {
        showLoading();
        apiService.getAllLabel()
                .compose(AdvancedRetrofitHelper.<SimpleListResp<LabelBean>>rxObservableTransformer(this))
                .doAfterTerminate(this::misLoading)
                .subscribe(resp -> {
                    // The chosen state is rebuilt from chosenLabels by id: with chosen id "3" and
                    // server labels 1, 3 and 5, only the copy of 3 comes back marked chosen. A
                    // null data list leaves the grid empty.
                    allLabels.clear();
                    if (resp.getData() != null) {
                        for (LabelBean label : resp.getData()) {
                            allLabels.add(copy(label, indexOf(chosenLabels, label.getLabelId()) >= 0));
                        }
                    }
                    allAdapter.setNewData(allLabels);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                    }
                });
    }

    /**
     * Returns a detached bean with only the id, name and chosen flag taken over, so changing the
     * copy does not touch the label it came from.
     */
    private static LabelBean copy(LabelBean label, boolean chosen) {
        LabelBean bean = new LabelBean();
        bean.setLabelId(label.getLabelId());
        bean.setLabelName(label.getLabelName());
        bean.setChoose(chosen);
        // Only the chosen list offers the cross.
        bean.setCanDelete(false);
        return bean;
    }

    /**
     * Linear search by id with TextUtils.equals, so two null ids count as equal; returns the first
     * match or -1.
     */
    private static int indexOf(List<LabelBean> list, String labelId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getLabelId(), labelId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * item comes from the full grid; its chosen state is decided by whether its id is already in
     * chosenLabels, not by its own flag.
     */
    private void toggle(LabelBean item) {
        int chosenIndex = indexOf(chosenLabels, item.getLabelId());
        if (chosenIndex >= 0) {
            chosenLabels.remove(chosenIndex);
            item.setChoose(false);
        } else {
            choose(item);
        }
        showLists();
    }

    /**
     * Marks the passed object as chosen and adds a separate copy to chosenLabels; the copy gets
     * the cross, which copy alone would leave off.
     */
    private void choose(LabelBean item) {
        item.setChoose(true);
        LabelBean chosen = copy(item, true);
        chosen.setCanDelete(true);
        chosenLabels.add(chosen);
    }

    /**
     * The chosen adapter has already taken the label out of its list (the same list as
     * chosenLabels); here the label is unchosen below.
     */
    private void unchoose(LabelBean item) {
        // A label not in allLabels, for example before refresh has finished, is skipped, and only
        // the chosen list has changed.
        int index = indexOf(allLabels, item.getLabelId());
        if (index >= 0) {
            allLabels.get(index).setChoose(false);
        }
        allAdapter.notifyDataSetChanged();
    }

    private void showLists() {
        for (LabelBean label : chosenLabels) {
            label.setCanDelete(true);
        }
        chosenAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
    }

    /**
     * A name already in use is refused; a new label is created and chosen.
     */
    private void addLabel() {
        // Blank or spaces-only input stops here with a toast and no request.
        final String name = labelNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CustomToast.makeToast(mContext, "请输入标签名称");
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        apiService.isLabelExists(name)
                .compose(AdvancedRetrofitHelper.<SimpleListResp<String>>rxObservableTransformer(this))
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(resp -> {
                    // Any non-empty list from the existence check counts as a clash; a null or
                    // empty list lets creation go ahead with the trimmed name.
                    if (resp.getData() != null && !resp.getData().isEmpty()) {
                        CustomToast.makeToast(mContext, "标签已存在");
                    } else {
                        createLabel(name);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                    }
                });
    }

    private void createLabel(String name) {
        ProgressDialogUtils.showProgress(mContext);
        apiService.addLabel(name)
                .compose(AdvancedRetrofitHelper.<SimpleResp<LabelBean>>rxObservableTransformer(this))
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(resp -> {
                    LabelBean created = resp.getData();
                    // With no label in the answer nothing changes, and the typed name stays in the
                    // field.
                    if (created == null) {
                        return;
                    }
                    // The new label is added to the full list and chosen at once, so it shows in
                    // both grids after showLists.
                    LabelBean label = copy(created, false);
                    allLabels.add(label);
                    choose(label);
                    labelNameView.setText("");
                    showLists();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                    }
                });
    }

    @Override
    protected void barRightOnclick() {
        // Each chosen label is copied again, so the returned beans carry chosen true and canDelete
        // false rather than the on-screen state.
        ArrayList<LabelBean> result = new ArrayList<>();
        for (LabelBean label : chosenLabels) {
            LabelBean bean = copy(label, true);
            result.add(bean);
        }
        Intent intent = new Intent();
        // The ArrayList is cast to Serializable to pick the Serializable overload of putExtra,
        // matching getSerializableExtra in setContent.
        intent.putExtra(EXTRA_LABELS, (Serializable) result);
        setResult(RESULT_OK, intent);
        UIHelper.finish(this);
    }
}
