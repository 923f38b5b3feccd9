package com.belsano.callphone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsano.callphone.R;

import java.util.List;

/**
 * The button rows of an AlertView. A title that is also in the destructive list is drawn in the
 * destructive colour.
 */
public class AlertAdapter extends BaseAdapter {

    private final List<String> mDatas;
    private final List<String> mDestructive;

    public AlertAdapter(List<String> datas, List<String> destructive) {
        this.mDatas = datas;
        this.mDestructive = destructive;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String data = mDatas.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_item_alertbutton, parent, false);
            holder = new Holder();
            holder.tvAlert = (TextView) convertView.findViewById(R.id.tvAlert);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvAlert.setText(data);
        int color = mDestructive != null && mDestructive.contains(data)
                ? R.color.textColor_alert_button_destructive
                : R.color.textColor_alert_button_cancel;
        holder.tvAlert.setTextColor(parent.getContext().getResources().getColor(color));
        return convertView;
    }

    private static class Holder {
        TextView tvAlert;
    }
}
