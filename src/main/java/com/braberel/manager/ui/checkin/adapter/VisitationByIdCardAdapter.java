/*
 * Binds each visitor record to one row of a load-more list: a circular avatar loaded with Glide,
 * the surname with an honorific, an optional visit purpose, the phone, owner name, address,
 * arrival time and ID card number. The base adapter supplies the row layout and holder, and
 * convert runs for every row it binds. The owner name view is registered as a child click target,
 * so taps on it go to the adapter's child click listener rather than the row click.
 */
package com.braberel.manager.ui.checkin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.ui.checkin.bean.VisitationBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VisitationByIdCardAdapter  extends BaseQuickLoadMoreAdapter<VisitationBean> {
    public VisitationByIdCardAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.layout_visitation_by_id_card_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitationBean item) {
        // The small-size image URL is loaded with a 10% thumbnail first, the default head portrait
        // shows while loading and on error, and CropCircleTransformation clips the result to a
        // circle.
        Glide.with(mContext).load(Utils.getImageSmallUrl(item.getVisitorHeadImage())).thumbnail(0.1f)
                .centerCrop().error(R.drawable.default_head_portrait_normal)
                .placeholder(R.drawable.default_head_portrait_normal)
                .bitmapTransform(new CropCircleTransformation(mContext)).into((ImageView) helper.getView(R.id.img_head));
        // A gender of 1 appends the male honorific to the surname; every other value, including 0,
        // appends the female one.
        helper.setText(R.id.tv_visitor_name, String.format("%s" + (1 == item.getGender() ? "先生" : "女士"), StringUtils.newString(item.getSurname())));
        // The purpose view is hidden when the purpose is null or empty, so the "(%s)" text set
        // next never shows as bare parentheses.
        helper.getView(R.id.tv_visit_purpose).setVisibility(TextUtils.isEmpty(item.getVisitorPurpose()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_visit_purpose, String.format("(%s)", StringUtils.newString(item.getVisitorPurpose())));
        helper.setText(R.id.tv_visitor_mobile, StringUtils.newString(item.getMobilePhone()));
        helper.setText(R.id.tv_user_name, StringUtils.newString(item.getOwnerName()));
        helper.setText(R.id.tv_address_content, StringUtils.newString(item.getUserAddress()));
        helper.setText(R.id.tv_visit_time, StringUtils.newString(item.getArrivalTime()));
        // This runs inside convert, so recycled rows get the click target as well.
        helper.addOnClickListener(R.id.tv_user_name);
        helper.setText(R.id.tv_id_card, StringUtils.newString(item.getIdCard()));
    }
}
