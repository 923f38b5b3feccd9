/*
 * Shows picked image paths in a four-column grid and lets the user add images from an album picker
 * or the camera, open existing ones in a viewer or editor, and delete them. The grid adapter
 * always shows selectPhotos. numberToSelect tracks how many more images the album picker may
 * return, and it is recomputed from maxCount whenever the list is replaced. Adding and editing run
 * as activities started for a result through mContext, so the hosting Activity must pass every
 * result to onActvityResult, which updates the list and then calls setImages to redraw. In display
 * mode an item click only opens a viewer.
 */
package com.braberel.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.imageeditor.EditImagePagerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kernal.passportreader.sdk.ThreadManager;
import com.braberel.manager.R;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.adapter.NormalUploadLayoutAdapter;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.UImageUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.ImageCaptureManager;

import uama.hangzhou.image.album.Matisse;

public class NormalUploadLayout extends LinearLayout {
    /**
     * 许多页面都有上传图片的布局，采用头部图片展示，效果如下：
     * |口口口口|
     */
    private Context mContext;
    private RecyclerView recyclerView;
    private NormalUploadLayoutAdapter adapter;
    /**
     * When true, tapping an existing image opens the editor pager; when false, it opens the plain
     * viewer with a delete option.
     */
    private boolean hasEditPic = true;
    private int maxCount = 4;
    /**
     * Slots left for the album picker; it starts equal to maxCount and is lowered as paths are
     * added, never below zero in the add and camera paths.
     */
    private int numberToSelect;

    /**
     * The adapter receives this same list object, and getImagePaths returns it rather than a copy,
     * so changes callers make to it show after the next setImages.
     */
    private ArrayList<String> selectPhotos = new ArrayList<>();
    private ImageCaptureManager captureManager;//相机工具类
    private boolean onlySupportTakingPicture = false;//只需要拍照，不需要从相册选择图片
    private boolean mCameraAddMark = false;
    private String address = "";
    private boolean displayMode = false;
    private int style = 1;
    /**
     * Request codes for the activities this view starts; results for any of them, including the
     * private ones, must reach onActvityResult.
     */
    public static final int REQUEST_PHOTO_PAGER = 0x30;
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_DELETE = 2;
    public static final int REQUEST_SELECT = 0x29;
    private static final int REQUEST_PHOTO_EDIT = 0x31;
    private static final int REQUEST_TAKE_PICTURE = 0x32;
    private static final int REQUEST_PERMISSION_SETTING = 0x33;

    public NormalUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        captureManager = new ImageCaptureManager(context);
        // An attribute that is not set keeps the field's default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalUploadLayout);
        if (typedArray.hasValue(R.styleable.NormalUploadLayout_upload_has_edit_pic)) {
            hasEditPic = typedArray.getBoolean(R.styleable.NormalUploadLayout_upload_has_edit_pic, true);
        }
        if (typedArray.hasValue(R.styleable.NormalUploadLayout_upload_max_count)) {
            maxCount = typedArray.getInt(R.styleable.NormalUploadLayout_upload_max_count, 4);
        }
        if (typedArray.hasValue(R.styleable.NormalUploadLayout_upload_display_mode)) {
            displayMode = typedArray.getBoolean(R.styleable.NormalUploadLayout_upload_display_mode, false);
        }
        if (typedArray.hasValue(R.styleable.NormalUploadLayout_upload_style)) {
            style = typedArray.getInt(R.styleable.NormalUploadLayout_upload_style, 1);
        }
        // Set after the attributes are read so that it starts from the XML maxCount and not the
        // field default.
        numberToSelect = maxCount;
        typedArray.recycle();
        // Runs last because the spacing and the adapter depend on style, maxCount and displayMode
        // read above.
        addUploadView(context);
    }

    private void addUploadView(Context context) {
        mContext = context;
        // The layout's root must be a RecyclerView, because it is cast directly and added as this
        // view's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.normal_upload_layout, this, false);
        recyclerView = (RecyclerView) view;
        addView(view);
        // The span count of 4 must match ImageItemDecoration, which assumes four columns.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        // STYLE_NORMAL uses the margin_slarge gap and any other style uses margin_large.
        int space = context.getResources().getDimensionPixelSize(style == STYLE_NORMAL ? R.dimen.margin_slarge : R.dimen.margin_large);
        recyclerView.addItemDecoration(new ImageItemDecoration(space));
        adapter = new NormalUploadLayoutAdapter(maxCount, style, displayMode);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                onImageClick(position);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 直接删除路径
                if (view.getId() == R.id.deleteImg) {
                    // Positions at or beyond the list size are the add slot, not a stored path, so
                    // they are ignored here.
                    if(position >= 0 && position < selectPhotos.size()){
                        selectPhotos.remove(position);
                        // Example: maxCount 4 with three photos, then one deleted, leaves two
                        // photos and two free slots.
                        numberToSelect = maxCount - selectPhotos.size();
                        setImages();
                    }
                }
            }

        });
    }

    /**
     * Must be an Activity, since onImageClick casts it for the album picker and the pages are
     * started for a result from it.
     */
    public void updateContext(Context context) {
        mContext = context;
    }

    /**
     * 只支持拍照，默认不支持拍照
     */
    public void setOnlySupportTakingPicture(boolean onlySupportTakingPicture) {
        this.onlySupportTakingPicture = onlySupportTakingPicture;
    }

    /**
     * 拍照时是否添加地理位置、时间等水印，默认没有水印
     */
    public void setCameraAddMark(boolean mCameraAddMark) {
        this.mCameraAddMark = mCameraAddMark;
    }

    /**
     * Used as the location text drawn into the watermark when mCameraAddMark is set.
     */
    public void setLocationInfo(String address) {
        this.address = address;
    }

    private void onImageClick(int position) {
        if (displayMode) {
            DisplayActivity.start(mContext, position, selectPhotos);
            return;
        }
        // A position past the last path is the trailing add slot.
        if(position >= selectPhotos.size()) {
            //支持拍照
            if (onlySupportTakingPicture) {
                takePicture();
                return;
            }
            // The picker may return up to numberToSelect paths, and its result arrives as
            // REQUEST_SELECT.
            SelectImageUtils.goToChooseImageInActivity((Activity) mContext, numberToSelect, false, REQUEST_SELECT);
        }else {
            // The editor and the viewer return the edited list under different extras, handled by
            // REQUEST_PHOTO_PAGER and REQUEST_PHOTO_EDIT respectively.
            if (hasEditPic) {
                Intent intent = new Intent(mContext, EditImagePagerActivity.class);
                intent.putStringArrayListExtra("image_path_list", getImagePaths());
                intent.putExtra("index", position);
                UIHelper.jumpForResult(mContext, intent, REQUEST_PHOTO_PAGER);
            } else {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                intent.putExtra("current_item", position);
                intent.putStringArrayListExtra("photos", getImagePaths());
                intent.putExtra("show_delete", true);
                UIHelper.jumpForResult(mContext, intent, REQUEST_PHOTO_EDIT);
            }
        }
    }

    /**
     * 拍照
     */
    private void takePicture() {
        // Both permissions are required because the capture writes a file; otherwise it asks for
        // them, and onGranted calls this method again.
        if (RuntimePermissionHelper.hasCameraPermission(mContext)
                && RuntimePermissionHelper.hasStoragePermission(mContext)) {
            try {
                // If creating the capture file throws, no camera is launched and only the stack
                // trace is printed.
                Intent intent = captureManager.dispatchTakePictureIntent();
                UIHelper.jumpForResult(mContext, intent, REQUEST_TAKE_PICTURE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            requestCameraAndStoragePermissionsForTakingPicture();
        }
    }

    /**
     * 通过拍照、保存图片分区的涉及权限问题
     */
    private void requestCameraAndStoragePermissionsForTakingPicture() {
        // A plain denial does nothing; only a permanent denial offers the dialog that leads to the
        // app settings screen.
        AndPermission.with(mContext)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    takePicture();
                })
                .onDenied(permissions -> {
                    // Permissions are not allowed.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        // Open app settings screen.
                        new AlertDialog.Builder(mContext)
                                .setTitle(R.string.request_permissions_dialog_title)
                                .setMessage(R.string.take_picture_need_permission_message)
                                .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) -> {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .setting()
                                            .start(REQUEST_PERMISSION_SETTING);
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                })
                .start();
    }

    /**
     * resultCode is checked only for the camera; for the other requests, a non-null data is what
     * triggers replacing or adding paths.
     */
    public void onActvityResult(int requestCode, int resultCode, Intent data){
        List<String> paths = null;
        switch (requestCode){
            case REQUEST_PHOTO_EDIT:
                if(data != null){
                    // Without data the current list is kept and only the free-slot count is
                    // recomputed.
                    selectPhotos.clear();
                    paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Example: maxCount 4 and two paths returned gives 4 - 0 - 2 = 2 free slots,
                // because the list was cleared first.
                numberToSelect = maxCount - selectPhotos.size();
                if(paths != null){
                    selectPhotos.addAll(paths);
                    numberToSelect -= paths.size();
                }
                setImages();
                break;
            case REQUEST_SELECT:
                if(data != null){
                    // Matisse reads the paths chosen in the album picker from the result intent.
                    paths = Matisse.obtainPathResult(data);
                }
                if(!ListUtils.isListEmpty(paths)){
                    addImagePaths(paths);
                }
                break;

            case REQUEST_PHOTO_PAGER:
                // With data the list is about to be cleared, so counting starts from maxCount; for
                // example, 4 minus three returned paths leaves 1.
                numberToSelect = data != null ? maxCount : maxCount - selectPhotos.size();
                if(data != null){
                    selectPhotos.clear();
                    ArrayList<String> imagePathList = data.getStringArrayListExtra("image_path_list");
                    if (imagePathList != null) {
                        selectPhotos.addAll(imagePathList);
                        numberToSelect -= imagePathList.size();
                    }
                }
                setImages();
                break;
            case REQUEST_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // The new photo is registered with the gallery before its path is read.
                    captureManager.galleryAddPic();
                    String path = captureManager.getCurrentPhotoPath();
                    // Decremented here, before the path is known to be stored, and clamped so that
                    // it never goes negative.
                    numberToSelect--;
                    if (numberToSelect < 0) {
                        numberToSelect = 0;
                    }
                    if (mCameraAddMark) {
                        // Drawing and saving the watermarked bitmap runs on a worker thread, and
                        // the result is posted back so that the list and adapter change on the UI
                        // thread.
                        ThreadManager.getThreadPool().execute(() -> {
                            Bitmap bitmap = UImageUtils.createWaterMaskBitmap(mContext, path, address, Utils.getNowDate("yyyy-MM-dd HH:mm"));
                            // Falls back to the unmarked photo if the watermark bitmap or its
                            // saved file could not be made.
                            String returnPath = path;
                            if (bitmap != null) {
                                File file = UImageUtils.saveAndGetInternalFile(mContext, bitmap, "maint", System.currentTimeMillis() + ".jpg");
                                if (file != null) {
                                    returnPath = file.getAbsolutePath();
                                }
                                // The bitmap is recycled once it has been saved, because only the
                                // file path is kept.
                                bitmap.recycle();
                            }
                            // Copied into a variable that is never reassigned, since the lambda
                            // cannot capture returnPath, which changes.
                            String finalReturnPath = returnPath;
                            post(() -> {
                                selectPhotos.add(finalReturnPath);
                                setImages();
                            });
                        });
                    } else {
                        selectPhotos.add(path);
                        setImages();
                    }
                }
                break;
        }
    }

    /**
     * Every change to selectPhotos must be followed by this call, or the grid keeps showing the
     * old items.
     */
    private void setImages() {
        adapter.setNewData(selectPhotos);
    }

    public ArrayList<String> getImagePaths(){
        return selectPhotos;
    }

    /**
     * Only the counter is clamped; the list itself is not trimmed, so, for example, one free slot
     * and two added paths gives -1, reset to 0.
     */
    public void addImagePaths(List<String> paths){
        if(paths != null && !paths.isEmpty()){
            selectPhotos.addAll(paths);
            numberToSelect -= paths.size();
            if(numberToSelect < 0){
                numberToSelect = 0;
            }
            setImages();
        }
    }

    /**
     * Splits the gap so that every column loses the same three quarters of space in width, while
     * adjacent items still sit exactly space apart; with space 16 the left/right offsets are 0/12,
     * 4/8, 8/4 and 12/0.
     */
    private static class ImageItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public ImageItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int lp = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (lp == 0) {
                outRect.left = 0;
                outRect.right = space * 3 / 4;
            } else if (lp == 1) {
                outRect.left = space / 4;
                outRect.right = space / 2;
            } else if (lp == 2) {
                outRect.left = space / 2;
                outRect.right = space / 4;
            } else {
                outRect.left = space * 3 / 4;
                outRect.right = 0;
            }
            //第一行不留顶部间距
            int position = parent.getChildLayoutPosition(view) / 4;
            if (position == 0) {
                outRect.top = 0;
            } else {
                outRect.top = space;
            }

        }
    }


}
