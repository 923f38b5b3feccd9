/*
 * Shows each locally saved report waiting for upload as one row of the shared upload list layout,
 * looking views up by hand instead of through annotations. The title is found by matching the
 * report's order type and sub-code against every OrderTypeBean row read from SQLite. The images
 * field is a JSON string list, and each entry is decoded to a bitmap and drawn as a square. Unlike
 * the patrol adapters, there is no limit on how many pictures are added.
 */
package com.braberel.manager.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.OrderTypeBean;
import com.braberel.manager.ui.report.bean.ToUploadReportBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.ScaleImageView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.reflect.Type;
import java.util.List;

public class UploadReportAdapter extends LBaseAdapter<List<ToUploadReportBean>> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_upload_list_item, null);
            // This holder has no binding constructor, so each field is filled with findViewById
            // just once, when the row is first inflated.
            holder = new ViewHolder();

            holder.showTypeImg = convertView.findViewById(R.id.show_type_img);
            holder.showTitleText = convertView.findViewById(R.id.show_title_text);
            holder.showCarnumText = convertView.findViewById(R.id.show_carnum_text);
            holder.showTimeText = convertView.findViewById(R.id.show_time_text);
            holder.showMemoText = convertView.findViewById(R.id.show_memo_text);
            holder.picGroup = convertView.findViewById(R.id.pic_group);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same square size as the other upload rows: a quarter of the display width minus 62dp.
        int size = (LMmanagerApplication.displayWidth - Utils.dpToPx(context, 62)) / 4;
        ToUploadReportBean reportBean = getT().get(position);
        holder.showTypeImg.setImageResource(R.drawable.warnout);
        String type = reportBean.getOrderType();
        String subType = reportBean.getSubCode();
        String typeName = "";
        // The whole table is read on every getView call and scanned in memory. No index or query
        // filter is used.
        List<OrderTypeBean> orderTypeBeens = SQLite.select().from(OrderTypeBean.class).queryList();
        for (OrderTypeBean bean : orderTypeBeens) {
            // Both the type and the sub-code must match. With no match, the title stays empty.
            if (type.equals(bean.getOrderType()) && subType.equals(bean.getSubjectType())) {
                typeName = bean.getName();
                break;
            }
        }
        holder.showTitleText.setText(typeName);
        holder.showCarnumText.setVisibility(View.GONE);
        holder.showTimeText.setText(reportBean.getTime());
        holder.showMemoText.setText(reportBean.getOrderRemark());
        // A TypeToken keeps the element type, so Gson yields a List<String> rather than a raw
        // list.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> images = new Gson().fromJson(StringUtils.newString(reportBean.getImages()), listType);
        // Cleared before the loop, because a recycled row keeps the image views of whatever it
        // showed before.
        holder.picGroup.removeAllViews();

        // One view is added per stored path, so a report with many images widens the strip past
        // four squares.
        for (int i = 0; i < images.size(); i++) {
            ScaleImageView iv = new ScaleImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i != 0) {
                params.setMargins(Utils.dpToPx(context, 10), 0, 0, 0);
            }
            iv.setAdjustViewBounds(true);
            // The square size is passed to the view as well as to its layout params.
            iv.setImageWidth(size);
            iv.setImageHeight(size);

            holder.picGroup.addView(iv, params);
            // Each bitmap is decoded inside getView with the limits 480 and 800, so rows with many
            // images decode all of them while binding.
            Bitmap bitmap = Utils.getBitmap(context, images.get(i), 480, 800);
            iv.setImageBitmap(bitmap);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView showTypeImg;
        TextView showTitleText;
        TextView showCarnumText;
        TextView showTimeText;
        TextView showMemoText;
        LinearLayout picGroup;
    }
}
