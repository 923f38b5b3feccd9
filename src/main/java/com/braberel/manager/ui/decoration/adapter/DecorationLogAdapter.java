/*
 * Renders decoration log entries as a vertical timeline. The first row is tinted blue and uses the
 * alternate schedule marker. The last row draws its end line without side margins. Patrol rows
 * show feedback text and their images. Other rows show a sentence with the staff name colored
 * black. Rows with reports show a report icon and, when an inspector id is present, an inspector
 * block with a circular avatar loaded through Glide. Taps on the mobile and title views are
 * registered as child clicks.
 */
package com.braberel.manager.ui.decoration.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.ui.decoration.bean.DecorationLogBean;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.NormalImageShowLayout;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DecorationLogAdapter extends BaseQuickLoadMoreAdapter<DecorationLogBean> {

    /**
     * This field shadows the base adapter's context; it is set from the constructor argument and
     * used for colors, dp conversion and Glide.
     */
    private Context mContext;
    public DecorationLogAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.layout_decoration_log_item, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DecorationLogBean item) {
        boolean isPatrol = item.isPatrol();
        boolean hasReports = item.hasReports();
        // The row position is found by searching the data list, which takes linear time per row,
        // and an equal item earlier in the list would be treated as being at that earlier index.
        // For example, with 5 items, index 4 gives 5 == 4+1, so isLast is true.
        boolean isFirst = getData().indexOf(item) == 0;
        boolean isLast = getData().size() == getData().indexOf(item)+1;
        View endView = helper.getView(R.id.v_line_end);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) endView.getLayoutParams();
        // The cast assumes the line sits inside a RelativeLayout. Non-last rows inset the line by
        // 20dp at the start and 15dp at the end, while the last row spans the full width.
        layoutParams.setMarginStart(isLast ? 0 : Utils.dpToPx(mContext, 20f));
        layoutParams.setMarginEnd(isLast ? 0 : Utils.dpToPx(mContext, 15f));
        endView.setLayoutParams(layoutParams);
        // Exactly one of the two schedule markers is visible: the second one only on the first
        // row.
        helper.getView(R.id.rl_schedule1).setVisibility(isFirst ? View.GONE : View.VISIBLE);
        helper.getView(R.id.rl_schedule2).setVisibility(isFirst ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_title, StringUtils.newString(item.getTitle()))
                .setTextColor(R.id.tv_title, isFirst ? ContextCompat.getColor(mContext, R.color.main_tint_blue) : ContextCompat.getColor(mContext, R.color.app_black));
        ((TextView) helper.getView(R.id.tv_title))
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, hasReports ? R.drawable.icon_has_report_small : 0, 0);
        helper.setText(R.id.tv_log_time, StringUtils.newString(item.getUpdateTime()))
                .setTextColor(R.id.tv_log_time, isFirst ? ContextCompat.getColor(mContext, R.color.main_tint_blue) : ContextCompat.getColor(mContext, R.color.text_gray));
        // The sentence is built for every row but is used only when the row is not a patrol.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("装修人员: " + StringUtils.newString(item.getStaffName()) + " 已经进入园区");
        // highlight the staff name after the 6-char prefix
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_black));
        // The fixed prefix is 6 characters (four characters, a colon and a space), so a staff name
        // "Li" is colored over the range 6 to 8.
        spannableStringBuilder.setSpan(foregroundColorSpan, 6, StringUtils.newString(item.getStaffName()).length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_remark, isPatrol ? String.format("巡查反馈: %s",item.getRemark()) : spannableStringBuilder)
                .setTextColor(R.id.tv_remark, isFirst ? ContextCompat.getColor(mContext, R.color.main_tint_blue) : ContextCompat.getColor(mContext, R.color.text_gray));
        NormalImageShowLayout normalImageShowLayout = helper.getView(R.id.ll_images);
        normalImageShowLayout.setImageUrls(item.getImages());
        // Images appear only for patrol rows that have at least one image URL.
        helper.getView(R.id.ll_images).setVisibility(isPatrol && !ListUtils.isListEmpty(item.getImages()) ? View.VISIBLE : View.GONE);
        // The inspector block needs both reports and a non-empty inspector id. The avatar below is
        // still loaded when the block is hidden.
        helper.getView(R.id.rl_person).setVisibility(hasReports && !TextUtils.isEmpty(item.getInspectUserid()) ? View.VISIBLE : View.GONE);
        // Loads the small-size avatar URL with a center crop and then a circle crop, showing a 10%
        // thumbnail first. The default portrait is used both while loading and on failure.
        Glide.with(mContext)
                .load(Utils.getImageSmallUrl(StringUtils.newString(item.getInspectUserImg())))
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_head_portrait_normal)
                .error(R.drawable.default_head_portrait_normal)
                .into((ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_name, StringUtils.newString(item.getInspectUsername()));

        // These registrations make taps on the two child views go to the base adapter's item-child
        // click callback.
        helper.addOnClickListener(R.id.tv_mobile);
        helper.addOnClickListener(R.id.rl_title);

    }
}
