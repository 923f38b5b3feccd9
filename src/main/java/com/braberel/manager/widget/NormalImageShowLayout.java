/*
 * Shows up to four thumbnails from a list of image URLs in a fixed set of ImageViews and,
 * optionally, opens a viewer at the tapped image. setImageUrls stores the list, hides the whole
 * layout when the list is empty, then fills the four slots in order. A tap builds an ImageBean for
 * every URL in the list, including any beyond the fourth, and starts DisplayActivity with them and
 * the tapped index.
 */
package com.braberel.manager.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NormalImageShowLayout extends LinearLayout {

    private Context mContext;
    private View contentView;
    /**
     * Slot ids in display order. imageDisplay reads indexes 0 to 3, so the list must hold four
     * ids.
     */
    private List<Integer> imageIds = Arrays.asList(R.id.img1,
            R.id.img2, R.id.img3, R.id.img4);
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Inflates the content view and keeps the context, like the attrs constructor.
     */
    public NormalImageShowLayout(Context context) {
        super(context);
        mContext = context;
        addShowView(context);
    }

    public NormalImageShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addShowView(context);
    }

    private void addShowView(Context context) {
        // Inflated with attachToRoot false and then added with addView, so the content view is
        // added through addView rather than by the inflater.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_normal_image_show, this, false);
        addView(contentView);
    }

    public void setImageUrls(List<String> urls) {
        setImageUrls(urls, true);
    }

    public void setImageUrls(List<String> urls, boolean isHavaClick) {
        imageUrls = urls;
        // A null or empty list hides the whole layout with GONE.
        setVisibility(ListUtils.isListEmpty(imageUrls) ? GONE : VISIBLE);
        imageDisplay(isHavaClick);
    }

    private void imageDisplay(boolean isHavaClick){
        // Example: five URLs give a showSize of 5, so all four slots load and the fifth URL
        // appears only in the viewer. Two URLs fill slots 0 and 1, and slots 2 and 3 become
        // INVISIBLE but keep their space.
        int showSize=ListUtils.isListEmpty(imageUrls) ? 0 : imageUrls.size();
        for (int i=0;i<4;i++){
            View view = contentView.findViewById(imageIds.get(i));
            if (i<showSize){
                // Loads the small-image form of the URL, with the same placeholder while loading
                // and on error, centre-cropped, and with a 10 percent thumbnail shown first.
                Glide.with(mContext).load(Utils.getImageSmallUrl(imageUrls.get(i))).
                        error(R.drawable.img_placeholder).
                        placeholder(R.drawable.img_placeholder).centerCrop()
                        .thumbnail(0.1f).into((ImageView) view);
                view.setVisibility(VISIBLE);
                // When clicks are off, no listener is attached, and a listener set by an earlier
                // call is not removed.
                if (isHavaClick){
                    view.setOnClickListener(new ClickBigImage(i));
                }
            }else {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    private class ClickBigImage implements OnClickListener{

       private int mIndex;
        public ClickBigImage(int index) {
            mIndex = index;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, DisplayActivity.class);
            List<ImageBean> imags = new ArrayList<ImageBean>();
            for (String url : imageUrls) {
                ImageBean image = new ImageBean();
                image.setName(url);
                imags.add(image);
            }
            // The cast holds because imags is created as an ArrayList above.
            intent.putExtra("imgs", (ArrayList<ImageBean>) imags);
            intent.putExtra("position", mIndex);
            UIHelper.jump(mContext, intent);
        }
    }

}
