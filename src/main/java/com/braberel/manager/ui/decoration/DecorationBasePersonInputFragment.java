/*
 * Edits one decoration worker's profile: name, mobile, ID number, a head portrait, front and back
 * ID card photos, and a pass-code panel for a person who already exists. When the arguments carry
 * a person id, setContent fetches that person into old_person and updateUI fills the form;
 * otherwise the form starts empty. Taps on an image open either a picker or, when a path is
 * already held, a preview, and onActivityResult sends each request code back into loadHead or
 * loadIdCardImg. Those loaders record the path fields that checkDataOk later requires. checkDataOk
 * and resetUI are public and are not called from within this class.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.DecorationBasePerson;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.DecorationCodeBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextChangeUtil;
import com.braberel.manager.uitls.FilterUtils;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.uitls.ValueConstant;
import com.braberel.manager.widget.AverageImageView;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.iwf.photopicker.PhotoPagerActivity;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * The view fields are assigned by the companion _ViewBinding class and set back to null by its
 * unbind, so they can be used only while the binding is live.
 */
public class DecorationBasePersonInputFragment extends BaseFragment {


    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.img_positive)
    AverageImageView imgPositive;
    @BindView(R.id.img_reverse)
    AverageImageView imgReverse;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R.id.rl_qr_code)
    RelativeLayout rlQrCode;

    /**
     * Argument keys written by newInstance; both are stored only when the id is non-empty.
     */
    private static final String PARAMS_ID = "PARAMS_ID";
    private static final String PARAMS_TYPE = "PARAMS_TYPE";

    /**
     * Each code is distinct so that onActivityResult can route results: the _ADD codes come back
     * from the image picker, REQUEST_POSITIVE and REQUEST_REVERSE from the photo preview,
     * REQUEST_OCR from the ID scanner and REQUEST_CODE from the QR code screen. All are below
     * 65536, the limit on request codes started from a fragment.
     */
    private static final int REQUEST_HEAD_PORTRAIT = 59111;
    private static final int REQUEST_POSITIVE = 59112;
    private static final int REQUEST_REVERSE = 59113;
    private static final int REQUEST_POSITIVE_ADD = 59114;
    private static final int REQUEST_REVERSE_ADD = 59115;
    private static final int REQUEST_OCR = 5912;
    private static final int REQUEST_CODE = 6011;

    /**
     * These stay null when the fragment was created without an id, which disables the reload in
     * the REQUEST_CODE branch.
     */
    private String params_person_id;
    private String params_person_type;

    /**
     * Stays null until a load succeeds. Its id is overwritten with the requested id, and
     * setQrCodeVisible and onViewClicked read it.
     */
    public DecorationBasePerson old_person;

    /**
     * Current image locations, written only by loadHead and loadIdCardImg. An empty or null value
     * means no image, so uploadPic opens the picker instead of a preview, and checkDataOk rejects
     * a missing front or back path.
     */
    protected String path_head;
    protected String path_positive;
    protected String path_reverse;

    /**
     * An empty id leaves the fragment without arguments, so setContent skips the network load and
     * person_type is dropped as well.
     */
    public static DecorationBasePersonInputFragment newInstance(String person_id, String person_type) {
        DecorationBasePersonInputFragment fragment = new DecorationBasePersonInputFragment();
        if (!TextUtils.isEmpty(person_id)) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAMS_ID, person_id);
            bundle.putString(PARAMS_TYPE, person_type);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void refresh() {

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.layout_decoration_person_with_qrcode;
    }

    @Override
    protected void setContent() {
        // Arguments exist only when newInstance received a non-empty id.
        if (getArguments() != null) {
            params_person_id = getArguments().getString(PARAMS_ID);
            params_person_type = getArguments().getString(PARAMS_TYPE);
            getPersonInfo(params_person_id, params_person_type);
        }

        // The scan icon is shown only while OCR for ID numbers is switched on in the shared
        // preferences.
        if (LMManagerSharePref.ocrIDNumIsOpen(mContext)) {
            imgScan.setVisibility(View.VISIBLE);
        } else {
            imgScan.setVisibility(View.GONE);
        }


        // Caps the input lengths: 20 characters for the name, 11 for the mobile number and 18 for
        // the ID number.
        EditTextChangeUtil.setLimitLength(mContext, etName, 20);
        EditTextChangeUtil.setLimitLength(mContext, etMobile, 11);
        EditTextChangeUtil.setLimitLength(mContext, etIdCard, 18);

        // A failure here is only printed, so the form still works without the special-character
        // filter on the name.
        try {
            EditTextChangeUtil.setEditTextInhibitInputSpeChat(etName);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void getPersonInfo(final String person_id, final String person_type) {
        loadFromNet(person_id, person_type);
    }

    /**
     * Does nothing until old_person is loaded. The ID images are shown only when the list holds at
     * least two entries, with index 0 as the front and index 1 as the back; a list with one entry
     * leaves both placeholders in place.
     */
    private void updateUI(String person_type) {
        if (old_person == null) {
            return;
        }
        loadHead(old_person.getHeaderImg());

        List<String> identityCardImgs = old_person.getIdentityCardImgs();
        if (!ListUtils.isListEmpty(identityCardImgs) && identityCardImgs.size() >= 2) {
            loadIdCardImg(true, identityCardImgs.get(0));
            loadIdCardImg(false, identityCardImgs.get(1));
        }
        etName.setText(old_person.getName());
        etMobile.setText(old_person.getMobile());
        etIdCard.setText(old_person.getIdentityCard());

        setQrCodeVisible(person_type);
    }

    private void loadFromNet(final String person_id, final String person_type) {
        // The progress dialog shown here is cancelled in onEnd.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(DecorationService.class).getDecorationPersonInfo(person_id),
                new SimpleRetrofitCallback<SimpleResp<DecorationBasePerson>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<DecorationBasePerson>> call, SimpleResp<DecorationBasePerson> response) {
                        // A response with null data keeps the previous old_person and leaves the
                        // form unchanged.
                        if (response.getData() == null) {
                            return;
                        }
                        old_person = response.getData();
                        // The requested id is forced onto the person because setQrCodeVisible
                        // needs a non-empty id before it shows the panel.
                        old_person.setId(person_id);
                        updateUI(person_type);
                    }

                    @Override
                    public void onError(Call<SimpleResp<DecorationBasePerson>> call, String errorCode, String errorMessage) {
                        CustomToast.makeNetErrorToast(mContext, errorMessage);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<DecorationBasePerson>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }


    /**
     * Checks run in order, and the first failure shows its toast and returns false. For example, a
     * valid name, mobile and ID number with only the front photo set fails at the photo check. The
     * head portrait is not required.
     */
    public boolean checkDataOk() {
        if (!Utils.isChineseCharacters(Utils.getText(etName))) {
            CustomToast.makeToast(mContext, R.string.decoration_invalid_name_warning);
            return false;
        }
        if (!Utils.isPhoneNum(Utils.getText(etMobile))) {
            CustomToast.makeToast(mContext, R.string.decoration_invalid_phone_number_warning);
            return false;
        }
        if (!FilterUtils.checkIdCard(Utils.getText(etIdCard))) {
            CustomToast.makeToast(mContext, R.string.decoration_invalid_id_number_warning);
            return false;
        }
        if (TextUtils.isEmpty(path_positive) || TextUtils.isEmpty(path_reverse)) {
            CustomToast.makeToast(mContext, R.string.decoration_invalid_id_photos_waning);
            return false;
        }
        return true;
    }

    /**
     * Passing empty paths through the loaders also clears path_positive, path_reverse and
     * path_head, so the next tap opens the picker and checkDataOk fails until both ID photos are
     * chosen again.
     */
    public void resetUI() {
        etName.setText("");
        etMobile.setText("");
        etIdCard.setText("");
        loadIdCardImg(true, "");
        loadIdCardImg(false, "");
        loadHead("");
        etName.requestFocus();
    }


    @OnClick(R.id.ll_head)
    public void uploadHead() {
        // A detail code of -1 means the head portrait always goes to the picker, limited to one
        // image.
        uploadPic(path_head, REQUEST_HEAD_PORTRAIT, -1, 1);
    }


    @OnClick({R.id.img_positive, R.id.img_reverse})
    public void uploadIdCard(View view) {
        // With a saved path, the front or back image opens the preview under the non-ADD code;
        // without one, it opens the picker under the _ADD code.
        switch (view.getId()) {
            case R.id.img_positive:
                uploadPic(path_positive, REQUEST_POSITIVE_ADD, REQUEST_POSITIVE, 1);
                break;
            case R.id.img_reverse:
                uploadPic(path_reverse, REQUEST_REVERSE_ADD, REQUEST_REVERSE, 1);
                break;
        }
    }

    @OnClick(R.id.img_scan)
    public void idCardScan() {
        OCRUtils.scanIdCard(this, false, false, REQUEST_OCR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call keeps the base fragment's result handling in place.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_HEAD_PORTRAIT: {
                // A cancelled pick returns early and leaves both the image and its path unchanged.
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                // Only the first picked path is used. An empty result passes null, which clears
                // path_head.
                List<String> photos = data != null ? Matisse.obtainPathResult(data) : null;
                loadHead(!ListUtils.isListEmpty(photos) ? photos.get(0) : null);
            }
            break;
            case REQUEST_POSITIVE: {
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                // The preview returns its photo list under SELECTED_PHOTOS. A missing or empty
                // list passes null, which clears path_positive, so checkDataOk fails and the next
                // tap opens the picker.
                ArrayList<String> photos = data != null ? data.getStringArrayListExtra("SELECTED_PHOTOS") : null;
                loadIdCardImg(true, !ListUtils.isListEmpty(photos) ? photos.get(0) : null);
            }
            break;
            case REQUEST_REVERSE: {
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                ArrayList<String> photos = data != null ? data.getStringArrayListExtra("SELECTED_PHOTOS") : null;
                loadIdCardImg(false, !ListUtils.isListEmpty(photos) ? photos.get(0) : null);
            }
            break;
            case REQUEST_POSITIVE_ADD: {
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                List<String> photos = data != null ? Matisse.obtainPathResult(data) : null;
                loadIdCardImg(true, !ListUtils.isListEmpty(photos) ? photos.get(0) : null);
            }
            break;
            case REQUEST_REVERSE_ADD: {
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                List<String> photos = data != null ? Matisse.obtainPathResult(data) : null;
                loadIdCardImg(false, !ListUtils.isListEmpty(photos) ? photos.get(0) : null);
            }
            break;

            case REQUEST_OCR: {
                // The scan result is read only on RESULT_OK with data present; a failed scan
                // inside the result is reported by setIdNumInfo.
                if (Activity.RESULT_OK == resultCode && null != data) {
                    OCRUtils.IdCardScanResult result = OCRUtils.getScanResult(data);
                    setIdNumInfo(result);
                }
            }
            break;
            case REQUEST_CODE: {
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                // A reload is possible only when the fragment was created with both an id and a
                // type. It refreshes old_person and the code status after the QR code screen
                // returns.
                if (TextUtils.isEmpty(params_person_id) || TextUtils.isEmpty(params_person_type)) {
                    return;
                }
                loadFromNet(params_person_id, params_person_type);
            }
            break;

        }
    }

    /**
     * Copies only the non-empty name and ID number and never touches the mobile field. A null or
     * unsuccessful result shows a toast and changes nothing.
     */
    private void setIdNumInfo(OCRUtils.IdCardScanResult result) {
        if (null == result || !result.isSuccess()) {
            CustomToast.makeToast(mContext, mContext.getString(R.string.id_num_scan_error));
            return;
        }
        String name = result.getName();
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }

        String id_num = result.getIdNumber();
        if (!TextUtils.isEmpty(id_num)) {
            etIdCard.setText(id_num);
        }
    }

    /**
     * The flag selects the front or back view and its placeholder. The path is recorded before the
     * load starts, so the field matches the selection even if Glide fails.
     */
    private void loadIdCardImg(boolean positive, String path) {
        AverageImageView target_view;
        int placeHolderRes;
        if (positive) {
            target_view = imgPositive;
            placeHolderRes = R.drawable.id_card_positive;
            path_positive = path;
        } else {
            target_view = imgReverse;
            placeHolderRes = R.drawable.id_card_reverse;
            path_reverse = path;
        }

        // Glide first shows a thumbnail at one tenth of the size, and shows the placeholder while
        // loading and on error.
        Glide.with(mContext)
                .load(Utils.getImageSmallUrl(path))
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(placeHolderRes)
                .error(placeHolderRes).into(target_view);
    }

    private void loadHead(String path) {
        Glide.with(mContext)
                .load(Utils.getImageSmallUrl(path))
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_head_portrait_small)
                .error(R.drawable.default_head_portrait_small)
                .into(imgHead);
        // Records the path even when it is null or empty, which is how resetUI and an empty pick
        // clear the head portrait.
        path_head = path;
    }


    // A detail request code of -1 means there is no preview: always pick a new image.
    private void uploadPic(String imgPath, int resultCodeAdd, int resultCodeDetail, int limitSize) {
        // With a real detail code, an existing path opens the preview and an empty one opens the
        // picker.
        if (resultCodeDetail == -1) {
            addPic(limitSize, resultCodeAdd);
        } else {
            if (TextUtils.isEmpty(imgPath)) {
                addPic(limitSize, resultCodeAdd);
            } else {
                showDetailPic(imgPath, resultCodeDetail);
            }
        }
    }

    private void addPic(int limitSize, int resultCodeAdd) {
        SelectImageUtils.goToChooseImageInFragment(this, limitSize, false, resultCodeAdd);
    }

    /**
     * Wraps the single path in a list starting at index 0 with deletion enabled, and the result
     * comes back under resultCodeDetail.
     */
    private void showDetailPic(String data, int resultCodeDetail) {
        ArrayList<String> strings = new ArrayList<String>();

        strings.add(data);
        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
        intent.putExtra("current_item", 0);
        intent.putExtra("photos", strings);
        intent.putExtra("show_delete", true);
        startActivityForResult(intent, resultCodeDetail);
    }


    /**
     * The panel is shown only for a person type other than "2" and only when the loaded person has
     * an id and a non-empty pass code. The status text is still set whenever a code object exists,
     * in black when codeStatus is 1 and in gray otherwise.
     */
    private void setQrCodeVisible(String person_type) {
        if (null != old_person && !"2".equals(person_type)) {
            rlQrCode.setVisibility(
                    !TextUtils.isEmpty(old_person.getId())
                            && null != old_person.getCode()
                            && !TextUtils.isEmpty(old_person.getCode().getPassCode())
                            ? View.VISIBLE : View.GONE);

            DecorationCodeBean code = this.old_person.getCode();
            if (null != code) {
                tvValidDate.setText(ValueConstant.DecorationCodeStatus.setStatusValue(code.getScheduleEnd(), code.getCodeStatus()));
                tvValidDate.setTextColor(ContextCompat.getColor(mContext, 1 == code.getCodeStatus() ? R.color.app_black : R.color.text_gray));
            }
        } else {
            rlQrCode.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the whole person to the QR code screen. Its RESULT_OK comes back as REQUEST_CODE and
     * triggers a reload.
     */
    @OnClick(R.id.rl_qr_code)
    public void onViewClicked() {
        if (null == old_person) {
            return;
        }
        Intent intent = new Intent(mContext, DecorationPersonQrCodeActivity.class);
        intent.putExtra("PARAMS_PERSON", old_person);
        startActivityForResult(intent, REQUEST_CODE);
    }
}
