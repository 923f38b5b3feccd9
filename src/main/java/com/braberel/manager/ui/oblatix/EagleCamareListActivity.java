/*
 * Lists surveillance cameras fetched from the server, optionally filtered by the search box text,
 * and opens a player for a tapped camera. load() runs a reactive chain that unwraps the response,
 * initialises EZOpenSDK with the returned key and token, and hands the camera groups to a new
 * EagleListAdapter. A missing or empty result at any stage shows the same no-data view instead.
 * The adapter calls back onCameraClick, which checks SDK state, network and fast clicks and may
 * ask for confirmation. goPlayer then picks a player by the camera's manufacturer code and records
 * the click with the server.
 */
package com.braberel.manager.ui.oblatix;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.retrofit.NewRetrofitManager;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.oblatix.activity.EZRealPlayActivity;
import com.braberel.manager.ui.oblatix.adapter.EagleListAdapter;
import com.braberel.manager.ui.oblatix.api.EagleEyeService;
import com.braberel.manager.ui.oblatix.bean.EagleEyeCameraBean;
import com.braberel.manager.ui.oblatix.bean.EagleEyeDataBean;
import com.braberel.manager.ui.oblatix.bean.EagleEyeGroupBean;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DeviceUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.FastClickLimited;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 鹰眼监控摄像头列表
@ContentView(R.layout.cameralist_page)
public class EagleCamareListActivity extends BaseActivity implements EagleListAdapter.Listener {

    @ViewInject(R.id.camera_listview)
    ListView camera_listview;

    @ViewInject(R.id.input_keyword)
    EditText input_keyword;

    /**
     * Created in init() and moved by load() between the loading, finished, no-data and error
     * states; its reload button simply runs load() again.
     */
    LoadView loadView;

    Toolbar toolbar;

    /**
     * Set each time a response with both key and token reaches the SDK filter in load(). A later
     * load that fails before that filter leaves the previous value. onCameraClick refuses playback
     * while it is false.
     */
    private boolean isSdkInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Order matters: views must be injected and loadView and toolbar created before load() runs,
     * because load() reads input_keyword and drives loadView.
     */
    private void init() {
        ViewUtils.inject(this);
        mContext = this;
        loadView = LoadView.create(this);
        (toolbar = Toolbar.create(this)).setTitle("鹰眼监控");
        toolbar.back();
        // The first load uses whatever is in the search box, normally nothing, so the keyword is
        // sent as null.
        load();
        input_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's search action and a hardware Enter key start a search.
                // Returning true consumes the event so the default editor action does not also
                // run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchKey = Utils.getText(EagleCamareListActivity.this.input_keyword);
                    closeKeyboard();
                    // An empty keyword is skipped here because clearing the box already reloads
                    // the full list through the TextWatcher below.
                    if (!TextUtils.isEmpty(searchKey)) {
                        load();
                    }
                    return true;
                }
                return false;
            }
        });
        input_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reloads only when the text becomes empty, for example after deleting the last
                // character, so the full list comes back without pressing search. Typing never
                // searches on each keystroke.
                if (TextUtils.isEmpty(s.toString())) {
                    load();
                }
            }
        });
        loadView.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                load();
            }
        });
    }

    /**
     * 获取摄像头列表
     */
    private void load() {
        loadView.onLoad();
        String searchKey = Utils.getText(input_keyword);
        // Blank text is sent as null rather than an empty string.
        searchKey = TextUtils.isEmpty(searchKey) ? null : searchKey;
        NewRetrofitManager.createService(EagleEyeService.class).getData(searchKey)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .map(new Function<SimpleResp<EagleEyeDataBean>, EagleEyeDataBean>() {
                    @Override
                    public EagleEyeDataBean apply(SimpleResp<EagleEyeDataBean> bean) throws Exception {
                        return bean.getData();
                    }
                })
                .filter(new Predicate<EagleEyeDataBean>() {
                    @Override
                    public boolean test(EagleEyeDataBean eagleEyeDataBean) throws Exception {
                        // Each rejecting filter shows the no-data view and ends the chain before
                        // subscribe, so loadView always leaves the loading state on these paths.
                        if (eagleEyeDataBean == null) {
                            loadView.onNoDate("暂无鹰眼监控", R.drawable.none_yingyan);
                            return false;
                        }
                        return true;
                    }
                })
                .filter(new Predicate<EagleEyeDataBean>() {
                    @Override
                    public boolean test(EagleEyeDataBean eagleEyeDataBean) throws Exception {
                        String appKey = eagleEyeDataBean.getEagleEyeKey();
                        String token = eagleEyeDataBean.getEagleEyetoken();
                        // A missing key or token is treated like having no cameras, and isSdkInit
                        // keeps whatever value it had before.
                        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(token)) {
                            loadView.onNoDate("暂无鹰眼监控", R.drawable.none_yingyan);
                            return false;
                        } else {
                            // If initLib fails, the filter still returns true so the list is
                            // shown. Taps are then blocked in onCameraClick by the false isSdkInit
                            // flag.
                            if (EZOpenSDK.initLib(getApplication(), appKey)) {
                                isSdkInit = true;
                                EZOpenSDK.getInstance().setAccessToken(token);
                            } else {
                                isSdkInit = false;
                                CustomToast.makeToast(mContext, R.string.eagle_eye_init_failed);
                            }
                            return true;
                        }
                    }
                })
                .map(new Function<EagleEyeDataBean, List<EagleEyeGroupBean>>() {
                    @Override
                    public List<EagleEyeGroupBean> apply(EagleEyeDataBean eagleEyeDataBean) throws Exception {
                        return eagleEyeDataBean.getResultList();
                    }
                })
                .filter(new Predicate<List<EagleEyeGroupBean>>() {
                    @Override
                    public boolean test(List<EagleEyeGroupBean> eagleEyeGroupBeans) throws Exception {
                        // A null or zero-size group list ends in the same no-data view as a
                        // missing body.
                        if (eagleEyeGroupBeans == null || eagleEyeGroupBeans.size() == 0) {
                            loadView.onNoDate("暂无鹰眼监控", R.drawable.none_yingyan);
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<List<EagleEyeGroupBean>>() {
                    @Override
                    public void accept(List<EagleEyeGroupBean> bean) throws Exception {
                        loadView.onloadFinish();
                        // A fresh adapter is built on every load, so search results replace the
                        // previous list instead of being appended to it.
                        EagleListAdapter adapter = new EagleListAdapter();
                        adapter.setListener(EagleCamareListActivity.this);
                        adapter.setContext(mContext).setT(bean);
                        camera_listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        loadView.onError();
                        CustomToast.showError(mContext, baseResp.getMsg());
                    }
                }).isDisposed();
    }

    @Override
    public void onCameraClick(String eagleId, String orgId, final EagleEyeCameraBean equip) {
        Map<String, String> param = new HashMap<>();
        param.put("eagleId", eagleId);
        // The event is logged before any check, so taps later rejected for SDK state, network or
        // fast clicking are still counted.
        BuriedPointUtils.onEvent(mContext, "eaglemonitor_tapped", param);

        if (!isSdkInit) {
            CustomToast.makeToast(this, R.string.eagle_eye_init_failed);
            return;
        }

        if (!NetUtils.hasNetwork(this)) {
            CustomToast.netError(this);
            return;
        }

        if (FastClickLimited.isFastClick()) {
            return;
        }

        String apnType = DeviceUtils.getAPNType(this);
        // Any APN type other than "1" asks for confirmation first, and the player opens only from
        // the dialog's click listener.
        if (!"1".equals(apnType)) {
            DialogManager.showBuilder(this, "您当前处于非WIFI网络，是否继续？", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoEZRealPlayActivity(eagleId, orgId, equip);
                }
            });
        } else {
            gotoEZRealPlayActivity(eagleId, orgId, equip);
        }
    }

    private void goPlayer(String eagleId, String orgId, final EagleEyeCameraBean equip) {
        // A null camera opens nothing and records no click.
        if (equip == null) {
            return;
        }
        String manufacturer = equip.getManufacturer();
        // A manufacturer code matching none of the branches, such as "4" or null, opens no player
        // and records no click.
        if ("0".equals(manufacturer)) {
            // 海康
            playHaikang(orgId, equip, eagleId);
            addEagleClick(eagleId);
        } else if ("1".equals(manufacturer)) {
            // 大华
            playDahua(orgId, equip);
            addEagleClick(eagleId);
        } else if ("2".equals(manufacturer)) {
            // 魔方盒子
            EagleUamaBoxHelper.turn(EagleCamareListActivity.this, "play", equip.getCameraId(), equip.getManufacturer(), new EagleUamaBoxHelper.UamaBoxTurnListener() {
                @Override
                public void onSuccess(String hls) throws InterruptedException {
                    // An empty hls keeps the camera's existing hls value and the player still
                    // opens. The click is recorded only after the box call reports success.
                    if (!TextUtils.isEmpty(hls)) {
                        equip.setHls(hls);
                    }
                    playDahua(orgId, equip);
                    addEagleClick(eagleId);
                }
            });
        } else if ("3".equals(manufacturer)) {
            // 大华云瑞
            playHaikangYunrui(eagleId, equip);
            addEagleClick(eagleId);
        } else if ("5".equals(manufacturer)) {
            // GTTIS 开头的设备用网页播放，其余通过魔方盒子取 hls 地址播放
            if (equip.getDeviceSerial().startsWith("GTTIS")) {
                Intent intent = new Intent(EagleCamareListActivity.this, SSWebView.class);
                // This web view path records no click, unlike every other branch. The URL is built
                // from the device serial alone.
                intent.putExtra("h5Url", ApiEnvManager.getYunzhuPlayUrl(equip.getDeviceSerial()));
                startActivity(intent);
            } else {
                EagleUamaBoxHelper.turn(EagleCamareListActivity.this, "play", equip.getCameraId(), equip.getManufacturer(), new EagleUamaBoxHelper.UamaBoxTurnListener() {
                    @Override
                    public void onSuccess(String hls) throws InterruptedException {
                        if (!TextUtils.isEmpty(hls)) {
                            equip.setHls(hls);
                        }
                        playDahua(orgId, equip);
                        addEagleClick(eagleId);
                    }
                });
            }
        }
    }

    /**
     * Forwards to goPlayer. Both the dialog callback and the direct path in onCameraClick come
     * through here.
     */
    private void gotoEZRealPlayActivity(String eagleId, String orgId, final EagleEyeCameraBean equip) {
        goPlayer(eagleId, orgId, equip);
    }

    private void playDahua(String orgId, EagleEyeCameraBean equip) {
        DahuaSurveillancePlayActivity.start(this, orgId, equip.getCameraName(), equip);
    }

    private void playHaikang(String orgId, EagleEyeCameraBean equip, String eagleId) {
        // With an empty name a toast is shown and no player opens, yet goPlayer still records the
        // click for this camera.
        if (TextUtils.isEmpty(equip.getCameraName())) {//名称为空，提示错误
            Toast.makeText(this, "鹰眼异常，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            // Copies the list bean's string fields into the SDK's camera and device info objects,
            // converting the numeric ones with StringUtils.toInt, because EZRealPlayActivity takes
            // those SDK types.
            EZCameraInfo cameraInfo = new EZCameraInfo();
            cameraInfo.setCameraCover(equip.getPicUrl());
            cameraInfo.setCameraName(equip.getCameraName());
            cameraInfo.setCameraNo(StringUtils.toInt(equip.getCameraNo()));
            cameraInfo.setDeviceSerial(equip.getDeviceSerial());
            cameraInfo.setIsShared(StringUtils.toInt(equip.getIsShared()));
            cameraInfo.setVideoLevel(2);

            EZDeviceInfo deviceInfo = new EZDeviceInfo();
            deviceInfo.setIsEncrypt(StringUtils.toInt(equip.getIsEncrypt()));
            deviceInfo.setStatus(StringUtils.toInt(equip.getStatus()));

            // The camera id, org, eagle id and record id are passed on alongside the SDK objects.
            EZRealPlayActivity.start(mContext, cameraInfo, deviceInfo, equip.getCameraId(), orgId, eagleId, equip.getId());
        }
    }

    private void playHaikangYunrui(String eagleId, EagleEyeCameraBean equip) {
        Intent intent = new Intent(EagleCamareListActivity.this, SSWebView.class);
        // Unlike the serial-based URL in goPlayer, this URL is built from the camera record id and
        // eagleId.
        intent.putExtra("h5Url", ApiEnvManager.getDahuaYunruiPlayUrl(equip.getId(), eagleId));
        startActivity(intent);
    }

    /**
     * 计入点击量
     *
     * @param eagleId 鹰眼 id
     */
    private void addEagleClick(String eagleId) {
        // The result is not observed: subscribe() gets no consumer, so nothing in this activity
        // reacts to the response.
        RetrofitManager.createService(EagleEyeService.class)
                .clickEvent(eagleId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe();
    }


}
