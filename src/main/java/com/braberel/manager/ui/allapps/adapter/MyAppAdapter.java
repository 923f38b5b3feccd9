/*
 * Adapter for app entries that supports drag reordering and an edit mode. Dragging is driven from
 * outside the adapter. hideView blanks the dragged cell, and swapView moves the entry within infos
 * while keeping the blank at the drop position. showHideView shows that cell again after the drop.
 * setEidtStatus shows or hides the delete badge on every cell, and each of these methods calls
 * notifyDataSetChanged to redraw.
 */
package com.braberel.manager.ui.allapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.model.entity.MainModelEntity;

import java.util.List;

public class MyAppAdapter extends BaseAdapter {
    private Context context;
    public List<MainModelEntity> infos;
    /**
     * A value of -1 means no cell is hidden. Otherwise the cell at this position is drawn
     * INVISIBLE, so it keeps its space in the layout.
     */
    private int hidePosition = -1;
    private boolean isEdite = false;

    public MyAppAdapter(Context context, List<MainModelEntity> infos) {
        this.context = context;
        this.infos = infos;
    }

    public void add(List<MainModelEntity> list) {
        infos.addAll(list);
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public MainModelEntity getItem(int position) {
        // For a null or empty list this returns null instead of throwing.
        if (infos == null || infos.size() == 0) return null;
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAppViewHolder holder;
        // Rows are recycled through the holder stored as the view's tag, so findViewById runs only
        // when a new row is inflated.
        if (convertView == null) {
            holder = new MyAppViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_all_apps_listitem, null);
            holder.title = (TextView) convertView.findViewById(R.id.main_list_item_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.main_list_item_img);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.main_list_item_tag_img);
            convertView.setTag(holder);
        } else {
            holder = (MyAppViewHolder) convertView.getTag();
        }
        MainModelEntity entity = getItem(position);
        holder.title.setText(entity.getTitle());
        Glide.with(context).load(entity.getImgUrl()).placeholder(R.drawable.default_module_icon).error(R.drawable.default_module_icon).into(holder.icon);
        holder.ivDelete.setImageResource(R.mipmap.delete_icon_allservice);
        // The delete badge follows the adapter-wide edit flag, not a per-item state.
        if (isEdite) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }
        if (position != hidePosition) {
            convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * 显示放下的ITEM
     */
    public void showHideView() {
        hidePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 隐藏拖动的ITEM
     */
    public void hideView(int positon) {
        hidePosition = positon;
        notifyDataSetChanged();
    }

    /**
     * 交换两个ITEM的位置
     */
    public void swapView(int dragPostion, int dropPostion) {
        // Dragging forward from 1 to 3 in [A,B,C,D,E] inserts B at 4, giving [A,B,C,D,B,E].
        // Removing index 1 then leaves [A,C,D,B,E], with B at 3.
        if (dragPostion < dropPostion) {
            infos.add(dropPostion + 1, getItem(dragPostion));
            infos.remove(dragPostion);
        } else if (dragPostion > dropPostion) {
            infos.add(dropPostion, getItem(dragPostion));
            infos.remove(dragPostion + 1);
        }
        // The hidden cell follows the moved entry, so it stays blank until showHideView. Equal
        // positions change no data but still hide the drop cell.
        hidePosition = dropPostion;
        notifyDataSetChanged();
    }

    public void setEidtStatus(boolean status) {
        isEdite = status;
        notifyDataSetChanged();
    }

    class MyAppViewHolder {
        TextView title;
        ImageView icon;
        ImageView ivDelete;
    }
}
