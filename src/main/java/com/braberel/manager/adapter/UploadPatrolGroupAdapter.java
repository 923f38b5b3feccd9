/*
 * Shows each pending equipment room or group patrol feedback as one row of the shared upload list
 * layout. The bean carries a JSON string that Gson decodes into a nested bean for the time, remark
 * and picture path. The path holds a second JSON array of URIs, of which at most four become
 * square thumbnails. Rows are recycled through a ButterKnife-bound holder kept in the view's tag.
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
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.UploadShowPictureView;

import java.util.List;

public class UploadPatrolGroupAdapter extends LBaseAdapter<List<PatrolGroupFedBackBean>> {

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

        PatrolGroupFedBackBean orderBean = getT().get(position);

        // The nested bean is decoded fresh for every row shown.
        PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean beanJson = new Gson().fromJson(orderBean.getPatrolGroupFedBackJson(), PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean.class);
        holder.showTypeImg.setImageResource(R.drawable.patrol);
        holder.showTimeText.setText(beanJson.getTime());
        holder.showTitleText.setText("设备房/组巡检");
        holder.showCarnumText.setVisibility(View.GONE);
        holder.showMemoText.setText(beanJson.getRemark());
        // The strip is emptied first so that pictures from a row's previous item do not pile up
        // after recycling.
        holder.picGroup.removeAllViews();

        // The path field is a JSON array in string form, read into a raw list whose entries are
        // used as URI strings.
        List<String> images = new Gson().fromJson(beanJson.getPath(), List.class);
        // Each thumbnail side is a quarter of the display width left after subtracting 62dp. For
        // example, 720px at density 2 gives (720 - 124) / 4 = 149px.
        int size = (LMmanagerApplication.displayWidth - Utils.dpToPx(context, 62)) / 4;
        if (images != null && images.size() > 0) {
            // Indexes stop at 3, so a list of ten URIs still yields four thumbnails.
            for (int i = 0; i < images.size() && i <= 3; i++) {
                String uri = images.get(i);
                UploadShowPictureView iv = new UploadShowPictureView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                if (i != 0) {
                    params.setMargins(Utils.dpToPx(super.getContext(), 10), 0, 0, 0);
                }
                // Only the fourth thumbnail gets true, and only when the list holds more than four
                // entries. The total size goes along with it, for example true and 7 for seven
                // images.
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
