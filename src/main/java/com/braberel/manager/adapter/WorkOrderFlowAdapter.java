/*
 * Binds the steps of a work order's flow as a vertical timeline. Each step has a title, a time, a
 * labelled feedback line and up to four image slots. Tapping an image opens a full-screen viewer
 * that gets the step's whole URL list and the tapped index. The row at adapter position 1 is
 * highlighted with selected text, a larger blue dot and a shifted indicator line. The row whose
 * position equals the data size hides its bottom divider.
 */
package com.braberel.manager.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.model.bean.OrderFlowItemBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkOrderFlowAdapter extends BaseQuickAdapter<OrderFlowItemBean> {

    /**
     * The four ImageView slots of a row, in display order, indexed 0 to 3 by the binding loop.
     */
    List<Integer> imageIds = Arrays.asList(R.id.image1, R.id.image2, R.id.image3, R.id.image4);

    public WorkOrderFlowAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.order_flow_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFlowItemBean item) {
        String remark = item.getRemark();
        // An empty remark shows the localized R.string.no text. Otherwise each '&' becomes a line
        // break, so "a&b" shows on two lines.
        if (TextUtils.isEmpty(remark)) {
            remark = mContext.getString(R.string.no);
        } else {
            remark = StringUtils.newString(remark).replace("&", "\n");
        }

        ArrayList<String> imageUrls = item.getImages();
        // A null or empty URL list hides the whole image group, and the slot loop below is
        // skipped.
        final boolean hasImages = imageUrls != null && imageUrls.size() != 0;
        helper.setText(R.id.title, StringUtils.newString(item.getTrack()))
                .setText(R.id.time, StringUtils.newString(item.getTime()))
                .setText(R.id.feedback, mContext.getString(R.string.service_order_flow_remark_with_label_format, StringUtils.newString(item.getFeedbackLabel()), remark))
                .setVisible(R.id.images, hasImages);

        if (hasImages) {
            // One shared list is built per bind, so every slot's click handler passes the same
            // full set to the viewer.
            final ArrayList<ImageBean> imgs = new ArrayList<>();
            for (String url: imageUrls) {
                final ImageBean imageBean = new ImageBean();
                imageBean.setName(url);
                imgs.add(imageBean);
            }
            // All four slots are visited even when there are fewer URLs. Each slot is first
            // cleared of image and listener, so unused slots in a recycled row stay blank and
            // cannot be tapped.
            for (int i = 0; i < 4; i++) {
                ImageView image = (ImageView) helper.getView(imageIds.get(i));
                image.setImageResource(0);
                image.setOnClickListener(null);
                // Only the first four URLs get a slot, though the viewer still receives all of
                // them.
                if (i < imageUrls.size()) {
                    Glide.with(mContext)
                            .load(imageUrls.get(i))
                            .centerCrop()
                            .thumbnail(0.1f)
                            .into(image);
                    // A final copy of i is needed for the anonymous listener to capture the tapped
                    // position.
                    final int index = i;
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DisplayActivity.class);
                            intent.putExtra("imgs", imgs);
                            intent.putExtra("position", index);
                            UIHelper.jump(mContext, intent);
                        }
                    });
                }
            }
        }

        TextView tTitle = helper.getView(R.id.title);
        TextView tSub = helper.getView(R.id.time);
        TextView tSubExtra = helper.getView(R.id.feedback);
        // Only the row at adapter position 1 counts as selected. The title, time and feedback
        // views then switch to their selected state.
        boolean selected = helper.getAdapterPosition() == 1;
        tTitle.setSelected(selected);
        tSub.setSelected(selected);
        tSubExtra.setSelected(selected);

        View bottomDivider = helper.getView(R.id.bottom_divider);
        // For example, with three data items the row at adapter position 3 keeps its divider's
        // space but hides it.
        bottomDivider.setVisibility((helper.getAdapterPosition() == mData.size()) ? View.INVISIBLE : View.VISIBLE);


        View dot = helper.getView(R.id.dot);
        ViewGroup.LayoutParams layoutParams = dot.getLayoutParams();
        int size;
        // Selected rows get a 13dp blue dot, and others a 9dp normal indicator. Both the width and
        // the height are set, so the dot stays square.
        if (selected) {
            size = DisplayUtil.dip2px(mContext, 13);
            dot.setBackgroundResource(R.drawable.common_blue_over_bg);
        } else {
            size = DisplayUtil.dip2px(mContext, 9);
            dot.setBackgroundResource(R.drawable.order_flow_normal_indicator);
        }
        layoutParams.width = size;
        layoutParams.height = size;
        dot.setLayoutParams(layoutParams);

        View indicatorLine = helper.getView(R.id.indicator_line);
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) indicatorLine.getLayoutParams();
        // The line starts 22dp down for the selected row and at the top for the others. Resetting
        // to 0 keeps a recycled row from keeping the selected margin.
        if (selected) {
            lineParams.topMargin = DisplayUtil.dip2px(mContext, 22);
        } else {
            lineParams.topMargin = 0;
        }
        indicatorLine.setLayoutParams(lineParams);


    }
}
