/*
 * Shows a screen for classifying a service order: when the launching intent carries no type it
 * presents an entry form, otherwise it shows the stored type, description and image thumbnails
 * read-only. In the form, the type comes from a chooser screen whose answer arrives through
 * onActivityResult, the description from a length-limited text field, and images from an upload
 * widget. Submitting checks both fields, asks for confirmation, uploads any images first and then
 * posts one form map to the order service. Success returns RESULT_OK to the caller and closes the
 * screen. The order id and task status travel only in the intent and are read again at post time.
 */
package com.braberel.manager.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServiceOrderQualitativeActivity extends BaseTitleLoadViewActivity {
    /**
     * Intent extra keys shared by startForResult and the reads in setContent,
     * setupHasQualitativeViews and postFormData; changing one key without the others loses that
     * value.
     */
    private static final String EXTRA_ORDER_ID = "orderId";
    private static final String EXTRA_TASK_STATUS = "taskStatus";
    private static final String EXTRA_QUALITATIVE_TYPE = "qualitativeType";
    private static final String EXTRA_QUALITATIVE_DES = "qualitativeDes";
    private static final String EXTRA_QUALITATIVE_IMAGES = "qualitativeImageUrls";
    /**
     * Request code for the type chooser; onActivityResult sends every other code to the upload
     * widget, so the widget's own request codes must not equal this value.
     */
    private static final int REQUEST_CODE_CHOOSE_TYPE = 1;

    /**
     * Created on the first post in postFormData and reused by later submits.
     */
    private OrderService apiService;

    @BindView(R.id.tv_qualitative_type)
    TextView qualitativeTypeView;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.images_upload_layout)
    NormalUploadLayout imagesUploadLayout;
    @BindView(R.id.to_qualitative_layout)
    View toQualitativeLayout;

    /*已定性*/
    @BindView(R.id.tv_qualitative_description)
    TextView qualitativeDesView;
    @BindView(R.id.images_layout)
    LinearLayout imagesLayout;
    @BindView(R.id.has_qualitative_layout)
    View hasQualitativeLayout;

    /**
     * Packs every argument into the intent as an extra and starts the screen for a result; a null
     * or empty qualitativeType opens the entry form, and any other value opens the read-only view.
     */
    public static void startForResult(Context mContext, String orderId, String taskStatus, String qualitativeType,
                                      String qualitativeDes, String[] qualitativeImageUrls, int requestCode) {
        Intent intent = new Intent(mContext, ServiceOrderQualitativeActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TASK_STATUS, taskStatus);
        intent.putExtra(EXTRA_QUALITATIVE_TYPE, qualitativeType);
        intent.putExtra(EXTRA_QUALITATIVE_DES, qualitativeDes);
        intent.putExtra(EXTRA_QUALITATIVE_IMAGES, qualitativeImageUrls);
        UIHelper.jumpForResult(mContext, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.service_order_activity_qualitative;
    }

    @Override
    protected String getTitleString() {
        return "工单定性";
    }

    @Override
    protected void setContent() {
        // The type extra alone decides the mode; the description and images are not checked here.
        String qualitativeType = getIntent().getStringExtra(EXTRA_QUALITATIVE_TYPE);
        if (TextUtils.isEmpty(qualitativeType)) {
            //未定性
            toQualitativeLayout.setVisibility(View.VISIBLE);
            hasQualitativeLayout.setVisibility(View.GONE);
            setupToQualitativeViews();
        } else {
            //已定性
            hasQualitativeLayout.setVisibility(View.VISIBLE);
            toQualitativeLayout.setVisibility(View.GONE);
            setupHasQualitativeViews();
        }
    }

    /**
     * Builds one line of text: the type, two spaces, then the description, with only the type's
     * characters colored. For example, type "Leak" and description "Pipe burst" give "Leak  Pipe
     * burst" with characters 0 to 4 tinted. This runs only when the type is non-empty, so
     * qualitativeType is non-null here.
     */
    private void setupHasQualitativeViews() {
        String qualitativeType = getIntent().getStringExtra(EXTRA_QUALITATIVE_TYPE);
        String qualitativeDes = getIntent().getStringExtra(EXTRA_QUALITATIVE_DES);

        StringBuilder sb = new StringBuilder();
        sb.append(qualitativeType);
        sb.append("  ");
        sb.append(qualitativeDes);

        String content = sb.toString().trim();
        SpannableString spanString = new SpannableString(content);
        int color = ContextCompat.getColor(this, R.color.main_tint_blue);
        spanString.setSpan(new ForegroundColorSpan(color), 0, qualitativeType.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        qualitativeDesView.setText(spanString);

        // A null or empty array leaves the images row as it is, because setupImagesLayout returns
        // before making it visible.
        String[] imageUrls = getIntent().getStringArrayExtra(EXTRA_QUALITATIVE_IMAGES);
        setupImagesLayout(imageUrls);
    }

    /**
     * Adds one square thumbnail per URL to a horizontal row; tapping a thumbnail opens the
     * full-screen viewer on the whole list at that image's position.
     */
    private void setupImagesLayout(final String[] imageUrls) {
        if (imageUrls == null || imageUrls.length == 0) {
            return;
        }

        imagesLayout.setVisibility(View.VISIBLE);
        int margin = DisplayUtil.dip2px(this, 12);
        // The side length fits four thumbnails across: window width minus 66dp, divided by 4. On a
        // 1080 px window at 3 px per dp, 66dp is 198 px, so each thumbnail is (1080 - 198) / 4 =
        // 220 px, and the three 12dp gaps add 108 px.
        int imageWidth = (DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(this, 66)) / 4;
        // The URLs are wrapped as ImageBean names because the viewer receives this list as its
        // "imgs" extra.
        final ArrayList<ImageBean> imageBeanList = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            ImageBean imageBean = new ImageBean();
            imageBean.setName(imageUrl);
            imageBeanList.add(imageBean);
        }
        for (ImageBean imageBean : imageBeanList) {
            String url = imageBean.getName();
            // Held in a final local so the click listener below opens the viewer at this
            // thumbnail's position.
            final int index = imageBeanList.indexOf(imageBean);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    intent.putExtra("imgs", imageBeanList);
                    intent.putExtra("position", index);
                    UIHelper.jump(mContext, intent);
                }
            });
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(imageView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            // Only thumbnails after the first get a left gap, so the row starts flush with its
            // container.
            if (index != 0) {
                layoutParams.leftMargin = margin;
            }
            imagesLayout.addView(imageView, layoutParams);
        }
    }

    private void setupToQualitativeViews() {
        // Hands a 500-character limit and its warning text to EditTextUtils for the description
        // field.
        EditTextUtils.limit(editText, 500, "内容最多输入500字");
    }

    /**
     * Checks that a type was picked and a description entered, showing a toast and stopping at the
     * first one missing, then hands the real work to a confirmation dialog.
     */
    @OnClick(R.id.button_submit)
    public void submit() {
        String qualitativeType = qualitativeTypeView.getText().toString().trim();
        if (TextUtils.isEmpty(qualitativeType)) {
            CustomToast.makeToast(this, "请选择工单类型");
            return;
        }
        String qualitativeDes = editText.getText().toString().trim();
        if (TextUtils.isEmpty(qualitativeDes)) {
            CustomToast.makeToast(this, "请输入工单定性描述");
            return;
        }
        // The lambda handed to the dialog is the only path to uploadInfo, so nothing is sent until
        // the user acts on this dialog.
        DialogManager.showBuilder(mContext, getString(R.string.qualitative_can_not_change), null,
                (view) -> uploadInfo(qualitativeType, qualitativeDes));
    }

    /**
     * Shows the progress dialog, then either posts at once with no image URLs or uploads the
     * picked images first and posts with the URL string the uploader returns.
     */
    private void uploadInfo(final String qualitativeType, final String qualitativeDes) {
        ProgressDialogUtils.showProgress(mContext);
        ArrayList<String> imagePaths = imagesUploadLayout.getImagePaths();
        if (imagePaths == null || imagePaths.isEmpty()) {
            postFormData(qualitativeType, qualitativeDes, null);
        } else {
            LMImageUploader.compressAndUpload(this, imagePaths, "order", new UploadListener() {
                @Override
                public void onSuccess(String imgUrlStr) {
                    postFormData(qualitativeType, qualitativeDes, imgUrlStr);
                }

                @Override
                public void onError(String upYunResultCode, String errorMsg) {
                    // postFormData is never reached on this path, so the progress dialog must be
                    // closed here; the doAfterTerminate in postFormData covers only the post.
                    ProgressDialogUtils.cancelProgress();
                    CustomToast.makeNetErrorToast(mContext, errorMsg, "提交失败");
                }
            });
        }
    }

    /**
     * Sends orderId, taskStatus, subName and description, plus imageUrls only when non-empty, so a
     * submit without images leaves that key out rather than sending null.
     */
    private void postFormData(String qualitativeType, String qualitativeDes, String imageUrls) {
        if (apiService == null) {
            apiService = RetrofitManager.createService(OrderService.class);
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", getIntent().getStringExtra(EXTRA_ORDER_ID));
        params.put("taskStatus", getIntent().getStringExtra(EXTRA_TASK_STATUS));
        params.put("subName", qualitativeType);
        params.put("description", qualitativeDes);
        if (!TextUtils.isEmpty(imageUrls)) {
            params.put("imageUrls", imageUrls);
        }
        apiService.qualitativeOrder(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        CustomToast.makeToast(mContext, "提交成功");
                        // RESULT_OK tells the launching screen that the order was classified
                        // before this one closes.
                        setResult(RESULT_OK);
                        UIHelper.finish(ServiceOrderQualitativeActivity.this);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp respInfo) {
                        // Shows the server message, with the fixed text given to makeNetErrorToast
                        // as the alternative.
                        CustomToast.makeNetErrorToast(mContext, respInfo.getMsg(), "提交失败");
                    }
                });
    }

    @OnClick(R.id.ll_qualitative_type)
    public void chooseQualitativeType() {
        // The text currently in the type view is passed along so the chooser can mark it as
        // selected.
        String qualitativeType = qualitativeTypeView.getText().toString().trim();
        ServiceOrderQualitativeChooseTypeActivity.start(this, qualitativeType, REQUEST_CODE_CHOOSE_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, for the chooser and the upload widget alike.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_TYPE) {
            // getSelectedTypeFromResult returns null for a null intent, and setText shows null as
            // empty text.
            String qualitativeType = ServiceOrderQualitativeChooseTypeActivity.getSelectedTypeFromResult(data);
            qualitativeTypeView.setText(qualitativeType);
        } else {
            // Every other request code is treated as belonging to the upload widget, which
            // receives the result unchanged.
            imagesUploadLayout.onActvityResult(requestCode, resultCode, data);
        }
    }
}
