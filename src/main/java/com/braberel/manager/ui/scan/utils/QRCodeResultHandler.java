/*
 * Routes a scanned QR string to the screen or action it stands for, and reports each outcome by
 * posting a ScanResultHandleEvent through RxBus. When handle gets an extra bean, the scan is only
 * checked against the booking type that the caller expects. Otherwise a web URL opens a confirm
 * dialog, a decrypted code is dispatched by its CodeType, and a plain code is dispatched by its
 * prefix and length, mostly behind permission and network checks. Lookups go through Retrofit
 * services and helper handlers that are created on first use and cached in fields. releaseRes
 * passes a release call on to the patrol and meter helpers.
 */
package com.braberel.manager.ui.scan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.retrofit.V36RetrofitManager;
import com.braberel.manager.ui.checkin.VisitorMarkActivity;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.express.ExpUngetListActivity;
import com.braberel.manager.ui.express.ExpressDetailsActivity;
import com.braberel.manager.ui.fitness.FitnessBookingDetailActivity;
import com.braberel.manager.ui.itemborrowing.ItemBorrowingLendActivity;
import com.braberel.manager.ui.itemborrowing.ItemBorrowingReturnActivity;
import com.braberel.manager.ui.itemborrowing.ItemBorrowingReturnedDetailActivity;
import com.braberel.manager.ui.itemborrowing.api.ItemBorrowingService;
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean;
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemLendObjectBean;
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectBean;
import com.braberel.manager.ui.itemout.ItemOutDetailForScanActivity;
import com.braberel.manager.ui.leaderacccount.ActiveService;
import com.braberel.manager.ui.leaderacccount.LeaderActiveSignActivity;
import com.braberel.manager.ui.leaderacccount.bean.ActivePartActiveBean;
import com.braberel.manager.ui.login.ScanLoginActivity;
import com.braberel.manager.ui.parameter.ParameterDetailActivity;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean_Table;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.ui.save.DepositDetailActivity;
import com.braberel.manager.ui.scan.event.ScanResultHandleEvent;
import com.braberel.manager.ui.sharedparking.SharedParkingDetailActivity;
import com.braberel.manager.ui.sign.ActivieSignInActivity;
import com.braberel.manager.ui.site.SiteReserveDetailActivity;
import com.braberel.manager.ui.universalqrcode.UniversalQRCodeBusinessActivity;
import com.braberel.manager.ui.universalqrcode.api.UniversalQRCodeService;
import com.braberel.manager.ui.universalqrcode.bean.UQBusinessBean;
import com.braberel.manager.ui.universalqrcode.bean.UQFitnessBookingBean;
import com.braberel.manager.ui.universalqrcode.bean.UQItemSiteBean;
import com.braberel.manager.ui.visit.VisitorInquiryDetailActivity;
import com.braberel.manager.ui.visit.VisitorInquiryQrcodeActivity;
import com.braberel.manager.ui.visit.api.VisitorService;
import com.braberel.manager.ui.visit.bean.VisitDetailBean;
import com.braberel.manager.ui.visit.bean.VisitorInquiryQrcodeBean;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ModelPermissionUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.QRCodeUtils;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Every outcome goes through onHandleOver, so listeners on the RxBus see a single result code per
 * handled scan. Service and helper fields start as null and are filled on first use.
 */
public class QRCodeResultHandler implements IScanResultHandler{
    /**
     * Used for every dialog, toast, intent and Retrofit call here. The site-mall extra path needs
     * it to be an Activity so that it can set a result and finish.
     */
    private Context context;
    /**
     * The Retrofit services in the next fields are each created once by the method that needs them
     * and reused for later scans on this handler.
     */
    private VisitorService visitorApiService;
    private ItemBorrowingService itemBorrowingApiService;
    private ActiveService hotActivityApiService;
    /**
     * The helper handlers in these fields come from each class's getInstance(context) and are kept
     * for reuse. They stay null until a matching code is scanned.
     */
    private InspectionCodeHandler inspectionCodeHandler;
    private MeterCodeHandler meterCodeHandler;
    private DeviceMaintCodeHandler maintCodeHandler;
    private DevicePatrolCodeHandler devicePatrolCodeHandler;
    private FacilityDeviceOfflineHelper facilityDeviceOfflineHelper;
    private UniversalQRCodeService uqApiService;
    private DeviceMaintGroupCodeHandler maintGroupCodeHandler ;
    private DevicePatrolGroupCodeHandler patrolGroupCodeHandler;

    public QRCodeResultHandler(Context context) {
        this.context = context;
    }

    /**
     * All outcome methods below funnel into this one, which wraps the code in a
     * ScanResultHandleEvent and sends it on the shared RxBus instance.
     */
    private void onHandleOver(int resultCode) {
        RxBus.getInstance().send(new ScanResultHandleEvent(resultCode));
    }

    /**
     * Dispatch order matters: the extra-bean check runs first, then http(s) URLs, then decrypted
     * code types, and last the plain-code prefix and length rules. Each branch either opens a
     * screen, starts an async lookup that reports later, or posts an error or permission result at
     * once.
     */
    @Override
    public void handle(String result, ScanExtraBean extraBean) {
        // With an extra bean the caller expects one kind of code. Anything that does not fit that
        // kind is rejected as an invalid QR code, and the method always returns at the end of this
        // block.
        if (extraBean != null) {
            QRCodeUtils.QRCode qrCode1 = QRCodeUtils.decrypt(result);
            QRCodeUtils.CodeType codeType1 = qrCode1.getCodeType();
            //外链优化
            if ((QRCodeUtils.CodeType.RESERVATION_PLACE_CANCEL == extraBean.getCodeType() || QRCodeUtils.CodeType.FITNESS_BOOKING_CODE == extraBean.getCodeType()) && QRCodeUtils.CodeType.UNIVERSAL == codeType1) {
                BuriedPointUtils.onEvent("qrcode_scan_url_success");
                getUniversalQRCodeBusiness(result, extraBean);
            } else if (QRCodeUtils.CodeType.SITE_MALL_CODE == extraBean.getCodeType() && QRCodeUtils.CodeType.SITE_MALL_CODE == codeType1) {
                String communityId = null;
                String code1 = qrCode1.getCode();
                // The site-mall payload is an '&'-separated query string. The loop stops at the
                // first communityId pair and ignores the rest.
                String[] splits = code1.split("&");
                if (splits != null && splits.length != 0) {
                    for (String s : splits) {
                        if (s.startsWith("communityId=")) {
                            // The offset 12 is the length of "communityId=". For example,
                            // "id=5&communityId=abc" yields "abc".
                            communityId = s.substring(12);
                            break;
                        }
                    }
                }

                // When no communityId pair was found, communityId stays null, equals fails, and
                // the scan is reported as an order from another project.
                if (!LoginInfoManager.getCurrentCommunityId().equals(communityId)) {
                    CustomToast.showError(context, "订单不在当前项目，请核对下单项目");
                    onException();
                } else if (context instanceof Activity) {
                    Intent intent = new Intent();
                    intent.putExtra("result", code1);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                } else {
                    CustomToast.showError(context, "无效二维码");
                    onException();
                }
            } else {
                CustomToast.showError(context, "无效二维码");
                onException();
            }
            return;
        }

        // Checked before decryption, so any http or https string is offered as a web link and
        // never parsed as a business code.
        if (isWebUrl(result)) {
            showOpenWebDialog(result);
            return;
        }

        // Without an extra bean, the raw string is decrypted again here. The code type it yields
        // chooses the branch below.
        QRCodeUtils.QRCode qrCode = QRCodeUtils.decrypt(result);
        QRCodeUtils.CodeType codeType = qrCode.getCodeType();
        if (QRCodeUtils.CodeType.UNIVERSAL == codeType) {
            BuriedPointUtils.onEvent("qrcode_scan_url_success");
            getUniversalQRCodeBusiness(result, extraBean);
            return;
        }

        // For every non-universal type, the payload that the type branches work on is the
        // decrypted code, not the raw scan.
        String code = qrCode.getCode();
        if (QRCodeUtils.CodeType.INSPECTION == codeType) {
            BuriedPointUtils.onEvent("qrcode_scan_inspection_success");
            if (ModelPermissionUtils.hasInspectionPermission()) {
                handleInspectionCode(code);
            } else {
                onNoPermission();
            }

        } else if (QRCodeUtils.CodeType.METER_READING == codeType) {
            BuriedPointUtils.onEvent("qrcode_scan_meter_reading_success");
            if (ModelPermissionUtils.hasMeterReadingPermission()) {
                handleMeterCode(code);
            } else {
                onNoPermission();
            }

        } else if (QRCodeUtils.CodeType.HOUSE_DELIVERY == codeType) {
            if (ModelPermissionUtils.hasHouseDeliveryPermission()) {
                try {
                    // The payload must be JSON holding houseId and communityId. A parse failure or
                    // a missing key is caught below and shown as an unknown QR code.
                    JSONObject jsonObject = new JSONObject(code);
                    String url = ApiEnvManager.getHouseDeliveryListUrl(jsonObject.getString("houseId"), jsonObject.getString("communityId"), 1);
                    Intent intent = new Intent(context, SSWebView.class);
                    intent.putExtra("h5Url", url);
                    UIHelper.jump(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.makeToast(context, "未知类型二维码");
                }
            } else {
                onNoPermission();
            }
        } else if (QRCodeUtils.CodeType.HOUSE_KEY_REGISTER == codeType) {
            if (ModelPermissionUtils.hasHouseDeliveryPermission()) {
                try {
                    JSONObject jsonObject = new JSONObject(code);
                    String url = ApiEnvManager.getHouseKeyRegisterUrl(jsonObject.getString("houseId"), jsonObject.getString("communityId"), 1);
                    Intent intent = new Intent(context, SSWebView.class);
                    intent.putExtra("h5Url", url);
                    UIHelper.jump(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.makeToast(context, "未知类型二维码");
                }
            } else {
                onNoPermission();
            }
        } else if (QRCodeUtils.CodeType.GUARD_MANAGE == codeType) {
            //watchmanManager PERMISSION
            if (ModelPermissionUtils.hasGuardManagePermission()) {
                // Only user type "101" may go on duty by scan. Other account types get a toast and
                // no event.
                if ("101".equals(LMManagerSharePref.getUserType())) {
                    // The confirm URL is the base URL with the code appended as-is. For example,
                    // base "…/confirm?code=" plus "A1" becomes "…/confirm?code=A1".
                    String confirmUrl = String.format("%s%s", ApiEnvManager.getGuardManagementConfirmUrl(), code);
                    Intent intent = new Intent(context, SSWebView.class);
                    intent.putExtra("h5Url", confirmUrl);
                    UIHelper.jump(context, intent);
                } else {
                    CustomToast.makeToast(context, "仅支持项目账号上岗");
                }
            } else {
                onNoPermission();
            }
        } else if (QRCodeUtils.CodeType.RELIEVE_GUARD == codeType) {
            //watchmanManager PERMISSION
            if (ModelPermissionUtils.hasGuardManagePermission()) {
                Intent intent = new Intent(context, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.getGuardManagement(code));
                UIHelper.jump(context, intent);
            } else {
                onNoPermission();
            }
        } else if (QRCodeUtils.CodeType.HAPPY_LINE_SCORE_GOOD == codeType) {
            Intent intent = new Intent(context, SSWebView.class);
            intent.putExtra("h5Url", ApiEnvManager.exchangeScoreProductUrl(code));
            UIHelper.jump(context, intent);
        } else if (QRCodeUtils.CodeType.SAVE_THROUGH_COE == codeType) {
            Intent intent = new Intent(context, SSWebView.class);
            intent.putExtra("h5Url", ApiEnvManager.personSaveThroughUrl(code));
            UIHelper.jump(context, intent);
        } else if (QRCodeUtils.CodeType.SCAN_WINDOW_LOGIN == codeType) {
            Intent intent = new Intent(context, ScanLoginActivity.class);
            intent.putExtra("result", code);
            UIHelper.jump(context, intent);
            // This and the activity, deposit, parking, device and other lookup paths post
            // RESULT_OK once a screen is opened.
            onSuccess();
        } else if (QRCodeUtils.CodeType.RESERVATION_PLACE_CANCEL == codeType) {
            //预约场所取消预约
            Intent intent = new Intent(context, SiteReserveDetailActivity.class);
            intent.putExtra("siteId", code);
            intent.putExtra("fromScan", true);
            UIHelper.jump(context, intent);
        } else if (QRCodeUtils.CodeType.SITE_MALL_CODE == codeType) {
            String id = null;
            String communityId = null;
            // Unlike the extra-bean path, this loop reads every pair. A later duplicate key
            // therefore overwrites an earlier one, so "id=1&id=2" yields id "2".
            String[] splits = code.split("&");
            for (String s : splits) {
                if (s.startsWith("id=")) {
                    id = s.substring(3);
                }

                if (s.startsWith("communityId=")) {
                    communityId = s.substring(12);
                }
            }

            // The community must match the logged-in project before the mall page opens. A missing
            // communityId also fails this check.
            if (!LoginInfoManager.getCurrentCommunityId().equals(communityId)) {
                CustomToast.showError(context, "订单不在当前项目，请核对下单项目");
                onException();
                return;
            }

            String url = ApiEnvManager.siteMallUrl(id);
            Intent intent = new Intent(context, SSWebView.class);
            intent.putExtra("h5Url", url);
            UIHelper.jump(context, intent);
        } else if (QRCodeUtils.CodeType.FITNESS_BOOKING_CODE == codeType) {
            //FitnessBooking
            Intent intent = new Intent(context, FitnessBookingDetailActivity.class);
            intent.putExtra("clazzId", code);
            UIHelper.jump(context, intent);
        } else {
            // Only the part before the first "∝" is used. For example, "012345678∝x" becomes
            // "012345678". If that first part is empty, as in "∝abc", the code is left whole.
            if (code.contains("∝")) {
                String[] split = code.split("∝");
                if (split.length > 0 && !TextUtils.isEmpty(split[0])) {
                    code = split[0];
                }
            }

            // Visitor codes are either "0" plus 8 more characters (9 in all) or "88" plus 6 more
            // (8 in all). Both lengths are exact.
            if ((code.startsWith(QRCodePrefix.VISITOR1) && code.length() == 9) || (code.startsWith(QRCodePrefix.VISITOR2) && code.length() == 8)) {
                BuriedPointUtils.onEvent("qrcode_scan_visitor_success");
                if (ModelPermissionUtils.hasVisitorPermission()) {
                    getVisitorInfoByCode(code);
                } else {
                    onNoPermission();
                }
            } else if (code.startsWith(QRCodePrefix.EXPRESS) && code.length() == 9) {
                BuriedPointUtils.onEvent("qrcode_scan_express_success");
                if (ModelPermissionUtils.hasExpressPermission()) {
                    getExpByCode(code);
                } else {
                    onNoPermission();
                }
            } else if (code.startsWith(QRCodePrefix.ACTIVITY_SIGN) && (code.length() == 9 || code.length() == 15)) {
                BuriedPointUtils.onEvent("qrcode_scan_activity_sign_success");
                if (ModelPermissionUtils.hasActivitySignPermission()) {
                    if (NetUtils.hasNetwork(context)) {
                        ActivieSignInActivity.start(context, code, true);
                        onSuccess();
                    } else onNoNetwork();
                } else {
                    onNoPermission();
                }
            } else if (code.startsWith(QRCodePrefix.DEPOSIT) && code.length() == 9) {
                BuriedPointUtils.onEvent("qrcode_scan_deposit_success");
                if (ModelPermissionUtils.hasDepositPermission()) {
                    if (NetUtils.hasNetwork(context)) {
                        DepositDetailActivity.startByCode(context, code);
                        onSuccess();
                    } else onNoNetwork();
                } else {
                    onNoPermission();
                }
            } else if (code.startsWith(QRCodePrefix.DEVICE) && code.length() == 9 || code.length() == 6) {  //6位设备码同样按设备码处理
                handleDeviceCode(code);
            } else if (code.startsWith(QRCodePrefix.SHARED_PARKING) && code.length() == 9) {
                BuriedPointUtils.onEvent("qrcode_scan_shared_parking_success");
                if (ModelPermissionUtils.hasSharedParkingPermission()) {
                    if (NetUtils.hasNetwork(context)) {
                        SharedParkingDetailActivity.start(context, code);
                        onSuccess();
                    } else onNoNetwork();
                } else {
                    onNoPermission();
                }
            } else if (code.startsWith(QRCodePrefix.HOT_ACTIVITIES) && code.length() == 9) {
                if (ModelPermissionUtils.hasHotActivitiesPermission()) {
                    getHotActivityInfo(code);
                } else {
                    onNoPermission();
                }
            } else if (code.startsWith(QRCodePrefix.ITEM_OUT) && code.length() == 9) {
                if (ModelPermissionUtils.hasItemOutPermission()) {
                    ItemOutDetailForScanActivity.start(context, code);
                } else {
                    onNoPermission();
                }
            } else if (code.startsWith(QRCodePrefix.ITEM_BORROWING) && code.length() == 9) {
                if (ModelPermissionUtils.hasItemBorrowingPermission()) {
                    getItemBorrowingInfo(code);
                } else {
                    onNoPermission();
                }
            } else if (code.startsWith(QRCodePrefix.DEVICE_GROUP) && code.length() == 9) {  //组
                handleDeviceGroupCode(code);
            } else {
                CustomToast.makeToast(context, "未知类型二维码");
                onException();
            }
        }
    }

    /**
     * Looks up a borrowing order by code and opens the lend, return or returned-detail screen
     * depending on its lend status.
     */
    private void getItemBorrowingInfo(String qrcode) {

        if (!NetUtils.hasNetwork(context)) {
            onNoNetwork();
            return;
        }

        // The service is built on the first borrowing scan and reused afterwards.
        if (itemBorrowingApiService == null) {
            itemBorrowingApiService = RetrofitManager.createService(ItemBorrowingService.class);
        }
        // The progress dialog is closed in doAfterTerminate below, so it closes on both success
        // and error.
        ProgressDialogUtils.showProgress(context);

        itemBorrowingApiService.getDetailByQrCode(qrcode)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(context))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.cancelProgress();
                    }
                }).subscribe(new Consumer<SimpleResp<ItemBorrowingItemBean>>() {
            @Override
            public void accept(SimpleResp<ItemBorrowingItemBean> resp) throws Exception {

                // RESULT_OK is posted as soon as a response arrives, before the data is looked at.
                // A null bean or an unknown status therefore opens nothing but still counts as
                // success.
                onSuccess();

                ItemBorrowingItemBean bean = resp.getData();
                if (bean != null) {
                    String lendStatus = bean.getLendStatus();
                    // Status "0" means waiting to be collected, "1" waiting to be returned, and
                    // "2" already returned.
                    if ("0".equals(lendStatus)) {
                        //待领用
                        ArrayList<ItemBorrowingObjectBean> objectBeanList = new ArrayList<>();
                        List<ItemBorrowingItemLendObjectBean> orderGoodsList = bean.getOrderGoodsList();
                        if (orderGoodsList != null && orderGoodsList.size() != 0) {
                            for (ItemBorrowingItemLendObjectBean goods : orderGoodsList) {
                                // Each ordered item becomes an ItemBorrowingObjectBean with an
                                // empty third argument. Its not-yet-returned count is turned from
                                // a string to an int.
                                objectBeanList.add(new ItemBorrowingObjectBean(goods.getGoodsId(), goods.getGoodsName(), "", goods.getLendNum(), StringUtils.toInt(goods.getNoReturnNum())));
                            }
                        }

                        // The string fields are passed through StringUtils.newString before they
                        // go to the screen. The final 0 is passed to startForResult along with the
                        // order id.
                        ItemBorrowingLendActivity.startForResult(context, StringUtils.newString(bean.getOrderId()), StringUtils.newString(bean.getLendUserName()), StringUtils.newString(bean.getLendUserRoomAddress()), objectBeanList, StringUtils.newString(bean.getPlanReturnTime()), 0);
                    } else if ("1".equals(lendStatus)) {
                        //待归还
                        ItemBorrowingReturnActivity.startForResult(context, StringUtils.newString(bean.getOrderId()), 0);

                    } else if ("2".equals(lendStatus)) {
                        //已归还
                        ItemBorrowingReturnedDetailActivity.start(context, StringUtils.newString(bean.getOrderId()));
                    }
                }

            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                onException();
                CustomToast.showError(context, resp.getMsg());
            }
        });

    }


    //热门活动的领队签到
    private void getHotActivityInfo(String qrcode) {
        // Hot-activity leader sign-in. The network is checked before the service is created or the
        // action request is sent.
        if (!NetUtils.hasNetwork(context)) {
            onNoNetwork();
            return;
        }
        if (hotActivityApiService == null){
            hotActivityApiService = V36RetrofitManager.createService(ActiveService.class);
        }
        // The request posts the scanned code under the "qrcode" key to the named action path.
        Map<String, String> map = new HashMap<>();
        map.put("qrcode", qrcode);
        AdvancedRetrofitHelper.enqueue(context, hotActivityApiService.getScanActivePartInfo("wgHotActiveActionV36!getHotActiveApplyUserByQrcode.action", map),
                new SimpleRetrofitCallback<ActivePartActiveBean>() {
                    @Override
                    public void onSuccess(Call<ActivePartActiveBean> call, ActivePartActiveBean response) {
                        ActivePartActiveBean.Data data = response.getData();
                        // A missing data object, activity info, contact list or participant field
                        // is all read as every participant having signed in already.
                        if (data == null || data.getActiveInfo() == null || data.getContectPeopleList() == null || data.getPartPeople() == null){
                            CustomToast.makeToast(context,"所有参与人都已签到");
                            onException();
                        }else {
                            Intent intent = new Intent(context, LeaderActiveSignActivity.class);
                            intent.putExtra("activeCode",qrcode);

                            UIHelper.jump(context,intent);
                            // The qualifier is needed because the anonymous callback declares its
                            // own onSuccess, which hides the outer no-argument onSuccess inside
                            // this class body.
                            QRCodeResultHandler.this.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Call<ActivePartActiveBean> call, BaseResp error) {
                        CustomToast.makeToast(context,error.getMsg());
                        onException();
                    }
                });
    }

    /**
     * The meter helper is fetched once and then reused. releaseRes frees it later.
     */
    private void handleMeterCode(String code) {
        if (meterCodeHandler == null) {
            meterCodeHandler = MeterCodeHandler.getInstance(context);
        }
        meterCodeHandler.handle(code);
    }

    private void handleInspectionCode(String code) {
        if (inspectionCodeHandler == null) {
            inspectionCodeHandler = InspectionCodeHandler.getInstance(context);
        }
        inspectionCodeHandler.handle(code);
    }

    /**
     * Shows a chooser that cannot be dismissed, so one of the four items must be picked or "取消"
     * pressed. Each item runs its own permission check before acting.
     */
    private void handleDeviceCode(final String code) {
        new AlertDialog.Builder(context)
                .setTitle(com.braberel.manager.R.string.device_qrcode_choose_destination_title)
                .setItems(com.braberel.manager.R.array.device_qrcode_scan_destinations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 opens device details, item 1 patrol, and item 2 an ordinary
                        // repair. Any other index falls through to the elevator repair branch.
                        if (which == 0) {
                            BuriedPointUtils.onEvent("qrcode_scan_device_success");
                            if (ModelPermissionUtils.hasDevicePermission()) {
                                getDeviceDetail(code);
                            } else {
                                onNoPermission();
                            }
                        } else if (which == 1) {
                            BuriedPointUtils.onEvent("qrcode_scan_patrol_success");
                            if (ModelPermissionUtils.hasDevicePatrolPermission()) {
                                handlePatrolCode(code);
                            } else {
                                onNoPermission();
                            }
                        } else if (which == 2) {
                            if (ModelPermissionUtils.hasMaintPermission()) {
                                //普通报修
                                handleMaintCode(code, false);
                            } else {
                                onNoPermission();
                            }
                        } else {
                            //电梯报修
                            if (ModelPermissionUtils.hasElevatorMaintPermission()) {
                                handleMaintCode(code, true);
                            } else {
                                onNoPermission();
                            }
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel posts RESULT_CANCELED, so the listener knows no action was taken.
                onCanceled();
            }
        }).setCancelable(false)
                .show();
    }

    /**
     * Group codes offer only two items: 0 for group patrol and 1 for group repair. Any other index
     * does nothing and posts no event.
     */
    private void handleDeviceGroupCode(final String code) {
        new AlertDialog.Builder(context)
                .setTitle(com.braberel.manager.R.string.device_qrcode_choose_destination_title)
                .setItems(com.braberel.manager.R.array.device_group_qrcode_scan_destinations, (dialog, which) -> {
                    if (which == 0) {
                        BuriedPointUtils.onEvent("qrcode_scan_patrol_success");
                        if (ModelPermissionUtils.hasDevicePatrolPermission()) {
                            handlePatrolGroupCode(code);
                        } else {
                            onNoPermission();
                        }
                    } else if (which == 1){
                        if (ModelPermissionUtils.hasMaintPermission()) {
                            //普通报修
                            handleMaintGroupCode(code);
                        } else {
                            onNoPermission();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCanceled();
            }
        }).setCancelable(false)
                .show();
    }

    /**
     * The single maintenance helper serves both ordinary and elevator repair. The flag passed on
     * tells which one.
     */
    private void handleMaintCode(String deviceCode, boolean isElevator) {
        if (maintCodeHandler == null) {
            maintCodeHandler = DeviceMaintCodeHandler.getInstance(context);
        }

        maintCodeHandler.handle(deviceCode, isElevator);
    }

    private void handlePatrolCode(String deviceCode) {
        if (devicePatrolCodeHandler == null) {
            devicePatrolCodeHandler = DevicePatrolCodeHandler.getInstance(context);
        }

        devicePatrolCodeHandler.handle(deviceCode);
    }

    private void handleMaintGroupCode(String deviceCode) {
        if (maintGroupCodeHandler == null) {
            maintGroupCodeHandler = DeviceMaintGroupCodeHandler.getInstance(context);
        }

        maintGroupCodeHandler.handle(deviceCode);
    }

    private void handlePatrolGroupCode(String deviceCode) {
        if (patrolGroupCodeHandler == null) {
            patrolGroupCodeHandler = DevicePatrolGroupCodeHandler.getInstance(context);
        }

        patrolGroupCodeHandler.handle(deviceCode);
    }

    /**
     * Online, the device is fetched from the server. Offline, it is read from a local database
     * kept by FacilityDeviceOfflineHelper.
     */
    private void getDeviceDetail(String code) {
        if (NetUtils.hasNetwork(context)) {
            // Codes longer than 9 characters are cut to their first 6. For example, "123456XYZAB"
            // becomes "123456", while a 9-character code is left as-is.
            if (code.length() > 9) {
                code = code.substring(0, 6);
            }

            AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(ParameterService.class).getDeviceByQRCode(code), new SimpleRetrofitCallback<SimpleResp<ParameterBean>>() {
                @Override
                public void onSuccess(Call<SimpleResp<ParameterBean>> call, SimpleResp<ParameterBean> response) {
                    // A response with no data counts as a failed fetch, even though the call
                    // itself succeeded.
                    if (response.getData() == null) {
                        CustomToast.makeToast(context, "数据获取失败");
                        onException();
                    } else {
                        ParameterDetailActivity.go(context, response.getData());
                        QRCodeResultHandler.this.onSuccess();
                    }
                }

                @Override
                public void onError(Call<SimpleResp<ParameterBean>> call, String code, String msg) {
                    CustomToast.makeNetErrorToast(context, msg, "数据获取失败");
                    onException();
                }
            });
        } else {
            if (facilityDeviceOfflineHelper == null) {
                facilityDeviceOfflineHelper = FacilityDeviceOfflineHelper.getInstance(context);
            }

            // Without a local database file there is nothing to query offline, so the scan fails
            // at once.
            if (!facilityDeviceOfflineHelper.isDbExists()) {
                CustomToast.makeToast(context, "获取设施设备数据失败");
                onException();
                return;
            }

            // The database is reopened before the query and closed in doAfterTerminate. This way
            // it is released after both a hit and an error.
            facilityDeviceOfflineHelper.reopenDatabase();
            // subscribeOn moves the DBFlow lookup by QRCode onto the io scheduler, and observeOn
            // brings the result back to the main thread for the UI calls.
            Observable.just(code)
                    .map(new Function<String, ParameterBean>() {
                        @Override
                        public ParameterBean apply(String s) throws Exception {
                            ParameterBean bean = SQLite.select().from(ParameterBean.class).where(ParameterBean_Table.QRCode.eq(s)).querySingle();
                            return bean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            facilityDeviceOfflineHelper.closeDatabase();
                        }
                    })
                    .subscribe(new Consumer<ParameterBean>() {
                        @Override
                        public void accept(ParameterBean bean) throws Exception {
                            // A code with no matching row gives a null bean and is reported the
                            // same way as a missing database.
                            if (bean != null) {
                                ParameterDetailActivity.go(context, bean);
                                onSuccess();
                            } else {
                                CustomToast.makeToast(context, "获取设施设备数据失败");
                                onException();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            CustomToast.makeToast(context, "获取设施设备数据失败");
                            onException();
                        }
                    });
        }
    }

    /**
     * Validates a visitor code against the server, passing the user type. The progress dialog is
     * closed by hand in both callbacks.
     */
    private void getVisitorInfoByCode(String qrcode) {
        if (!NetUtils.hasNetwork(context)) {
            onNoNetwork();
            return;
        }

        if (visitorApiService == null) {
            visitorApiService = RetrofitManager.createService(VisitorService.class);
        }
        ProgressDialogUtils.showProgress(context);

        visitorApiService.validateQrcode(qrcode, LMManagerSharePref.getUserType())
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(context))
                .subscribe(resp -> {
                    ProgressDialogUtils.cancelProgress();
                    onSuccess();
                    VisitorInquiryQrcodeBean inquiryQrcodeBean = resp.getData();
                    // A pass status of 2 together with an existing order opens the inquiry detail
                    // for that visitor id.
                    int passStatus = StringUtils.toInt(inquiryQrcodeBean.getPassStatus());
                    boolean hasOrder = inquiryQrcodeBean.isHaveOrder();

                    if (2 == passStatus && hasOrder) {
                        VisitorInquiryDetailActivity.start(context, inquiryQrcodeBean.getVisitorId());
                    } else {
                        VisitDetailBean.VisitorBean item = inquiryQrcodeBean.getVisitor();
                        // A visitor with pass status 0 and visitor type "7" goes to the mark
                        // screen. Every other case opens the QR-code inquiry screen.
                        if (passStatus == 0 && item != null && "7".equals(item.getVisitorType())) {
                            VisitorMarkActivity.start(context, inquiryQrcodeBean);
                        } else {
                            VisitorInquiryQrcodeActivity.start(context, inquiryQrcodeBean);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        ProgressDialogUtils.cancelProgress();
                        onException();
                        CustomToast.showError(context, resp.getMsg());
                    }
                });
    }

    /**
     * Express lookup is done by Utils.getExpByCode. A null list in its callback means the lookup
     * failed.
     */
    private void getExpByCode(String qrcode) {
        if (!NetUtils.hasNetwork(context)) {
            onNoNetwork();
            return;
        }

        Utils.getExpByCode(context, qrcode, list -> {
            if (list == null) {
                onException();
                return;
            }
            // Exactly one parcel opens its details directly. Any other size, including an empty
            // list, opens the pending list screen with "getStyle" set to "1".
            if (list.size() == 1) {
                UserExpressBean bean = list.get(0);
                ExpressDetailsActivity.start(context, bean, "1", false);
            } else {
                Intent intent = new Intent(context, ExpUngetListActivity.class);
                intent.putExtra("data", list);
                intent.putExtra("getStyle", "1");
                UIHelper.jump(context, intent);
            }
            onSuccess();
        });
    }

    /**
     * The one-line methods from here to onCanceled each map an outcome to one
     * ScanResultHandleEvent code.
     */
    private void onNoPermission() {
        onHandleOver(ScanResultHandleEvent.RESULT_NO_PERMISSION);
    }

    private void onException() {
        onHandleOver(ScanResultHandleEvent.RESULT_OTHER_ERROR);
    }

    private void onNoNetwork() {
        onHandleOver(ScanResultHandleEvent.RESULT_NO_NETWORK);
    }

    private void onSuccess() {
        onHandleOver(ScanResultHandleEvent.RESULT_OK);
    }

    /**
     * This is used only when a universal code matches the id that the caller expects through its
     * extra bean. It is kept apart from RESULT_OK so the caller can tell the two cases apart.
     */
    private void onExtraSuccess() {
        onHandleOver(ScanResultHandleEvent.EXTRA_RESULT_OK);
    }

    private void onCanceled() {
        onHandleOver(ScanResultHandleEvent.RESULT_CANCELED);
    }

    /**
     * Both dialog listeners post RESULT_OK. The second one also opens the URL through
     * Utils.openLink, and the dialog is built as not cancelable.
     */
    private void showOpenWebDialog(final String url) {
        DialogManager.showBuilder(context, context.getString(com.braberel.manager.R.string.open_internet), url, view -> onSuccess(), null, view -> {
            Utils.openLink(context, url);
            onSuccess();
        }, null, false);
    }

    private boolean isWebUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    //外链优化
    private void getUniversalQRCodeBusiness(String qrcode, ScanExtraBean extraBean) {
        // Fetches what a universal code links to. With an extra bean it only confirms that the
        // expected id is present; without one it opens the business screen.
        if (!NetUtils.hasNetwork(context)) {
            onNoNetwork();
            return;
        }

        if (uqApiService == null) {
            uqApiService = RetrofitManager.createService(UniversalQRCodeService.class);
        }
        ProgressDialogUtils.showProgress(context);

        uqApiService.getUQBusinessList(qrcode)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter(universalQRCodeBusinessBeanSimpleResp -> {
                    // A response with no data posts an error and is dropped here, so the map and
                    // subscribe steps below never see null.
                    if (universalQRCodeBusinessBeanSimpleResp.getData() == null) {
                        onException();
                        return false;
                    }
                    return true;
                })
                .map(new Function<SimpleResp<UQBusinessBean>, UQBusinessBean>() {
                    @Override
                    public UQBusinessBean apply(SimpleResp<UQBusinessBean> universalQRCodeBusinessBeanSimpleResp) throws Exception {
                        return universalQRCodeBusinessBeanSimpleResp.getData();
                    }
                })
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(businessBean -> {
                    // In the extra case, each booking type compares the caller's extraId with the
                    // ids in its own list. An empty or missing list counts as invalid.
                    if (extraBean != null) {
                        if (QRCodeUtils.CodeType.RESERVATION_PLACE_CANCEL == extraBean.getCodeType() && extraBean.getExtraId() != null) {
                            boolean has = false;
                            // For reservation cancel, the extraId is matched against each place's
                            // order id. For example, an extraId of "42" passes only if some entry
                            // has orderId "42".
                            if (businessBean.getReservationPlaceList() != null && !businessBean.getReservationPlaceList().isEmpty()) {
                                for (UQItemSiteBean bean : businessBean.getReservationPlaceList()) {
                                    if (extraBean.getExtraId().equals(bean.getOrderId())) {
                                        has = true;
                                        break;
                                    }
                                }

                                if (has) {
                                    onExtraSuccess();
                                } else {
                                    CustomToast.showError(context, "无效二维码");
                                    onException();
                                }
                            } else {
                                CustomToast.showError(context, "无效二维码");
                                onException();
                            }
                        }
                        // For fitness booking, the extraId is matched against each booking's id
                        // instead of an order id.
                        if (QRCodeUtils.CodeType.FITNESS_BOOKING_CODE == extraBean.getCodeType() && extraBean.getExtraId() != null) {
                        boolean hold = false;
                        if (businessBean.getFitnessBookingList() != null && !businessBean.getFitnessBookingList().isEmpty()) {
                            for (UQFitnessBookingBean bean : businessBean.getFitnessBookingList()) {
                                if (extraBean.getExtraId().equals(bean.getId())) {
                                    hold = true;
                                    break;
                                }
                            }

                            if (hold) {
                                onExtraSuccess();
                            } else {
                                CustomToast.showError(context, "无效二维码");
                                onException();
                            }
                        } else {
                            CustomToast.showError(context, "无效二维码");
                            onException();
                        }
                    }
                    } else {
                        // Without an extra bean, the whole business bean is handed to the
                        // universal business screen and RESULT_OK is posted.
                        UniversalQRCodeBusinessActivity.start(context, businessBean);
                        onSuccess();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.showError(context, resp.getMsg());
                        onException();
                    }
                });
    }

    /**
     * Passes release calls to the patrol and meter helpers, skipping any that were never created.
     */
    public void releaseRes(){
        if (devicePatrolCodeHandler !=null ) {
            devicePatrolCodeHandler.releaseRes();
        }
        if (meterCodeHandler != null) {
            meterCodeHandler.releaseRes();
        }

    }

    /**
     * These are plain-code prefixes checked in handle. Each is paired there with an exact length,
     * and the order of checks decides overlaps such as "88" and "8".
     */
    public static final class QRCodePrefix {
        public static final String VISITOR1 = "0";
        /**
         * This two-character visitor prefix applies only to 8-character codes. A 9-character code
         * starting with "88" is treated as item borrowing.
         */
        public static final String VISITOR2 = "88";
        public static final String EXPRESS = "1";
        public static final String ACTIVITY_SIGN = "2";
        public static final String DEPOSIT = "3";
        public static final String DEVICE = "4";
        public static final String SHARED_PARKING = "5";
        public static final String HOT_ACTIVITIES = "6";
        public static final String ITEM_OUT = "7";
        public static final String ITEM_BORROWING = "8";
        public static final String DEVICE_GROUP = "9";
    }
}
