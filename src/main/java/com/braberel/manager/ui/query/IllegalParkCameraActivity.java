/*
 * Records an illegally parked vehicle: it shows the plate number passed in, takes a remark limited
 * to 80 characters and photos through NormalUploadLayout, then either submits at once or stores a
 * draft locally. setContent finishes immediately when the plate is empty, and otherwise wires the
 * left bottom button to commit(false) and the right one to commit(true). commit requires at least
 * one photo. The immediate path compresses and uploads the images, then posts the returned URLs
 * with the remark, the plate and any owner and community ids. The deferred path saves a
 * TypesEntity row, first adding the ownerId and communityId columns when its table lacks them.
 */
package com.braberel.manager.ui.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.model.entity.TypesEntity;
import com.braberel.manager.ui.query.api.IllegalParkingService;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextChangeUtil;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 车辆违停拍照页面
 */
public class IllegalParkCameraActivity extends BaseTitleLoadViewActivity {
    /**
     * Plate-number key; a missing or empty value makes setContent finish the screen.
     */
    public static final String PARAMS_CAR_NUM = "PARAMS_CAR_NUM";
    private static final String EXTRA_OWNER_ID = "ownerId";
    private static final String EXTRA_COMMUNITY_ID = "communityId";
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.nul_pic)
    NormalUploadLayout nulPic;
    @BindView(R.id.bottom_button)
    CommonTwoButton bottomButton;
    private String carNum;
    private IllegalParkingService apiService;

    /**
     * Passes no owner id, so both submit paths leave ownerId out.
     */
    public static void goForResult(Context context, String carNum, String communityId, int requestCode) {
        Intent intent = new Intent(context, IllegalParkCameraActivity.class);
        intent.putExtra(PARAMS_CAR_NUM, carNum);
        intent.putExtra(EXTRA_COMMUNITY_ID, communityId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    public static void startForResult(Context context, String carNum, String ownerId, String communityId, int requestCode) {
        Intent intent = new Intent(context, IllegalParkCameraActivity.class);
        intent.putExtra(PARAMS_CAR_NUM, carNum);
        intent.putExtra(EXTRA_OWNER_ID, ownerId);
        intent.putExtra(EXTRA_COMMUNITY_ID, communityId);
        UIHelper.jumpForResult(context, intent, requestCode);


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_illegal_park_camera;
    }

    @Override
    protected String getTitleString() {
        return "违停拍照";
    }

    @Override
    protected void setContent() {
        carNum = getIntent().getStringExtra(PARAMS_CAR_NUM);
        if (TextUtils.isEmpty(carNum)) {
            UIHelper.finish(this);
            return;
        }

        tvPlateNumber.setText(carNum);
        EditTextChangeUtil.setLimitLength(this, etRemark, 80);
        apiService = RetrofitManager.createService(IllegalParkingService.class);
        // Left stores locally, right submits now; each lambda returns null because its listener
        // type must return a value.
        bottomButton.setLeftButtonClickListener(() -> {
            commit(false);
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            commit(true);
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are dropped before nulPic sees them.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Forwards the result so nulPic can add the picked or captured photo paths.
        nulPic.onActvityResult(requestCode, resultCode, data);
    }


    /**
     * 发布操作前，校验控件值是否存在
     */
    private void commit(boolean immediately) {
        // Both paths need at least one photo.
        if (ListUtils.isListEmpty(nulPic.getImagePaths())) {
            CustomToast.makeToast(this, "请添加违停车辆照片");
            return;
        }
        // 立即提交，或暂存到本地数据库
        if (immediately) {
            commitNow();
        } else {
            commitLater();
        }
    }

    /**
     * 压缩并上传图片，成功后提交表单
     */
    private void commitNow() {
        // The dialog stays up through upload and form submission; it is cancelled in the
        // uploader's onError or in the submit call's onEnd.
        ProgressDialogUtils.showProgress(mContext);

        // The uploader's single imageUrls string goes to submitFormData unchanged.
        LMImageUploader.compressAndUpload(this, nulPic.getImagePaths(), "community", new UploadListener() {
            @Override
            public void onSuccess(String imageUrls) {
                submitFormData(imageUrls);
            }

            @Override
            public void onError(String error, String msg) {
                ProgressDialogUtils.cancelProgress();
                CustomToast.makeNetErrorToast(mContext, msg);
            }
        });
    }

    /**
     * 直接将数据存入本地数据库
     */
    private void commitLater() {
        // 写入数据库
        TypesEntity entity = new TypesEntity();
        entity.setPlateNumber(carNum);
        entity.setTime(AndroidUtils.getCurrentTime());
        entity.setType("1");
        entity.setComment(Utils.getText(etRemark));

        // 添加从intent中获取的ownerId和communityId
        String ownerId = getIntent().getStringExtra(EXTRA_OWNER_ID);
        if (!TextUtils.isEmpty(ownerId)) {
            entity.setOwnerId(ownerId);
        }

        String communityId = getIntent().getStringExtra(EXTRA_COMMUNITY_ID);
        if (!TextUtils.isEmpty(communityId)) {
            entity.setCommunityId(communityId);
        }

        // Paths fill path1 to path4 by list position, and a fifth or later photo hits default and
        // is not stored; with five photos, only the first four are saved. Because the slot comes
        // from indexOf, a path listed twice maps to its first position both times.
        for (String path : nulPic.getImagePaths()) {
            switch (nulPic.getImagePaths().indexOf(path)) {
                case 0:
                    entity.setPath1(path);
                    break;
                case 1:
                    entity.setPath2(path);
                    break;
                case 2:
                    entity.setPath3(path);
                    break;
                case 3:
                    entity.setPath4(path);
                    break;
                default:
                    break;
            }
        }

        try {
            LMmanagerApplication.dbUtils.createTableIfNotExist(TypesEntity.class);

            // Check for the existence of the "ownerId" and "communityId" columns before executing the ALTER TABLE commands
            if (!ownerIdColumnExists()) {
                // Runs only when the column is absent, because SQLite rejects adding a column
                // whose name already exists.
                LMmanagerApplication.dbUtils.execNonQuery("ALTER TABLE com_braberel_manager_model_entity_TypesEntity ADD COLUMN ownerId TEXT;");
            }
            if (!communityIdColumnExists()) {
                LMmanagerApplication.dbUtils.execNonQuery("ALTER TABLE com_braberel_manager_model_entity_TypesEntity ADD COLUMN communityId TEXT;");
            }

            LMmanagerApplication.dbUtils.save(entity);
            // No setResult is called here, so the caller gets the default canceled result on the
            // local-save path.
            CustomToast.makeDataCommitToast(this, "车辆违停", true);
            UIHelper.finish(this);
        } catch (DbException e) {
            // On a database error the screen stays open with its input intact.
            CustomToast.makeDataCommitToast(this, "车辆违停", false);
            e.printStackTrace();
        }
    }

    private boolean ownerIdColumnExists() {
        try {
            Cursor cursor = LMmanagerApplication.dbUtils.execQuery("PRAGMA table_info(com_braberel_manager_model_entity_TypesEntity);");
            int columnIndex = cursor.getColumnIndex("name");
            if (cursor.moveToFirst()) {
                do {
                    if ("ownerId".equalsIgnoreCase(cursor.getString(columnIndex))) {
                        cursor.close();
                        return true;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same scan as ownerIdColumnExists, looking for communityId.
     */
    private boolean communityIdColumnExists() {
        try {
            Cursor cursor = LMmanagerApplication.dbUtils.execQuery("PRAGMA table_info(com_braberel_manager_model_entity_TypesEntity);");
            int columnIndex = cursor.getColumnIndex("name");
            if (cursor.moveToFirst()) {
                do {
                    if ("communityId".equalsIgnoreCase(cursor.getString(columnIndex))) {
                        cursor.close();
                        return true;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 表单数据提交
     */
    private void submitFormData(String files) {
        Map<String, String> map = new HashMap<>();
        // Field names in this map are the form keys that uploadOffenceData sends.
        map.put("content", Utils.getText(etRemark));
        map.put("plateNumber", carNum);
        map.put("imageUrls", files);

        // 添加从intent中获取的ownerId和communityId
        String ownerId = getIntent().getStringExtra(EXTRA_OWNER_ID);
        // Empty ids are omitted from the map rather than sent blank.
        if (!TextUtils.isEmpty(ownerId)) {
            map.put("ownerId", ownerId);
        }

        String communityId = getIntent().getStringExtra(EXTRA_COMMUNITY_ID);
        if (!TextUtils.isEmpty(communityId)) {
            map.put("communityId", communityId);
        }


        Call<BaseResp> call = apiService.uploadOffenceData(map);
        advanceEnqueue(call, new SimpleRetrofitCallback<BaseResp>() {


            @Override
            public void onEnd(Call<BaseResp> call) {
                // Cancels the dialog opened in commitNow.
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // The intent is only the result payload for the caller and is not started; the
                // caller reads the result extra as 0.
                Intent intent = new Intent(mContext, ParkIllegalListActivity.class);
                intent.putExtra("result", 0);
                setResult(Activity.RESULT_OK, intent);
                UIHelper.finish(IllegalParkCameraActivity.this);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                // An empty server message falls back to the generic server-error toast.
                if (TextUtils.isEmpty(msg)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, msg);
                }
            }

        });

    }

}
