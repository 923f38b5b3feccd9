/*
 * Shows one locally stored record (TypesEntity) passed in the intent and lets the user either
 * delete it or upload it. Upload runs in two stages: non-empty image paths are compressed and sent
 * through LMImageUploader, and the returned URL string is then submitted with the record's text
 * fields through IllegalParkingService. After a confirmed delete or a successful submit, the
 * record is removed from the local database and the caller gets RESULT_OK with the list position
 * it passed in. The view fields are populated only when the record's type is "1".
 */
package com.braberel.manager.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.manager.R;
import com.braberel.manager.adapter.UploadImageAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.model.entity.TypesEntity;
import com.braberel.manager.ui.query.api.IllegalParkingService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@ContentView(R.layout.layout_upload_detail)
public class UploadDetailsActivity extends BaseActivity {
    /**
     * Fields marked with ViewInject are filled by ViewUtils.inject in setDate and stay null until
     * then.
     */
    @ViewInject(R.id.show_type_img)
    ImageView show_type_img;
    @ViewInject(R.id.show_title_text)
    TextView show_title_text;
    @ViewInject(R.id.show_carnum_text)
    TextView show_carnum_text;
    @ViewInject(R.id.show_time_text)
    TextView show_time_text;
    @ViewInject(R.id.show_memo_text)
    EditText show_memo_text;
    @ViewInject(R.id.index_of_)
    TextView index_of_;
    @ViewInject(R.id.layout_img_parent)
    RelativeLayout layout_img_parent;
    @ViewInject(R.id.changeView)
    ViewPager changeView;
    @ViewInject(R.id.upload_btn)
    CommonBottomButton upload_btn;
    /**
     * Taken from the "data" extra; setDate, the delete dialog, upload and submitFormData all read
     * it.
     */
    TypesEntity entity;
    /**
     * Index of the image page currently shown, used only for the counter text.
     */
    private int position = 0;
    /**
     * List position from the "position" extra, -1 when absent, sent back as "result" so the caller
     * can identify the record.
     */
    private int pos;
    private IllegalParkingService apiService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDate();
    }

    private void setDate() {
        // Must run before any annotated view below is touched.
        ViewUtils.inject(this);
        mContext = this;
        Toolbar toolbar = Toolbar.create(this);
        toolbar.setRight("删除");
        toolbar.setTitle("详情");
        toolbar.back();
        // On confirmation the record is deleted from the local database. If deletion throws
        // DbException, the activity finishes without setting a result.
        toolbar.right_text.setOnClickListener(v -> DialogManager.showBuilder(mContext, "确定删除？", null, view -> {
            try {
                LMmanagerApplication.dbUtils.delete(entity);
                CustomToast.makeToast(mContext, "删除成功");

                // The result is set inside the runnable, so it is applied 400 ms after the toast,
                // just before finishing.
                HandHelper.getHandler().postDelayed(() -> {
                    Intent intent = new Intent();
                    intent.putExtra("result", pos);
                    setResult(RESULT_OK, intent);
                    UIHelper.finish(UploadDetailsActivity.this);
                }, 400);
            } catch (DbException e) {
                UIHelper.finish(UploadDetailsActivity.this);
                e.printStackTrace();
            }
        }));
        // The listener must return a value, so null is returned after starting the upload.
        upload_btn.setButtonClickListener(() -> {
            upload();
            return null;
        });

        // Makes the image area square, with both sides equal to the display width minus 32 dp; for
        // example 1080 px minus 96 px at density 3 gives 984 by 984.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LMmanagerApplication.displayWidth - Utils.dpToPx(mContext, 32), LMmanagerApplication.displayWidth - Utils.dpToPx(mContext, 32));
        params.setMargins(0, Utils.dpToPx(mContext, 16), 0, 0);
        layout_img_parent.setLayoutParams(params);

        RelativeLayout.LayoutParams changeViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        changeView.setLayoutParams(changeViewParams);

        // Pins the page counter to the bottom centre of the image area, on top of the pager.
        RelativeLayout.LayoutParams indexParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indexParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indexParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        index_of_.setLayoutParams(indexParams);

        entity = (TypesEntity) getIntent().getSerializableExtra("data");
        pos = getIntent().getIntExtra("position", -1);

        apiService = RetrofitManager.createService(IllegalParkingService.class);
        // Records of any other type keep the layout's default view contents.
        if ("1".equals(entity.getType())) {
            show_type_img.setImageResource(R.drawable.type_illegal);
            show_title_text.setText("违停");
            show_carnum_text.setText(entity.getPlateNumber());
            show_memo_text.setText(entity.getComment());
            show_time_text.setText(entity.getTime());
            ArrayList<String> url = new ArrayList<>();

            // Up to four paths are kept in order, and empty slots are skipped, so path1 and path3
            // alone give a two-item list.
            if (!TextUtils.isEmpty(entity.getPath1())) {
                url.add(entity.getPath1());
            }
            if (!TextUtils.isEmpty(entity.getPath2())) {
                url.add(entity.getPath2());
            }
            if (!TextUtils.isEmpty(entity.getPath3())) {
                url.add(entity.getPath3());
            }
            if (!TextUtils.isEmpty(entity.getPath4())) {
                url.add(entity.getPath4());
            }

            if (url.size() == 0) {
                layout_img_parent.setVisibility(View.GONE);
            } else {
                layout_img_parent.setVisibility(View.VISIBLE);
                UploadImageAdapter imageAdapter = new UploadImageAdapter(mContext, url);
                changeView.setAdapter(imageAdapter);
                // With three images the first page reads "1 / 3".
                index_of_.setText(String.format("%d / %d", position + 1, url.size()));
                changeView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int selectedPosition) {
                        // Writes the field, not the parameter of onPageScrolled, so the counter
                        // follows the selected page.
                        position = selectedPosition;
                        index_of_.setText(String.format("%d / %d", position + 1, url.size()));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through UIHelper, and false is returned for every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(UploadDetailsActivity.this);
        }
        return false;
    }

    public void upload() {
        // Uses the same path collection as setDate, so the uploaded images match those displayed.
        List<String> pathList = new ArrayList<>();
        String path1 = entity.getPath1();
        if (!TextUtils.isEmpty(path1)) {
            pathList.add(path1);
        }
        String path2 = entity.getPath2();
        if (!TextUtils.isEmpty(path2)) {
            pathList.add(path2);
        }
        String path3 = entity.getPath3();
        if (!TextUtils.isEmpty(path3)) {
            pathList.add(path3);
        }
        String path4 = entity.getPath4();
        if (!TextUtils.isEmpty(path4)) {
            pathList.add(path4);
        }
        // Dismissed by the image upload's onError or by the form request's onEnd, whichever path
        // is taken.
        ProgressDialogUtils.showProgress(mContext);
        if (pathList.size() != 0) {
            LMImageUploader.compressAndUpload(this, pathList, "community", new UploadListener() {
                @Override
                public void onSuccess(String imageUrls) {
                    submitFormData(imageUrls);

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    ProgressDialogUtils.cancelProgress();
                    if (TextUtils.isEmpty(errorMessage)) {
                        CustomToast.makeToast(mContext, "上传失败");
                    } else {
                        CustomToast.makeToast(mContext, errorMessage);
                    }
                }
            });
        } else {
            // With no images the form goes out directly, and submitFormData leaves out imageUrls
            // for the empty string.
            submitFormData("");
        }
    }

    private void submitFormData(String imgUrls) {
        Map<String, String> params = new HashMap<>();
        // content and plateNumber are always put, even if null; the other three keys are added
        // only when non-empty.
        params.put("content", entity.getComment());
        params.put("plateNumber", entity.getPlateNumber());
        String ownerId = entity.getOwnerId();
        if (!TextUtils.isEmpty(ownerId)) {
            params.put("ownerId", ownerId);
        }
        String communityId = entity.getCommunityId();
        if (!TextUtils.isEmpty(communityId)) {
            params.put("communityId", communityId);
        }
        if (!TextUtils.isEmpty(imgUrls)) {
            params.put("imageUrls", imgUrls);
        }
        // Request is enqueued against this activity, and its callbacks run the success or error
        // handling below.
        AdvancedRetrofitHelper.enqueue(this, apiService.uploadOffenceData(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                try {
                    // Once the server has accepted the record, it is removed locally; the finally
                    // block still sets the result and finishes if deletion throws.
                    LMmanagerApplication.dbUtils.delete(entity);
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent();
                    intent.putExtra("result", pos);
                    setResult(RESULT_OK, intent);
                    CustomToast.makeToast(UploadDetailsActivity.this, "上传成功");
                    UIHelper.finish(UploadDetailsActivity.this);
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String message) {
                // On error the activity stays open, so the user can retry the upload.
                if (TextUtils.isEmpty(message)) {
                    CustomToast.makeToast(mContext, "上传失败");
                } else {
                    CustomToast.makeToast(mContext, message);
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                // Runs after both success and error, so the progress dialog shown in upload is
                // always dismissed here.
                ProgressDialogUtils.cancelProgress();
            }
        });

    }


}
