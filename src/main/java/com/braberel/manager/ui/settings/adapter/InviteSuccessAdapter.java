/*
 * Binds invited-owner entries into list rows and groups them under sticky month headers. Each row
 * shows the nickname, the phone with its middle digits masked, the room and the registration time,
 * plus a circular avatar. getHeaderId turns an entry's recommend time into a month key. convert
 * uses the same key to decide whether the row's divider is indented or runs full width. Headers
 * are inflated on their own and show the entry's raw recommend-time text.
 */
package com.braberel.manager.ui.settings.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.settings.bean.InviteSuccessItemBean;
import com.braberel.manager.uitls.StringUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class InviteSuccessAdapter extends BaseQuickAdapter<InviteSuccessItemBean>
		implements StickyRecyclerHeadersAdapter<InviteSuccessAdapter.HeaderViewHolder> {

	public InviteSuccessAdapter() {
		super(R.layout.invite_success_owner_item, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, InviteSuccessItemBean item) {
		// The phone regex masks the first run of 11 digits, so "13812345678" becomes
		// "138****5678". A value without 11 consecutive digits is shown unchanged.
		helper.setText(R.id.name, StringUtils.newString(item.getNickname())) //设置名称
				.setText(R.id.phone, StringUtils.newString(item.getMobileNum()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")) //设置手机号并且隐藏中间四位
				.setText(R.id.room, String.format("业主房号：%s", StringUtils.newString(item.getAddress()))) //设置房号
				.setText(R.id.time, String.format("注册时间：%s", StringUtils.newString(item.getApproveDate()))); //设置注册时间
		ImageView imageView = helper.getView(R.id.avatar);
		// The avatar is cropped to a circle, and loading_icon is shown both while loading and when
		// the load fails.
		Glide.with(mContext).load(item.getHeadPicName()).bitmapTransform(new CropCircleTransformation(mContext))
				.placeholder(R.drawable.loading_icon).error(R.drawable.loading_icon).into(imageView);
		View divider = helper.getView(R.id.divider);
		ConstraintLayout.LayoutParams dividerLayoutParams = (ConstraintLayout.LayoutParams) divider.getLayoutParams();
		// The divider is indented only when the next row falls in the same month group. For
		// example, rows 0 and 1 with equal header ids give row 0 a margin_large inset, while the
		// last row of a group or of the list gets 0. The size check keeps position + 1 inside the
		// list.
		if (helper.getAdapterPosition() + 1 < getData().size() &&
				(getHeaderId(helper.getAdapterPosition()) == getHeaderId(helper.getAdapterPosition() + 1))) {
			dividerLayoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(R.dimen.margin_large));
		} else {
			dividerLayoutParams.setMarginStart(0);
		}
		// Rows are recycled, so both branches set the margin, and the params are reassigned so the
		// new margin takes effect.
		divider.setLayoutParams(dividerLayoutParams);
	}

	@Override
	public long getHeaderId(int position) {
		// Positions out of range, a null time and an unparseable time all return -1, so those
		// entries share one group.
		if (position < 0 || position >= getData().size()) {
			return -1;
		}
		InviteSuccessItemBean item = getData().get(position);
		String date = item.getRecommendTime();
		if (date == null) {
			return -1;
		}
		// Only the leading year and month part of the text is read, giving the first instant of
		// that month in the default time zone. Every entry from the same month therefore yields
		// the same id.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
		try {
			Date monthDate = sdf.parse(date);
			return monthDate.getTime();
		} catch (ParseException e) {
			return -1;
		}
	}

	@Override
	public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.invite_success_item_header_layout, parent, false);
		return new HeaderViewHolder(view);
	}

	@Override
	public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
		// The header shows the unparsed recommend time of the row at this position, not the month
		// key.
		InviteSuccessItemBean item = getData().get(position);
		if (item != null) {
			holder.dateView.setText(StringUtils.newString(item.getRecommendTime()));
		}
	}

	/**
	 * Caches the header's date TextView so binding does not search the view each time.
	 */
	class HeaderViewHolder extends RecyclerView.ViewHolder {
		TextView dateView;

		HeaderViewHolder(View view) {
			super(view);
			dateView = view.findViewById(R.id.date);
		}
	}
}
