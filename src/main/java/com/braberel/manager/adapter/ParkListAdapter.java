/*
 * Shows parking records with plate number, time, comment and a row of square thumbnails, one per
 * image. The thumbnail side is worked out once, on the first bind, from the display width so four
 * images and three gaps fill the row. Tapping a thumbnail opens DisplayActivity with all of the
 * record's images and the tapped index.
 */
package com.braberel.manager.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.model.entity.ImageData;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.DisplayManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ParkListAdapter extends LBaseAdapter<List<ImageData>> {

    /**
     * Thumbnail side in pixels; 0 means not yet computed.
     */
    private int width;

    /**
     * Gap between thumbnails in pixels, set only by getWidth, which therefore must run before any
     * margin is applied.
     */
    int dpMargin;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_park_list_item, null);
            holder = new ViewHolder();
            holder.car_num_text = convertView.findViewById(R.id.car_num_text);
            holder.car_time_text = convertView.findViewById(R.id.car_time_text);
            holder.memo_desc = convertView.findViewById(R.id.memo_desc);
            holder.img_group = convertView.findViewById(R.id.img_group);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getWidth also sets dpMargin, which the thumbnail loop below depends on.
        if (this.width == 0) {
            this.width = getWidth();
        }
        final ImageData entity = getT().get(position);
        holder.car_num_text.setText(entity.getPlateNumber());
        holder.car_time_text.setText(entity.getCreatedAt());
        holder.memo_desc.setText(entity.getComment());
        // The group is cleared first, so a recycled row shows only this record's thumbnails.
        holder.img_group.removeAllViews();
        if (holder.img_group.getChildCount() == 0) {
            List<ImageBean> images = entity.getImages();
            if (images != null && images.size() > 0) {
                for (int index = 0; index < images.size(); index++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, this.width);
                    // Only thumbnails after the first get a left gap, matching the three gaps
                    // allowed for in getWidth.
                    if (index != 0) {
                        params.setMargins(dpMargin, 0, 0, 0);
                    }
                    holder.img_group.addView(imageView, params);
                    DisplayManager.loadImg(imageView, images.get(index).getName());
                    // The index is stored as a tag because the listener reads it back from the
                    // clicked view; the listener's own position shadows the row position.
                    imageView.setTag(index);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            Intent intent = new Intent(getContext(), DisplayActivity.class);
                            intent.putExtra("imgs", entity.getImages());
                            intent.putExtra("position", position);
                            UIHelper.jump(getContext(), intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView car_num_text;
        TextView car_time_text;
        TextView memo_desc;
        LinearLayout img_group;
    }


    public int getWidth() {
        // Example: with a display 1080 px wide, margin_large of 48 px and 10 dp at density 3 being
        // 30 px, the side is (1080 - 96 - 90) / 4 = 223, integer division dropping the half.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_large) * 2;
        dpMargin = Utils.dpToPx(context, 10.0F);
        this.width = (LMmanagerApplication.displayWidth - padding - dpMargin * 3) / 4;
        return this.width;
    }

}
