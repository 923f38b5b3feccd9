/*
 * Lets a web page in a BridgeWebView ask for the device location through the Uama_getLocation
 * handler and receive a JSON reply. getUamaLocation registers the handler, and each page call goes
 * to startLocation. startLocation requests fine and coarse location permission, builds a
 * high-accuracy AMap client that also resolves the address, and starts it. The listener answers
 * once, with either a serialized H5LocationBridgeBean or an errorMsg object, and then stops and
 * destroys the client. The static startLocation flag and the single shared client field allow one
 * request at a time.
 */
package com.braberel.manager.uitls;

import android.Manifest;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.braberel.manager.model.bean.H5LocationBridgeBean;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.yanzhenjie.permission.AndPermission;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5地图定位功能桥接类
 */
public class UamaBridgeWebViewUtils {
    /**
     * Created lazily by getInstance on first call and kept in this static field afterward.
     */
    private static UamaBridgeWebViewUtils mInstance;

    //定位刷新
    private AMapLocationClient mLocationClient;//声明定位客户端
    /**
     * Set when a request starts and cleared on a result, a construction error or a permission
     * denial; while it is true, new requests return early without answering the page.
     */
    private static boolean startLocation = false;//是否正在定位

    private UamaBridgeWebViewUtils() {
    }


    public static UamaBridgeWebViewUtils getInstance() {
        if (mInstance == null) {
            mInstance = new UamaBridgeWebViewUtils();
        }
        return mInstance;
    }

    public UamaBridgeWebViewUtils getUamaLocation(Context context, BridgeWebView bridgeWebView) {
        // The handler ignores the page's data argument and passes the callback function through,
        // so the reply goes back to the calling page.
        bridgeWebView.registerHandler("Uama_getLocation", (data, function) -> {
            startLocation(context, function);
        });
        // Returns this so the call can be chained after getInstance().
        return this;
    }

    public void startLocation(Context context, CallBackFunction function) {
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted((permissions) -> {
                    // A request already in flight wins: this call returns before touching the
                    // client, and the page gets no reply for it.
                    if (startLocation) return;
                    LogUtil.e("location", "我被点击了");
                    startLocation = true;
                    // If construction throws, the exception is printed, the flag is cleared and
                    // the page receives an error reply.
                    try {
                        mLocationClient = new AMapLocationClient(context);//初始化定位客户端
                    } catch (Exception e) {
                        e.printStackTrace();
                        startLocation = false;
                        JSONObject errorObject = new JSONObject();
                        try {
                            errorObject.put("\'errorMsg\'", e.getMessage());
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                        function.onCallBack(errorObject.toString());
                        return;
                    }
                    //声明定位参数
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    //高精度定位模式
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //设置返回地址信息
                    option.setNeedAddress(true);
                    if (mLocationClient != null) {
                        mLocationClient.setLocationOption(option);//将参数配置到客户端
                        // Clearing the flag first lets the page request again as soon as this
                        // request answers.
                        mLocationClient.setLocationListener(aMapLocation -> {
                            startLocation = false;
                            //回调结果监听，获取结果字段值
                            if (aMapLocation.getErrorCode() == 0) {
                                LogUtil.e("location", "我获取到了定位");
                                //定位成功
                                H5LocationBridgeBean bridgeBean = new H5LocationBridgeBean();
                                bridgeBean.setLongitude(aMapLocation.getLongitude());
                                bridgeBean.setLatitude(aMapLocation.getLatitude());
                                bridgeBean.setProvince(aMapLocation.getProvince());
                                bridgeBean.setCity(aMapLocation.getCity());
                                bridgeBean.setDistrict(aMapLocation.getDistrict());
                                bridgeBean.setAreaCode(aMapLocation.getAdCode());
                                bridgeBean.setFormattedAddress(aMapLocation.getAddress());
                                // Gson serializes the bean's fields; areaCode is filled from the
                                // result's adCode.
                                function.onCallBack(new Gson().toJson(bridgeBean));
                                // Releasing after each answer means the next request builds a
                                // fresh client.
                                releaseLocation();
                            } else {
                                //定位失败
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("\'errorMsg\'", aMapLocation.getErrorInfo());
                                    function.onCallBack(jsonObject.toString());
                                    releaseLocation();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mLocationClient.startLocation();
                    }
                }).onDenied((permissions) -> {
                    // Denial clears the flag and shows a toast; the page receives no callback on
                    // this path.
                    startLocation = false;
                    CustomToast.makeToast(context, "允许App访问定位服务，您将快速定位到当前位置");
                }).start();

    }

    /**
     * Stops updates, destroys the client and nulls the field; a second call does nothing because
     * of the null check.
     */
    private void releaseLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

}
