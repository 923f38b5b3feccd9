/*
 * Shows each pending panel reading as one row of the shared upload list layout, with a fixed icon
 * and title. The record stores its details as a JSON string, which Gson decodes into a nested bean
 * for the time and remark. Rows are recycled through a holder kept in the view's tag. The
 * plate-number field and the picture strip are always hidden.
 */
package com.braberel.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.PanelFedBackBean;

import java.util.List;

public class UploadPanelAdapter extends LBaseAdapter<List<PanelFedBackBean>> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_upload_list_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled convertView reuse its bound views
            // instead of binding them again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PanelFedBackBean orderBean = getT().get(position);

        // The JSON is decoded again on every getView call, so each row that scrolls into view
        // repeats the parse.
        PanelFedBackBean.PanelFedBackJsonBean beanJson = new Gson().fromJson(orderBean.getPanelFedBackJson(), PanelFedBackBean.PanelFedBackJsonBean.class);

        holder.showTypeImg.setImageResource(R.drawable.panel);
        holder.showTimeText.setText(beanJson.getTime());
        holder.showTitleText.setText("仪表抄表");
        holder.showCarnumText.setVisibility(View.GONE);
        holder.showMemoText.setText(beanJson.getRemark());
        // Panel rows carry no pictures, so the strip is hidden rather than filled, and any views
        // left in it stay unseen.
        holder.picGroup.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.show_type_img)
        ImageView showTypeImg;
        @BindView(R.id.show_title_text)
        TextView showTitleText;
        @BindView(R.id.show_carnum_text)
        TextView showCarnumText;
        @BindView(R.id.show_time_text)
        TextView showTimeText;
        @BindView(R.id.pic_group)
        LinearLayout picGroup;
        @BindView(R.id.show_memo_text)
        TextView showMemoText;

        /**
         * Fills the annotated fields from the inflated row, so each id must exist in
         * layout_upload_list_item.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
