/*
 * Holds the list adapter for camera groups: each row shows a group's name above a nested grid of
 * that group's cameras. The outer getView builds a new CamareAdapter for each group it binds and
 * passes it the group id and name, so camera clicks can report which group they came from. Cameras
 * with status "1" load a preview image and send clicks to the outer adapter's listener. Other
 * cameras show a fixed offline image and show a toast when clicked.
 */
package com.braberel.manager.ui.oblatix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.ui.oblatix.bean.EagleEyeCameraBean;
import com.braberel.manager.ui.oblatix.bean.EagleEyeGroupBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.ScrollGridview;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Each item in the bound list is one group; the row hides its camera grid when the group has no
 * cameras.
 */
public class EagleListAdapter extends LBaseAdapter<List<EagleEyeGroupBean>> {
    /**
     * The listener is read when a click happens, not when a row is bound, so it can be set or
     * replaced after the rows are built. If it is still null, clicks on online cameras do nothing.
     */
    private EagleListAdapter.Listener listener;

    public void setListener(EagleListAdapter.Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EagleListAdapter.ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder is stored as the view's tag, so a recycled convertView reuses its
            // looked-up children and skips another findViewById.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_eagle_list_item, null);
            holder = new EagleListAdapter.ViewHolder();
            holder.group_list = convertView.findViewById(R.id.group_list);
            holder.group_name = convertView.findViewById(R.id.group_name);
            convertView.setTag(holder);
        } else {
            holder = (EagleListAdapter.ViewHolder) convertView.getTag();
        }
        EagleEyeGroupBean bean = getT().get(position);
        holder.group_name.setText(bean.getGroupName());
        List<EagleEyeCameraBean> cameraInfos = bean.getCameraInfos();
        // A null list and an empty list are treated the same: in both cases the grid is set to
        // GONE, so the row shows only the group name.
        if (cameraInfos != null && cameraInfos.size() > 0) {
            holder.group_list.setVisibility(View.VISIBLE);
            // The group id is turned into a String by concatenating it with "", because the inner
            // adapter and the listener take ids as Strings.
            CamareAdapter adapter = new CamareAdapter(bean.getGroupId() + "", bean.getGroupName());
            adapter.setContext(getContext()).setT(cameraInfos);
            holder.group_list.setAdapter(adapter);
        } else {
            holder.group_list.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ScrollGridview group_list;
        TextView group_name;
    }

    /**
     * Nested grid adapter for one group's cameras; it is an inner class so its click handlers can
     * use the outer adapter's listener.
     */
    class CamareAdapter extends LBaseAdapter<List<EagleEyeCameraBean>> {
        private String groupId;
        private String groupName;

        CamareAdapter(String groupId, String groupName) {
            this.groupId = groupId;
            this.groupName = groupName;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CamareAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_camare_item, null);
                holder = new CamareAdapter.ViewHolder();
                holder.group_device_img = convertView.findViewById(R.id.group_device_img);
                // Two columns share the screen width after a fixed dp margin is removed. For
                // example, if displayWidth is 1080 and dpToPx returns 135, each image is (1080 -
                // 135) / 2 = 472 px wide.
                int itemWidth = (LMmanagerApplication.displayWidth - Utils.dpToPx(getContext(), 45)) / 2;
                int itemHeight = Utils.dpToPx(getContext(), 90);
                holder.group_device_img.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                holder.group_device_name = convertView.findViewById(R.id.group_device_name);
                convertView.setTag(holder);
            } else {
                holder = (CamareAdapter.ViewHolder) convertView.getTag();
            }

            final EagleEyeCameraBean eagleEyeCameraBean = getT().get(position);
            holder.group_device_name.setText(eagleEyeCameraBean.getCameraName());
            String picUrl = eagleEyeCameraBean.getPicUrl();
            // Only the exact status string "1" counts as online. A null status or any other value
            // takes the offline branch.
            if ("1".equals(eagleEyeCameraBean.getStatus())) {
                int cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.margin_small);
                // The same drawable is used as the placeholder and as the error image. The picture
                // is centre-cropped first, and then its corners are rounded by the margin_small
                // dimension.
                Glide.with(getContext())
                        .load(picUrl)
                        .error(R.drawable.yingyan_hold)
                        .placeholder(R.drawable.yingyan_hold)
                        .bitmapTransform(new CenterCrop(getContext()), new RoundedCornersTransformation(getContext(), cornerRadius, 0))
                        .into(holder.group_device_img);
                // A click listener is set on every bind, in both branches, so a recycled view
                // never keeps the handler of a camera with a different status.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCameraClick(groupId, groupName, eagleEyeCameraBean);
                        }
                    }
                });
            } else {
                // Offline cameras do not start a Glide load; the image view gets a static resource
                // instead.
                holder.group_device_img.setImageResource(R.drawable.yingyan_down);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomToast.makeToast(getContext(), "摄像头已经下线，请稍后再试哦");
                    }
                });
            }

            return convertView;
        }

        class ViewHolder {
            private ImageView group_device_img;
            private TextView group_device_name;
        }
    }

    /**
     * Callback to the host screen; the third argument is the whole camera bean, not only an id.
     */
    public interface Listener {
        public void onCameraClick(String groupId, String groupName, EagleEyeCameraBean cameraId);
    }
}
