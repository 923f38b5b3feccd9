/*
 * Renders DepositBean rows with a cover image, last time, status label, and a type label with the
 * user's name. Only status codes "1" and "2" and type codes "1" and "2" pick a fixed text. Views
 * are looked up once per inflated row and kept in a ViewHolder stored in the row's tag.
 */
package com.braberel.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.braberel.manager.R;
import com.braberel.manager.ui.save.bean.DepositBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SaveListAdapter extends LBaseAdapter<List<DepositBean>> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_save_list_item, null);
            holder = new ViewHolder();
            holder.time = convertView.findViewById(R.id.time);
            holder.status = convertView.findViewById(R.id.status);
            holder.save_type = convertView
                    .findViewById(R.id.save_type);
            holder.pater = convertView.findViewById(R.id.pater);
            holder.pater_img = convertView.findViewById(R.id.pater_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DepositBean bean = getT().get(position);

        // The cover loads into a rounded, center-cropped image, with jicun_hold shown while
        // loading and if loading fails.
        Glide.with(getContext()).load(bean.getCover()).error(R.drawable.jicun_hold).placeholder(R.drawable.jicun_hold)
                .bitmapTransform(new CenterCrop(getContext()), new RoundedCornersTransformation(getContext(),
                getContext().getResources().getDimensionPixelSize(R.dimen.margin_small), 0)).
                into(holder.pater_img);

        holder.time.setText(bean.getLastTime());

        String status = bean.getStatus();
        // Only statuses "1" and "2" set the label. Any other value leaves the text and color as
        // they were, which on a recycled row means the previous item's values.
        if ("1".equals(status)) {
            holder.status.setText("待领取");
            holder.status.setTextColor(getContext().getResources().getColor((R.color.text_red)));
        } else if ("2".equals(status)) {
            holder.status.setText("已领取");
            holder.status.setTextColor(getContext().getResources().getColor((R.color.text_gray)));
        }

        String type = bean.getType();
        // The two types differ only in the label before the name. For example, type "2" with user
        // name X shows "寄存人：X". Other type values leave both views unchanged.
        if ("1".equals(type)) {
            holder.save_type.setText("他人寄存");
            holder.pater.setText(String.format("取件人：%s", bean.getUserName()));
        } else if ("2".equals(type)) {
            holder.save_type.setText("业主寄存");
            holder.pater.setText(String.format("寄存人：%s", bean.getUserName()));
        }

        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView save_type;
        TextView status;
        TextView pater;
        ImageView pater_img;
    }
}
