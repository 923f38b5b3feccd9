/*
 * Lists admins with their task counts and highlights the one at index select in green with a
 * checked mark. Tapping a name asks for confirmation and dials that admin's phone, while tapping
 * elsewhere on the row passes its position to the item click listener. Rows are recycled through a
 * tag-stored holder.
 */
package com.braberel.manager.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.ui.order.bean.AdminBean;
import com.braberel.manager.uitls.DialogManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class AssignListAdapter extends LBaseAdapter<List<AdminBean>> {

    /**
     * Index of the highlighted row; the default 0 highlights the first row until changed.
     */
    private int select;

    public int getSelect() {
        return select;
    }

    /**
     * Only stores the index; rows repaint with the new highlight the next time getView runs for
     * them.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_assign_list_item, null);
            holder.assign_name = convertView.findViewById(R.id.assign_name);
            holder.task_num = convertView.findViewById(R.id.task_num);
            holder.task_text=(TextView) convertView.findViewById(R.id.task_text);
            holder.assign_check_img = convertView.findViewById(R.id.assign_check_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AdminBean adminBean = getT().get(position);
        holder.assign_name.setText(adminBean.getAdminName());
        holder.task_num.setText(adminBean.getTaskNum());
        // Both branches set the icon, all three colours and the check image, so a recycled row
        // never keeps another row's highlight.
        if (position == select) {
            holder.assign_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_on, 0, 0, 0);
            holder.task_num.setTextColor(Color.parseColor("#00b000"));
            holder.assign_name.setTextColor(Color.parseColor("#00b000"));
            holder.task_text.setTextColor(Color.parseColor("#00b000"));
            holder.assign_check_img.setImageResource(R.drawable.check_on);
        } else {
            holder.assign_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_off, 0, 0, 0);
            holder.task_num.setTextColor(Color.parseColor("#e5424b"));
            holder.assign_name.setTextColor(Color.parseColor("#254255"));
            holder.task_text.setTextColor(Color.parseColor("#254255"));
            holder.assign_check_img.setImageResource(R.drawable.check_off);
        }
        // Listeners are replaced on every bind so they refer to this row's bean and position, not
        // those of the row the view last showed.
        holder.assign_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.sendCall(getContext(), adminBean.getAdminPhone(), "确认拨打该号码？");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap is only tracked.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView assign_name;
        TextView task_num;
        TextView task_text;
        ImageView assign_check_img;
    }

}
