/*
 * Binds one abnormity feedback row: the order number and status, report time, reporter name,
 * remark, a dial button and up to four picture slots. Status text and color come from
 * ServiceOrderHelper. The dial button calls the item's phone through DialogManager. Pictures are
 * loaded with Glide into slots pic1 to pic4 in list order. Every slot's visibility is set on each
 * bind, so a recycled row never keeps the pictures of its previous item.
 */
package com.braberel.manager.ui.epatrol.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.epatrol.bean.AbnormityFeedbackBean;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.StringUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AbnormityFeedbackAdapter extends BaseQuickAdapter<AbnormityFeedbackBean> {
    public AbnormityFeedbackAdapter() {
        super(R.layout.abnormity_feedback_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbnormityFeedbackBean item) {
        final String status = StringUtils.newString(item.getOrderStatus());
        List<String> pics = item.getPicUrls();
        // True when the picture list is null or empty; every use below reads it negated.
        boolean hasPic = (null == pics || pics.size() == 0);
        final String phone = item.getUserPhone();
        String reporterName = StringUtils.newString(item.getUserName());

        // The picture area shows only when there is at least one picture; the dial button shows
        // when the reporter name is non-empty, whatever the phone holds.
        helper.setText(R.id.work_order_no, StringUtils.newString(item.getSerialNumber()))
                .setText(R.id.work_order_status, ServiceOrderHelper.getOrderStatusText(status))
                .setTextColor(R.id.work_order_status, ServiceOrderHelper.getOrderStatusColor(mContext, status))
                .setText(R.id.report_time, StringUtils.newString(item.getReferTime()))
                .setVisible(R.id.button_dial_reporter, !TextUtils.isEmpty(reporterName))
                .setText(R.id.reporter_name, reporterName)
                .setText(R.id.report_content, StringUtils.newString(item.getOrderRemark()))
                .setVisible(R.id.pics_layout, !hasPic);

        // The listener is replaced on each bind, so a recycled row dials the phone of the item it
        // now shows.
        helper.getView(R.id.button_dial_reporter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone makes the tap do nothing.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                DialogManager.sendCall(mContext, phone, phone);
            }
        });

        ImageView pic1 = helper.getView(R.id.pic1);
        ImageView pic2 = helper.getView(R.id.pic2);
        ImageView pic3 = helper.getView(R.id.pic3);
        ImageView pic4 = helper.getView(R.id.pic4);

        if (!hasPic) {
            // Slots up to the picture count are made visible and the rest INVISIBLE, which keeps
            // their space; for example, 2 pictures show pic1 and pic2 and hide pic3 and pic4.
            if (pics.size() == 1) {
                pic1.setVisibility(View.VISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                pic4.setVisibility(View.INVISIBLE);
            } else if (pics.size() == 2) {
                pic1.setVisibility(View.VISIBLE);
                pic2.setVisibility(View.VISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                pic4.setVisibility(View.INVISIBLE);
            } else if (pics.size() == 3) {
                pic1.setVisibility(View.VISIBLE);
                pic2.setVisibility(View.VISIBLE);
                pic3.setVisibility(View.VISIBLE);
                pic4.setVisibility(View.INVISIBLE);
            } else if (pics.size() >= 4) {
                pic1.setVisibility(View.VISIBLE);
                pic2.setVisibility(View.VISIBLE);
                pic3.setVisibility(View.VISIBLE);
                pic4.setVisibility(View.VISIBLE);
            } else {
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                pic4.setVisibility(View.INVISIBLE);
            }

            // Only the first four URLs reach a slot; with 6 pictures, indexes 4 and 5 match no
            // branch and are not loaded.
            for (int i = 0; i < pics.size(); i++) {

                String url = pics.get(i);

                if (i == 0) {
                    // Each image shows loading_icon while loading and on failure, and is
                    // center-cropped and then given corners of radius 10 with margin 0.
                    Glide.with(mContext).load(url).placeholder(R.drawable.loading_icon)
                            .error(R.drawable.loading_icon)
                            .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 10, 0))
                            .into(pic1);
                } else if (i == 1) {
                    Glide.with(mContext).load(url).placeholder(R.drawable.loading_icon)
                            .error(R.drawable.loading_icon)
                            .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 10, 0))
                            .into(pic2);
                } else if (i == 2) {
                    Glide.with(mContext).load(url).placeholder(R.drawable.loading_icon)
                            .error(R.drawable.loading_icon)
                            .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 10, 0))
                            .into(pic3);
                } else if (i == 3) {
                    Glide.with(mContext).load(url).placeholder(R.drawable.loading_icon)
                            .error(R.drawable.loading_icon)
                            .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 10, 0))
                            .into(pic4);
                }
            }

        } else {
            // No pictures: all four slots are hidden so a recycled row does not show the previous
            // item's images.
            pic1.setVisibility(View.INVISIBLE);
            pic2.setVisibility(View.INVISIBLE);
            pic3.setVisibility(View.INVISIBLE);
            pic4.setVisibility(View.INVISIBLE);
        }
    }
}
