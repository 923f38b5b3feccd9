/*
 * Registers a new deposit item. The user picks a deposit type, a room through an address picker
 * and an owner from that room's resident list, then fills in a place and a remark, attaches up to
 * four photos and submits. Clicks open dialogs or child activities, and onActivityResult either
 * reloads residents through getHost and match or updates the photo list and redraws the slots with
 * loadPic. Submission goes through commitData validation, then upload, whose success callback
 * alone calls uploadFormData to post the form. selectedPhotos and canUpload track the photos,
 * needDialogShow gates the owner dialog, and the stored address in LMManagerSharePref links the
 * picker to this screen.
 */
package com.braberel.manager.ui.save;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.UserInfoBean;
import com.braberel.manager.model.entity.AddOwnerEntity;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.save.api.DepositService;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.FileUtil;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

@ContentView(R.layout.layout_add_save)
public class AddSaveActivity extends BaseActivity {

    /**
     * Request codes: REQUEST_CODE for the image chooser, REQUEST_CODE_TWO for the photo pager that
     * can return a reduced list, and REQUEST_FOR_BUILD for the room picker; onActivityResult also
     * handles a literal 3.
     */
    public final static int REQUEST_CODE = 1;
    public final static int REQUEST_CODE_TWO = 2;
    public final static int REQUEST_FOR_BUILD = 21;

    @ViewInject(R.id.select_type)
    RelativeLayout select_type;

    @ViewInject(R.id.getter_layout)
    LinearLayout getter_layout;

    @ViewInject(R.id.select_saver_address)
    RelativeLayout select_saver_address;

    @ViewInject(R.id.select_getter_address)
    RelativeLayout select_getter_address;

    @ViewInject(R.id.select_saver)
    RelativeLayout select_saver;
    @ViewInject(R.id.select_getter)
    RelativeLayout select_getter;

    @ViewInject(R.id.show_getter)
    TextView show_getter;
    @ViewInject(R.id.show_saver)
    TextView show_saver;

    @ViewInject(R.id.show_getter_address)
    TextView show_getter_address;

    @ViewInject(R.id.show_saver_address)
    TextView show_saver_address;

    @ViewInject(R.id.show_type_text)
    TextView show_type_text;

    @ViewInject(R.id.edit_address)
    EditText edit_address;

    @ViewInject(R.id.memo_edit)
    EditText memo_edit;

    @ViewInject(R.id.rl_other_phone_for_owner_deposit)
    View ownerDepositOtherPhoneLayout;

    @ViewInject(R.id.edit_text_other_phone_for_owner_deposit)
    EditText ownerDepositOtherPhoneEditText;

    @ViewInject(R.id.edit_text_other_phone_for_other_deposit)
    EditText otherDepositOtherPhoneEditText;

    @ViewInject(R.id.camare_img1)
    ImageView camare_img1;
    @ViewInject(R.id.camare_img2)
    ImageView camare_img2;
    @ViewInject(R.id.camare_img3)
    ImageView camare_img3;
    @ViewInject(R.id.camare_img4)
    ImageView camare_img4;

    @ViewInject(R.id.commit_now)
    CommonBottomButton commit_now;

    /**
     * The four photo slot views in display order; slot i shows selectedPhotos.get(i) when that
     * index exists.
     */
    List<ImageView> imgs = new ArrayList<>();
    /**
     * Its size decides whether a slot tap previews a photo or opens the chooser, and upload
     * refuses to continue while it is empty.
     */
    ArrayList<String> selectedPhotos = new ArrayList<String>();

    /**
     * Set from the owner dialog or from a request code 3 result; uploadFormData reads its userId,
     * while commitData only checks the owner text view.
     */
    private UserInfoBean owner;
    private DepositService despositService;
    private MainService mainService;
    /**
     * Built in getHost from the stored building and room ids and sent with both the resident query
     * and the final submit.
     */
    private String roomId;
    private String address;
    /**
     * "2" pairs with type position 0 and "1" with position 1, as changeType sets them.
     */
    private String depositType = "2";
    private int typePosition = 0;
    private List<String> types;

    /**
     * Set by clicks on the address and owner rows so the next setUI shows the owner dialog; setUI
     * clears it after every load.
     */
    private boolean needDialogShow;

    /**
     * Holds the validated form fields between commitData and the asynchronous uploadFormData.
     */
    DepositInfo depositInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Views must be injected before listeners are attached, and types must be loaded before
     * changeType reads it.
     */
    private void init() {
        mContext = this;
        ViewUtils.inject(this);
        Toolbar tool = Toolbar.create(this);
        types = Arrays.asList(getResources().getStringArray(R.array.save_type_arrays));
        tool.back();
        tool.setTitle("新增寄存");
        despositService = RetrofitManager.createService(DepositService.class);
        mainService = RetrofitManager.createService(MainService.class);
        LMManagerSharePref.putRefresh(mContext, 0);
        select_type.setOnClickListener(this);
        select_saver_address.setOnClickListener(this);
        select_saver.setOnClickListener(this);
        select_getter_address.setOnClickListener(this);
        select_getter.setOnClickListener(this);
        commit_now.setButtonClickListener(() -> {
            commitData();
            return null;
        });
        // Created before changeType, which writes the deposit type into it.
        depositInfo = new DepositInfo();
        imgs.add(camare_img1);
        imgs.add(camare_img2);
        imgs.add(camare_img3);
        imgs.add(camare_img4);
        // Applies the layout for the initial position 0: saver rows and the owner phone field
        // visible, getter section hidden.
        changeType(typePosition);
        for (int i = 0; i < imgs.size(); i++) {
            // Copied into a final local so each listener keeps its own slot index.
            final int position = i;
            imgs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A filled slot opens the pager at that photo with deletion enabled; an empty
                    // slot opens the chooser capped at canUpload. With two photos, tapping slot 1
                    // previews the second photo and tapping slot 3 allows two more picks.
                    if (selectedPhotos.size() > position) {
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", position);
                        intent.putExtra("photos", selectedPhotos);
                        intent.putExtra("show_delete", true);
                        startActivityForResult(intent, REQUEST_CODE_TWO);
                    } else {
                        SelectImageUtils.goToChooseImageInActivity(AddSaveActivity.this, canUpload, false, REQUEST_CODE);
                    }
                }
            });
        }
    }

    /**
     * Runs after the room picker returns OK and does nothing when no address is stored. A changed
     * address clears the owner text, since that owner belonged to another room. Both address rows
     * get the same value before match reloads the residents.
     */
    private void getHost() {
        if (!TextUtils.isEmpty(LMManagerSharePref.getAddress(mContext))) {
            address = LMManagerSharePref.getAddress(mContext);
            if (!address.equals(Utils.getText(show_saver_address))) {
                show_saver.setText("");
                show_getter.setText("");
            }
            show_saver_address.setText(address);
            show_getter_address.setText(address);
            roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(this), LMManagerSharePref.getRoomId(this));
            match();
        }
    }


    /**
     * roomId is left out of the query when empty. The progress shown here is dismissed in onEnd on
     * both success and error, and exceptions thrown by setUI are printed and swallowed.
     */
    private void match() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId", roomId);
        }
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(mainService.getInviterListIncludeExp(params), new SimpleRetrofitCallback<SimpleListResp<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<UserInfoBean>> call, SimpleListResp<UserInfoBean> response) {
                        List<UserInfoBean> data = response.getData();
                        try {
                            setUI(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<UserInfoBean>> call, String errCode, String errString) {
                        if (TextUtils.isEmpty(errString)) {
                            CustomToast.serverError(mContext);
                        } else {
                            CustomToast.makeToast(mContext, errString);
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<UserInfoBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }

    /**
     * A resident with no phone is labelled by name alone; otherwise the label joins the name, the
     * fixed marker string and the phone in full-width brackets. A null or empty list yields an
     * empty array, so the dialog is still built.
     */
    private void setUI(List<UserInfoBean> data) throws Exception {
        String content[] = null;
        if (data != null && data.size() > 0) {
            content = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.isEmpty(data.get(i).getUserPhone())) {
                    content[i] = data.get(i).getUserName();
                    continue;
                }
                content[i] = String.format("%s%s（%s）", data.get(i).getUserName(), "OS_KKFDSDS&&_TS", data.get(i).getUserPhone());
            }
        }
        if (content == null) {
            content = new String[0];
        }
        // The initially checked row comes from the static Constant.room_position, which the
        // selection callback updates, so it persists across loads.
        int room_position = Constant.room_position;
        // Index i from the dialog maps straight into this list because the labels were built in
        // the same order.
        final List<UserInfoBean> finalContent = data;
        Dialog propertyDialog = DialogManager.getSingleChoiceDialog(mContext, room_position, "选择业主", content, i -> {
            // The chosen owner is shown in both the saver and the getter rows, so either deposit
            // type can be submitted; owner also records the current staff user id as inUser and
            // the room address.
            String hostInfo = finalContent.get(i).getUserName() + "  (" + finalContent.get(i).getUserPhone() + ")";
            show_saver.setText(hostInfo);
            show_getter.setText(hostInfo);
            owner = new UserInfoBean();
            owner.setInUser(LMManagerSharePref.getUserId());
            owner.setUserName(finalContent.get(i).getUserName());
            owner.setUserId(finalContent.get(i).getUserId());
            owner.setUserPhone(finalContent.get(i).getUserPhone());
            owner.setUserAddress(address);
            Constant.room_position = i;
        });
        // The dialog opens only after a user click and when unNeedShowPop is unset; clearing both
        // flags limits one suppression to one load.
        if (needDialogShow && !Constant.unNeedShowPop) {
            propertyDialog.show();
        }
        needDialogShow = false;
        Constant.unNeedShowPop = false;
    }


    @Override
    protected void onDestroy() {
        // Clears the stored address so a later opening of this screen does not start from this
        // room.
        LMManagerSharePref.clearAddress(mContext);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_type:
                // The lambda parameter shadows the field, so this.typePosition is stored before
                // changeType reads the field.
                DialogManager.showPicker(mContext, types, typePosition, typePosition -> {
                    this.typePosition = typePosition;
                    changeType(typePosition);
                });
                break;
            case R.id.select_saver_address:
            case R.id.select_getter_address:
                // Both address rows open the same picker; the flag makes the owner dialog appear
                // once getHost and match finish.
                needDialogShow = true;
                UIHelper.jumpForResult(mContext, SelectAddressActivity.class, REQUEST_FOR_BUILD);
                break;
            case R.id.select_saver:
                // Choosing an owner needs a room first, because match queries by roomId.
                if (TextUtils.isEmpty(Utils.getText(show_saver_address))) {
                    CustomToast.makeToast(mContext, "请选择房号信息");
                    return;
                }
                needDialogShow = true;
                match();
                break;
            case R.id.select_getter:
                needDialogShow = true;
                if (TextUtils.isEmpty(Utils.getText(show_getter_address))) {
                    CustomToast.makeToast(mContext, "请选择房号信息");
                    return;
                }
                match();
                break;
        }
        // The early returns on a missing address skip this call.
        super.onClick(view);
    }

    /**
     * Checks run in order, first the room and owner text for the current type, then the place,
     * then the remark, then the other phone; the first failure shows a toast and stops. The other
     * phone comes from the field matching the type.
     */
    private void commitData() {
        try {
            String otherPhone = "";
            if ("2".equals(depositType)) {
                if (TextUtils.isEmpty(Utils.getText(show_saver_address))) {
                    CustomToast.makeToast(mContext, "请选择房号信息");
                    return;
                } else if (TextUtils.isEmpty(Utils.getText(show_saver))) {
                    CustomToast.makeToast(mContext, "请选择业主信息");
                    return;
                }
                otherPhone = Utils.getText(ownerDepositOtherPhoneEditText);
            } else if ("1".equals(depositType)) {
                if (TextUtils.isEmpty(Utils.getText(show_getter_address))) {
                    CustomToast.makeToast(mContext, "请选择房号信息");
                    return;
                } else if (TextUtils.isEmpty(Utils.getText(show_getter))) {
                    CustomToast.makeToast(mContext, "请选择业主信息");
                    return;
                }
                otherPhone = Utils.getText(otherDepositOtherPhoneEditText);
            }
            if (TextUtils.isEmpty(Utils.getText(edit_address))) {
                CustomToast.makeToast(mContext, "请填写寄存地点");
                return;
            }
            if (TextUtils.isEmpty(Utils.getText(memo_edit))) {
                CustomToast.makeToast(mContext, "请填写备注信息");
                return;
            }
            // An empty phone passes; a non-empty one shorter than 11 characters is rejected. For
            // example, "1381234" has 7 characters and fails.
            if (!TextUtils.isEmpty(otherPhone) && 11 > otherPhone.length()) {
                CustomToast.makeToast(mContext, R.string.item_deposit_add_deposit_other_invalid_hint);
                return;
            }

            // Saved here because the values are read only after the asynchronous photo upload
            // completes.
            depositInfo.setOtherPhone(otherPhone);
            depositInfo.setAddress(Utils.getText(edit_address));
            depositInfo.setDepositRemark(Utils.getText(memo_edit));
            depositInfo.setDepositType(depositType);
            upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Photos are required. The progress dialog shown here stays up until either this upload fails
     * or uploadFormData's onEnd runs.
     */
    private void upload() throws Exception {
        if (selectedPhotos == null || selectedPhotos.size() == 0) {
            CustomToast.makeToast(mContext, "请录入物品照片");
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        LMImageUploader.compressAndUpload(this, selectedPhotos, "community",
                new UploadListener() {
                    @Override
                    public void onSuccess(String value) {
                        // The uploader's returned value is forwarded unchanged as the imageUrls
                        // parameter.
                        uploadFormData(value);
                    }

                    @Override
                    public void onError(String code, String message) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, message, "提交失败");
                    }
                }
        );
    }

    /**
     * owner must already be set, because its userId is read here; imageUrls is left out when the
     * uploader returned an empty value.
     */
    private void uploadFormData(String images) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("address", depositInfo.getAddress());
        params.put("remark", depositInfo.getDepositRemark());
        params.put("type", depositInfo.getDepositType());
        params.put("otherPhone", depositInfo.getOtherPhone());
        params.put("roomId", roomId);
        params.put("userId", owner.getUserId());
        if (!TextUtils.isEmpty(images)) {
            params.put("imageUrls", images);
        }


        AdvancedRetrofitHelper.enqueue(AddSaveActivity.this, despositService.addDeposit(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                CustomToast.makeToast(mContext, "提交成功");
                setResult(RESULT_OK);
                UIHelper.finish(AddSaveActivity.this);
            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String errString) {
                if (TextUtils.isEmpty(errString)) {
                    CustomToast.makeToast(mContext, "提交失败");
                } else {
                    CustomToast.makeToast(mContext, errString);
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }


    /**
     * Photo slots still free out of four, passed to the chooser as its limit.
     */
    public int canUpload = 4;


    /**
     * A room picker result returns early without redrawing photos; every other result, canceled
     * ones included, ends in loadPic.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_BUILD) {
            if (resultCode == RESULT_OK) {
                getHost();
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            List<String> photos = null;
            switch (requestCode) {
                case REQUEST_CODE:
                    if (data != null) {
                        photos = Matisse.obtainPathResult(data);
                    }
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                        // For example, canUpload 4 with 3 new photos leaves 1; a result larger
                        // than the remainder is clamped to 0.
                        canUpload = canUpload - photos.size();
                        if (canUpload < 0) {
                            canUpload = 0;
                        }
                    }
                    break;
                case REQUEST_CODE_TWO:
                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    // The pager returns the full remaining list, so the list is replaced and the
                    // count recomputed from 4; deleting one of three photos leaves 2 photos and
                    // canUpload 2.
                    selectedPhotos.clear();
                    canUpload = 4;
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                        canUpload = canUpload - photos.size();
                    }
                    break;
                case 3:
                    // This result carries an AddOwnerBean under "data"; it fills both owner rows
                    // and both addresses from the stored address.
                    AddOwnerEntity.AddOwnerBean userinfo = (AddOwnerEntity.AddOwnerBean) data.getSerializableExtra("data");
                    owner = new UserInfoBean();
                    owner.setInUser(LMManagerSharePref.getUserId());

                    show_getter.setText(userinfo.getUserName() + "  (" + userinfo.getUserPhone() + ")");

                    show_saver.setText(userinfo.getUserName() + "  (" + userinfo.getUserPhone() + ")");

                    show_saver_address.setText(LMManagerSharePref.getAddress(mContext));
                    show_getter_address.setText(LMManagerSharePref.getAddress(mContext));
                    owner.setUserName(userinfo.getUserName());
                    owner.setUserId(userinfo.getUserId());
                    owner.setUserPhone(userinfo.getUserPhone());
                    owner.setUserAddress(LMManagerSharePref.getAddress(mContext));
                    break;
            }
        }

        loadPic();
    }


    /**
     * Filled slots load their photo and also pass its path through FileUtil.compress; empty slots
     * reset to the first camera icon for slot 0 and to the second icon for slots 1 to 3.
     */
    private void loadPic() {
        String[] paths = new String[4];
        for (int i = 0; i < imgs.size(); i++) {
            if (i < selectedPhotos.size()) {
                setImageInlayout(imgs.get(i), selectedPhotos.get(i), R.drawable.camare_icon1);
                paths[i] = FileUtil.compress(mContext, selectedPhotos.get(i));
            } else {
                switch (i) {
                    case 0:
                        imgs.get(i).setImageResource(R.drawable.camare_icon1);
                        break;
                    case 3:
                        imgs.get(i).setImageResource(R.drawable.camare_icon2);
                        break;
                    case 2:
                        imgs.get(i).setImageResource(R.drawable.camare_icon2);
                        break;
                    case 1:
                        imgs.get(i).setImageResource(R.drawable.camare_icon2);
                        break;
                }
            }
        }
    }


    /**
     * The label is read from the typePosition field, not the parameter. Position 0 selects type
     * "2" with the saver rows and owner phone field, position 1 selects type "1" with the getter
     * section, and any other position leaves the layout as it is.
     */
    private void changeType(int position) {
        show_type_text.setText(types.get(typePosition));
        switch (position) {
            case 0:
                depositType = "2";
                depositInfo.setDepositType("2");
                getter_layout.setVisibility(View.GONE);
                select_saver_address.setVisibility(View.VISIBLE);
                select_saver.setVisibility(View.VISIBLE);
                ownerDepositOtherPhoneLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                depositType = "1";
                depositInfo.setDepositType("1");
                getter_layout.setVisibility(View.VISIBLE);
                select_saver_address.setVisibility(View.GONE);
                select_saver.setVisibility(View.GONE);
                ownerDepositOtherPhoneLayout.setVisibility(View.GONE);
                break;
        }
    }


    /*******************************************************************
     * 功能描述 ： 内部类封装提交的数据
     */
    class DepositInfo implements Serializable {
        /**
         * Filled by commitData and read by uploadFormData.
         */
        private String depositType;
        private String address;
        private String depositRemark;
        private String otherPhone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDepositRemark() {
            return depositRemark;
        }

        public void setDepositRemark(String depositRemark) {
            this.depositRemark = depositRemark;
        }

        public String getDepositType() {
            return depositType;
        }

        public void setDepositType(String depositType) {
            this.depositType = depositType;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }
    }


    /**
     * Loads a centre-cropped image, first showing a thumbnail at one tenth of its size; errResid
     * serves as both the placeholder and the error image.
     */
    void setImageInlayout(final ImageView imgView, String url, int errResid) {
        Glide.with(mContext).load(url).centerCrop().thumbnail(0.1f).placeholder(errResid).error(errResid).into(imgView);
    }


}
