package com.belsano.callphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsano.callphone.R;
import com.belsano.callphone.framework.bean.PhotoBean;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.List;

/**
 * The photo slots of a report. A slot with a photo shows it with a delete mark; the first empty
 * slot shows an add button; later empty slots stay blank.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    public interface OnPhotoActionListener {
        void onPhotoAddClick(int position);

        void onPhotoDelete(int position);

        void onPhotoClick(int position);
    }

    private final List<PhotoBean> photos;
    private final Context context;
    private OnPhotoActionListener listener;

    public PhotoAdapter(List<PhotoBean> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_callphone, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PhotoBean photo = photos.get(position);
        holder.delete.setOnClickListener(null);
        holder.image.setOnClickListener(null);
        if (photo.isExist()) {
            holder.delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(new File(photo.getResource())).centerCrop().into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClick(holder.getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoDelete(holder.getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (position == 0 || photos.get(position - 1).isExist()) {
            holder.delete.setVisibility(View.GONE);
            Glide.clear(holder.image);
            holder.image.setImageResource(android.R.drawable.ic_menu_add);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoAddClick(holder.getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.delete.setVisibility(View.GONE);
            Glide.clear(holder.image);
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.photo_image_callphone);
            delete = (ImageView) itemView.findViewById(R.id.photo_delete_callphone);
        }
    }
}
