/*
 * Launches the plate and ID-card camera scanners from an activity or fragment, and turns the data
 * they send back into plain values. Every launcher first checks that the scanner's license file is
 * in the app assets. If camera permission is already held, it starts the scanner at once;
 * otherwise it asks through AndPermission and starts the same intent on grant. The ID-card
 * builders configure the CardOcrRecogConfigure instance from getInstance() before creating the
 * intent. Results come back through onActivityResult and are read with parsePlateScanResult,
 * getScanResult or parseIdCardScanResult.
 */
package com.braberel.manager.uitls;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;
import com.kernal.plateid.CoreSetup;
import com.kernal.plateid.activity.PlateidCameraActivity;
import com.braberel.manager.R;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.ui.ocr.IdCardCameraInputActivity;
import com.braberel.manager.ui.ocr.ScanIdCardActivity;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.io.Serializable;

import kernal.idcard.android.ResultMessage;
import kernal.idcard.camera.CardOcrRecogConfigure;
import kernal.idcard.camera.SharedPreferencesHelper;

/**
 * 证件扫描工具类
 * 
 */
public class OCRUtils {

	/**
	 * Intent extra key under which getScanResult looks for a serialized IdCardScanResult.
	 */
	public static final String EXTRA_RESULT = "result";
	/**
	 * Extra that passes one of the CardSideType values to ScanIdCardActivity; only the
	 * card-main-type builder sets it.
	 */
	public static final String EXTRA_SCAN_SIDE_TYPE = "scanSideType";
	/**
	 * Extra that carries the IdCardMainType id next to the side type.
	 */
	public static final String EXTRA_CARD_MAIN_TYPE="cardMainType";
	/**
	 * 启动扫描车牌页
	 * 
	 * @param context
	 * @param requestCode
	 */
	public static void scanPlate(Context context, int requestCode) {
		// Only an Activity can start the scanner for a result here, so any other context makes
		// this call do nothing.
		if(context instanceof Activity) {
			scanPlate((Activity)context, requestCode);
		} 
	}
	public static void scanPlate(final Activity activity, final int requestCode) {
		// Without the plate license file in assets, the call returns silently: no message, no
		// screen, no result.
		if(!hasPlateAuthFile(activity)) {
			return;
		}
		// When permission is already held, the scanner starts immediately and the AndPermission
		// round trip is skipped.
		if(RuntimePermissionHelper.hasCameraPermission(activity)) {
			UIHelper.jumpForResult(activity, createScanPlateIntent(activity), requestCode);
			return;
		}
		// The permission request is only built up here; it is sent by the trailing start() call.
		AndPermission.with(activity).runtime()
		.permission(Manifest.permission.CAMERA)
		.onGranted(permissions -> {
			UIHelper.jumpForResult(activity, createScanPlateIntent(activity), requestCode);
		})
		.onDenied(permissions -> {
			// The settings dialog appears only when the user chose never to be asked again; a
			// plain denial ends the flow with nothing launched.
			if(AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.request_permissions_dialog_title)
                        .setMessage(R.string.universal_need_camera_permission_message)
                        .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) -> {
                            // Opens the app's system settings page; nothing here relaunches the
                            // scanner afterwards, so the user has to start the scan again after
                            // granting.
                            AndPermission.with(activity).runtime().setting().start(0);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
		}).start();
	}
	
	/**
	 * Builds the plate-camera intent with a fresh CoreSetup whose onlySaveOnePicture is true,
	 * passed under the "coreSetup" extra.
	 */
	private static Intent createScanPlateIntent(Context context) {
		Intent intent = new Intent(context, PlateidCameraActivity.class);
		CoreSetup coreSetup = new CoreSetup();
		coreSetup.onlySaveOnePicture = true;
		intent.putExtra("coreSetup", coreSetup);
		return intent;
	}

	/**
	 * 解析车牌扫描结果
	 * 
	 * @param data
	 * @return 获得失败返回null
	 */
	public static String parsePlateScanResult(Intent data) {
		// Null data, as when the scan screen closes without a result, gives null.
		if (data == null)
			return null;
		// The plate screen's recognition is read as a string array under "RecogResult"; only the
		// first entry is used, and a missing or empty array also gives null.
		String[] result = data.getStringArrayExtra("RecogResult");
		if (result != null && result.length > 0) {
			return result[0];
		}
		return null;
	}

	/**
	 * 开始扫描,打开系统的身份证扫描
	 * @param activity
	 * @param isInputManual 结果是否输入法输入
	 * @param saveCut  是否保存裁剪图片
	 * @param allowSelectImage 是否允许选择图片扫描
	 * @param requestCode
	 */
	public static void scanIdCard(final Activity activity,
								  boolean isInputManual,
								  boolean saveCut,
								  boolean allowSelectImage,
								  final int requestCode) {
		// Same license-file gate as scanPlate, but it checks the idcardocr asset folder.
		if(!hasIdCardAuthFile(activity)) {
			return;
		}
		if(RuntimePermissionHelper.hasCameraPermission(activity)) {
			UIHelper.jumpForResult(activity, createScanIdCardIntent(activity,
                    isInputManual, saveCut, allowSelectImage), requestCode);
			return;
		}
		// Same grant and deny flow as scanPlate; on grant the intent is rebuilt, so the recognizer
		// configuration is applied at launch time.
		AndPermission.with(activity).runtime()
		.permission(Manifest.permission.CAMERA)
		.onGranted(permissions -> {
			UIHelper.jumpForResult(activity, createScanIdCardIntent(activity,
                    isInputManual, saveCut, allowSelectImage), requestCode);
		})
		.onDenied(permissions -> {
			if(AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.request_permissions_dialog_title)
                        .setMessage(R.string.universal_need_camera_permission_message)
                        .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) -> {
                            AndPermission.with(activity).runtime().setting().start(0);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
		}).start();
	}


	/**
	 * 开始扫描,打开系统的身份证扫描
	 *
	 * @param fragment
	 * @param inputManual 结果是否手动输入
	 * @param allowSelectImage 是否允许选择图片扫描
	 * @param requestCode
	 */
	public static void scanIdCard(final Fragment fragment,
								  boolean inputManual,
								  boolean allowSelectImage,
								  final int requestCode) {
		// fragment.getContext() is null for a detached fragment, and the calls below rely on the
		// fragment being attached, both here and when the permission callbacks run.
		if(!hasIdCardAuthFile(fragment.getContext())) {
			return;
		}
		if(RuntimePermissionHelper.hasCameraPermission(fragment.getContext())) {
			// This fragment variant always passes saveCut false; scanIdCardWithSaveCut runs the
			// same flow with true.
			UIHelper.jumpForResult(fragment, createScanIdCardIntent(fragment.getContext(),
					inputManual, false, allowSelectImage), requestCode);
			return;
		}
		AndPermission.with(fragment).runtime()
				.permission(Manifest.permission.CAMERA)
				.onGranted(permissions -> {
					UIHelper.jumpForResult(fragment, createScanIdCardIntent(fragment.getContext(),
                            inputManual, false, allowSelectImage), requestCode);
				})
				.onDenied(permissions -> {
					if(AndPermission.hasAlwaysDeniedPermission(fragment, permissions)) {
                        new AlertDialog.Builder(fragment.getContext())
                                .setTitle(R.string.request_permissions_dialog_title)
                                .setMessage(R.string.universal_need_camera_permission_message)
                                .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) -> {
                                    AndPermission.with(fragment).runtime().setting().start(0);
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
				}).start();
	}

	/**
	 * 开始扫描,打开系统的身份证扫描
	 *
	 * @param fragment
	 * @param inputManual 结果是否手动输入
	 * @param allowSelectImage 是否允许选择图片扫描
	 * @param requestCode
	 */
	public static void scanIdCardWithSaveCut(final Fragment fragment,
								  boolean inputManual,
								  boolean allowSelectImage,
								  final int requestCode) {
		if(!hasIdCardAuthFile(fragment.getContext())) {
			return;
		}
		if(RuntimePermissionHelper.hasCameraPermission(fragment.getContext())) {
			// The only difference from scanIdCard(Fragment, ...) is saveCut true, so the
			// recognizer is set to save the cropped card image.
			UIHelper.jumpForResult(fragment, createScanIdCardIntent(fragment.getContext(),
					inputManual, true, allowSelectImage), requestCode);
			return;
		}
		AndPermission.with(fragment).runtime()
				.permission(Manifest.permission.CAMERA)
				.onGranted(permissions -> {
					UIHelper.jumpForResult(fragment, createScanIdCardIntent(fragment.getContext(),
                            inputManual, true, allowSelectImage), requestCode);
				})
				.onDenied(permissions -> {
					if(AndPermission.hasAlwaysDeniedPermission(fragment, permissions)) {
                        new AlertDialog.Builder(fragment.getContext())
                                .setTitle(R.string.request_permissions_dialog_title)
                                .setMessage(R.string.universal_need_camera_permission_message)
                                .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) -> {
                                    AndPermission.with(fragment).runtime().setting().start(0);
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
				}).start();
	}

	/**
	 * Configures the recognizer from stored preferences, then picks the screen. The main and sub
	 * types come from preference keys "nMainId" and "nSubID", with defaults 2 and 0; 2 equals
	 * IdCardMainType.MAINLAND_ID_CARD. The crop type is 0 and the full picture is not saved.
	 */
	private static Intent createScanIdCardIntent(Context context,
                                                 boolean inputManual, boolean saveCut,
                                                 boolean allowSelectImage) {
		// 初始化配置
		CardOcrRecogConfigure.getInstance()
				.initLanguage(context.getApplicationContext())		// 初始化语言
				.setSaveCut(saveCut)											// 保存裁剪图
				.setnMainId(SharedPreferencesHelper.getInt(context.getApplicationContext(),
						"nMainId",
						2))				// 设置主类别
				.setnSubID(SharedPreferencesHelper.getInt(context.getApplicationContext(),
						"nSubID",
						0))			// 设置子类别
				.setnCropType(0)	// 设置裁剪模型
				.setSaveFullPic(false)                                  // 不保存全拍
				.setSavePath(new DefaultPicSavePath(context));			// 设置保存路径

		Intent intent = null;
		// inputManual true opens IdCardCameraInputActivity and false opens ScanIdCardActivity;
		// both receive the "showSelectPhotos" flag that allows scanning a chosen image.
		if(inputManual) {
			intent = new Intent(context, IdCardCameraInputActivity.class);
		} else {
			intent = new Intent(context, ScanIdCardActivity.class);
		}
		intent.putExtra("showSelectPhotos", allowSelectImage);
		return intent;
	}

	/**
	 *
	 * @param activity
	 * @param scanSide   扫描正反面  {@link OCRUtils.CardSideType}
	 */
	public static void scanIdCard(final Activity activity, int scanSide, boolean allowSelectImage, final int requestCode) {
	    // Defaults the document type to the mainland ID card (2) and keeps the caller's side
	    // choice.
	    scanIdCard(activity, IdCardMainType.MAINLAND_ID_CARD, scanSide, allowSelectImage, requestCode);
    }

    /**
     *
     * @param activity
     * @param cardMainType  卡片主类型 {@link OCRUtils.IdCardMainType}
     * @param scanSide   扫描正反面  {@link OCRUtils.CardSideType}
	 * @param allowSelectImage 是否允许选择图片扫描
     */
    public static void scanIdCard(final Activity activity, int cardMainType,
								  int scanSide, boolean allowSelectImage, final int requestCode) {
		if(!hasIdCardAuthFile(activity)) {
			return;
		}
		// This variant checks the permission through AndPermission and calls
		// startActivityForResult directly instead of going through UIHelper.
		if(AndPermission.hasPermissions(activity, Manifest.permission.CAMERA)) {
			activity.startActivityForResult(
                    createScanIdCardIntent(activity, cardMainType, scanSide, allowSelectImage), requestCode);
			return;
		}
		AndPermission.with(activity).runtime()
		.permission(Manifest.permission.CAMERA)
		.onGranted(permissions -> {
			activity.startActivityForResult(
                    createScanIdCardIntent(activity, cardMainType, scanSide, allowSelectImage), requestCode);
		})
		.onDenied(permissions -> {
            // Unlike the other launchers, this one shows the settings dialog on every denial, not
            // only when the user chose never to be asked again.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.request_permissions_dialog_title)
                    .setMessage(R.string.universal_need_camera_permission_message)
                    .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) -> {
                        AndPermission.with(activity).runtime().setting().start(0);
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            }).start();
	}

	/**
	 * Unlike the preference-driven builder, the main type comes from the caller, the crop type is
	 * 1, the cropped image is always saved, setnSubID is not called, and DefaultPicSavePath
	 * receives its extra true flag.
	 */
	private static Intent createScanIdCardIntent(Context context, int mainID, int scanSideType, boolean allowSelectImage) {
        CardOcrRecogConfigure.getInstance()
                .initLanguage(context.getApplicationContext())		// 初始化语言
                .setnMainId(mainID)								    // 设置主类别
                .setnCropType(1)	// 设置裁剪模式
				.setSaveCut(true)
                .setSaveFullPic(false)                                  // 不保存全拍
                .setSavePath(new DefaultPicSavePath(context, true));			// 设置保存路径
        Intent intent = new Intent(context, ScanIdCardActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP
        // also removes any activities above an existing ScanIdCardActivity in that task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("showSelectPhotos", allowSelectImage);
        // Side and main type travel as extras so the scan screen knows which face and which
        // document to expect.
        intent.putExtra(EXTRA_SCAN_SIDE_TYPE, scanSideType);
        intent.putExtra(EXTRA_CARD_MAIN_TYPE, mainID);

        return intent;
    }

	/**
	 * 解析扫描结果
	 * 
	 * @param result
	 * @return
	 */
	public static IdCardScanResult parseIdCardScanResult(final ResultMessage result,
                                                         final String[] picPaths) {
		// A null recognizer result gives null; otherwise isSuccess is set to true even if no label
		// below matches.
		if (result == null)
			return null;
		IdCardScanResult scanResult = new IdCardScanResult();
		scanResult.isSuccess = true;
		scanResult.isIssueInfoSide = false;
		// Labels and values are parallel arrays read by index, so val must be at least as long as
		// names; a null value is skipped and its field keeps its default.
		String[] names = result.GetFieldName;
		String[] val = result.GetRecogResult;

		String label, value;
		for (int i = 0; i < names.length; i++) {
			label = names[i];
			value = val[i];
			if(value == null) {
				continue;
			}
			// Labels are the recognizer's Chinese field names, and several map to one field. For
			// example, "姓名" and "中文姓名" both set name, and the later one in array order wins.
			// Unknown labels are ignored.
			switch (label) {
			case "中文姓名":
			case "本国姓名":
			case "姓名":
				scanResult.name = value;
				break;
			case "性别":
				// Female (女) becomes "2" and male (男) becomes "1"; any other text leaves
				// genderType null.
				if("女".equals(value)) {
					scanResult.genderType = "2";
				} else if("男".equals(value)) {
					scanResult.genderType = "1";
				}
				break;
			case "身份证号码":
			case "公民身份号码":
				scanResult.idNumber = value;
				break;
			case "民族":
				scanResult.ethnic = value;
				break;
			case "出生":
				scanResult.birthday = value;
				break;
			case "住址":
				scanResult.address = value;
				break;
			case "签发机关":
				scanResult.issueAuthority = value;
                // Seeing the issuing authority or the validity period marks the result as the
                // issue-info (back) side; otherwise it stays false as set above.
                scanResult.isIssueInfoSide = true;
				break;
			case "有效期限":
				scanResult.validPeriod = value;
                scanResult.isIssueInfoSide = true;
				break;
			case "签发日期":
				scanResult.issueDate = value;
				break;
			case "有效期至":
				scanResult.validUntil = value;
				break;
			case "是否是复印件":
				// Only the exact string "1" counts as a photocopy.
				scanResult.isPhotoCopy = value.equals("1");
				break;
			}
		}
		// The cropped image path is the second entry of picPaths; with fewer than two entries
		// cropPicPath stays null.
		if(picPaths != null && picPaths.length > 1) {
			scanResult.cropPicPath = picPaths[1];
		}
		return scanResult;
	}

	/**
	 * 身份证扫描结果实体类
	 */
	public static class IdCardScanResult implements Serializable {
		private boolean isSuccess;
		private String errorMessage;
		private String name;
		/**
		 * "1" for male and "2" for female, as mapped in parseIdCardScanResult; null if the gender
		 * text was anything else.
		 */
		private String genderType;
		private String idNumber;
		private String ethnic;
		private String birthday;
		private String address;
		private String issueAuthority;
		private String validPeriod;
		private String issueDate;
		private String validUntil;
		/**
		 * Second path from the recognizer's picture list, filled only when that list has at least
		 * two entries.
		 */
		private String cropPicPath;
		private boolean isPhotoCopy;
		/**
		 * True when the scan contained issuing-authority or validity-period fields.
		 */
		private boolean isIssueInfoSide;

		public boolean isSuccess() {
			return isSuccess;
		}

		public void setSuccess(boolean isSuccess) {
			this.isSuccess = isSuccess;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		public void setErrorMessage(String errorMessage) {
			this.errorMessage = errorMessage;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getGenderType() {
			return genderType;
		}

		public void setGenderType(String genderType) {
			this.genderType = genderType;
		}

		public String getIdNumber() {
			return idNumber;
		}

		public void setIdNumber(String idNumber) {
			this.idNumber = idNumber;
		}

		public String getEthnic() {
			return ethnic;
		}

		public void setEthnic(String ethnic) {
			this.ethnic = ethnic;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getIssueAuthority() {
			return issueAuthority;
		}

		public void setIssueAuthority(String issueAuthority) {
			this.issueAuthority = issueAuthority;
		}

		public String getValidPeriod() {
			return validPeriod;
		}

		public void setValidPeriod(String validPeriod) {
			this.validPeriod = validPeriod;
		}

		public String getIssueDate() {
			return issueDate;
		}

		public void setIssueDate(String issueDate) {
			this.issueDate = issueDate;
		}

		public String getValidUntil() {
			return validUntil;
		}

		public void setValidUntil(String validUntil) {
			this.validUntil = validUntil;
		}

		public String getCropPicPath() {
			return cropPicPath;
		}

		public void setCropPicPath(String cropPicPath) {
			this.cropPicPath = cropPicPath;
		}

		public boolean isPhotoCopy() {
			return isPhotoCopy;
		}

		public void setPhotoCopy(boolean photoCopy) {
			isPhotoCopy = photoCopy;
		}

		public boolean isIssueInfoSide() {
			return isIssueInfoSide;
		}

		public void setIssueInfoSide(boolean issueInfoSide) {
			isIssueInfoSide = issueInfoSide;
		}
	}

	public static IdCardScanResult getScanResult(Intent intent) {
		// A null intent, or a missing extra, gives null; the cast throws ClassCastException if
		// some other Serializable is stored under "result".
		if(intent == null) {
			return null;
		} 
		return (IdCardScanResult) intent.getSerializableExtra( EXTRA_RESULT);
	}

	/**
	 * Lists one assets subfolder and looks for a file named exactly authmode.lsc. A null or empty
	 * listing gives false, and so does an IOException, which is only printed.
	 */
	private static boolean hasAuthFile(Context context, String dicName) {
		try {
			String[] fileList = context.getAssets().list(dicName);
			if(fileList != null) {
				for (String fileName : fileList) {
					if ("authmode.lsc".equals(fileName)) {
						return true;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static boolean hasPlateAuthFile(Context context) {
		return hasAuthFile(context, "plateocr");
	}

	private static boolean hasIdCardAuthFile(Context context) {
		return hasAuthFile(context, "idcardocr");
	}

	/**
	 * Document type ids, passed to the recognizer as the main id and to the scan screen as
	 * EXTRA_CARD_MAIN_TYPE.
	 */
	public static final class IdCardMainType {
	    /**
         * 大陆居民身份证
         */
	    public static final int MAINLAND_ID_CARD = 2;
        /**
         * 香港身份证
         */
        public static final int HONGKONG_ID_CARD = 1001;
        /**
         * 护照
         */
        public static final int PASSPORT = 13;
    }

	/**
	 * Values carried by EXTRA_SCAN_SIDE_TYPE to tell the scan screen which face or faces to
	 * capture.
	 */
	public static final class CardSideType {
	    /**
         * 两面
         */
        public static final int BOTH = 0;
        /**
         * 正面
         */
        public static final int FRONT = 1;
        /**
         * 背面
         */
        public static final int BACK = 2;

    }
}
