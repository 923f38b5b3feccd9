/*
 * Drives a single visitor check-in form, either on foot or with a car, from prefill to server
 * registration. The form can be prefilled from a VisitRecordItemBean, a VisitationBean or a
 * scanned pass-code bean, and later sources overwrite earlier ones. Picking an address triggers an
 * owner lookup whose single-choice dialog sets the owner fields. Sub-screens for address, purpose,
 * memo, plate scan and ID scan report back through onActivityResult. On submit, checkData
 * validates and getParams_2 builds the request map, then doCommit registers the visitor,
 * optionally shows a parking-offence dialog, and closes the screen.
 */
package com.braberel.manager.ui.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.MarkInfoBean;
import com.braberel.manager.model.bean.UserInfoBean;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.checkin.api.CheckInService;
import com.braberel.manager.ui.checkin.bean.VisitRecordItemBean;
import com.braberel.manager.ui.checkin.bean.VisitationBean;
import com.braberel.manager.ui.checkin.bean.VisitorPurpose;
import com.braberel.manager.ui.checkin.dialog.ExternalPersonInfoConfirmDialog;
import com.braberel.manager.ui.visit.bean.VisitDetailBean;
import com.braberel.manager.ui.visit.bean.VisitorInquiryQrcodeBean;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.FilterUtils;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.ShowProvincesDialog;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class VisitorMarkActivity extends BaseTitleLoadViewActivity {

	/**
	 * Owner display text, "name(phone)"; setFromData and match() treat an empty value here as "no
	 * owner chosen yet".
	 */
	@BindView(R.id.vis_info) TextView visInfo;//业主信息
	@BindView(R.id.vis_add_info) TextView visAddInfo;//拜访地址
	@BindView(R.id.vis_type) TextView visType;//目的
	@BindView(R.id.name_edit) EditText nameEdit;//姓名编辑
	@BindView(R.id.show_memo) TextView showMemo;//备注内容
	@BindView(R.id.vis_num) EditText visNum;//手机号码
	/**
	 * Shown only while an address is known; every prefill path hides it when the address is empty.
	 */
	@BindView(R.id.person_layout) LinearLayout person_layout;//人层
	@BindView(R.id.rl_vis_mobile) RelativeLayout rl_visitor_mobile;//访客手机号
	@BindView(R.id.vis_id_layout) RelativeLayout rl_visitor_id_card;//访客身份证
	@BindView(R.id.vis_id) EditText visId;//身份证输入框
	@BindView(R.id.sex_male) TextView sexMale;//男
	@BindView(R.id.sex_female) TextView sexFemale;//女
	@BindView(R.id.bottomButton) CommonTwoButton bottomButton;
	@BindView(R.id.iv_idcard_scan) ImageView iv_idcard_scan;
	@BindView(R.id.visitor_person_layout) LinearLayout visitor_person_layout;
	@BindView(R.id.visitor_vehicle_view) LinearLayout visitor_vehicle_view;
	@BindView(R.id.check_vehicle) ImageView check_vehicle;
	private ShowProvincesDialog showProvincesDialog;
	@BindView(R.id.show_province_name1) TextView show_province_name1;
	@BindView(R.id.input_car_num1) EditText input_car_num1;
	private CheckInService apiService;

	/** 保存当前实例时状态时，绑定的参数信息*/
	private static final String INSTANCE_STATE_PARAM_INFO = "visitor_info_bean";
	/**
	 * When the chosen purpose text equals this value, checkData makes the ID number mandatory.
	 */
	public static final String KEY_REDECORATED = "装修";
	public static final String ARGS = "Title";

	/**
	 * 0x76 is 118, the literal matched by the address case in onActivityResult.
	 */
	public static final int SELECT_ADDRESS = 0x76;
	/**
	 * Request code for InputMemoActivity; the memo text goes out and comes back under the DATA
	 * key.
	 */
	private final int MEMO_ARGS = 0x7c;
	public static final String PARAMS_VISITATION = "PARAMS_VISITATION";
	/**
	 * Request code for plate OCR; handled by the OCR_ARGS case, which splits the plate into the
	 * two plate views.
	 */
	private final int OCR_ARGS = 0x79;
	/**
	 * Request code for ID-card OCR; the result is applied by setIdNumInfo.
	 */
	private final int OCR_ARGS_ID_NUM = 0x77;
	/**
	 * Record passed in under the literal extra key "DATA"; when it is null, setFromData does
	 * nothing.
	 */
	private VisitRecordItemBean bean;
	private final String DATA = "data";
	private final static String EXTRA_QRCODE_INFO = "qrcodeInfo";//二维码访客信息

	private String address;
	/**
	 * Entry point for a scanned pass code; the bean travels as a Serializable extra and is read
	 * back in setContent.
	 */
	public static void start(Context context, VisitorInquiryQrcodeBean qrcodeBean){
		Intent intent = new Intent(context, VisitorMarkActivity.class);
		intent.putExtra(EXTRA_QRCODE_INFO, qrcodeBean);
		UIHelper.jump(context, intent);
	}
	/**
	 * True in car mode; this shows the vehicle section, requires a plate in checkData and picks
	 * the car analytics events.
	 */
	private boolean isCarCheckIn;
	/**
	 * Title and optional prefill bean are passed as extras; a null bean is simply not added, so
	 * setFromVisitorData returns early.
	 */
	public static void goForResult(Context context, String title, VisitationBean bean, int requestCode) {
		Intent intent = new Intent(context, VisitorMarkActivity.class);
		//传递标题
		intent.putExtra(ARGS, title);
		if(bean!=null) {
			intent.putExtra(PARAMS_VISITATION, bean);
		}
		UIHelper.jumpForResult(context, intent, requestCode);
	}

	/**
	 * Owner id, sent as ownerId only when non-empty.
	 */
	private String userId; //联系人ID
	private String inv_name;//联系人姓名
	private String inv_phone_num;//业主手机号
	private String roomId;//房产ID
	/**
	 * Holds "1" or "2"; it defaults to "1", and every prefill keeps the current value unless the
	 * source gives 1 or 2.
	 */
	private String sex = String.valueOf(1);//性别
	private final String KEY_NAME = "姓名",KEY_NUM = "公民身份号码",KEY_GENDER = "性别",KEY_FEMALE = "女";
	private ArrayList<String> purposeList = new ArrayList<>();
	/**
	 * Index of the current purpose in purposeList; it is sent to VisitGoalActivity so that screen
	 * can mark it, and it is -1 when the shown text is not in the list.
	 */
	private int position;
	/**
	 * Set only from the QR bean; without it, refusing entry just finishes the screen.
	 */
	private String visitorPassCode;
	private VisitDetailBean.InviterBean qrCodeInviterBean;
	private VisitDetailBean.VisitorBean qrCodeVisitorBean;

	/**
	 * Owner index preselected in the owner dialog; it is reset to 0 when the address changes.
	 */
	private int index;
	/**
	 * Becomes true only when the QR visitor's type is "7"; it enables the refuse button, the
	 * confirm dialog and the extra id/visitorType params.
	 */
	private boolean isFourSeasonsLifeVisitor = false;

	@Override
	protected void setContent() {
		// apiService must exist before getPurposeList and invalidPassCode use it.
		apiService = RetrofitManager.createService(CheckInService.class);
		FilterUtils.setFilter(nameEdit, 1);
		// Sets the OCR icon visibility and empties the stored address before any prefill writes to
		// it.
		isOcrOpen();
		bean = getIntent().getParcelableExtra("DATA");
		// Prefills run in order: record, then visitation bean, then QR data, so a later source
		// overwrites fields set by an earlier one.
		setFromData(bean);
		// isCarCheckIn was read from the IS_CAR_CHECK_IN extra in getTitleString; QR data with a
		// plate can still change it below.
		if (isCarCheckIn) {
			visitor_vehicle_view.setVisibility(View.VISIBLE);
		} else {
			visitor_vehicle_view.setVisibility(View.GONE);
		}
		setFromVisitorData((VisitationBean) getIntent().getParcelableExtra(PARAMS_VISITATION));
		//从二维码获取的信息
		VisitorInquiryQrcodeBean qrcodeInfo = (VisitorInquiryQrcodeBean) getIntent().getSerializableExtra(EXTRA_QRCODE_INFO);
		if(qrcodeInfo != null){
			visitorPassCode = qrcodeInfo.getPassCode();
			qrCodeInviterBean = qrcodeInfo.getInviter();
			qrCodeVisitorBean = qrcodeInfo.getVisitor();
			setFromQrcodeBean();
		}
		bottomButton.setLeftButtonClickListener(() -> {
			refuseToLetIn();
			return null;
		});
		bottomButton.setRightButtonClickListener(() -> {
			commit();
			return null;
		});

		// Runs last because it sets a default purpose only if no prefill has already filled
		// visType.
		getPurposeList();
	}

	private void setFromQrcodeBean(){
		if(qrCodeInviterBean != null){
			// QR prefill mirrors setFromVisitorData; the owner lookup runs only when there is an
			// address but no owner name.
			roomId = StringUtils.newString(qrCodeInviterBean.getRoomId());
			address = StringUtils.newString(qrCodeInviterBean.getOwnerAddress());
			queryAddress = address;
			visAddInfo.setText(address);
			inv_name = StringUtils.newString(qrCodeInviterBean.getOwnerName());
			if (TextUtils.isEmpty(queryAddress)) {
				person_layout.setVisibility(View.GONE);
			} else {
				person_layout.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(inv_name)) {
					match();
				}
			}
			inv_phone_num = StringUtils.newString(qrCodeInviterBean.getOwnerPhone());
			if (TextUtils.isEmpty(inv_name) && TextUtils.isEmpty(inv_phone_num)) {
				visInfo.setText("");
			} else {
				// The phone is formatted through StringUtils.phoneNumberD13nWithPermission before
				// display.
				visInfo.setText(String.format("%s(%s)", inv_name, StringUtils.phoneNumberD13nWithPermission(inv_phone_num)));
			}
			userId = StringUtils.newString(qrCodeInviterBean.getOwnerId());
		}

		if(qrCodeVisitorBean != null){
			// 是否四季生活的访客
			isFourSeasonsLifeVisitor = "7".equals(qrCodeVisitorBean.getVisitorType());
			if (isFourSeasonsLifeVisitor){
				bottomButton.setLeftButtonVisibility(View.VISIBLE);
			}
			visType.setText(StringUtils.newString(qrCodeVisitorBean.getPurpose()));
			nameEdit.setText(qrCodeVisitorBean.getSurname());
			int gender = qrCodeVisitorBean.getGender();
			// Any gender other than 1 or 2 leaves sex unchanged, for example 0 keeps the default
			// "1".
			if(gender == 1 || gender == 2){
				sex = String.valueOf(gender);
			}
			setSex();
			visId.setText(StringUtils.newString(qrCodeVisitorBean.getIdCard()));
			visNum.setText(StringUtils.newString(qrCodeVisitorBean.getMobilePhone()));
			String plateNumber = qrCodeVisitorBean.getPlateNumber();
			// The plate decides the mode: with no plate, the form is a person check-in; otherwise
			// it is a car check-in, the title changes and the plate is split into the two plate
			// views.
			if(TextUtils.isEmpty(plateNumber)) {
				isCarCheckIn = false;
				visitor_vehicle_view.setVisibility(View.GONE);
				updateTitle(R.string.visitor_checkin);
			} else {
				isCarCheckIn = true;
				visitor_vehicle_view.setVisibility(View.VISIBLE);
				updateTitle(R.string.car_checkin);
				setupPlateNumberViews(plateNumber);
			}
			showMemo.setText(qrCodeVisitorBean.getRemark());
		}
	}

	private void getPurposeList(){
		ProgressDialogUtils.showProgress(mContext);
		final String currentCommunityId = LoginInfoManager.getCurrentCommunityId();
		// Loads purpose options for the current community; the progress dialog is cancelled after
		// the stream ends, whether it succeeded or failed.
		apiService.getVisitorSetting(currentCommunityId)
				.compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
				.doAfterTerminate(() -> ProgressDialogUtils.cancelProgress())
				.subscribe(resp -> {
					List<VisitorPurpose> data = resp.getData();
					// With null data, the previous list and position are kept.
					if(data == null){
						return;
					}
					purposeList.clear();
					for (VisitorPurpose purpose : data) {
						purposeList.add(purpose.getValue());
					}
					// With an empty result, visType and position are left as they were.
					if(purposeList.size() > 0) {
						String stringPurpose = Utils.getText(visType);
						if(TextUtils.isEmpty(stringPurpose)){
							// With no purpose prefilled, the first option becomes the default.
							position = 0;
							visType.setText(purposeList.get(0));
						} else {
							// This recomputes the index once the list exists; prefilled text not
							// in the list gives -1.
							position = purposeList.indexOf(stringPurpose);
						}
					}
				}, new ErrorConsumer() {
					@Override
					public void onError(BaseResp baseResp) {
						CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
					}
				});
	}

	/**
	 * Copies a VisitationBean into the fields and views; it is also used to restore saved instance
	 * state.
	 */
	private void setFromVisitorData(VisitationBean bean){
		if(bean == null) return;
		this.roomId = StringUtils.newString(bean.getRoomId());
		visAddInfo.setText(StringUtils.newString(bean.getUserAddress()));
		address = StringUtils.newString(bean.getUserAddress());
		queryAddress = address;
		if (TextUtils.isEmpty(queryAddress)) {
			person_layout.setVisibility(View.GONE);
		} else {
			person_layout.setVisibility(View.VISIBLE);
			// The owner lookup runs only when an address exists but the bean has no owner name.
			if (TextUtils.isEmpty(bean.getOwnerName())) {
				match();
			}
		}

		inv_name = StringUtils.newString(bean.getOwnerName());
		inv_phone_num = StringUtils.newString(bean.getOwnerPhone());
		if (TextUtils.isEmpty(inv_name) && TextUtils.isEmpty(inv_phone_num)) {
			visInfo.setText("");
		} else {
			visInfo.setText(String.format("%s(%s)", inv_name, StringUtils.phoneNumberD13nWithPermission(inv_phone_num)));
		}
		userId = StringUtils.newString(bean.getUserid());

		if (!TextUtils.isEmpty(bean.getVisitorPurpose())) {
			visType.setText(StringUtils.newString(bean.getVisitorPurpose()));
			// When this runs from setContent, the purpose list may not be loaded yet, so indexOf
			// gives -1 until getPurposeList recomputes it.
			position = purposeList.indexOf(bean.getVisitorPurpose());
		}

		nameEdit.setText(StringUtils.newString(bean.getSurname()));
		if(1 == bean.getGender() || 2 == bean.getGender()){
			sex = String.valueOf(bean.getGender());
		} 
		setSex();
		visId.setText(StringUtils.newString(bean.getIdCard()));
		visNum.setText(StringUtils.newString(bean.getMobilePhone()));
		setupPlateNumberViews(bean.getPlateNumber());
		showMemo.setText(bean.getRemark());
	}

	/**
	 * Splits a plate into its first character and the rest, for example "A12345" gives "A" and
	 * "12345"; null or empty input leaves both views as they are.
	 */
	private void setupPlateNumberViews(String plateNumber){
		if(!TextUtils.isEmpty(plateNumber)){
			if(plateNumber.length() >= 1){
				show_province_name1.setText(plateNumber.substring(0, 1));
			}
			if(plateNumber.length() > 1){
				input_car_num1.setText(plateNumber.substring(1,plateNumber.length()));
			}
		}
	}

	/**
	 * 车牌ocr照片、身份证ocr照片是否显示
	 */
	private void isOcrOpen() {
		// Clearing here means a later address read in onActivityResult or getStringAddress only
		// sees values written after this screen opened.
		LMManagerSharePref.putAddress(mContext, "");

		// 是否显示车牌ocr入口
		boolean isOcrOpen = LMManagerSharePref.ocrIsOpen(this);

		if (isOcrOpen) {
			check_vehicle.setVisibility(View.VISIBLE);
		} else {
			check_vehicle.setVisibility(View.GONE);
		}

		// 是否显示身份证ocr入口
		boolean isIDNumOpen = LMManagerSharePref.ocrIDNumIsOpen(this);

		if (isIDNumOpen) {
			iv_idcard_scan.setVisibility(View.VISIBLE);
		} else {
			// The icon is hidden with INVISIBLE rather than GONE, and scanIdNum tests for
			// INVISIBLE to ignore taps.
			iv_idcard_scan.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected String getTitleString() {
		// Besides the title, this reads the car-mode flag from the intent as a side effect.
		isCarCheckIn = getIntent().getBooleanExtra("IS_CAR_CHECK_IN", false);
		return getIntent().getStringExtra(ARGS);
	}

	@Override
	protected void refresh() {

	}

	@OnClick(R.id.choal_addr)
	public void pickAddress() {
		Intent intent = new Intent(mContext, SelectAddressActivity.class);
		// The result comes back as requestCode 118 (0x76).
		startActivityForResult(intent, SELECT_ADDRESS);
	}

	@OnClick(R.id.call_host)
	public void sendHostCall() {
		// 拨打业主手机号
		if (TextUtils.isEmpty(inv_phone_num)) {
			// Without an owner phone there is nothing to dial, so only a toast is shown.
			CustomToast.makeToast(mContext, "无法获取业主电话");
			return;
		}
		DialogManager.sendCall(mContext, inv_phone_num, "确定拨打业主电话？");
	}

	/**
	 * 扫描车牌按钮
	 */
	@OnClick({R.id.check_vehicle})
	public void scanPlate() {
		BuriedPointUtils.onEvent(mContext, "car_sign_input_ocrscan_click");
		// The result arrives in the OCR_ARGS case of onActivityResult.
		OCRUtils.scanPlate(this, OCR_ARGS);
	}
	
	/**
	 * 扫描证件号按钮
	 */
	@OnClick(R.id.iv_scan_id_num)
	public void scanIdNum() {
		// 身份号码有开和关
		if (iv_idcard_scan.getVisibility() == View.INVISIBLE) {
			// The OCR ID scan is disabled in settings; isOcrOpen marked this by making the icon
			// INVISIBLE.
			return;
		}
		if (isCarCheckIn) {
			BuriedPointUtils.onEvent(mContext, "car_sign_input_idscan_click");
		} else {
			BuriedPointUtils.onEvent(mContext, "person_sign_input_idscan_click");
		}
		// The result arrives in the OCR_ARGS_ID_NUM case and is applied by setIdNumInfo.
		OCRUtils.scanIdCard(this, false, false, false, OCR_ARGS_ID_NUM);
	}

	@OnClick(R.id.pick_memo)
	public void pickMemo() {
		// 选择备注
		final Intent intent = new Intent(mContext, InputMemoActivity.class);
		// Sends the current memo so the input screen can edit it rather than start empty.
		intent.putExtra(DATA, Utils.getText(showMemo));
		startActivityForResult(intent, MEMO_ARGS);
		overridePendingTransition(R.anim.from_down_in, 0);
	}

	@OnClick(R.id.pick_info)
	public void pickInfo() {
		// Without an address there is no room to look up owners for.
		if(!TextUtils.isEmpty(queryAddress)) {
			match();
		}
	}

	@OnClick(R.id.tv_visit_goal)
	public void getGoal() {
		// 拜访目的
		Intent intent = new Intent(mContext, VisitGoalActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("purposeList", purposeList);
		// Request code 0x6 is matched by the purpose case in onActivityResult.
		UIHelper.jumpForResult(mContext, intent, 0x6);
	}

	@OnClick(R.id.show_province_name)
	public void getProvince(){
		//点击内容区域（点击显示/隐藏 省份选择框）
		/*隐藏键盘*/
		closeKeyboard();
		// The province dialog is created once and reused on later taps.
		if (showProvincesDialog == null) {
			showProvincesDialog = new ShowProvincesDialog(this).setSelctListener(new ShowProvincesDialog.OnProvincesSelectListener() {
				@Override
				public void provinceSelected(String province) {
					show_province_name1.setText(province);
					input_car_num1.requestFocus();
					input_car_num1.setFocusable(true);
				}
			});
		}

		showProvincesDialog.show();
	}

	private void commit() {
		// Analytics fire before validation, so a submit that checkData rejects is still recorded;
		// the car event carries the plate, the person event carries the ID number.
		Map<String, String> propValue = new HashMap<>();
		propValue.put("visitorName", Utils.getText(nameEdit));
		propValue.put("ownerName", inv_name);
		propValue.put("roomId", roomId);
		if (isCarCheckIn) {
			propValue.put("plateNumber", createPlateNumberFromEditTexts());
			BuriedPointUtils.onEvent(mContext, "car_sign_input_submit_click", propValue);
		} else {
			propValue.put("idCarNum", Utils.getText(visId));
			BuriedPointUtils.onEvent(mContext, "person_sign_input_submit_click", propValue);
		}

		postData();
	}

	@OnClick(R.id.select_male)
	public void selectMale() {
		sex = "1";
		setSex();
	}

	@OnClick(R.id.select_female)
	public void selectFemale() {
		sex = "2";
		setSex();
	}

	/**
	 * Updates both check icons; a sex value other than "1" or "2" leaves them untouched.
	 */
	private void setSex() {
		if ("1".equals(sex)) {
			sexMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_select_blue, 0, 0, 0);
			sexFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
		} else if ("2".equals(sex)) {
			sexFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_select_blue, 0, 0, 0);
			sexMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
		}
	}

	/**
	 * 处理数据
	 *
	 * @param bean
	 */
	private void setFromData(VisitRecordItemBean bean) {
		if(bean == null){
			return;
		}
		roomId = String.valueOf(bean.getRoomId());
		inv_phone_num = bean.getOwnerPhone();
		inv_name = bean.getOwnerName();
		userId = bean.getOwnerId();

		if (TextUtils.isEmpty(inv_name) && TextUtils.isEmpty(inv_phone_num)) {
			visInfo.setText("");
		} else {
			// Empty parts become "", so a phone-only owner shows as " (phone)".
			visInfo.setText(String.format("%s (%s)", TextUtils.isEmpty(inv_name) ? "" : inv_name,
					(TextUtils.isEmpty(inv_phone_num) ? "" : StringUtils.phoneNumberD13nWithPermission(inv_phone_num))));
		}
		// getStringAddress also persists the address parts to shared preferences as it builds the
		// string.
		queryAddress = getStringAddress(bean.getUserAddress());
		visAddInfo.setText(queryAddress);//显示地址
		if (TextUtils.isEmpty(queryAddress)) {
			person_layout.setVisibility(View.GONE);
		} else {
			person_layout.setVisibility(View.VISIBLE);
			// At this point visInfo is empty only when both owner name and phone were empty, so
			// only then are owners looked up.
			if(TextUtils.isEmpty(Utils.getText(visInfo))){
				match();
			}
		}
		if (!TextUtils.isEmpty(bean.getVisitorPurpose())) {//目的
			visType.setText(bean.getVisitorPurpose());
		}

		if (!TextUtils.isEmpty(bean.getSurname())) {//姓名
			nameEdit.setText(bean.getSurname());
		}
		if (!TextUtils.isEmpty(bean.getIdCard())) {//身份证号（存在约束：最多18位）
			visId.setText(bean.getIdCard());
		}
		if (!TextUtils.isEmpty(bean.getMobilePhone())) {//联系方式
			visNum.setText(bean.getMobilePhone());
		}

		// Gender arrives as a string here and is parsed before the 1-or-2 check.
		int gender = StringUtils.toInt(bean.getGender());
		if (2 == gender || 1 == gender) {//性别
			sex = String.valueOf(gender);
		}
		setSex();

		//车牌号回显
		String plateNumber = bean.getPlateNumber();
		setupPlateNumberViews(plateNumber);
	}


	/**
	 * Stores each non-empty part of the address in shared preferences, composes the display
	 * address with ContentUtils.getAdress, stores it, and returns it read back from preferences.
	 */
	public String getStringAddress(VisitRecordItemBean.UserAddressBean item){
		if(item == null) return "";
		String blockName = item.getBlockName();
		String buildingNumber = item.getBuildingNumber();
		// The same getRoomId value is stored under the BuildingId key here and under the RoomId
		// key below.
		String roomId = item.getRoomId();

		if (!TextUtils.isEmpty(blockName)) {
			LMManagerSharePref.putBlockName(mContext, blockName);
		}
		if (!TextUtils.isEmpty(buildingNumber)) {
			LMManagerSharePref.putBuildName(mContext, buildingNumber);
		}
		if (!TextUtils.isEmpty(roomId)) {
			LMManagerSharePref.putBuildingId(mContext, roomId);
		}

		String unitNumber = item.getUnit();
		String room = item.getRoom();
		String roomId1 = item.getRoomId();
		if (!TextUtils.isEmpty(unitNumber)) {
			LMManagerSharePref.putEntrance(mContext, unitNumber);
		}
		if (!TextUtils.isEmpty(room)) {
			LMManagerSharePref.putRoomNo(mContext, room);
		}
		if (!TextUtils.isEmpty(roomId1)) {
			LMManagerSharePref.putRoomId(mContext, roomId1);
		}

		LMManagerSharePref.putAddress(mContext, ContentUtils.getAdress(blockName, buildingNumber, unitNumber, room));
		return LMManagerSharePref.getAddress(mContext);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent is ignored, and resultCode is never checked, so any returned
		// Intent is processed.
		if (null == data)
			return;
		switch (requestCode) {
			// 118 equals SELECT_ADDRESS (0x76); the selection screen's result is read from shared
			// preferences, not from the Intent.
			case 118: {//选择地址
				try {
					address = LMManagerSharePref.getAddress(mContext);
					if(TextUtils.isEmpty(address)) return;
					// A different address invalidates the previously chosen owner, so the owner
					// fields are cleared before the new lookup.
					if(!address.equals(Utils.getText(visAddInfo))){
						clearSelectedUserInfo();
					}
					// The room id is derived from the stored building and room ids via
					// ContentUtils.getHouseId.
					roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
					visAddInfo.setText(address);//显示地址
					queryAddress = address;
					person_layout.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(queryAddress)) {
						match();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			case 0x6: {//获取拜访目的
				try {
					final String goalText = data.getStringExtra("goal");
					// If the result has no position extra, the index falls back to 0.
					position = data.getIntExtra("position",0);
					visType.setText(goalText);

					// 扫描按钮是否显示
					if (LMManagerSharePref.ocrIDNumIsOpen(this)) {
						iv_idcard_scan.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			case OCR_ARGS: {//扫描车牌返回
				try {
					final String plateString = OCRUtils.parsePlateScanResult(data);
					if(!TextUtils.isEmpty(plateString)){
						Map<String, String> map = new HashMap<>();
						map.put("plateNumber", plateString);
						BuriedPointUtils.onEvent(mContext, "car_sign_input_ocrscan_success", map);
						// Utils.setPlate fills both the province view and the number field from
						// the scanned plate string.
						Utils.setPlate(show_province_name1, input_car_num1, plateString);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			case OCR_ARGS_ID_NUM: {//扫描身份证号码回显
				try {
					OCRUtils.IdCardScanResult scanResult = OCRUtils.getScanResult(data);
					setIdNumInfo(scanResult);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			case MEMO_ARGS: {//选择备注
				try {
					final String memo = data.getStringExtra(DATA);
					showMemo.setText(memo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			default:
				break;
		}

	}

	/**
	 * 清除选择用户信息
	 */
	private void clearSelectedUserInfo() {
		visInfo.setText("");
		inv_phone_num = "";
		inv_name ="";
		userId = "";
		// Resets the dialog preselection so the next owner list starts at its first entry.
		index = 0;
	}

	/**
	 * 扫描身份证，回显
	 */
	private void setIdNumInfo(OCRUtils.IdCardScanResult idCardInfo) {

		// 设置访客信息
		if (idCardInfo != null && idCardInfo.isSuccess()) {
			// 姓名
			nameEdit.setText(idCardInfo.getName());
			visId.setText(idCardInfo.getIdNumber());
			// The OCR gender is used only if it is "1" or "2".
			String genderType = idCardInfo.getGenderType();
			// OCR gender is taken only if it is "1" or "2"; otherwise the current choice stays.
			if ("1".equals(genderType) || "2".equals(genderType)) {
				sex = genderType;
			}
			setSex();

			// The analytics map holds the fields as they are displayed after being filled.
			Map<String, String> map = new HashMap<>();
			map.put("name", nameEdit.getText().toString());
			map.put("idCarNum", visId.getText().toString());
			if (isCarCheckIn) {
				BuriedPointUtils.onEvent(mContext, "car_sign_input_idscan_success", map);
			} else {
				BuriedPointUtils.onEvent(mContext, "person_sign_input_idscan_success", map);
			}

		} else {
			// 扫描失败
			CustomToast.makeToast(this, getString(R.string.id_num_scan_error));
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: address, owner name, purpose,
	 * visitor name, ID number, phone, plate. A failed check shows a toast and shakes the field
	 * after a delay.
	 */
	private boolean checkData() {
		String addString = Utils.getText(visAddInfo);
		String typeString = Utils.getText(visType);
		String nameString = Utils.getText(nameEdit);
		String phoneNum = Utils.getText(visNum);
		if (TextUtils.isEmpty(addString)) {
			toastAndDelayStartAnim(this.visAddInfo, R.string.chose_host_address);
			return false;
		} else if (TextUtils.isEmpty(inv_name)) {
			toastAndDelayStartAnim(this.visitor_person_layout, R.string.select_host);
			return false;
		} else {
			// After both owner checks pass, the owner data is copied into the QR inviter bean that
			// the confirm dialog shows.
			if(qrCodeInviterBean != null){
				qrCodeInviterBean.setOwnerAddress(addString);
				qrCodeInviterBean.setOwnerName(inv_name);
				qrCodeInviterBean.setOwnerPhone(inv_phone_num);
			}
		}

		if (TextUtils.isEmpty(typeString)) {
			toastAndDelayStartAnim(this.visType, R.string.visit_reason_toast);
			return false;
		}
		if (TextUtils.isEmpty(nameString)) {
			toastAndDelayStartAnim(this.nameEdit, R.string.visitor_name_toast);
			return false;
		}

		String idNum = Utils.getText(visId);//身份证号码
		// For the KEY_REDECORATED purpose, the ID number becomes required.
		if (KEY_REDECORATED.equals(typeString) && TextUtils.isEmpty(idNum)) {
			toastAndDelayStartAnim(this.visId, R.string.visitor_id_num_toast);
			return false;
		}

		// A non-empty ID must be exactly 18 characters, so a 17-character entry fails; an empty ID
		// passes this check.
		if (!TextUtils.isEmpty(idNum) && idNum.length() != 18) {
			toastAndDelayStartAnim(this.visId, R.string.visitor_id_num_toast);
			return false;
		}
		// The phone is optional; it is checked only when entered, and then only a toast is shown,
		// with no shake.
		if(!TextUtils.isEmpty(phoneNum) && !Utils.isPhoneNum(phoneNum)){
			//手机号码本身可以不填的吧
			CustomToast.makeToast(mContext, getString(R.string.phonic_format_no11));
			return false;
		}

		// The QR visitor bean is updated before the plate check, so it can hold the new values
		// even when the plate check then fails.
		if(qrCodeVisitorBean != null){
			qrCodeVisitorBean.setSurname(nameString);
			qrCodeVisitorBean.setGender(StringUtils.toInt(sex));
			qrCodeVisitorBean.setIdCard(idNum);
			qrCodeVisitorBean.setPurpose(typeString);
		}

		if(isCarCheckIn) {
			String plate = Utils.getText(input_car_num1);
			// Only the number part after the province character is checked; for example "12345"
			// has length 5, which is under 6 and rejected.
			if(TextUtils.isEmpty(plate)) {
				toastAndDelayStartAnim(input_car_num1, R.string.car_num_is_null);
				return false;
			} else if(plate.length() < 6) {
				toastAndDelayStartAnim(input_car_num1, R.string.car_num_is_error);
				return false;
			}
		}

		return true;
	}

	private void toastAndDelayStartAnim(final View v, int strId){
		CustomToast.makeToast(mContext, getString(strId));
		// The shake starts 500 ms after the toast.
		HandHelper.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
			}
		}, 500);
	}

	/**
	 * Returns null when checkData fails, which makes postData stop. roomId, surname, reason and
	 * gender are always sent; the other fields are sent only when non-empty.
	 */
	private Map<String, Object> getParams_2() {
		if (checkData()) {
			Map<String, Object> params = new HashMap<>();
			params.put("roomId", roomId);
			if (!TextUtils.isEmpty(userId)) {
				params.put("ownerId", userId);
			}
			if (!TextUtils.isEmpty(inv_name)) {
				params.put("ownerName", inv_name);
			}
			if (!TextUtils.isEmpty(inv_phone_num)) {
				params.put("ownerPhone", inv_phone_num);
			}
			if (!TextUtils.isEmpty(Utils.getText(showMemo))) {
				params.put("remark", Utils.getText(showMemo));
			}

			String phoneNum = Utils.getText(visNum);
			if (!TextUtils.isEmpty(phoneNum)) {
				params.put("mobilePhone", phoneNum);
			}
			if (!TextUtils.isEmpty(Utils.getText(visId))) {
				params.put("idCard", Utils.getText(visId));
			}
			params.put("surname", Utils.getText(nameEdit));
			if (!TextUtils.isEmpty(Utils.getText(input_car_num1))) { //如果车牌号不为空
				// Province character plus number, for example "A" and "b1234" give "Ab1234", which
				// is then sent as "AB1234".
				String plateNum = createPlateNumberFromEditTexts();//车牌号,注意上传之前一定要先大写转换
				if(!TextUtils.isEmpty(plateNum)){ //方便判空
					params.put("plateNumber", plateNum.toUpperCase());
				}
			}
			
			params.put("reason", Utils.getText(visType));
			params.put("gender", sex);

			// Type-"7" QR visitors also send their server id and visitorType "7".
			if(isFourSeasonsLifeVisitor && qrCodeVisitorBean != null){
				params.put("id", qrCodeVisitorBean.getId());
				params.put("visitorType", "7");//访客
			}
			return params;
		}

		return null;
	}

	private String createPlateNumberFromEditTexts(){
		// Joins the province view text and the number field with no separator; with both empty it
		// returns "".
		return String.format("%s%s",
				show_province_name1.getText().toString(), Utils.getText(input_car_num1));
	}

	private void postData() {
		final Map<String, Object> params = getParams_2();
		if(params == null) return;

		// For type-"7" QR visitors, registration waits for the confirm dialog; otherwise it runs
		// at once.
		if(isFourSeasonsLifeVisitor) {
			final ExternalPersonInfoConfirmDialog dialog = ExternalPersonInfoConfirmDialog.newInstance(qrCodeInviterBean, qrCodeVisitorBean);
			dialog.setConfirmListener(() -> doCommit(params));
			dialog.show(getSupportFragmentManager(), "confirmDialog");
		} else {
			doCommit(params);
		}
	}

	private void refuseToLetIn(){
		new AlertDialog.Builder(this).setTitle(R.string.dialog_title_prompt)
				.setMessage(R.string.refuse_visitor_to_let_in_message)
				.setPositiveButton(R.string.confirm, (dialog, which) -> invalidPassCode())
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	private void invalidPassCode(){
		//无效化通行码
		if(TextUtils.isEmpty(visitorPassCode)){
			finish();
		} else {
			ProgressDialogUtils.showProgress(mContext);
			apiService.invalidCode(visitorPassCode).compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
					.subscribe(resp -> {
						ProgressDialogUtils.cancelProgress();
						CustomToast.makeToast(this, R.string.visitor_passcode_is_validated);
						finish();
					}, new ErrorConsumer() {
						@Override
						public void onError(BaseResp baseResp) {
							ProgressDialogUtils.cancelProgress();
							CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
						}
					});

		}
	}

	private void doCommit(Map<String, Object> params){
		showLoading();

		// Registers the visitor with the params map; the response lists any plates that have
		// offence history.
		Call<SimpleResp<List<MarkInfoBean>>> markCall = apiService.registerVisitor(params);
		advanceEnqueue(markCall, new SimpleRetrofitCallback<SimpleResp<List<MarkInfoBean>>>() {
			@Override
			public void onSuccess(Call<SimpleResp<List<MarkInfoBean>>> call, SimpleResp<List<MarkInfoBean>> resp) {
				misLoading();
				// Only the status "100" counts as success; any other status, or a null response,
				// shows a failure toast.
				if (resp != null && "100".equals(resp.getStatus())) {
					// A non-empty list means offences were reported, so the screen closes from the
					// offence dialog's click rather than here.
					if (resp.getData() != null && resp.getData().size() > 0){
						//车牌历史违章提醒
						showCarIllegalDialog(resp.getData());
					} else {
						//登记成功
						if (isFourSeasonsLifeVisitor){
							CustomToast.makeToast(mContext, R.string.let_in_success);
						} else {
							CustomToast.makeToast(mContext, R.string.commit_success);
						}
						submitVisitorSuccess();
					}
				} else {
					//登记失败
					CustomToast.makeToast(mContext, R.string.commit_failure);
				}

			}

			@Override
			public void onError(Call<SimpleResp<List<MarkInfoBean>>> call, String message, String errorDetail) {
				misLoading();
				CustomToast.makeNetErrorToast(mContext, errorDetail);
			}

		});
	}

	private void submitVisitorSuccess(){
		// Sets RESULT_OK for the caller, then closes after 400 ms.
		setResult(RESULT_OK);
		HandHelper.delayDo(400, new HandHelper.OnDelayDoListener() {
			@Override
			public void onDelayDo() {
				UIHelper.finish(VisitorMarkActivity.this);//扫描车牌之后，通知，一起关闭
				// The static ScanPlateListActivity instance is also finished and cleared so it is
				// not reused after closing.
				if(null != ScanPlateListActivity.instance){
					ScanPlateListActivity.instance.finish();
					ScanPlateListActivity.instance = null;
				}
			}
		});
	}

	/**查询访问地址*/
	private String queryAddress;

	private void match() {
		// Without a network, only a net-error toast is shown.
		if(checkNetwork()) {
			Map<String, Object> params = new HashMap<String, Object>();
			// The owner list is filtered by roomId only when one is known; otherwise params is
			// sent empty.
			if (!TextUtils.isEmpty(roomId)) {
				params.put("roomId", roomId);
			}
			ProgressDialogUtils.showProgress(mContext);
			advanceEnqueue(RetrofitManager.createService(MainService.class).getInviterList(params),
					new SimpleRetrofitCallback<SimpleListResp<UserInfoBean>>() {
						@Override
						public void onEnd(Call<SimpleListResp<UserInfoBean>> call) {
							ProgressDialogUtils.cancelProgress();
						}

						@Override
						public void onSuccess(Call<SimpleListResp<UserInfoBean>> call, SimpleListResp<UserInfoBean> response) {
							try {
								// An empty owner list shows a toast instead of an empty dialog.
								if (!ListUtils.isListEmpty(response.getData())) {
									setUI(response.getData());
								} else {
									CustomToast.makeToast(mContext, "该住址暂无业主注册");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onError(Call<SimpleListResp<UserInfoBean>> call, String message, String errorDetail) {
							CustomToast.makeNetErrorToast(mContext, errorDetail);
						}
					});
		} else {
			CustomToast.netError(mContext);
		}
	}
	private void setUI(final List<UserInfoBean> list) throws Exception{
		// Checks again for an empty list because setUI can be called directly.
		if(list == null || list.size() <= 0) {
			visInfo.setText("");
			CustomToast.makeToast(mContext, "该住址暂无业主注册");
			person_layout.setVisibility(View.GONE);
			return ;
		}
		String[] userArray = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			UserInfoBean userInfoBean = list.get(i);
			String phone = userInfoBean.getUserPhone();
			String name = userInfoBean.getUserName();
			// An owner with no phone is shown by name alone; otherwise the label is "name-phone".
			if(TextUtils.isEmpty(phone)) {
				userArray[i] = TextUtils.isEmpty(name) ? "" : name;
				continue;
			}
			userArray[i] = String.format("%s-%s", TextUtils.isEmpty(name) ? "" : name, 
					StringUtils.phoneNumberD13nWithPermission(phone));
		}
		// Preselects the last chosen owner index; the list order must match userArray, because
		// position indexes both.
		DialogManager.singleChoiceDialog(mContext,index, "请选择业主",userArray,
				new DialogManager.OnBackPosition() {

					@Override
					public void back(int position) {
						// Stores the choice so the next dialog opens on it, then copies the owner
						// into the fields used by checkData and getParams_2.
						index = position;
						UserInfoBean userInfoBean = list.get(position);
						inv_name = userInfoBean.getUserName();
						inv_phone_num = userInfoBean.getUserPhone();
						visInfo.setText(String.format("%s (%s)", inv_name, StringUtils.phoneNumberD13nWithPermission(inv_phone_num)));
						userId = userInfoBean.getUserId();
						person_layout.setVisibility(View.VISIBLE);
					}
				});
	}

	public void showCarIllegalDialog(List<MarkInfoBean>list){
		StringBuilder msg = new StringBuilder();
		int size = list.size();
		MarkInfoBean bean;
		// Builds one line per plate, separated by newlines with none after the last; two plates
		// give "P1    …\nP2    …".
		for(int i = 0; i < size; i++){
			bean = list.get(i);
			msg.append(String.format("%s    历史违停%s次", bean.getPlateNumber(), bean.getOffenceCount()));
			if(i < size -1) { //如果不是最后一行,加换行
				msg.append("\n");
			}
		}
		// Closing the dialog by its click completes the check-in just like the no-offence path.
		DialogManager.showCarIllegalDialog(this, msg.toString(), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitVisitorSuccess();
			}
		});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.layout_visitor_mark;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Snapshots the current form into a VisitationBean so setFromVisitorData can rebuild it
		// after recreation.
		VisitationBean bean = new VisitationBean();
		bean.setUserAddress(Utils.getText(visAddInfo));
		bean.setRoomId(roomId);
		bean.setUserid(userId);
		bean.setOwnerName(inv_name);
		bean.setOwnerPhone(inv_phone_num);
		bean.setVisitorPurpose(Utils.getText(visType));
		bean.setSurname(Utils.getText(nameEdit));
		bean.setGender(StringUtils.toInt(sex));
		bean.setIdCard(Utils.getText(visId));
		bean.setMobilePhone(Utils.getText(visNum));
		// The plate is saved joined; on restore, setupPlateNumberViews splits it again at the
		// first character.
		bean.setPlateNumber(createPlateNumberFromEditTexts());
		bean.setRemark(Utils.getText(showMemo));
		outState.putParcelable(INSTANCE_STATE_PARAM_INFO, bean);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		VisitationBean bean = savedInstanceState.getParcelable(INSTANCE_STATE_PARAM_INFO);
		if(bean != null){
			// Restoring goes through setFromVisitorData, which starts a new owner lookup when an
			// address is saved without an owner name.
			setFromVisitorData(bean);
		}
	}
}
