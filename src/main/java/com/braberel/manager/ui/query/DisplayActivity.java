/*
 * Full-screen image viewer that shows either a pager of images or a single image, depending on
 * which intent extra it receives. onCreate checks, in order, a list of ImageBean objects under
 * "imgs", a list of URL strings under "string_imgs" and a single URL under "single_url". The first
 * two feed the inner ImageAdapter into the ViewPager, and the last loads straight into
 * display_single_image with Glide. The start helper produces only the bean form, storing each URL
 * as a bean's name. A page-change listener keeps the one-based index label in step with the pager,
 * and both the close label and the back key finish the activity.
 */
package com.braberel.manager.ui.query;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.belvabex.common.view.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_display)
public class DisplayActivity extends BaseActivity {

    /**
     * Only these two keys are written by start; the string-list and single-URL keys are read as
     * literals in onCreate.
     */
    private static final String EXTRA_IMAGE_BEANS = "imgs";
    private static final String EXTRA_POSITION = "position";
    @ViewInject(R.id.display_single_image)
    ImageView display_single_image;
    @ViewInject(R.id.close_ui)
    TextView close_ui;
    @ViewInject(R.id.crt_index)
    TextView crt_index;
    @ViewInject(R.id.total_index)
    TextView total_index;
    @ViewInject(R.id.changeView)
    ViewPager pager;
    private List<ImageBean> imgs;
    /**
     * Requested start page; stays -1 when the extra is absent.
     */
    private int position;
    @Override
    protected int statusBarColor() {
        return Color.parseColor("#161c17");
    }
    /**
     * Set only when no bean list was passed and a string list was.
     */
    ArrayList<String> string_imgs;
    /**
     * A null or empty url list adds no image extra, so onCreate falls through to the string-list
     * and single-URL checks. The list is built as an ArrayList so putExtra stores it as a
     * Serializable that getSerializableExtra can read back.
     */
    public static void start(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, DisplayActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        if (urls != null && !urls.isEmpty()) {
            ArrayList<ImageBean> imageBeanList = new ArrayList<>(urls.size());
            ImageBean imageBean = null;
            for (String url : urls) {
                imageBean = new ImageBean();
                imageBean.setName(url);
                imageBeanList.add(imageBean);
            }
            intent.putExtra(EXTRA_IMAGE_BEANS, imageBeanList);
        }
        UIHelper.jump(context, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        mContext = this;

        if (getIntent() != null) {
            // Unchecked cast; the extra must be the ArrayList that start puts.
            imgs = (ArrayList<ImageBean>) getIntent().getSerializableExtra(EXTRA_IMAGE_BEANS);
            // A missing position gives -1, which skips setCurrentItem and leaves both index labels
            // unset.
            position = getIntent().getIntExtra(EXTRA_POSITION, -1);
            // 没有图片对象列表时，依次尝试字符串列表和单张图片
            if (imgs == null) {
                string_imgs = (ArrayList<String>) getIntent()
                        .getSerializableExtra("string_imgs");
                if (string_imgs == null) {
                    String url = getIntent().getStringExtra("single_url");
                    if (!TextUtils.isEmpty(url)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        // Single-URL case: no adapter is set, and the image is shown in
                        // display_single_image.
                        Glide.with(this).load(url).into
                                (display_single_image);

                    }
                } else {
                    // Picks the ArrayList<String> constructor, so the adapter's url is set and
                    // imageBeans stays null.
                    ImageAdapter adapter = new ImageAdapter(string_imgs);
                    pager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Example: position 2 with five URLs opens the third page and shows "3" and
                    // "/5".
                    if (position >= 0) {
                        pager.setCurrentItem(position);
                        // The total label is written only here, so it stays blank when no position
                        // was given.
                        total_index.setText(String.format("/%d", string_imgs.size()));
                        crt_index.setText(String.valueOf(position + 1));
                    }
                    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The pager's index is zero-based, hence the +1 for display.
                            crt_index.setText(String.valueOf(position + 1));
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }

            } else {
                // An empty bean list sets no adapter, which leaves the pager blank.
                if (imgs.size() > 0) {
                    // imgs is declared as List, so this resolves to the List<ImageBean>
                    // constructor.
                    ImageAdapter adapter = new ImageAdapter(imgs);
                    pager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (position >= 0) {
                        pager.setCurrentItem(position);
                        total_index.setText(String.format("/%d", imgs.size()));
                        crt_index.setText(String.valueOf(position + 1));
                    }
                    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            crt_index.setText(String.valueOf(position + 1));
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }
            }
        }
        // The close label works in all three display modes.
        close_ui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.finish(DisplayActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // As with the close label, back finishes through UIHelper.
            UIHelper.finish(DisplayActivity.this);

        }
        return false;
    }

    /**
     * Serves one of two sources: the constructor used decides whether imageBeans or url is
     * non-null, and getCount and instantiateItem branch on that. Each page is inflated from
     * layout_pager_item and is itself the key object that the pager tracks.
     */
    class ImageAdapter extends PagerAdapter {
        List<ImageBean> imageBeans;
        ArrayList<String> url;
        private LayoutInflater inflater;

        public ImageAdapter(List<ImageBean> imgs) {
            inflater = getLayoutInflater();
            this.imageBeans = imgs;
        }

        public ImageAdapter(ArrayList<String> string_imgs) {
            inflater = getLayoutInflater();
            this.url = string_imgs;
        }

        /**
         * Removes the page view that instantiateItem added, since that view is the key object.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null url means the bean constructor was used.
            if (url == null) {
                return imageBeans.size();
            } else {
                return url.size();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching, because the view is added to the pager explicitly before
            // it is returned.
            View imageLayout = inflater.inflate(R.layout.layout_pager_item, view, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image_view);
            final ProgressWheel progressWheel = (ProgressWheel) imageLayout.findViewById(R.id.progress_wheel);
            // URL-list pages hide the progress wheel at once and load without callbacks. Bean
            // pages show the wheel while loading and hide it on failure, clear or ready.
            if (imageBeans == null) {
                progressWheel.setVisibility(View.GONE);
                Glide.with(DisplayActivity.this).load(url.get(position)).into(imageView);

            } else {
                Glide.with(DisplayActivity.this).
                        load(imageBeans.get(position).getName()).into(new
                        GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                // Each override calls super first, so the target's default
                                // drawable handling still runs before the wheel is toggled.
                                super.onLoadStarted(placeholder);
                                progressWheel.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                progressWheel.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                progressWheel.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                progressWheel.setVisibility(View.GONE);
                            }
                        });
            }

            ((ViewPager) view).addView(imageLayout, 0);
            // Returning the page view makes it the key that isViewFromObject compares against.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity of page and key holds because instantiateItem returns the view itself.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * With restoreState empty, the adapter saves and restores no state of its own.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

    }
}
