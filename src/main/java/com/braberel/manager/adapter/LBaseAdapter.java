package com.braberel.manager.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters that hold their rows as one list (T): the context and the list are
 * set by chained calls, setContext(context).setT(list), and subclasses only build row views.
 */
public abstract class LBaseAdapter<T extends List> extends BaseAdapter {

    protected Context context;
    private T t;
    protected OnItemClickListener onItemClickListener;

    /** Row click by position, for adapters that raise it from their own row views. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context getContext() {
        return context;
    }

    public LBaseAdapter<T> setContext(Context context) {
        this.context = context;
        return this;
    }

    public T getT() {
        return t;
    }

    public LBaseAdapter<T> setT(T t) {
        this.t = t;
        return this;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return t == null ? 0 : t.size();
    }

    @Override
    public Object getItem(int position) {
        return t == null ? null : t.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
