/*
 * getView gets a holder for the recycled or new row from ListCommonViewHolder, lets the subclass
 * bind the item in convert, then returns the holder's view. A subclass therefore only writes
 * convert.
 */
package com.braberel.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over items of type T inflating layoutId for each row through
 * {@link ListCommonViewHolder}; subclasses bind a row in convert.
 */
public abstract class ListCommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mDatas;
    private final int layoutId;

    public ListCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Has no null check, unlike getCount; with a null list the count is 0, so the list never
        // asks for an item.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed in so a recycled row can be reused rather than inflated again.
        ListCommonViewHolder holder = ListCommonViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * item is mDatas at position; helper gives access to that row's views.
     */
    public abstract void convert(ListCommonViewHolder helper, T item, int position);
}
