/*
 * Generic view holder for list adapters. get either inflates a new row and stores the holder in
 * the row's tag, or takes the holder back out of a recycled row's tag and updates its position.
 * Child views are looked up once by id and cached, and the chainable setters all work through that
 * cache. The click listener reads the position field at click time, so a recycled row reports the
 * position it was last bound to.
 */
package com.braberel.manager.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ListCommonViewHolder {
	/**
	 * Cache from view id to child view, filled lazily by getView.
	 */
	private final SparseArray<View> mViews;
	private View mConvertView;
	int position;
	private ListCommonViewHolder.OnItemClickListener itemClickListener;

	private ListCommonViewHolder(Context context, ViewGroup parent,
			int layoutId, int position) {
		this.mViews = new SparseArray<View>();
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// The position field is set here and updated each time the holder is reused.
		this.position = position;

		// get depends on this tag to recover the holder when the row comes back as a recycled
		// convertView.
		mConvertView.setTag(this);
	}

	public static ListCommonViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {

		if (convertView == null) {
			return new ListCommonViewHolder(context, parent, layoutId,
					position);

		}

		// Assumes convertView was inflated by this class; a tag of any other type makes this cast
		// throw.
		ListCommonViewHolder holder = (ListCommonViewHolder) convertView.getTag();
		holder.position = position;
		return holder;
	}

	/**
	 * Checks the cache first and calls findViewById only on a miss. The result is cast to whatever
	 * view type the caller assigns it to. An id not found in the row is stored as null, so it is
	 * searched again on each call.
	 */
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ListCommonViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public ListCommonViewHolder setTextColor(Context context, int viewId,
			int color) {
		TextView tv = getView(viewId);
		// color is a color resource id, resolved through the given context rather than the row's
		// own.
		tv.setTextColor(context.getResources().getColor(color));
		return this;
	}

	public ListCommonViewHolder setBackground(int viewId, int res) {
		View mImageView = getView(viewId);
		mImageView.setBackgroundResource(res);
		return this;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public ListCommonViewHolder setViewVisible(int id, boolean flag) {
		if (flag) {
			getView(id).setVisibility(View.VISIBLE);
		} else {
			getView(id).setVisibility(View.GONE);
		}
		return this;
	}

	public ListCommonViewHolder setImageBackground(int viewId, int res) {
		ImageView view = getView(viewId);
		view.setBackgroundResource(res);
		return this;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);

	}

	public void setOnItemClickListener(
			ListCommonViewHolder.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;

		mConvertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the position field rather than a captured value, so the callback sees the
				// position set by the latest call to get.
				ListCommonViewHolder.this.itemClickListener.onItemClick(position);
			}
		});
	}

}
