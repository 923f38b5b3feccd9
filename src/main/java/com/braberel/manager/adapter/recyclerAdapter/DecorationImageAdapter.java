package com.braberel.manager.adapter.recyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads each image URL as a small, centre-cropped thumbnail sized from the screen width and the
 * grid's span count. Tapping any image opens DisplayActivity with every URL in the list and the
 * index of the tapped one.
 */
public class DecorationImageAdapter extends BaseQuickAdapter<String> {

    private Context mContext;
    private RecyclerView recyclerView;

    public DecorationImageAdapter(Context context, RecyclerView recyclerView, List<String> data) {
        super(R.layout.layout_corner_image_item, data);
        this.mContext = context;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Falls back to 1 for non-grid layouts. For example, with a display width of 1080 and 4
        // spans, each image is requested at 270 by 270.
        int spanCount = 1;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        }

        // Memory caching is skipped, and thumbnail(0.1f) first shows a copy at a tenth of the size
        // while the full image loads.
        Glide.with(mContext)
                .load(Utils.getImageSmallUrl(item))
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .skipMemoryCache(true)
                .centerCrop()
                .thumbnail(0.1f)
                .override(LMmanagerApplication.displayWidth / spanCount, LMmanagerApplication.displayWidth / spanCount)
                .into((ImageView) helper.getView(R.id.img));

        // indexOf returns the first match, so when a URL appears twice, both copies open at its
        // first position.
        helper.getView(R.id.img).setOnClickListener(new ClickBigImage(getData().indexOf(item)));
    }

    private class ClickBigImage implements View.OnClickListener {
        private int mIndex;

        public ClickBigImage(int index) {
            mIndex = index;
        }

        @Override
        public void onClick(View v) {
            // The full list is rebuilt on each click, with each ImageBean carrying only its URL as
            // the name, and is sent with the tapped index under the "imgs" and "position" extras.
            Intent intent = new Intent(mContext, DisplayActivity.class);
            ArrayList<ImageBean> list = new ArrayList<>();
            for (String url : getData()) {
                ImageBean img = new ImageBean();
                img.setName(url);
                list.add(img);
            }
            intent.putExtra("imgs", list);
            intent.putExtra("position", mIndex);
            UIHelper.jump(mContext, intent);
        }
    }
}
