/*
 * Lets a user add countersign tags to an order, or view tags that were already added. showTagged
 * picks the mode from the "tagged" extra. Edit mode sets up the text box and four photo slots.
 * View mode shows the tag text in color plus a row of remote thumbnails. Tags arrive from
 * TagListActivity through onActivityResult into tagList and the flex RecyclerView. Photos come
 * from a picker or a pager, and setImages compresses them into filePathsToUpload. submit requires
 * a tag and asks for confirmation. uploadInfo then uploads any images and chains into
 * submitFormData, which posts the form and finishes with RESULT_OK.
 */
package com.braberel.manager.ui.order;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.order.adapter.ComplaintTagAdapter;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.ui.order.bean.TagBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.album.Matisse;

public class ComplaintTagFixActivity extends BaseTitleLoadViewActivity{
    private OrderService apiService;

    /**
     * These request codes tell apart the three results handled in onActivityResult.
     */
    private static final int REQUEST_PHOTO_PAGER = 2;
    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int SELECT_TAG = 3;

    @BindView(R.id.repair_edit_text)
    EditText editText;
    @BindView(R.id.tag_description)
    TextView tagDesView;
    @BindView(R.id.complaint_tag_title)
    TextView complaintTagTitle;


    private ComplaintTagAdapter complaintTagAdapter;

    /**
     * Holds the picked photo paths in slot order: slot i shows selectedPhotos at index i.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * Holds the compressed copies that are actually uploaded; setImages rebuilds it from
     * selectedPhotos.
     */
    private List<String> filePathsToUpload;

    @BindView(R.id.to_tag_layout)
    LinearLayout toTagLayout;
    @BindView(R.id.tagged_layout)
    LinearLayout taggedLayout;
    @BindView(R.id.complaint_fixtag_rv)
    RecyclerView complaintTagRv;
    @BindView(R.id.images_layout)
    LinearLayout imagesLayout;


    /**
     * The order of this list defines each slot's index, which addImage and setImages both rely on.
     */
    List<Integer> imageIds = Arrays.asList(R.id.image1, R.id.image2, R.id.image3,
            R.id.image4);

    /**
     * Counts how many more photos the picker may return; it starts at 4 and shrinks as photos are
     * added.
     */
    private int numberToSelect = 4;
    /**
     * Holds the selected tags; it stays empty until TagListActivity returns and is replaced whole
     * on each result.
     */
    private List<TagBean> tagList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint_tag;
    }

    @Override
    protected String getTitleString() {
        return "工单加签";
    }

    @Override
    protected void setContent() {
        tagList = new ArrayList<>();
        // The flexbox manager lets tag chips wrap onto new rows.
        complaintTagRv.setLayoutManager(createFlexboxLayoutManager());
        complaintTagAdapter = new ComplaintTagAdapter();
        complaintTagRv.setAdapter(complaintTagAdapter);
        // The tag list stays hidden until tags are chosen.
        complaintTagRv.setVisibility(View.GONE);
        // Nested scrolling is off so the list scrolls with the page instead of on its own.
        complaintTagRv.setNestedScrollingEnabled(false);
        complaintTagRv.setHasFixedSize(true);

        showTagged();
        apiService = RetrofitManager.createService(OrderService.class);
    }

    /**
     * 工单是否加签 控制布局显示隐藏
     */
    private void showTagged() {
        // A missing or false "tagged" extra selects edit mode.
        if(!getIntent().getBooleanExtra("tagged", false)) {
            toTagLayout.setVisibility(View.VISIBLE);
            EditTextUtils.limit(editText, 500, "内容最多输入500字");
            // Same touch handling as a scrolling text box: the parent may not intercept until the
            // finger lifts.
            editText.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                }
            });
            //add images
            selectedPhotos = new ArrayList<>();
            filePathsToUpload = new ArrayList<>();
        }else {
            tags = getIntent().getStringExtra("type");
            taggedLayout.setVisibility(View.VISIBLE);
            String content = getIntent().getStringExtra("content");
            // With tags "A" and content "note", the text reads "A  note" and the blue span covers
            // only "A".
            String totalString = (tags + "  " + content).trim();
            SpannableString spannableString = new SpannableString(totalString);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_tint_blue)), 0,
                    tags.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tagDesView.setText(spannableString);
            // The images extra may be absent; setupImagesLayout returns early on null or empty.
            String[] images = getIntent().getStringArrayExtra("images");
            setupImagesLayout(images);
        }
    }

    /**
     * Holds the tag text read in view mode; the color span's length depends on it.
     */
    private String tags;
    private void setupImagesLayout(String[] images) {
        if(images == null || images.length == 0) {
            return ;
        }
        imagesLayout.setVisibility(View.VISIBLE);
        int padding = DisplayUtil.dip2px(this, 12);
        // Each thumbnail width is the window width minus 66dp, divided by 4. For example, at
        // 1080px and density 3, (1080 - 198) / 4 = 220px squares.
        int imgWidth = (DisplayUtil.getWindowWidth(this) -
                DisplayUtil.dip2px(this, 66)) / 4;
        // The URLs are wrapped as ImageBean so DisplayActivity receives the whole list and can
        // page through it.
        final ArrayList<ImageBean> imageBeanList = new ArrayList<>();
        for (String image : images) {
            ImageBean imageBean = new ImageBean();
            imageBean.setName(image);
            imageBeanList.add(imageBean);
        }
        for (final ImageBean imageBean : imageBeanList) {
            String url = imageBean.getName();
            final int index = imageBeanList.indexOf(imageBean);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    intent.putExtra("imgs", imageBeanList);
                    intent.putExtra("position", index);
                    UIHelper.jump(mContext, intent);
                }
            });
            Glide.with(mContext).load(url).centerCrop()
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
            // Only the first thumbnail has no left margin, so the row starts flush and later items
            // sit 12dp apart.
            if( index != 0){
                params.leftMargin = padding;
            }
            imagesLayout.addView(imageView, params);
        }
    }

    @OnClick(R.id.button_submit)
    public void submit() {
        // At least one tag is required before the confirmation dialog appears.
        if(tagList.size() == 0) {
            CustomToast.makeToast(this, "请选择加签类型");
            return;
        }
        // uploadInfo runs only from the dialog's confirm callback.
        DialogManager.showBuilder(mContext, getString(R.string.tag_can_not_change),
                null, view -> uploadInfo());
    }

    private void uploadInfo() {
        // The map is final so the upload callback can add imageUrls before submitting.
        final Map<String, String> params = new HashMap<>();
        String content = editText.getText().toString().trim();
        // caseId
        params.put("caseId", getIntent().getStringExtra("caseId"));
        // 处理状态
        params.put("taskStatus", getIntent().getStringExtra("taskStatus"));

        if(!TextUtils.isEmpty(content)) {
            params.put("orderContent", content);
        }
        // Tag ids are parsed to integers and sent as a JSON array, so types "2" and "5" become
        // "[2,5]". A non-numeric id throws NumberFormatException.
        List<Integer> nums = new ArrayList<>();
        for(int i=0;i<tagList.size();i++){
            nums.add(Integer.valueOf(tagList.get(i).getCountersignType()));
        }
        params.put("countersignTypeList", new Gson().toJson(nums));
        // 发送请求
        ProgressDialogUtils.showProgress(mContext);
        // If there are photos, they upload first and their returned URL string joins the form.
        // Otherwise the form is posted at once.
        if(filePathsToUpload.size() != 0) {
            LMImageUploader.upload(filePathsToUpload, "order", new UploadListener() {
                @Override
                public void onSuccess(String images) {
                    params.put("imageUrls", images);
                    submitFormData(params);
                }

                @Override
                public void onError(String errorCode, String msg) {
                    // The progress dialog must be closed here, because submitFormData and its
                    // onEnd never run on this path.
                    ProgressDialogUtils.cancelProgress();
                    if(TextUtils.isEmpty(msg)) {
                        CustomToast.makeToast(ComplaintTagFixActivity.this.mContext, "内容提交失败");
                    }else {
                        CustomToast.makeToast(ComplaintTagFixActivity.this.mContext, msg);
                    }
                }
            });
        }else {
            submitFormData(params);
        }
    }

    private void submitFormData(Map<String, String> params) {
        // Both paths through uploadInfo end here. onEnd closes the progress dialog shown there.
        Call<BaseResp> call = apiService.tagFixType(params);
        advanceEnqueue(call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                CustomToast.makeToast(mContext, "内容提交成功");
                setResult(RESULT_OK);
                UIHelper.finish(ComplaintTagFixActivity.this);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String message) {
                if(TextUtils.isEmpty(message)) {
                    CustomToast.makeToast(mContext, "内容提交失败");
                }else {
                    CustomToast.makeToast(mContext, message);
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                // onEnd handles dismissal so both success and error close the dialog.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.image4})
    public void addImage(ImageView imageView) {
        int id = imageView.getId();
        // A tap on a filled slot opens the pager with delete enabled; a tap on an empty slot opens
        // the picker. For example, with two photos, tapping image3 (index 2) lets the user pick up
        // to numberToSelect = 2 more.
        int index = imageIds.indexOf(id);
        if (index < selectedPhotos.size()) {
            // show image
            Intent intent = new Intent(mContext, PhotoPagerActivity.class);
            intent.putExtra("current_item", index);
            intent.putExtra("photos", selectedPhotos);
            intent.putExtra("show_delete", true);
            startActivityForResult(intent, REQUEST_PHOTO_PAGER);
        } else {
            SelectImageUtils.goToChooseImageInActivity(this, numberToSelect, false, REQUEST_PICK_PHOTO);
        }
    }

    private void setImages() {
        // The list is rebuilt from scratch so photos removed in the pager drop out of the upload.
        filePathsToUpload.clear();
        // All four slots are redrawn. Slots past the last photo get a null path, so an earlier
        // thumbnail is not left behind.
        for (int i = 0; i < 4; i++) {
            ImageView imageView = findViewById(imageIds.get(i));
            String path = null;
            if (i < selectedPhotos.size()) {
                path = selectedPhotos.get(i);
                File file = ImageCompressFactory.getNewFile(this, path);
                // A photo whose compression yields no file is still shown but is not uploaded.
                if (file != null) {
                    filePathsToUpload.add(file.getPath());
                }
            }
            Glide.with(mContext).load(path)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }

    private FlexboxLayoutManager createFlexboxLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        return flexboxLayoutManager;
    }

    @OnClick(R.id.complaint_tag_title)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, TagListActivity.class);
        // signType is passed through, and the already selected ids go along so the list can mark
        // them.
        intent.putExtra("signType",getIntent().getStringExtra("signType"));
        if(tagList!=null&&!tagList.isEmpty()){
            ArrayList<String> idList = new ArrayList<>();
            for(int i=0;i<tagList.size();i++){
                idList.add(tagList.get(i).getCountersignType());
            }
            intent.putExtra("tagIdList",idList);
        }
        // The result returns under SELECT_TAG.
        UIHelper.jumpForResult(mContext,intent,SELECT_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_PHOTO) {
                List<String> photos = null;
                if (data != null) {
                    photos = Matisse.obtainPathResult(data);
                }
                // add images
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                    // Picking adds to the existing photos. For example, 4 - 3 leaves 1; the count
                    // is clamped at 0 if more come back than allowed.
                    numberToSelect -= photos.size();
                    if (numberToSelect < 0) {
                        numberToSelect = 0;
                    }
                    setImages();
                }
            } else if (requestCode == REQUEST_PHOTO_PAGER) {
                List<String> photos = null;
                if (data != null) {
                    // The pager returns the list left after deletions, so the count resets to 4
                    // minus its size. For example, deleting one of three photos leaves 2 more
                    // allowed.
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                selectedPhotos.clear();
                numberToSelect = 4;
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                    numberToSelect -= photos.size();
                }
                setImages();
            }else if(requestCode == SELECT_TAG){
                if(data!=null){
                    // tagList is replaced by the returned list, and the adapter is given that same
                    // list.
                    tagList = (List<TagBean>) data.getSerializableExtra("tagList");
                    if(tagList.isEmpty()){
                        complaintTagRv.setVisibility(View.GONE);
                    }else{
                        complaintTagRv.setVisibility(View.VISIBLE);
                        complaintTagAdapter.setNewData(tagList);
                    }
                }
            }
        }
    }

    /**
     * Nothing to reload on this screen.
     */
    @Override
    protected void refresh() {

    }
}
