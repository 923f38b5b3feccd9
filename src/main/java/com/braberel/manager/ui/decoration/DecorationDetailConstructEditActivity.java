/*
 * Lets the user record who builds a decoration, either a construction company or workers the owner
 * finds, and sends that choice to the server with a company name and two photo sets (business
 * license and certificate). The launcher passes a record id and the current record; a record whose
 * mode is "1" or "2" turns the screen from first-time submit into edit-and-save. After
 * confirmation, self mode sends only the mode. Company mode first uploads new photos through two
 * zipped observables, then sends their URLs with the URLs of removed old photos. Both paths call
 * the same service method and finish with RESULT_OK on success.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.fastjson.JSON;
import com.braberel.manager.R;
import com.braberel.manager.adapter.uploadAdapter.MultiUploadItemEntity;
import com.braberel.manager.adapter.uploadAdapter.UploadAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.DecorationConstructionInfoBean;
import com.braberel.manager.rxjava.UploadImageApiException;
import com.braberel.manager.rxjava.UploadImageHelper;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.EditTextChangeUtil;
import com.braberel.manager.uitls.GridSpaceItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.LogUtil;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 装修详情编辑
 */
public class DecorationDetailConstructEditActivity extends BaseTitleLoadViewActivity {
    /**
     * Intent extra keys shared by goForResult and setContent; the bean is read back with
     * getSerializableExtra, so it must travel as a Serializable.
     */
    private static String PARAMS_BEAN = "PARAMS_BEAN";
    private static String PARAMS_ID = "PARAMS_ID";
    private String param_id;
    /**
     * Four distinct codes handed to the two adapters, so onActivityResult can route an add-picture
     * or view-detail result back to the adapter that started it.
     */
    private static final int REQUEST_CERTIFICATE_DETAIL = 2010;
    private static final int REQUEST_CERTIFICATE_ADD = 2011;
    private static final int REQUEST_LICENSE_DETAIL = 2012;
    private static final int REQUEST_LICENSE_ADD = 2013;

    @BindView(R.id.tv_by_company)
    TextView tvByCompany;
    @BindView(R.id.tv_by_self)
    TextView tvBySelf;
    @BindView(R.id.rv_license_upload)
    RecyclerView rvLicenseUpload;
    @BindView(R.id.rv_certificate_upload)
    RecyclerView rvCertificateUpload;
    @BindView(R.id.tv_commit)
    CommonBottomButton tvCommit;
    @BindView(R.id.ll_company_detail)
    LinearLayout llCompanyDetail;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;

    private DecorationConstructionInfoBean data;
    private UploadAdapter mCertificateAdapter;
    private UploadAdapter mLicenseAdapter;
    /**
     * Passed to both adapters and their item lists, and also used as the grid span, so each upload
     * grid lays out 4 columns.
     */
    private final int IMAGE_TAGET = 4;

    /**
     * Stays at company mode until updateUI or a mode click calls updateTypeUi; checkInputData, the
     * commit dialog and both param builders read it.
     */
    private String mode = "1";  // 1：施工公司，2：业主自行找人施工
    /**
     * Hold the latest upload streams built in uploadPicture; each emits one string that becomes
     * the license or certificate URL value.
     */
    private Observable<String> businessObservable;
    private Observable<String> certificate;

    /**
     * Pass the id that the server call needs and the current record, or null; with null, mode
     * stays at company and both grids start empty, with submit wording.
     */
    public static void goForResult(Context context, String id, DecorationConstructionInfoBean bean, int requestCode) {
        Intent intent = new Intent(context, DecorationDetailConstructEditActivity.class);
        intent.putExtra(PARAMS_BEAN, bean);
        intent.putExtra(PARAMS_ID, id);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected boolean barLeftBack() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_detail_construct_edit;
    }

    @Override
    protected String getTitleString() {
        return "施工单位";
    }

    @Override
    protected void setContent() {
        // Both extras are read first because isHasData, updateUI and initAdapter all depend on
        // data.
        data = (DecorationConstructionInfoBean) getIntent().getSerializableExtra(PARAMS_BEAN);
        param_id = getIntent().getStringExtra(PARAMS_ID);
        EditTextChangeUtil.setLimitLength(mContext, etCompanyName, 20);
        updateSubmitText(isHasData());
        updateUI(data);
        initAdapter();
        // The click validates first; only when checkInputData passes is the confirmation dialog
        // shown, and the lambda returns null because the listener must return a value.
        tvCommit.setButtonClickListener(() -> {
            if (checkInputData()) {
                showCommitDialog();
            }
            return null;
        });
    }

    private void updateUI(DecorationConstructionInfoBean data) {
        if(data == null) {
            return;
        }
        // Any mode other than "2", including null or empty, opens on the company branch.
        boolean isByCompany = !"2".equals(data.getConstructionMode());
        updateTypeUi(isByCompany);
        etCompanyName.setText(data.getConstructionCompanyName());
    }

    /**
     * Each grid is seeded from the record's saved URLs, or from null when there is no record; the
     * request code pair ties the adapter's picker and preview screens to onActivityResult.
     */
    private void initAdapter() {
        mCertificateAdapter = new UploadAdapter(mContext, IMAGE_TAGET, false,
                MultiUploadItemEntity.newMultiList(false, IMAGE_TAGET, data == null ? null : data.getCertificate()), REQUEST_CERTIFICATE_DETAIL, REQUEST_CERTIFICATE_ADD);
        rvCertificateUpload.setLayoutManager(new GridLayoutManager(mContext, IMAGE_TAGET));
        rvCertificateUpload.addItemDecoration(new GridSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_xsmall), IMAGE_TAGET, false));
        rvCertificateUpload.setAdapter(mCertificateAdapter);

        mLicenseAdapter = new UploadAdapter(mContext, IMAGE_TAGET, false,
                MultiUploadItemEntity.newMultiList(false, IMAGE_TAGET, data != null ? data.getBusinessLicense() : null), REQUEST_LICENSE_DETAIL, REQUEST_LICENSE_ADD);
        rvLicenseUpload.setLayoutManager(new GridLayoutManager(mContext, IMAGE_TAGET));
        rvLicenseUpload.addItemDecoration(new GridSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_xsmall), IMAGE_TAGET, false));
        rvLicenseUpload.setAdapter(mLicenseAdapter);
    }

    private void updateSubmitText(boolean isHasData) {
        getSubmitText(isHasData);
    }

    /**
     * The one place that keeps mode and the check drawables in step; self mode also hides the
     * company detail block.
     */
    private void updateTypeUi(boolean isByCompany) {
        mode  = isByCompany ? "1" : "2";
        tvByCompany.setCompoundDrawablesWithIntrinsicBounds(isByCompany ? R.drawable.common_check_select_blue : R.drawable.common_check_unselect,0,0,0);
        tvBySelf.setCompoundDrawablesWithIntrinsicBounds(isByCompany ? R.drawable.common_check_unselect : R.drawable.common_check_select_blue,0,0,0);
        llCompanyDetail.setVisibility(isByCompany ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes not listed here are ignored, so results from other screens leave both adapters
        // untouched.
        switch (requestCode) {
            case REQUEST_CERTIFICATE_ADD:
                mCertificateAdapter.onActivityResultAdd(resultCode, data);
                break;
            case REQUEST_CERTIFICATE_DETAIL:
                mCertificateAdapter.onActivityResultDetail(resultCode, data);
                break;

            case REQUEST_LICENSE_ADD:
                mLicenseAdapter.onActivityResultAdd(resultCode, data);
                break;
            case REQUEST_LICENSE_DETAIL:
                mLicenseAdapter.onActivityResultDetail(resultCode, data);
                break;
        }

    }


    @OnClick({R.id.tv_by_company, R.id.tv_by_self})
    public void onchangeModeClick(View view) {
        // The keyboard is closed first, since the block holding the name field may be hidden right
        // after.
        closeKeyboard();
        switch (view.getId()) {
            case R.id.tv_by_company:
                updateTypeUi(true);
                break;
            case R.id.tv_by_self:
                updateTypeUi(false);
                break;
        }
    }

    private void showCommitDialog() {
        // The message reuses the save or submit wording. Progress is shown before branching and is
        // cancelled in the request callbacks' onEnd or in the upload's onError.
        DialogManager.showBuilder(mContext, null, String.format("是否确认%s", getSubmitText(isHasData())),
                null, "取消", view -> {
                    // Self mode sends no pictures: a null map goes to update or save, and the
                    // param builders fill in the mode. Update also deletes every stored picture
                    // URL.
                    boolean isModeBySelf = "2".equals(mode);
                    ProgressDialogUtils.showProgress(mContext, getString(R.string.saving_msg));
                    if (isModeBySelf) {
                        if (isHasData()) {
                            update(null, true);
                        } else {
                            save(null, true);
                        }
                    } else {
                        // Company mode always passes false as isModeBySelf, so the later param
                        // builder includes the typed company name.
                        uploadPicture(isHasData(), false);
                    }
                }, "确定", true);
    }

    @Override
    protected void barLeftOnClick() {
        showReturnDialog();
    }

    @Override
    public void onBackPressed() {
        showReturnDialog();
    }

    /**
     * Editing an existing record closes at once; a first-time entry asks before discarding input.
     * Neither path sets a result, so the caller gets the default RESULT_CANCELED.
     */
    private void showReturnDialog() {
        if (isHasData()) {
            UIHelper.finish((Activity) mContext);
        } else {
            DialogManager.showBuilder(mContext, getString(R.string.return_msg), view -> {
                UIHelper.finish((Activity) mContext);
            }, "确定");
        }
    }

    /**
     * Splits each grid into URLs to upload and URLs to delete, uploads both sets in parallel, then
     * hands the merged map to update or save.
     */
    private void uploadPicture(boolean isHasData, boolean isModeBySelf) {
        List<String> licenseImagePath = mLicenseAdapter.getImagePath();
        List<String> licenseOlds = data == null ? new ArrayList<>() : data.getBusinessLicense();
        // Afterwards the path list holds only pictures to upload and the old list only URLs that
        // were removed. For example, current [a, c] against old [a, b] leaves [c] to upload and
        // [b] to delete.
        getNewAndDeleteImage(licenseImagePath, licenseOlds);

        List<String> cattificateImagePath = mCertificateAdapter.getImagePath();
        List<String> certificateOlds = data == null ? new ArrayList<>() : data.getCertificate();
        getNewAndDeleteImage(cattificateImagePath, certificateOlds);

        businessObservable = UploadImageHelper.getInstance().upload(licenseImagePath, "decoration");
        certificate = UploadImageHelper.getInstance().upload(cattificateImagePath, "decoration");
        // zip emits one map only after both uploads have emitted; an empty result string leaves
        // that key out of the map.
        Observable.zip(businessObservable, certificate, (businessUrl, certificateUrl) -> {
            HashMap<String, String> hashMap = new HashMap<>();
            if (!TextUtils.isEmpty(businessUrl)) {
                hashMap.put("businessLicenseUrls", businessUrl);
            }
            if (!TextUtils.isEmpty(certificateUrl)) {
                hashMap.put("certificateUrls", certificateUrl);
            }
            return hashMap;
        }).subscribe(new Observer<HashMap<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered with the shared compositeDisposable so this subscription is held with
                // the screen's others.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HashMap<String, String> hashMap) {
                // Only an edit sends deleteUrls, built as a JSON array string from both remaining
                // old lists. A new record had nothing stored, so save gets the upload map as is.
                if (isHasData) {
                    List<String> deleteByteList = new ArrayList<>();
                    deleteByteList.addAll(licenseOlds);
                    deleteByteList.addAll(certificateOlds);
                    if (!ListUtils.isListEmpty(deleteByteList)) {
                        hashMap.put("deleteUrls", JSON.toJSONString(deleteByteList));
                    }
                    update(hashMap, isModeBySelf);
                } else {
                    save(hashMap, isModeBySelf);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("onError", e.getMessage());
                ProgressDialogUtils.cancelProgress();
                // An upload-specific failure shows its own message; any other error shows the
                // fallback "提交失败" text.
                CustomToast.makeNetErrorToast(mContext, e instanceof UploadImageApiException ? e.getMessage() : null, "提交失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * save and update post to the same addUpdateConstruction endpoint with param_id and differ
     * only in the param builder. onEnd cancels the progress dialog, and success sets RESULT_OK
     * before finishing so the caller can reload.
     */
    private void save(HashMap<String, String> updateMap, boolean isModeBySelf) {
        Call call = RetrofitManager.createService(DecorationService.class).addUpdateConstruction(param_id, fillSaveParams(isModeBySelf, updateMap));
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                CustomToast.makeToast(mContext, "保存成功");
                DecorationDetailConstructEditActivity.this.setResult(RESULT_OK);
                UIHelper.finish(DecorationDetailConstructEditActivity.this);
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                CustomToast.makeNetErrorToast(mContext, errorMessage);
            }

        });
    }

    /**
     * Used for new records; in self mode only constructionMode is added.
     */
    private HashMap<String, String> fillSaveParams(boolean isModeBySelf, HashMap<String, String> updateMap) {
        if (updateMap == null) {
            updateMap = new HashMap();
        }
        updateMap.put("constructionMode", mode);
        if (!isModeBySelf) {
            updateMap.put("constructionCompanyName", Utils.getText(etCompanyName));
        }
        return updateMap;
    }

    /**
     * Used for existing records; fillUpdateParams adds the fields that clear what a mode switch
     * leaves behind.
     */
    private void update(HashMap<String, String> updateMap, boolean isModeBySelf) {
        Call call = RetrofitManager.createService(DecorationService.class).addUpdateConstruction(param_id, fillUpdateParams(updateMap, isModeBySelf));
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                CustomToast.makeToast(mContext, "保存成功");
                DecorationDetailConstructEditActivity.this.setResult(RESULT_OK);
                UIHelper.finish(DecorationDetailConstructEditActivity.this);
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                CustomToast.makeNetErrorToast(mContext, errorMessage);
            }

        });
    }

    /**
     * Both lists are changed in place, and every URL found in both is removed from each. A URL
     * listed twice in imagePath is collected twice, and each pass removes one occurrence.
     */
    private void getNewAndDeleteImage(List<String> imagePath, List<String> old) {
        List<String> repeatList = getRepeatList(imagePath, old);
        for (String url : repeatList) {
            imagePath.remove(url);
            old.remove(url);
        }
    }

    /**
     * Nested scan: each entry of newData that equals any oldData entry is added once per
     * occurrence in newData, and break stops the inner loop at the first match.
     */
    private List<String> getRepeatList(List<String> newData, List<String> oldData) {
        List<String> repeatList = new ArrayList<>();
        for (String image : newData) {
            for (String oldImage : oldData) {
                if (image.equals(oldImage)) {
                    repeatList.add(image);
                    break;
                }
            }
        }
        return repeatList;
    }


    /**
     * Self mode sends a single space as the company name and puts every stored license and
     * certificate URL into deleteUrls. Reading data directly holds because showCommitDialog calls
     * update only after isHasData found data non-null. In company mode the map already carries
     * deleteUrls from uploadPicture.
     */
    private HashMap<String, String> fillUpdateParams(HashMap<String, String> updateMap, boolean isModeBySelf) {
        if (updateMap == null) {
            updateMap = new HashMap();
        }
        updateMap.put("constructionMode", mode);
        if (!isModeBySelf) {
            updateMap.put("constructionCompanyName", Utils.getText(etCompanyName));
        } else {
            updateMap.put("constructionCompanyName", " ");
            List<String> deleteByteList = new ArrayList<>();

            if (!ListUtils.isListEmpty(data.getBusinessLicense())) {
                deleteByteList.addAll(data.getBusinessLicense());
            }
            if (!ListUtils.isListEmpty(data.getCertificate())) {
                deleteByteList.addAll(data.getCertificate());
            }
            if (!ListUtils.isListEmpty(deleteByteList)) {
                updateMap.put("deleteUrls", JSON.toJSONString(deleteByteList));
            }
        }
        return updateMap;
    }

    /**
     * Self mode needs no input. Company mode needs a non-empty name and at least one picture in
     * each grid, and both failures show the same commit_warm toast.
     */
    private boolean checkInputData() {
        if (!mode.equals("2")) {
            if (TextUtils.isEmpty(Utils.getText(etCompanyName))) {
                CustomToast.makeToast(mContext, R.string.commit_warm);
                return false;
            }
            if (!mCertificateAdapter.hasPictureData() || !mLicenseAdapter.hasPictureData()) {
                CustomToast.makeToast(mContext, R.string.commit_warm);
                return false;
            }
        }
        return true;
    }

    /**
     * A record counts as existing only when its mode is exactly "1" or "2". A null record or an
     * empty or other mode means a first-time entry, which picks save over update, "提交" over "保存",
     * and the confirm-before-leave dialog.
     */
    private boolean isHasData() {
        if (data == null) {
            return false;
        }
        if (TextUtils.isEmpty(data.getConstructionMode())) {
            return false;
        }
        return data.getConstructionMode().equals("1") || data.getConstructionMode().equals("2");
    }

    private String getSubmitText(boolean isHasData) {
        return isHasData ? "保存" : "提交";
    }

}
