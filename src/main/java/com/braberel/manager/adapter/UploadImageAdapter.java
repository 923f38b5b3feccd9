/*
 * Pages through a list of image paths in a ViewPager, creating one center-cropped ImageView per
 * page and removing it when the pager destroys that page. Tapping a page opens DisplayActivity
 * with the full path list and the tapped index. The ImageView itself serves as the page key, and
 * no pager state is saved or restored.
 */
package com.braberel.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.braberel.manager.R;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.UIHelper;

import java.util.ArrayList;

public class UploadImageAdapter extends PagerAdapter {
	ArrayList<String> imagePaths;
    private Context context;

	/**
	 * The path list is kept as given, and getCount and every page read it directly.
	 */
	public UploadImageAdapter(Context context, ArrayList<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final ImageView imageView = new ImageView(context);
        Glide.with(context)
                .load(imagePaths.get(position)).asBitmap().transform(new BitmapTransformation[]{new CenterCrop(context)}).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(imageView);
        // The click handler captures the page's position at creation, so the "position" extra is
        // this page's index in imagePaths.
        imageView.setOnClickListener((view -> {
            Intent intent = new Intent(context, DisplayActivity.class);
            intent.putExtra("string_imgs", imagePaths);
            intent.putExtra("position", position);
            UIHelper.jump(context,intent);
        }));
        ((ViewPager) container).addView(imageView, 0);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page object, so plain equality identifies
		// the page.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
