/*
 * Shows a single-choice list of task types keyed by their display text. A row is checked when its
 * text equals the stored selection. Tapping a row stores that text, rebinds all rows, and then
 * hands the bean to the listener when it is not null.
 */
package com.braberel.manager.ui.customtasks.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.customtasks.bean.CustomTaskTypeBean;

import java.util.List;

public class CustomTaskChooseTypeAdapter extends BaseQuickAdapter<CustomTaskTypeBean> {
    private String selectStr;
    private CustomTaskListener listener;

    public CustomTaskChooseTypeAdapter(List<CustomTaskTypeBean> data, String selectStr, CustomTaskListener listener) {
        super(R.layout.item_custom_task_choose, data);
        this.selectStr = selectStr;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomTaskTypeBean bean) {
        helper.setText(R.id.checkTv, bean.getText());
        // Because the match is on text alone, types with equal text check together; a null
        // selectStr makes this line throw.
        helper.setChecked(R.id.checkTv, selectStr.equals(bean.getText()));
        helper.getView(R.id.checkTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = bean.getText();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCheck(bean);
                }
            }
        });
    }

    public interface CustomTaskListener {
        void onCheck(CustomTaskTypeBean bean);
    }
}
