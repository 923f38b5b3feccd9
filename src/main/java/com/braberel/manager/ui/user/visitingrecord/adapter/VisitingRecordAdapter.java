/*
 * Binds each visit record to a list row showing the visit time, the description, the upload time
 * and up to four image thumbnails. Thumbnail size is worked out once in the constructor from the
 * screen width and a margin, and every image in a row gets that same square size. Each thumbnail
 * loads its URL with Glide. Tapping one opens DisplayActivity with that row's image list and the
 * tapped index, so the viewer can start on the chosen image.
 */
package com.braberel.manager.ui.user.visitingrecord.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.user.visitingrecord.bean.VisitingRecordBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class VisitingRecordAdapter extends BaseQuickAdapter<VisitingRecordBean> {

    /**
     * Gap in pixels between thumbnails, read from the margin_large dimension.
     */
    private int imageMarginPixels;
    /**
     * Side length of each square thumbnail, fixed at construction.
     */
    private int imageSizePixels;

    public VisitingRecordAdapter() {
        super(R.layout.visiting_record_recycler_item, null);
        Resources resources = LMmanagerApplication.context.getResources();
        this.imageMarginPixels = resources.getDimensionPixelSize(R.dimen.margin_large);
        // Four thumbnails share the screen width minus five margins; for example, a 1080 px wide
        // screen with a 30 px margin gives (1080 - 150) / 4 = 232 px per image.
        imageSizePixels = (resources.getDisplayMetrics().widthPixels - imageMarginPixels * 5) / 4;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VisitingRecordBean visitingRecordBean) {
        baseViewHolder.setText(R.id.tv_visiting_time, StringUtils.newString(visitingRecordBean.getVisitTime()))
                .setText(R.id.tv_description, StringUtils.newString(visitingRecordBean.getContent()))
                .setText(R.id.tv_upload_time, mContext.getString(R.string.visiting_record_upload_time, StringUtils.newString(visitingRecordBean.getActualVisitTime())));
        LinearLayout imagesContainer = baseViewHolder.getView(R.id.ll_images);
        // Rows are recycled, so thumbnails from an earlier record must be cleared or they would
        // pile up in this row.
        imagesContainer.removeAllViews();
        List<String> imagesUrl = visitingRecordBean.getImgs();
        // With null or empty images the row collapses the image strip and stops before any click
        // handling is set up.
        if (imagesUrl == null || imagesUrl.isEmpty()) {
            imagesContainer.setVisibility(View.GONE);
            return;
        }
        imagesContainer.setVisibility(View.VISIBLE);
        // All of this row's click listeners capture this one list, so each opens the viewer with
        // the same set of images.
        final List<ImageBean> displayImageBeanList = new ArrayList<>();
        for (int i = 0; i < imagesUrl.size(); i++) {
            // Display at most 4 images.
            if (i >= 4) {
                break;
            }
            ImageBean imageBean = new ImageBean();
            // The image URL is stored as the bean's name, and the name is what Glide loads later.
            imageBean.setName(imagesUrl.get(i));
            displayImageBeanList.add(imageBean);
        }
        for (int i = 0; i < displayImageBeanList.size(); i++) {
            final ImageBean imageBean = displayImageBeanList.get(i);
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSizePixels, imageSizePixels);
            // Only images after the first get a left margin, so the margins fall between images
            // and not before the first one.
            if (i > 0) {
                layoutParams.leftMargin = imageMarginPixels;
            }
            imagesContainer.addView(imageView, layoutParams);
            Glide.with(mContext).load(imageBean.getName()).centerCrop().into(imageView);
            // Anonymous classes need an effectively final copy of the loop index to know which
            // image was tapped.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    // The cast holds because the list was built as an ArrayList above.
                    intent.putExtra("imgs", (ArrayList<ImageBean>) displayImageBeanList);
                    intent.putExtra("position", finalI);
                    UIHelper.jump(mContext, intent);
                }
            });
        }
    }
}
