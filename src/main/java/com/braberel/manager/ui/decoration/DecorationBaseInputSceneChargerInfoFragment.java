/*
 * Collects the on-site charger's name, mobile number, ID number, an optional head portrait and the
 * front and back ID card photos, and checks them before the host activity submits. Photos are
 * picked or viewed in other activities started for a result with a per-photo request code;
 * onActivityResult routes each result by that code, stores the path in a field and shows it with
 * Glide. An OCR scan can fill the name and ID number. The host activity must implement
 * OnButtonClickListener, which onAttach enforces; fillParams copies the current values into a save
 * bean.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.DecorationSaveBaseInfoBean;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.EditTextChangeUtil;
import com.braberel.manager.uitls.FilterUtils;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.Utils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.iwf.photopicker.PhotoPagerActivity;

import uama.hangzhou.image.album.Matisse;

public class DecorationBaseInputSceneChargerInfoFragment extends BaseFragment {

    /**
     * Each photo slot and the OCR scan has its own request code, so onActivityResult can tell
     * which result arrived.
     */
    private static final int REQUEST_HEAD_PORTRAIT = 10111;
    private static final int REQUEST_POSITIVE = 10112;
    private static final int REQUEST_REVERSE = 10113;
    private static final int REQUEST_OCR = 1012;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_positive)
    ImageView imgPositive;
    @BindView(R.id.img_reverse)
    ImageView imgReverse;
    @BindView(R.id.bottom_btn)
    CommonTwoButton bottomBtn;
    @BindView(R.id.img_scan)
    ImageView imgScan;

    /**
     * ID photo paths; commit refuses to go on while either is null or empty.
     */
    private String path_positive;
    private String path_reverse;
    /**
     * Optional portrait path; null when none is picked, and fillParams then leaves the bean's
     * header image untouched.
     */
    private String path_head;
    /**
     * Set in onAttach and cleared in onDetach, so every forwarding call checks it for null first.
     */
    private OnButtonClickListener mListener;

    public DecorationBaseInputSceneChargerInfoFragment() {
        // Required empty public constructor
    }


    public static DecorationBaseInputSceneChargerInfoFragment newInstance() {
        return new DecorationBaseInputSceneChargerInfoFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time with a RuntimeException if the host cannot receive the button
        // callbacks.
        if (activity instanceof OnButtonClickListener) {
            mListener = (OnButtonClickListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnButtonClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_decoration_scene_charger_info;
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void setContent() {
        // The scan icon appears only when the OCR preference is on; otherwise it is removed from
        // the layout.
        if(LMManagerSharePref.ocrIDNumIsOpen(getActivity())){
            imgScan.setVisibility(View.VISIBLE);
        }else{
            imgScan.setVisibility(View.GONE);
        }
        // Input caps are 20 characters for the name, 11 for the mobile number and 18 for the ID
        // number.
        EditTextChangeUtil.setLimitLength(mContext,etName,20);
        EditTextChangeUtil.setLimitLength(mContext,etMobile,11);
        EditTextChangeUtil.setLimitLength(mContext,etIdCard,18);
        // A failure while installing the name's character filter is only printed, so the buttons
        // below still get wired.
        try {
            EditTextChangeUtil.setEditTextInhibitInputSpeChat(etName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lambdas return null to satisfy the listener's return type.
        bottomBtn.setLeftButtonClickListener(() -> {
            onBackToBaseInfo();
            return null;
        });
        bottomBtn.setRightButtonClickListener(() -> {
            BuriedPointUtils.onEvent("decorate_material_input_submit");
            commit();
            return null;
        });
    }

    @OnClick({R.id.img_scan})
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.img_scan){
            // The result comes back through the REQUEST_OCR case of onActivityResult.
            OCRUtils.scanIdCard(this,false,false,REQUEST_OCR);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: Chinese-character name,
     * phone number, ID number, then both ID photos; the head portrait is not required. Only when
     * all pass is the confirm dialog shown, and confirming calls onCommit.
     */
    private void commit() {
        if (!Utils.isChineseCharacters(Utils.getText(etName))) {
            CustomToast.makeToast(mContext, R.string.decoration_invalid_name_warning);
            return;
        }
        if (!Utils.isPhoneNum(Utils.getText(etMobile))) {
            CustomToast.makeToast(mContext, R.string.decoration_invalid_phone_number_warning);
            return;
        }
        if (!FilterUtils.checkIdCard(Utils.getText(etIdCard))) {
            CustomToast.makeToast(mContext, R.string.decoration_invalid_id_number_warning);
            return;
        }
        if (TextUtils.isEmpty(path_positive) || TextUtils.isEmpty(path_reverse)) {
            CustomToast.makeToast(mContext, R.string.decoration_invalid_id_photos_waning);
            return;
        }
        DialogManager.showBuilder(mContext, getString(R.string.commit_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommit();
            }
        }, "确定");
    }

    /**
     * 点击返回
     */
    private void onBackToBaseInfo() {
        if (mListener != null) {
            mListener.onBackToBaseInfo();
        }
    }

    /**
     * Hands the confirmed submit to the host activity.
     */
    private void onCommit() {
        if (mListener != null) {
            mListener.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the photo cases a result other than RESULT_OK returns early, so the previously stored
        // path and image stay as they were; a cancelled OCR scan is ignored.
        switch (requestCode) {
            case REQUEST_OCR:
                if(resultCode == Activity.RESULT_OK && data != null){
                    setIdNumInfo(OCRUtils.getScanResult(data));
                }
                break;
            case REQUEST_HEAD_PORTRAIT: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // A null intent leaves the list null, which counts as empty and clears path_head,
                // so a portrait picked earlier is dropped.
                List<String> pcicList = null;
                if (data != null) {
                    pcicList = Matisse.obtainPathResult(data);
                }
                if (ListUtils.isListEmpty(pcicList)) {
                    path_head = null;
                } else {
                    path_head = pcicList.get(0);
                }
                Glide.with(mContext).load(path_head).bitmapTransform(new CropCircleTransformation(mContext)).thumbnail(0.1f).placeholder(R.drawable.default_head_portrait_small).error(R.drawable.default_head_portrait_small).into(imgHead);
            }
            break;
            case REQUEST_POSITIVE: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                List<String> pcicList = null;
                if (data != null) {
                    pcicList = Matisse.obtainPathResult(data);
                }
                setIdCardImg(true,pcicList,imgPositive,R.drawable.id_card_positive);
            }
            break;
            case REQUEST_REVERSE: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                List<String> pcicList = null;
                if (data != null) {
                    pcicList = Matisse.obtainPathResult(data);
                }
                setIdCardImg(false,pcicList,imgReverse,R.drawable.id_card_reverse);
            }
            break;
            default:
                break;
        }
    }

    /**
     * The view parameter receives imgPositive or imgReverse, and isPositive picks which path field
     * is written.
     */
    private void setIdCardImg(boolean isPositive, List<String> pcicList, ImageView imgReverse, int defaultPic) {
        String path;
        if (ListUtils.isListEmpty(pcicList)) {
            // An empty result stores "" rather than null; commit treats both as missing, so
            // submitting stays blocked until a new photo is picked.
            path = "";
        } else {
            path = pcicList.get(0);
        }
        if(isPositive){
            path_positive = path;
        } else {
            path_reverse = path;
        }
        Glide.with(mContext).load(path).centerCrop().thumbnail(0.1f).placeholder(defaultPic).error(defaultPic).into(imgReverse);
    }

    /**
     * A null or unsuccessful scan shows an error toast; on success, a blank name or ID number
     * leaves that field's current text in place.
     */
    private void setIdNumInfo(OCRUtils.IdCardScanResult idCardScanResult) {
        if (idCardScanResult != null && idCardScanResult.isSuccess()) {
            String name = idCardScanResult.getName();
            if(!TextUtils.isEmpty(name)){
                etName.setText(name);
            }
            String idNum = idCardScanResult.getIdNumber();
            if(!TextUtils.isEmpty(idNum)){
                etIdCard.setText(idNum);
            }
        } else {
            CustomToast.makeToast(mContext, getString(R.string.id_num_scan_error));
        }
    }

    /**
     * A detail code of -1 always opens the chooser. Otherwise an empty path opens the chooser and
     * a stored path opens the viewer; for example, tapping img_positive with path_positive
     * "/a.jpg" opens showDetailPic with REQUEST_POSITIVE.
     */
    private void uploadPic(String path, int goToAddRequestCode, int goToDetailRequestCode, int maxCount) {
        if (goToDetailRequestCode == -1) {
            addPic(maxCount, goToAddRequestCode);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            addPic(maxCount, goToAddRequestCode);
        } else {
            showDetailPic(path, goToDetailRequestCode);
        }
    }

    /**
     * 去相册或拍照添加照片
     */
    private void addPic(int maxCount, int requestCode) {
        SelectImageUtils.goToChooseImageInFragment(this, maxCount, false, requestCode);
    }

    /**
     * The viewer gets a one-item list starting at index 0 with delete enabled, and is started with
     * the slot's own request code, so its result returns through the same onActivityResult case as
     * a fresh pick.
     */
    private void showDetailPic(String path, int requestCode) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(path);
        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
        intent.putExtra("current_item", 0);
        intent.putExtra("photos", photos);
        intent.putExtra("show_delete", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Passing -1 as the detail code means tapping the portrait always reopens the chooser, even
     * when a portrait is already set.
     */
    @OnClick(R.id.ll_head)
    public void changeHeadPortrait() {
        uploadPic(path_head, REQUEST_HEAD_PORTRAIT, -1, 1);
    }

    /**
     * Both photo views share this handler and are told apart by view id.
     */
    @OnClick({R.id.img_positive, R.id.img_reverse})
    public void uploadIdCard(View v) {
        int id = v.getId();
        if (id == R.id.img_positive) {
            uploadPic(path_positive, REQUEST_POSITIVE, REQUEST_POSITIVE, 1);
        } else if (id == R.id.img_reverse) {
            uploadPic(path_reverse, REQUEST_REVERSE, REQUEST_REVERSE, 1);
        }
    }

    /**
     * Copies the fields as they stand, without validating them; commit's checks run only from the
     * right button.
     */
    public void fillParams(DecorationSaveBaseInfoBean bean) {
        bean.setSceneChargerName(Utils.getText(etName));
        bean.setSceneChargerIdentityCard(Utils.getText(etIdCard));
        bean.setSceneChargerMobile(Utils.getText(etMobile));
        bean.setIdentityCardFrontImg(path_positive);
        bean.setIdentityCardBackImg(path_reverse);
        if(!TextUtils.isEmpty(path_head)){
            bean.setSceneChargerHeaderImg(path_head);
        }
    }

    /**
     * Contract the host activity must implement; the fragment forwards its back and
     * confirmed-submit actions here.
     */
    public interface OnButtonClickListener {
        void commit();

        void onBackToBaseInfo();
    }
}
