/*
 * Shows a grid of chosen pictures plus one add tile, and keeps the total at or below maxPic
 * pictures. Tapping the add tile opens the image picker with tagetPic as its limit. Tapping a
 * picture opens a pager that may delete photos. The host's activity results come back through
 * onActivityResultAdd, which appends the picked paths, and onActivityResultDetail, which rebuilds
 * the list from the photos the pager kept. tagetPic is shared state: the constructor,
 * addImageUpdateData and updateDeleteImages each change it, so it must stay in step with the list.
 * isInFront decides whether the add tile sits first or last, and each insert and removal follows
 * that side.
 */
package com.braberel.manager.adapter.uploadAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.belvabex.common.utils.SelectImageUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

import uama.hangzhou.image.album.Matisse;

//图片上传Adapter
public class UploadAdapter extends BaseMultiItemQuickAdapter<MultiUploadItemEntity> {

    /**
     * Upper bound on picture tiles; once pictures plus the add tile reach maxPic + 1 items, the
     * add tile is dropped.
     */
    private int maxPic;
    private Context mContext;//上下文
    /**
     * Pictures the user may still pick; starts as maxPic minus the pictures already in data, e.g.
     * 9 - 3 = 6.
     */
    private int tagetPic;  //目标上传图片数量
    private boolean isInFront = false;//添加图片按钮是否在前面
    private int requestAdd;
    private int requestDetail;
    /**
     * Forwarded to the pager as "show_min_delete"; 0 unless setMinDelete is called.
     */
    private int minDelete = 0;

    public void setMinDelete(int minDelete) {
        this.minDelete = minDelete;
    }

    /**
     * @param isInFront 添加图片按钮是否在前面
     */
    public UploadAdapter(Context context, int maxPic, boolean isInFront, List<MultiUploadItemEntity> data, int rdetail, int radd) {
        super(data);
        mContext = context;
        this.tagetPic = maxPic - MultiUploadItemEntity.getPicSize(data);
        this.maxPic = maxPic;
        // TYPE_ADD is the add button, which opens the picker. TYPE_PICTURE is a picture tile loaded
        // from its URL.
        addItemType(MultiUploadItemEntity.TYPE_ADD, R.layout.layout_upload_item);
        addItemType(MultiUploadItemEntity.TYPE_PICTURE, R.layout.layout_corner_image_item);
        requestAdd = radd;
        requestDetail = rdetail;
        this.isInFront = isInFront;
    }

    //判断url是否带http
    private boolean hasHttp(String url) {
        // Null or empty gives false; any "http" prefix, including "https", counts as remote.
        return !TextUtils.isEmpty(url) ? url.startsWith("http") : false;
    }

    private String disposeUrl(String url) {
        // Remote URLs load in their small form from Utils.getImageSmallUrl; local file paths load
        // unchanged.
        return hasHttp(url) ? Utils.getImageSmallUrl(url) : url;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiUploadItemEntity item) {
        int type = holder.getItemViewType();
        switch (type) {
            case MultiUploadItemEntity.TYPE_ADD:
                holder.getView(R.id.img_upload).setOnClickListener(v -> {
                    uploadPic();
                });
                break;
            case MultiUploadItemEntity.TYPE_PICTURE:
                // Loads a square quarter-screen thumbnail, skips the memory cache and shows the
                // placeholder while loading and on error.
                Glide.with(mContext).load(disposeUrl(item.getUrl()))
                        .skipMemoryCache(true).thumbnail(0.1f)
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder).centerCrop()
                        .override(LMmanagerApplication.displayWidth / 4, LMmanagerApplication.displayWidth / 4)
                        .into((ImageView) holder.getView(R.id.img));
                holder.getView(R.id.img).setOnClickListener(v -> {
                    // The index counts only TYPE_PICTURE URLs, so an add tile in front does not
                    // shift it; indexOf gives the first match, so duplicate URLs open at the first
                    // copy.
                    showBigPic(getImagePath().indexOf(item.getUrl()));
                });
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic() {
        // mContext must be a BaseActivity, or the cast throws; the picker result comes back under
        // requestAdd.
        SelectImageUtils.goToChooseImageInActivity((BaseActivity) mContext, tagetPic, false, requestAdd);
    }

    /**
     * 点击查看大图
     */
    private void showBigPic(int index) {
        // The pager list takes every entity with a non-empty URL, in adapter order.
        List<String> photos = new ArrayList<>();
        for (MultiUploadItemEntity entity : getData()) {
            if (!TextUtils.isEmpty(entity.getUrl()))
                photos.add(entity.getUrl());
        }
        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
        intent.putExtra("current_item", index);
        intent.putExtra("photos", (ArrayList<String>) photos);
        intent.putExtra("show_delete", true);
        intent.putExtra("show_min_delete", minDelete);
        // The pager's result returns under requestDetail and is expected to reach
        // onActivityResultDetail.
        UIHelper.jumpForResult(mContext, intent, requestDetail);
    }

    /**
     * 详情页更新数据
     */
    public void onActivityResultDetail(int resultCode, Intent data) {
        // Cancelled or failed results leave the list and tagetPic untouched.
        if (resultCode != Activity.RESULT_OK) return;
        List<String> returnList = null;
        if (data != null) {
            returnList = data.getStringArrayListExtra("SELECTED_PHOTOS");
        }
        // A null intent or missing extra passes null, which resets the list and sets tagetPic back
        // to maxPic.
        updateDeleteImages(returnList);
    }

    /**
     * 删除图片 刷新数据
     */
    public void updateDeleteImages(List<String> newData) {
        // Replaces the whole list; tagetPic is then recomputed from the kept photos, e.g. maxPic 9
        // with 4 kept gives 5.
        setNewData(MultiUploadItemEntity.newMultiList(isInFront, maxPic, newData));
        if (ListUtils.isListEmpty(newData)) {
            tagetPic = maxPic;
        } else {
            tagetPic = maxPic - newData.size();
        }
    }

    /**
     * 获取添加图片数
     */
    public void onActivityResultAdd(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        List<String> returnList = null;
        if (data != null) {
            // Matisse reads the chosen file paths out of the result intent.
            returnList = Matisse.obtainPathResult(data);
        }
        addImageUpdateData(returnList);
    }

    /**
     * 选择器更新数据
     */
    public void addImageUpdateData(List<String> list) {
        // An empty adapter gets an add tile first, so the size check below always counts it.
        if (getData().size() == 0) {
            getData().add(new MultiUploadItemEntity(MultiUploadItemEntity.TYPE_ADD));
        }
        // An empty or null pick stops here, after at most inserting the add tile.
        if (ListUtils.isListEmpty(list)) return;

        List<MultiUploadItemEntity> newData = new ArrayList<>();
        for (String path : list) {
            newData.add(new MultiUploadItemEntity(path));
            // One slot is used per picked path; there is no lower bound in this loop.
            tagetPic--;
        }
        // With the add tile in front, new pictures go after it at the end; otherwise they go to
        // index 0, keeping the tile last.
        if (isInFront) {
            addData(newData);
        } else {
            addData(0, newData);
        }

        // Example: maxPic 9, 8 pictures plus the tile is 9 items; adding one makes 10 >= 10, so
        // the tile is removed from its own side.
        if (getData().size() >= maxPic + 1) {
            if (isInFront) {
                remove(0);
            } else {
                remove(getData().size() - 1);
            }
        }
    }

    /**
     * 是否有图片数据
     */
    public boolean hasPictureData() {
        // True when at least one TYPE_PICTURE item exists; the add tile alone gives false.
        return !getImagePath().isEmpty();
    }

    /**
     * 得到图片的路径
     */
    public List<String> getImagePath() {
        List<String> list = new ArrayList<>();
        for (MultiUploadItemEntity item : getData()) {
            // Only TYPE_PICTURE items carry picture URLs; the add button is left out.
            if (item.getItemType() == MultiUploadItemEntity.TYPE_PICTURE) {
                list.add(item.getUrl());
            }
        }
        return list;
    }

}
