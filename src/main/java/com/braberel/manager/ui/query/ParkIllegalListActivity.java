/*
 * Shows the illegal-parking records fetched for one plate number in one community, and lets the
 * user add a new record or a handling result. init reads the intent extras and sets up the toolbar
 * and list. setData then requests the records and fills the entities list that PLAdapter renders.
 * The camera button opens a capture screen with request code 2, and each row's add button opens
 * the handle-result screen with code 350. onActivityResult may reload through setData for either
 * code.
 */
package com.braberel.manager.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.query.api.IllegalParkingService;
import com.braberel.manager.ui.query.bean.OffenceAlbumBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@ContentView(R.layout.layout_park_illegal_list)
public class ParkIllegalListActivity extends BaseActivity {

    private final static String EXTRA_PLATE_NUM = "plateNum"; // 车牌号
    private final static String EXTRA_OWNER_ID = "ownerId"; // 住户id
    private final static String EXTRA_COMMUNITY_ID = "communityId"; // 小区id
    private final static String EXTRA_IS_VISITOR = "isVisitor"; // 是否是访客

    public static void start(Context context, String plateNum, String ownerId, String communityId, boolean isVisitor) {
        Intent intent = new Intent(context, ParkIllegalListActivity.class);
        intent.putExtra(EXTRA_PLATE_NUM, plateNum);
        intent.putExtra(EXTRA_OWNER_ID, ownerId);
        intent.putExtra(EXTRA_COMMUNITY_ID, communityId);
        intent.putExtra(EXTRA_IS_VISITOR, isVisitor);
        UIHelper.jump(context, intent);
    }

    @ViewInject(R.id.park_list)
    ListView park_list;
    String carNum;
    private String communityId;
    PLAdapter adapter;
    LoadView load;
    /**
     * Backing list shared by reference with PLAdapter; setData changes it in place and then
     * notifies the adapter, so it must not be replaced by a new list.
     */
    List<OffenceAlbumBean> entities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mContext = this;
        ViewUtils.inject(this);
        carNum = getIntent().getStringExtra(EXTRA_PLATE_NUM);
        Toolbar toolbar = Toolbar.create(this);
        toolbar.back();
        toolbar.setTitle(carNum);
        toolbar.setRightImg(R.drawable.icon_camera_black);
        toolbar.tool_right_img_btn.setOnClickListener(this);

        communityId = getIntent().getStringExtra(EXTRA_COMMUNITY_ID);

        load = LoadView.create(this);
        entities = new ArrayList<>();
        adapter = new PLAdapter(entities);
        park_list.setAdapter(adapter);

        // Without a plate number there is nothing to query, so the screen closes before setData
        // runs.
        if (TextUtils.isEmpty(carNum)) {
            finish();
            return;
        }
        setData();
        // A failed load shows LoadView's error state, and its reload callback reruns the same
        // request.
        load.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                setData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setData() {
        // An empty list means nothing is shown yet, so the full-page loading view covers the
        // screen; when rows are already visible, a progress dialog is shown over them instead.
        if (entities != null && entities.size() == 0) {
            load.onLoad();
        } else {
            ProgressDialogUtils.showProgress(mContext);
        }
        Call<SimpleListResp<OffenceAlbumBean>> call = RetrofitManager.createService(IllegalParkingService.class).fetchOffenceAlbumList(communityId, carNum);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<OffenceAlbumBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<OffenceAlbumBean>> call, SimpleListResp<OffenceAlbumBean> response) {
                // Mirrors the choice made before the request: a first load dismisses the loading
                // view, while a refresh clears the old rows so the response replaces them instead
                // of being appended.
                if (entities != null && entities.size() == 0) {
                    load.onloadFinish();
                } else {
                    entities.clear();
                    adapter.notifyDataSetChanged();
                }
                List<OffenceAlbumBean> data = response.getData();
                // An empty or missing data list shows the empty-state message with the plate
                // number; after a refresh that returns nothing, the cleared list stays empty under
                // that message.
                if (data != null && data.size() > 0) {
                    entities.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    load.onPark("车牌号为  " + carNum + " 的车辆");
                }

            }

            @Override
            public void onError(Call<SimpleListResp<OffenceAlbumBean>> call, String errCode, String errMsg) {
                load.onError();
            }

            @Override
            public void onEnd(Call<SimpleListResp<OffenceAlbumBean>> call) {
                // Cancels the dialog opened on the refresh path; the call is made whichever branch
                // showed the loading state.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right_img_btn:
                MobclickAgent.onEvent(this, "CarManage_AddOffence");
                // Visitors go through startForResult with the owner id from the intent, and
                // residents through goForResult without it; both use request code 2, which
                // onActivityResult treats as a reason to reload.
                if (getIntent().getBooleanExtra(EXTRA_IS_VISITOR, false)) {
                    String ownerId = getIntent().getStringExtra(EXTRA_OWNER_ID);
                    IllegalParkCameraActivity.startForResult(this, carNum, ownerId, communityId, 2);
                } else {
                    IllegalParkCameraActivity.goForResult(this, carNum, communityId, 2);
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without a data intent is ignored, and resultCode is never checked.
        if (data != null) {
            if (requestCode == 2) {
                setData();
            }
            if (requestCode == 350) {
                if (data != null) {
                    // Code 350 comes from AddHandleResultActivity and reloads only when that
                    // screen set isRefresh to true.
                    if (data.getBooleanExtra("isRefresh", false)) {
                        setData();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                UIHelper.finish(this);
                break;
        }
        return false;
    }

    /**
     * Renders each OffenceAlbumBean as a row showing plate, time, comment, handling result and a
     * strip of thumbnails. The first getView call has getWidth compute width and dpMargin, and
     * every later row reuses them.
     */
    class PLAdapter extends BaseAdapter {
        private int width;
        int dpMargin;
        List<OffenceAlbumBean> items;

        public PLAdapter(List<OffenceAlbumBean> items) {

            this.items = items;
        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows keep their view references in a ViewHolder tag, so the findViewById
            // lookups run only when a new row is inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_park_list_item, null);
                viewHolder.car_num_text = convertView.findViewById(R.id.car_num_text);
                viewHolder.car_time_text = convertView.findViewById(R.id.car_time_text);
                viewHolder.memo_desc = convertView.findViewById(R.id.memo_desc);
                viewHolder.img_group = convertView.findViewById(R.id.img_group);
                viewHolder.handle_result_text = convertView.findViewById(R.id.handle_result_text);
                viewHolder.add_btn = convertView.findViewById(R.id.add_btn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final OffenceAlbumBean dataEntity = items.get(position);

            if (width == 0) {
                width = getWidth();
            }
            viewHolder.car_num_text.setText(dataEntity.getPlateNumber());
            viewHolder.car_time_text.setText(dataEntity.getCreateAt());
            // Colours are set on both branches because a recycled row may still carry the colour
            // of its previous item.
            if (TextUtils.isEmpty(dataEntity.getComment())) {
                viewHolder.memo_desc.setText("无备注");
                viewHolder.memo_desc.setTextColor(mContext.getResources().getColor(R.color.color_gray));
            } else {
                viewHolder.memo_desc.setText(dataEntity.getComment());
                viewHolder.memo_desc.setTextColor(mContext.getResources().getColor(R.color.app_black));
            }
            // When a handling result exists it is shown and the add button is hidden; otherwise a
            // grey prompt appears and the button is made visible again for recycled rows.
            if (!TextUtils.isEmpty(dataEntity.getHandleResult())) {
                viewHolder.handle_result_text.setTextColor(getResources().getColor(R.color.app_black));
                viewHolder.handle_result_text.setText("处理结果：" + dataEntity.getHandleResult());
                viewHolder.add_btn.setVisibility(View.GONE);
            } else {
                viewHolder.add_btn.setVisibility(View.VISIBLE);
                viewHolder.handle_result_text.setTextColor(getResources().getColor(R.color.color_gray));
                viewHolder.handle_result_text.setText("点击添加违停处理结果。");
            }
            // Thumbnails are added on every bind, so the ones left from the row's previous item
            // must be removed first.
            viewHolder.img_group.removeAllViews();
            List<String> images = dataEntity.getImages();
            if (images != null && images.size() > 0) {
                // One list per row is shared by all of its thumbnail listeners, so the viewer gets
                // every image of the record and opens at the tapped index stored in the view tag.
                final ArrayList<ImageBean> imgEntities = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    ImageBean entity = new ImageBean();
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
                    // Every image after the first gets a left gap of dpMargin, so four square
                    // images and three gaps fill the width that getWidth assumed.
                    if (i != 0) {
                        lp.setMargins(dpMargin, 0, 0, 0);
                    }
                    viewHolder.img_group.addView(imageView, lp);
                    String entityImg = StringUtils.newString(images.get(i));
                    entity.setName(entityImg);
                    imgEntities.add(entity);
                    Glide.with(mContext).load(entityImg).centerCrop().into(imageView);
                    imageView.setTag(i);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            Intent intent = new Intent(mContext, DisplayActivity.class);
                            intent.putExtra("imgs", imgEntities);
                            intent.putExtra("position", index);
                            UIHelper.jump(mContext, intent);
                        }
                    });
                }
            }
            // The listener is replaced on every bind so that it captures the current row's
            // albumId, not one left by a recycled row.
            viewHolder.add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.jumpForResult(mContext, new Intent().setClass(mContext, AddHandleResultActivity.class).putExtra("albumId", dataEntity.getAlbumId()), 350);
                }
            });
            return convertView;
        }

        /**
         * Subtracts two margin_large paddings and three 10dp gaps from the screen width and
         * divides the rest by four. It also sets dpMargin, which getView needs. For example, with
         * a 1080px display, margin_large of 30px and 10dp at 30px: (1080 - 60 - 90) / 4 = 232px
         * per thumbnail.
         */
        public int getWidth() {
            int fillContentWidth = 2 * getResources().getDimensionPixelSize(R.dimen.margin_large);
            dpMargin = Utils.dpToPx(mContext, 10);
            width = (LMmanagerApplication.displayWidth - fillContentWidth - 3 * dpMargin) / 4;
            return width;
        }

        class ViewHolder {
            TextView car_num_text;
            TextView car_time_text;
            TextView memo_desc;
            LinearLayout img_group;
            TextView handle_result_text;
            Button add_btn;
        }
    }
}
