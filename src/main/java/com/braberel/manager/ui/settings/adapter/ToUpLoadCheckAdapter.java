/*
 * Shows each pending check record as a row with its add time, its content text and a strip of
 * thumbnails, one per comma-separated picture path. The thumbnails are loaded through Glide with
 * center crop and rounded corners. Rows are recycled through a ViewHolder stored in the tag. A
 * click on a row forwards its position to the adapter's item click listener when one is set.
 */
package com.braberel.manager.ui.settings.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.ui.check.bean.ToUploadCheckBean;
import com.braberel.manager.uitls.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ToUpLoadCheckAdapter extends LBaseAdapter<List<ToUploadCheckBean>> {

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row to it.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_to_upload_check, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ToUploadCheckBean item = getT().get(position);
        viewHolder.tvTimeView.setText(item.getAddTime());
        viewHolder.tvContentView.setText(item.getContent());

        // The strip is emptied first because a recycled row still carries the previous record's
        // images.
        viewHolder.picGroup.removeAllViews();
        List<String> picPaths;
        if (TextUtils.isEmpty(item.getPicString())) {
            picPaths = new ArrayList<String>();
        } else {
            // Paths are split on commas, so a.jpg,b.jpg gives two thumbnails; an empty string
            // gives an empty list and the strip is hidden below.
            picPaths = Arrays.asList(item.getPicString().split(","));
        }
        // Side length is a quarter of the display width minus 80dp; unlike the feedback adapter,
        // every path is drawn, not just the first four.
        int viewSize = (LMmanagerApplication.displayWidth - Utils.dpToPx(getContext(), 80)) / 4;

        if (picPaths.size() > 0) {
            for (int n = 0; n < picPaths.size(); n++) {
                String uploadPicModel = picPaths.get(n);
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewSize, viewSize);
                int padding = Utils.dpToPx(getContext(), 10);
                // Each thumbnail gets a 10dp margin on the left, top and right, and none at the
                // bottom.
                params.setMargins(padding, padding, padding, 0);

                params.width = viewSize;
                params.height = viewSize;
                viewHolder.picGroup.addView(imageView, params);
                // The placeholder shows both while loading and when loading fails; corners are
                // rounded with radius 4 and margin 0 after the center crop.
                Glide.with(getContext())
                        .load(uploadPicModel)
                        .asBitmap()
                        .transform(new CenterCrop(getContext()), new RoundedCornersTransformation(getContext(), 4, 0))
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder).into(imageView);
            }
        }
        viewHolder.picGroup.setVisibility(picPaths.size() > 0 ? View.VISIBLE : View.GONE);

        // A new listener is set on every call, so a recycled row reports its current position; the
        // item listener is read at click time, so one set after the adapter is attached still
        // takes effect.
        convertView.setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTimeView;
        @BindView(R.id.tv_content)
        TextView tvContentView;
        @BindView(R.id.pic_group)
        LinearLayout picGroup;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
