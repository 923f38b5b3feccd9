/*
 * Shows each pending equipment patrol feedback as one row of the shared upload list layout. The
 * entity holds a JSON string that Gson decodes into a feedback bean for the time and remark. That
 * bean's path field is a second JSON array of picture URIs, of which up to four are drawn as
 * equal-sized squares. Rows are recycled through a holder kept in the view's tag.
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
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.ui.patrol.bean.PatrolFedbackBean;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.UploadShowPictureView;

import java.util.List;

public class UploadPatrolAdapter extends LBaseAdapter<List<PatrolFedBackEntity>> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_upload_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PatrolFedBackEntity orderBean = getT().get(position);

        // This payload is decoded on every call and is not cached per position.
        PatrolFedbackBean beanJson = new Gson().fromJson(orderBean.getPatrolFedBacBean(), PatrolFedbackBean.class);
        holder.showTypeImg.setImageResource(R.drawable.patrol);
        holder.showTimeText.setText(beanJson.getTime());
        holder.showTitleText.setText("设备巡检");
        holder.showCarnumText.setVisibility(View.GONE);
        holder.showMemoText.setText(beanJson.getRemark());
        // A recycled row may still hold thumbnails from an earlier item, so the strip is emptied
        // before it is refilled.
        holder.picGroup.removeAllViews();
        // The path is itself a JSON array in string form, so it is parsed a second time into its
        // own list.
        List<String> images = new Gson().fromJson(beanJson.getPath(), List.class);
        // Four squares share the display width minus 62dp. For example, at 1080px wide and a
        // density of 3, 62dp is 186px, giving (1080 - 186) / 4 = 223px per side.
        int size = (LMmanagerApplication.displayWidth - Utils.dpToPx(context, 62)) / 4;
        if (images != null && images.size() > 0) {
            // The i <= 3 bound caps the strip at four thumbnails, whatever the list length.
            for (int i = 0; i < images.size() && i <= 3; i++) {
                String uri = images.get(i);
                UploadShowPictureView iv = new UploadShowPictureView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Only thumbnails after the first get a 10dp left margin, so the spacing goes
                // between pictures and not before the first.
                if (i != 0) {
                    params.setMargins(Utils.dpToPx(super.getContext(), 10), 0, 0, 0);
                }
                // The flag is true only for the fourth slot when there are more than four images,
                // and the full count is passed along. For example, with 6 images slot 3 gets true
                // and 6, while with exactly 4 it gets false.
                iv.setImageView(uri, i == 3 && images.size() > 4, images.size());
                holder.picGroup.addView(iv, params);
            }
        }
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
