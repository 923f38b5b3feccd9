/*
 * Screen for adding or editing one person on a decoration record; the type code selects the title
 * and how the bottom buttons are laid out. DecorationBasePersonInputFragment holds the form. A
 * button first validates the form, then asks for confirmation, then runs
 * uploadUpdateStaffPictures, which uploads only the changed photos, merges the returned URLs with
 * the form text, and passes the result to save for an edit or to savePerson for an add. Edit mode
 * means param_person_id is non-empty. Every successful change sets RESULT_OK so the screen that
 * started this one can tell something changed.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.fastjson.JSON;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.rxjava.UploadImageApiException;
import com.braberel.manager.rxjava.UploadImageHelper;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class DecorationPersonEditActivity extends BaseTitleLoadViewActivity {

    private static final String PARAMS_PERSON = "PARAMS_PERSON";
    private static final String PARAMS_PERSON_TYPE = "PARAMS_PERSON_TYPE";//人员类型,1现场负责人,2负责人,3施工人员
    private static final String PARAMS_ID = "PARAMS_ID";

    @BindView(R.id.bottom_btn)
    CommonTwoButton bottomBtn;

    private DecorationBasePersonInputFragment mFragment;
    private String param_person_id;//人员id
    private String param_person_type;
    private String param_id;//装修id

    /**
     * The person extra is put only when it is non-empty, so in add mode it is absent,
     * getStringExtra returns null, and the screen starts in add mode.
     */
    public static void goForResult(Context mContext, String person, String param_person_type, String param_id, int requestCode) {
        Intent intent = new Intent(mContext, DecorationPersonEditActivity.class);
        if (!TextUtils.isEmpty(person)) {
            intent.putExtra(PARAMS_PERSON, person);
        }
        intent.putExtra(PARAMS_PERSON_TYPE, param_person_type);
        intent.putExtra(PARAMS_ID, param_id);
        UIHelper.jumpForResult(mContext, intent, requestCode);
    }

    @Override
    protected boolean barLeftBack() {
        return false;
    }

    @Override
    protected void barLeftOnClick() {
        showCommitReturnDialog();
    }

    /**
     * The system back key follows the same path as the title bar's back button, so in add mode the
     * screen never closes without confirmation.
     */
    @Override
    public void onBackPressed() {
        showCommitReturnDialog();
    }

    /**
     * Editing closes at once; adding shows a confirmation dialog and closes only when its confirm
     * button is pressed.
     */
    private void showCommitReturnDialog() {
        if (!TextUtils.isEmpty(param_person_id)) {//编辑人员
            UIHelper.finish((Activity) mContext);
        } else {//添加人员
            DialogManager.showBuilder(mContext, getString(R.string.return_msg), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.finish((Activity) mContext);
                }
            }, "确定");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_person_edit;
    }

    @Override
    protected void setContent() {
        String person = getIntent().getStringExtra(PARAMS_PERSON);
        param_id = getIntent().getStringExtra(PARAMS_ID);
        // Read from the same extra as person, so edit mode depends only on whether goForResult was
        // given a person value.
        param_person_id = getIntent().getStringExtra(PARAMS_PERSON);
        // Uses param_person_type, which is assigned only in getTitleString, so that method must
        // already have run; the fragment goes into the frg_person container.
        mFragment = DecorationBasePersonInputFragment.newInstance(person, param_person_type);
        getSupportFragmentManager().beginTransaction().add(R.id.frg_person, mFragment).commit();
        setButtonFragment();
    }

    /**
     * Type "1" always saves an existing person; type "2" has a single button that saves when
     * editing and submits when adding; type "3" adds a left button that deletes when editing or
     * submits and keeps the form open when adding. Any other code gets no listeners at all.
     */
    private void setButtonFragment() {
        switch (param_person_type) {
            case "1":
                bottomBtn.setLeftButtonVisibility(View.GONE);
                bottomBtn.setRightButtonText("保存");
                bottomBtn.setRightButtonClickListener(() -> {
                    saveShowDialog();
                    return null;
                });
                break;
            case "2":
                bottomBtn.setLeftButtonVisibility(View.GONE);
                if (!TextUtils.isEmpty(param_person_id)) {//编辑
                    bottomBtn.setRightButtonText("保存");
                } else {//添加
                    bottomBtn.setRightButtonText("提交");
                }
                bottomBtn.setRightButtonClickListener(() -> {
                    if (!TextUtils.isEmpty(param_person_id)) {//编辑
                        saveShowDialog();
                    } else {//添加
                        addPerson(false);
                    }
                    return null;
                });
                break;
            case "3":
                if (!TextUtils.isEmpty(param_person_id)) {//编辑
                    bottomBtn.setLeftButtonVisibility(View.VISIBLE);
                    bottomBtn.setLeftButtonText("删除该施工人员");
                    bottomBtn.setLeftBtnTextSize(15);
                    bottomBtn.setRightBtnTextSize(15);
                    bottomBtn.setRightButtonText("保存");
                    bottomBtn.setLeftButtonClickListener(() -> {
                        // Deleting requires a second confirmation, and delete runs only from the
                        // dialog's confirm button.
                        DialogManager.showBuilder(mContext, getString(R.string.delete_msg), view -> delete(), "确定");
                        return null;
                    });
                    bottomBtn.setRightButtonClickListener(() -> {
                        saveShowDialog();
                        return null;
                    });
                } else {//添加
                    bottomBtn.setLeftButtonVisibility(View.VISIBLE);
                    bottomBtn.setLeftButtonText("提交并继续添加");
                    bottomBtn.setLeftBtnTextSize(15);
                    bottomBtn.setRightBtnTextSize(15);
                    bottomBtn.setRightButtonText("提交");
                    bottomBtn.setLeftButtonClickListener(() -> {
                        addPerson(true);
                        return null;
                    });
                    bottomBtn.setRightButtonClickListener(() -> {
                        addPerson(false);
                        return null;
                    });
                }
                break;
        }
    }

    @Override
    protected String getTitleString() {
        // The only place param_person_type is assigned; setContent and setButtonFragment both read
        // it later. An unknown code gives an empty title.
        param_person_type = getIntent().getStringExtra(PARAMS_PERSON_TYPE);
        switch (param_person_type) {
            case "1":
                return "现场负责人";
            case "2":
                return "负责人";
            case "3":
                return "施工人员";
            default:
                return "";
        }
    }

    @Override
    protected void refresh() {

    }

    /**
     * Updates the existing person by the fragment's old_person id; if there is no old_person it
     * returns without sending anything. onEnd cancels the progress dialog opened when the upload
     * chain started.
     */
    private void save(HashMap<String, Object> params) {
        if (mFragment.old_person == null) {
            return;
        }
        advanceEnqueue(RetrofitManager.createService(DecorationService.class).updatePerson(StringUtils.newString(mFragment.old_person.getId()), params),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onEnd(Call<SimpleResp<Boolean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        saveOkShow();
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                        CustomToast.makeNetErrorToast(mContext, msg);
                    }
                });
    }

    /**
     * The result is set before finishing so the calling screen receives RESULT_OK.
     */
    private void saveOkShow() {
        CustomToast.makeToast(mContext, "保存成功");
        setResult(RESULT_OK);
        UIHelper.finish(this);
    }

    /**
     * For each of the three photos, dealPicture decides what to upload and which old URL to queue
     * for deletion. The identity-card list is read as index 0 for the front and index 1 for the
     * back, so a list with only one entry counts as having no old back image.
     */
    private void uploadUpdateStaffPictures(boolean isAdd, boolean isContinue) {
        List<String> deleteImgList = new ArrayList<>();
        List<String> headerImgList = dealPicture(deleteImgList, (mFragment.old_person == null ? null : mFragment.old_person.getHeaderImg()), mFragment.path_head);
        List<String> frontImgList = dealPicture(deleteImgList,
                (mFragment.old_person == null || ListUtils.isListEmpty(mFragment.old_person.getIdentityCardImgs()) ? null : mFragment.old_person.getIdentityCardImgs().get(0)),
                mFragment.path_positive);
        List<String> backImgList = dealPicture(deleteImgList,
                (mFragment.old_person == null || ListUtils.isListEmpty(mFragment.old_person.getIdentityCardImgs()) || mFragment.old_person.getIdentityCardImgs().size() < 2 ? null : mFragment.old_person.getIdentityCardImgs().get(1)),
                mFragment.path_reverse);

        // zip waits until each of the three uploads has emitted before combining them; an empty
        // URL is taken to mean no new image, and that key is left out.
        Observable.zip(UploadImageHelper.getInstance().upload(headerImgList, "decoration"),
                UploadImageHelper.getInstance().upload(frontImgList, "decoration"),
                UploadImageHelper.getInstance().upload(backImgList, "decoration"),
                (headerImg, identityCardFrontImg, identityCardBackImg) -> {
                    HashMap<String, Object> params = new HashMap<>();
                    if (!TextUtils.isEmpty(headerImg)) {
                        params.put("headerImg", headerImg);
                    }
                    if (!TextUtils.isEmpty(identityCardFrontImg)) {
                        params.put("identityCardFrontImg", identityCardFrontImg);
                    }
                    if (!TextUtils.isEmpty(identityCardBackImg)) {
                        params.put("identityCardBackImg", identityCardBackImg);
                    }
                    return params;
                })
                .map(params -> {
                    if (!isAdd && !ListUtils.isListEmpty(deleteImgList)) {//需要删除的图片列表
                        params.put("deleteImgs", JSON.toJSONString(deleteImgList));
                    }
                    params.put("identityCard", Utils.getText(mFragment.etIdCard));
                    params.put("mobile", Utils.getText(mFragment.etMobile));
                    params.put("name", Utils.getText(mFragment.etName));
                    if (isAdd) {//type, 1表示现场负责人, 2负责人, 3施工人员
                        params.put("type", StringUtils.newString(param_person_type));
                    }
                    return params;
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        ProgressDialogUtils.showProgress(mContext, getString(R.string.saving_msg));
                    }
                })
                .subscribe(new Observer<HashMap<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the activity's compositeDisposable so it is
                        // held together with the activity's other subscriptions.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HashMap<String, Object> params) {
                        if (!isAdd) {
                            save(params);
                        } else {
                            savePerson(isContinue, params);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ProgressDialogUtils.cancelProgress();
                        // Upload failures show the message from the upload exception; any other
                        // failure shows a generic submit-failed message.
                        CustomToast.makeToast(mContext, e instanceof UploadImageApiException ? e.getMessage() : "提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the new image to upload, or an empty list, and may add the old image to
     * deleteImgList. If old is empty and new is "b", the result is ["b"] and nothing is deleted.
     * If old is "a" and new is "b", the result is ["b"] and "a" is queued for deletion. If old and
     * new are both "a", the result is empty.
     */
    private List<String> dealPicture(List<String> deleteImgList, String oldImg, String newImg) {
        List<String> list = new ArrayList<>();
        boolean isImgUpdate = !StringUtils.newString(oldImg).equals(StringUtils.newString(newImg));
        if (TextUtils.isEmpty(StringUtils.newString(oldImg))) {//当旧图片不存在时
            if (!TextUtils.isEmpty(newImg)) {//当新图片存在时需要上传,不急着添加到deleteImgList
                list.add(newImg);
            }
        } else if (isImgUpdate) {//当旧新图不同时,需要删除旧图,上传新图
            list.add(newImg);
            deleteImgList.add(oldImg);
        }
        return list;
    }

    /**
     * The form is checked by the fragment before the dialog is shown, so invalid input never
     * reaches the confirmation dialog or the upload.
     */
    private void saveShowDialog() {
        if (!mFragment.checkDataOk()) {
            return;
        }
        DialogManager.showBuilder(mContext, getString(R.string.save_msg), view -> uploadUpdateStaffPictures(false, false), "确定");
    }

    /**
     * isContinue is passed through the upload to savePerson, where it decides whether the screen
     * closes.
     */
    private void addPerson(boolean isContinue) {
        if (!mFragment.checkDataOk()) {
            return;
        }
        DialogManager.showBuilder(mContext, getString(R.string.commit_msg), view -> uploadUpdateStaffPictures(true, isContinue), "确定");
    }

    /**
     * The person is attached to the decoration by param_id. With isContinue, RESULT_OK is set but
     * the screen stays open and the form is cleared for the next entry. An exception while
     * building or enqueueing the call shows a server-error toast.
     */
    private void savePerson(boolean isContinue, HashMap<String, Object> params) {
        try {
            advanceEnqueue(RetrofitManager.createService(DecorationService.class).addPerson(param_id, params),
                    new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                        @Override
                        public void onEnd(Call<SimpleResp<Boolean>> call) {
                            ProgressDialogUtils.cancelProgress();
                        }

                        @Override
                        public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                            if (!isContinue) {//非继续添加
                                saveOkShow();
                            } else {//继续添加
                                setResult(RESULT_OK);
                                CustomToast.makeToast(mContext, "保存成功");
                                mFragment.resetUI();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                            CustomToast.makeNetErrorToast(mContext, msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.serverError(mContext);
        }
    }

    /**
     * Deletes by param_person_id without a progress dialog; on success it sets RESULT_OK and
     * closes the screen.
     */
    private void delete() {
        advanceEnqueue(RetrofitManager.createService(DecorationService.class).deletePerson(param_person_id),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        CustomToast.makeToast(mContext, "删除成功");
                        setResult(RESULT_OK);
                        UIHelper.finish(DecorationPersonEditActivity.this);
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                        CustomToast.makeNetErrorToast(mContext, msg);
                    }
                });
    }
}
