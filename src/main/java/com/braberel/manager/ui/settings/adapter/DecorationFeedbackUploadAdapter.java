/*
 * Renders each pending decoration-inspection feedback record as one list row. The row shows the
 * inspect type mapped to its display value, the time, up to four thumbnails parsed from a JSON
 * array of picture paths, and a remark. Rows are recycled through a ViewHolder kept in the view's
 * tag, so every call resets each field rather than relying on what the row showed before.
 */
package com.braberel.manager.ui.settings.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.uitls.ValueConstant;
import com.braberel.manager.view.UploadShowPictureView;

import java.util.List;

public class DecorationFeedbackUploadAdapter extends LBaseAdapter<List<DecorationFeedBackBean>> {
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated only when the list has none to recycle; its holder binds the
        // views once and travels with the row in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_inspect_upload_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DecorationFeedBackBean detailsEntity = (DecorationFeedBackBean) getItem(position);
        //检查类型
        holder.tvTitle.setText(ValueConstant.InspectType.getTypeValue(StringUtils.newString(detailsEntity.getInspectType())));
        //检查时间
        holder.tvTime.setText(StringUtils.newString(detailsEntity.getIntime()));//时间
        // Clearing first is needed because a recycled row still holds the thumbnails of the record
        // it showed before.
        holder.picGroup.removeAllViews();
        if (TextUtils.isEmpty(detailsEntity.getImage())) {
            holder.picGroup.setVisibility(View.GONE);
        } else {
            holder.picGroup.setVisibility(View.VISIBLE);
            List<String> picPaths = JSON.parseArray(detailsEntity.getImage(), String.class);
            // Each thumbnail is a square, a quarter of the display width left after 60dp; if 60dp
            // converts to 180px, a 1080px wide display gives (1080 - 180) / 4 = 225px per side.
            int viewSize = (LMmanagerApplication.displayWidth - Utils.dpToPx(getContext(), 60)) / 4;
            if (picPaths != null) {
                if (picPaths.size() > 0) {
                    for (int n = 0; n < picPaths.size(); n++) {
                        // Only indexes 0 to 3 are drawn; with seven paths the loop stops at n = 4,
                        // so four thumbnails show.
                        if (n > 3) {
                            break;
                        }
                        String uploadPicModel = picPaths.get(n);
                        UploadShowPictureView imageView = new UploadShowPictureView(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewSize, viewSize);
                        // The first thumbnail sits flush and every later one gets a 10dp left gap.
                        if (n != 0) {
                            params.setMargins(Utils.dpToPx(getContext(),10), 0, 0, 0);
                        }
                        // The flag is true only on the fourth slot when there are more than four
                        // paths, e.g. five paths make it true at n = 3; the total path count is
                        // passed as well.
                        imageView.setImageView(uploadPicModel, n == 3 && picPaths.size() > 4, picPaths.size());
                        holder.picGroup.addView(imageView, params);
                    }
                }
            }
        }
        String content = detailsEntity.getContent();
        // An empty remark shows a fixed placeholder text in gray; otherwise black is set again,
        // since a recycled row may still carry the gray color.
        if (TextUtils.isEmpty(content)) {
            holder.tvRemark.setText("暂无");
            holder.tvRemark.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        } else {
            holder.tvRemark.setText(content);
            holder.tvRemark.setTextColor(ContextCompat.getColor(getContext(), R.color.app_black));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.pic_group)
        LinearLayout picGroup;
        @BindView(R.id.tv_remark)
        TextView tvRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
