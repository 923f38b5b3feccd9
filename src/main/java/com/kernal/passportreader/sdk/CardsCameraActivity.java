/*
 * Full-screen camera screen that drives a ScanCardsView for card recognition. The view is started
 * on resume with this activity as its result listener, stopped on pause, and its service destroyed
 * on destroy. Buttons close the screen, capture a frame for recognition, toggle flash and
 * light-spot detection, or open an image picker. The first picked image is fed to the view for
 * recognition. The scan-result callbacks do nothing here; only an auth error ends the activity,
 * returning the error text.
 */
package com.kernal.passportreader.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kernal.passportreader.sdk.view.ScanCardsView;
import com.kernal.plateid.R;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;

import java.util.List;

import kernal.idcard.android.ResultMessage;
import kernal.idcard.camera.CardOcrRecogConfigure;
import kernal.idcard.camera.IScanReturnMessage;

import uama.hangzhou.image.album.Matisse;

public class CardsCameraActivity extends Activity implements IScanReturnMessage,
		View.OnClickListener {


	/**
	 * Mirror the current flash and spot-detection states so each click can flip them and pick the
	 * matching icon.
	 */
	private boolean isOpenFlash = false;
	private boolean isOpenDetectLightSpot = false;

	/**
	 * Request code for the picker, matched in onActivityResult.
	 */
	private final int requestOfPhotos = 9999;

	ScanCardsView scanICamera;
	ImageView imageButton_back, imageButton_flash, imageButton_spot_dection,
			imageButton_camera, imageButton_photos;
	protected TextView tvManualInputView;

	@Override
	public void scanOCRIdCardSuccess(ResultMessage msg, String[] vague) {

	}

	@Override
	public void scanOCRIdCardError(String error, String[] vague) {

	}

	@Override
	public void authOCRIdCardSuccess(String serialNumber) {

	}

	/**
	 * The error goes back under RESULT_OK with an "error" extra. A caller must read that extra
	 * rather than rely on the result code to detect failure.
	 */
	@Override
	public void authOCRIdCardError(String error) {
		Intent intent = new Intent();
		intent.putExtra("error", error);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent resultIntent) {

		super.onActivityResult(requestCode, resultCode, resultIntent);

		// A cancelled or failed picker result is ignored.
		if (RESULT_OK != resultCode)
			return;

		if (requestCode == requestOfPhotos) {
			List<String> mSelected = Matisse.obtainPathResult(resultIntent);
			// Only the first selected path is imported. An empty or null selection leaves the
			// camera untouched and shows no progress dialog.
			if (mSelected != null && mSelected.size() > 0) {
				ProgressDialogUtils.showProgress(this);
				// 设置需要保存整张图
				CardOcrRecogConfigure.getInstance().setSaveFullPic(true);
				//按路径导入选中的图片进行识别
				scanICamera.importPicRecog(mSelected.get(0));
			}
		}

	}


	@Override
	public void onClick(View view) {
		if (view == imageButton_back) {
			finish();
		}else if (view == imageButton_camera){
			scanICamera.takePicRecog();
		}else if (view == imageButton_flash) {
			// Flag, torch and icon are switched together, so a click when flash is off turns it on
			// and shows flash_on.
			if (isOpenFlash) {
				isOpenFlash = false;
				scanICamera.managerFlashLight(false);
				imageButton_flash.setBackgroundResource(R.mipmap.flash_off);

			} else {
				isOpenFlash = true;
				scanICamera.managerFlashLight(true);
				imageButton_flash.setBackgroundResource(R.mipmap.flash_on);

			}

		} else if (view == imageButton_spot_dection) {
			// The toast and icon describe the state being switched to. The new flag is then pushed
			// to the view after the branch.
			if (isOpenDetectLightSpot) {
				Toast.makeText(CardsCameraActivity.this, getString(R.string.closeddetectLightspot), Toast.LENGTH_SHORT).show();

				isOpenDetectLightSpot = false;
				imageButton_spot_dection.setBackgroundResource(R.mipmap.spot_dection_off);
			} else {
				Toast.makeText(CardsCameraActivity.this, getString(R.string.opendetectLightspot), Toast.LENGTH_SHORT).show();

				isOpenDetectLightSpot = true;
				imageButton_spot_dection.setBackgroundResource(R.mipmap.spot_dection_on);
			}
			scanICamera.managerSpotDection(isOpenDetectLightSpot);
		}else if (view == imageButton_photos){
			SelectImageUtils.goToChooseImageInActivity(this, 1, false, requestOfPhotos);
		}else if(view == tvManualInputView){
			manualInputEvent();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must run before setContentView, which Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		hideBottomUIMenu();
		setContentView(R.layout.activity_idcardscan);

		// Defaults to false, so the photos button stays hidden unless the launching intent asks
		// for it.
		boolean isShowSelectPhotos = getIntent().getBooleanExtra("showSelectPhotos", false);
		scanICamera = (ScanCardsView) findViewById(R.id.scan_camera);
		imageButton_back = (ImageView) findViewById(R.id.iv_back);
		imageButton_flash = (ImageView) findViewById(R.id.iv_flash);
		imageButton_spot_dection = (ImageView) findViewById(R.id.iv_spot);
		imageButton_camera = (ImageView) findViewById(R.id.iv_camera);
		imageButton_photos = (ImageView) findViewById(R.id.iv_photos);
		tvManualInputView = (TextView)findViewById(R.id.tv_manual_input);
		imageButton_photos.setVisibility(isShowSelectPhotos ? View.VISIBLE : View.GONE);
		imageButton_camera.setOnClickListener(this);
		imageButton_back.setOnClickListener(this);
		imageButton_flash.setOnClickListener(this);
		imageButton_spot_dection.setOnClickListener(this);
		imageButton_photos.setOnClickListener(this);
		tvManualInputView.setOnClickListener(this);

	}

	protected void hideBottomUIMenu() {
		// Immersive mode, so swiping reveals the navigation bar only temporarily and it hides
		// again.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	/**
	 * Stops before starting so the camera is reopened rather than started twice.
	 */
	protected void restartCamera(){
		scanICamera.stopCamera();
		scanICamera.startCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is set before the camera starts, so results from this session reach this
		// activity.
		scanICamera.setIScan(this);
		scanICamera.startCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		scanICamera.stopCamera();
	}

	/**
	 * Does nothing here; it is protected so a subclass can handle the manual-input text click.
	 */
	protected void manualInputEvent(){

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		scanICamera.destroyService();
	}

	@Override
	public void openCameraError(String error_message) {
		// Camera open failures are only logged; the screen stays open.
		Log.i("string", "失败的信息" + error_message);

	}
}
