/*
 * Edits the image set of one application-material entry of a decoration record. The entry bean
 * comes in as an intent extra and fills a four-column upload grid, capped at the maximum for its
 * type id. On save, local images are uploaded first, and the returned URLs are put back in place
 * of the local paths, keeping their order. The complete list is then posted as JSON for the record
 * id. Success returns RESULT_OK to the caller and closes the screen.
 */
package com.braberel.manager.ui.decoration;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.adapter.uploadAdapter.MultiUploadItemEntity;
import com.braberel.manager.adapter.uploadAdapter.UploadAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.DecorationDetailApplicationInfoBean;
import com.braberel.manager.rxjava.UploadImageApiException;
import com.braberel.manager.rxjava.UploadImageHelper;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.GridSpaceItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.ValueConstant;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class DecorationDetailApplicationEditActivity extends BaseTitleLoadViewActivity {

    private static final String PARAMS_ID = "PARAMS_ID";
    private static final String PARAMS_DATA = "PARAMS_DATA";
    /**
     * These two request codes are handed to the adapter and routed back to it in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_ADD = 2;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.tv_save)
    CommonBottomButton tvSave;

    private DecorationDetailApplicationInfoBean data;
    private UploadAdapter mAdapter;
    private int imageMax;
    private boolean isInFront;
    private String param_id;
    private Dialog progressDialog;

    public static void goForResult(Context context, String id, DecorationDetailApplicationInfoBean data, int requestCode) {
        Intent intent = new Intent(context, DecorationDetailApplicationEditActivity.class);
        intent.putExtra(PARAMS_ID, id);
        intent.putExtra(PARAMS_DATA, data);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_detail_application_edit;
    }

    @Override
    protected String getTitleString() {
        // The title is requested before setContent(), so the data is read here
        data = (DecorationDetailApplicationInfoBean) getIntent().getSerializableExtra(PARAMS_DATA);
        // A null or empty url list counts as zero images in the title.
        int imageCount = 0;
        if (!ListUtils.isListEmpty(data.getUrls())) {
            imageCount = data.getUrls().size();
        }
        return setTitleString(imageCount);
    }

    private String setTitleString(int size) {
        // Builds the title from the entry name and a count. For example, with title "A", 3 images
        // and a type maximum of 9, the result is "A( 3/9 )".
        String countString = String.format("( %s/%s )", size, ValueConstant.DecorationImgType.getTypeMaxImage(data.getTitleId()));
        return String.format("%s%s", data.getTitle(), countString);
    }

    @Override
    protected void setContent() {
        // This is the same type maximum shown in the title, and it limits how many images the grid
        // accepts.
        imageMax = ValueConstant.DecorationImgType.getTypeMaxImage(data.getTitleId());
        isInFront = true;
        param_id = getIntent().getStringExtra(PARAMS_ID);
        initAdapter();
        tvSave.setButtonClickListener(() -> {
            saveImages();
            return null;
        });
    }

    private void initAdapter() {
        mAdapter = new UploadAdapter(mContext, imageMax, isInFront, MultiUploadItemEntity.newMultiList(isInFront, imageMax, data.getUrls()), REQUEST_DETAIL, REQUEST_ADD);
        mAdapter.setMinDelete(1);
        // The span count of 4 must match the 4 passed to GridSpaceItemDecoration so the spacing
        // lines up with the columns.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvList.addItemDecoration(new GridSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_xsmall), 4, false));
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_DETAIL:
                mAdapter.onActivityResultDetail(resultCode, data);
                break;
            case REQUEST_ADD:
                mAdapter.onActivityResultAdd(resultCode, data);
                break;
            // Results for other request codes return early and leave the title unchanged.
            default:
                return;
        }
        // After the adapter adds or removes images, the title count is recomputed from its current
        // path list.
        bar.setTitle(setTitleString(mAdapter.getImagePath().size()));
    }

    private void saveImages() {
        final List<String> images = mAdapter.getImagePath();
        final List<String> localImages = new ArrayList<>();
        for (String image : images) {
            // Paths that start with "http" count as already uploaded. Any other path is a local
            // file and is gathered in list order for upload.
            if (!image.startsWith("http")) {
                localImages.add(image);
            }
        }
        // The dialog is shown before either branch. The form success and error callbacks, and the
        // upload error callback, each dismiss it.
        progressDialog = ProgressDialogUtils.showProgress(mContext, "正在上传");
        // When there is nothing local to upload, the existing list is posted directly.
        if (localImages.isEmpty()) {
            uploadForm(images);
        } else {
            UploadImageHelper.getInstance().upload(localImages, "decoration").subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is kept in the base class's compositeDisposable.
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(String s) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> resultImages = new Gson().fromJson(s, listType);
                    if (resultImages != null && resultImages.size() == localImages.size()) {
                        int index = 0;
                        for (int i = 0; i < images.size(); i++) {
                            String item = images.get(i);
                            if (!item.startsWith("http")) {
                                images.set(i, resultImages.get(index));
                                index++;
                            }
                        }
                        uploadForm(images);
                    } else {
                        onError(new IllegalStateException());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    DialogManager.dismiss(progressDialog);
                    tvSave.setButtonIsEnable(true);
                    String errorText;
                    // Only an UploadImageApiException shows its own message; any other failure
                    // shows the fixed text.
                    if (e instanceof UploadImageApiException) {
                        errorText = e.getMessage();
                    } else {
                        errorText = "提交失败";
                    }
                    CustomToast.makeToast(mContext, errorText);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void uploadForm(List<String> images) {
        HashMap<String, String> params = new HashMap<>();
        // applyImgs is a JSON array string of every image URL, and type is the entry's title id.
        // The record id goes in the call itself.
        params.put("applyImgs", new Gson().toJson(images));
        params.put("type", data.getTitleId());
        Call<SimpleResp<Object>> call = RetrofitManager.createService(DecorationService.class).addDecorationApplyImgs(param_id, params);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Object>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                DialogManager.dismiss(progressDialog);
                // RESULT_OK is what DecorationDetailApplicationInfoFragment checks, together with
                // its REQUEST_REFRESH code, before it reloads.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<Object>> call, String code, String msg) {
                DialogManager.dismiss(progressDialog);
                CustomToast.makeNetErrorToast(mContext, msg);
            }
        });
    }
}
