/*
 * Binds decoration error-report entries into list rows. Each row shows a status label whose text
 * and color both come from the numeric report status, the latest time and remark, the report time,
 * an image strip that is shown only when there are images, and a remark. The remark is prefixed by
 * the stage in brackets, and that prefix is tinted blue. Rows use the item layout passed to
 * BaseQuickLoadMoreAdapter.
 */
package com.braberel.manager.ui.decoration.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.model.bean.ReportEnum;
import com.braberel.manager.ui.decoration.bean.ErrorReportBean;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.widget.NormalImageShowLayout;

public class DecorationErrorReportAdapter extends BaseQuickLoadMoreAdapter<ErrorReportBean> {


    public DecorationErrorReportAdapter(Context context, RecyclerView recyclerView) {
        // No initial data list is passed (null), so the adapter starts empty.
        super(context, recyclerView, R.layout.layout_decoration_error_report_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorReportBean item) {
        // report_status arrives as a string, and the same StringUtils.toInt result keys both the
        // label and the color in ReportEnum. An empty latest remark falls back to a fixed
        // placeholder text.
        helper.setText(R.id.tv_title, ReportEnum.getStatusName(StringUtils.toInt(item.getReport_status())))
                .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, ReportEnum.getStatusColor(StringUtils.toInt(item.getReport_status()))))
                .setText(R.id.tv_latest_time, StringUtils.newString(item.getLatest_time()))
                .setText(R.id.tv_latest_remark, TextUtils.isEmpty(item.getLatest_remark()) ? "暂无" : item.getLatest_remark())
                .setText(R.id.tv_report_time, StringUtils.newString(item.getReport_time()))
                .setVisible(R.id.ll_images, !ListUtils.isListEmpty(item.getImages()));
        NormalImageShowLayout normalImageShowLayout = helper.getView(R.id.ll_images);
        // The URLs are handed to the image layout even when the strip is hidden.
        normalImageShowLayout.setImageUrls(item.getImages());
        String stageName = item.getStage();
        // A null or empty stage leaves the prefix empty, so the remark is shown alone.
        if(TextUtils.isEmpty(stageName))
            stageName = "";
        else
            stageName = String.format("【%s】", StringUtils.newString(item.getStage()));
        // For example, stage "A" and remark "leak" give "【A】leak", where the prefix is 3
        // characters long.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stageName + StringUtils.newString(item.getRemark()));
        // highlight the stage prefix
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue));
        // The span runs from 0 to the prefix length, so with no stage it has zero length and
        // nothing is colored.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, stageName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_remark, spannableStringBuilder);
    }
}
