/*
 * Tracks which audio output devices are attached (wired headset, Bluetooth) and drives the
 * AudioManager to put call audio on the speaker, on Bluetooth SCO, or on a wired headset or the
 * earpiece. Device changes arrive through a broadcast receiver and, on API 23 and up, an
 * AudioDeviceCallback. Both are reduced to one EZAudioDevicesState, and registered EZRouterEvent
 * listeners are told only when that state changes. Each changeTo call records the target route in
 * the static currentAudioRouter. When asked to, it starts a loop on the main-thread Handler that
 * reapplies that route every checkGap ms, up to checkTimes times, and if SCO never connects the
 * Bluetooth headset is then used as a plain headset. init must run first, since the methods that
 * use the AudioManager return early, false or -1 while mAudioManager is null, and release tears
 * down what init registered.
 */
package com.ez.ezrtc.utils.audiorouter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.ez.baselib.utils.LogUtil;
import com.ez.basertc.utils.audiorouter.EZAudioDevicesState;
import com.ez.basertc.utils.audiorouter.EZAudioRouterMenu;
import com.ez.basertc.utils.audiorouter.EZRouterEvent;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *   description ：处理音频路由切换
 * 切换路由时，会校验当前路由状态，如果不是目标状态，会去重复去切换路由
 */

public class EZAudioRouterUtil {
    private static final String TAG = "EZAudioRouterUtil";

    /**
     * Static and volatile, so every instance shares the last requested route. The check loop and
     * the SCO broadcast handling read it to decide what to reapply. It is UN_KNOW until the first
     * changeTo call and again after release.
     */
    private static volatile EZAudioRouterMenu currentAudioRouter = EZAudioRouterMenu.UN_KNOW;
    /**
     * Created in init only on API 23 and up, so it stays null on older releases.
     */
    AudioDeviceCallback audioDeviceCallback;
    /**
     * Turns system broadcasts into route events through onPackageChanged. It is registered with
     * the application context in init and unregistered in release.
     */
    EZHeadsetReceiver headsetReceiver = new EZHeadsetReceiver() {
        @Override
        protected void onPackageChanged(Intent intent) {
            //这里我们获取得到Intent就可以进行相应的解析了
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null || action.isEmpty()) {
                return;
            }

            // Every extra is read with a -1 default (state with 0), so extras that an action does
            // not carry show as -1 in the log.
            logger(TAG, "action:" + intent.getAction() + ",state:" + intent.getIntExtra("state", 0)
                    + ",EXTRA_SCO_AUDIO_STATE:" + intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                    + ",EXTRA_CONNECTION_STATE:" + intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1)
                    + ",extraState:" + intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    + ",BluetoothProfile_extraState:" + intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    + ",EXTRA_PREVIOUS_STATE:" + intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1));

            // These local codes only feed the second switch below. Any action not listed leaves
            // type at -1, so nothing happens for it.
            int ACTION_HEADSET_PLUG = 0;
            int ACTION_AUDIO_BECOMING_NOISY = 1;
            int ACTION_ADAPTER_STATE_CHANGED = 2;
            int ACTION_CONNECTION_STATE_CHANGED = 3;
            int ACTION_SCO_AUDIO_STATE_UPDATED = 5;
            int ACTION_A2DP_CONNECTION_STATE_CHANGED = 6;

            int type = -1;

            switch (action) {
                case AudioManager.ACTION_HEADSET_PLUG:
                    type = ACTION_HEADSET_PLUG;
                    break;
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    type = ACTION_AUDIO_BECOMING_NOISY;
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    type = ACTION_ADAPTER_STATE_CHANGED;
                    break;
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    type = ACTION_CONNECTION_STATE_CHANGED;
                    break;
                case AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED:
                    type = ACTION_SCO_AUDIO_STATE_UPDATED;
                    break;
                // The A2DP profile connection-change action, matched by its literal string.
                case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
                    type = ACTION_A2DP_CONNECTION_STATE_CHANGED;
                    break;
            }

            switch (type) {
                case 0:
                    // The plug broadcast's "state" extra is 0 on unplug and 1 on plug. The
                    // Bluetooth flag is queried again, so unplugging while an SCO-capable adapter
                    // is connected yields BLUETOOTH rather than NONE.
                    if (intent.getIntExtra("state", 0) == 0) {//有线耳机拔出
                        routeEvent(isBluetoothConnect(), false);
                    } else if (intent.getIntExtra("state", 0) == 1) {//有线耳机插入
                        routeEvent(isBluetoothConnect(), true);
                    }
                    break;
                case 1:
                    // Noisy output goes straight to every listener and bypasses routerEvent. It
                    // therefore fires on every such broadcast, whatever currentAudioDevicesState
                    // holds.
                    for (EZRouterEvent routerEvent : routerEventList) {
                        routerEvent.onAudioBecomingNoisy();
                    }
                    break;
                case 2:
                    int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    // Only the adapter turning off is handled here. Bluetooth devices that appear
                    // later are reported by the A2DP broadcast and the device callback.
                    if (adapterState == BluetoothAdapter.STATE_OFF) {//蓝牙关闭
                        routeEvent(false, isHeadphonesPlugged());
                    }
                    break;
                case 3:
                    // Adapter connection-state changes are only logged above.
                    break;
                case 5: {//sco
                    int scoAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    // Caches the SCO state so that startBluetoothScoWithScoOn and
                    // changeToBluetooth can skip restarting a link that is already up.
                    currentAudioScoState = scoAudioState;
                    logger(TAG, "ACTION_SCO_AUDIO_STATE_UPDATED:scoAudioState = " + scoAudioState);
                    switch (scoAudioState) {
                        case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                            // The retry runs only after the check loop has used up its passes,
                            // while the route is still BLUETOOTH, and when SCO fell from
                            // CONNECTED. This is a link lost mid-use, whereas failures during the
                            // first retries are handled by the loop itself.
                            if (currentCheckTimes.get() >= checkTimes && currentAudioRouter == EZAudioRouterMenu.BLUETOOTH
                                    && intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1) == AudioManager.SCO_AUDIO_STATE_CONNECTED) {//达到最大尝试次数且仍在蓝牙路由
                                if (isBlueToothHeadsetConnected(EZAudioRouterUtil.this.context)) {//如果蓝牙耳机还连接着，重新切换到蓝牙
                                    logger(TAG, "使用过程中 sco 模式中突然中断,蓝牙耳机还在连接,重新尝试切换");
                                    changeToBluetooth();
                                    // changeToBluetooth() has just reset the counter and posted a
                                    // pass, leaving it at 1. Setting it to checkTimes-1 shortens
                                    // the new loop: with checkTimes 3 the counter becomes 2, the
                                    // posted pass and one more run, and then the timeout step
                                    // follows.
                                    currentCheckTimes.set(checkTimes - 1);
                                }
                            }
                            break;
                        case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                        case AudioManager.SCO_AUDIO_STATE_CONNECTED:

                            if (currentAudioRouter == EZAudioRouterMenu.BLUETOOTH) {//已经切换到蓝牙了
                                return;//这里我们不处理，由多次尝试去兼容
                            }

                            // SCO is coming up while the chosen route is not Bluetooth, so the
                            // link is stopped. The speaker route is applied again without starting
                            // a new check loop.
                            stopBluetoothScoWithScoOff();
                            if (currentAudioRouter == EZAudioRouterMenu.SPEAKER) {
                                changeToSpeaker(false);
                            }
                            break;
                    }
                }
                break;
                case 6:
                    int extra_state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    switch (extra_state) {
                        case BluetoothProfile.STATE_DISCONNECTED:
                            // A disconnected A2DP profile always reports no Bluetooth. The wired
                            // state is queried again.
                            routeEvent(false, isHeadphonesPlugged());
                            break;
                        case BluetoothProfile.STATE_CONNECTED:
                            // Even on CONNECTED the profile state is queried again, so a missing
                            // BLUETOOTH_CONNECT permission on API 31 and up still reports no
                            // Bluetooth.
                            routeEvent(isBlueToothHeadsetConnected(EZAudioRouterUtil.this.context), isHeadphonesPlugged());
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * The application context given to init, used for Bluetooth permission checks. release sets it
     * to null.
     */
    Context context;
    private AudioManager mAudioManager;
    /**
     * The defaults for checkTimes and checkGap. The gap is in milliseconds and is passed to
     * postDelayed.
     */
    final int MAX_TRY_TIMES = 3;//尝试次数
    final int CHECK_INTERVAL = 2000;//间隙
    /**
     * Copy-on-write, so listeners can register or unregister while a notification loop walks a
     * snapshot of the list.
     */
    private final List<EZRouterEvent> routerEventList = new CopyOnWriteArrayList<>();
    /**
     * The last device state reported. routerEvent notifies listeners only when a new value differs
     * from this one.
     */
    EZAudioDevicesState currentAudioDevicesState = EZAudioDevicesState.UN_KNOW;
    AudioManager.OnAudioFocusChangeListener focusChangeListener;
    AudioFocusRequest audioFocusRequest;
    /**
     * Bound to the main looper, so every check pass and the timeout step run on the main thread.
     */
    Handler mHandle = new Handler(Looper.getMainLooper());
    private volatile int checkTimes = MAX_TRY_TIMES;
    private volatile int checkGap = CHECK_INTERVAL;
    /**
     * Counts the passes of the current check loop. startCheck and release reset it.
     */
    private final AtomicInteger currentCheckTimes = new AtomicInteger(0);

    /**
     * Updated from SCO broadcasts, and set to DISCONNECTED directly when SCO is stopped here.
     */
    private volatile int currentAudioScoState = AudioManager.SCO_AUDIO_STATE_DISCONNECTED;

    /**
     * Forces the next routerEvent call to notify listeners, even if the state it brings is
     * unchanged.
     */
    public void resetCurrentAudioDevicesState() {
        currentAudioDevicesState = EZAudioDevicesState.UN_KNOW;
    }

    /**
     * No validation is done. With times 0 the first check goes straight to the timeout step, and
     * gap is in milliseconds.
     */
    public void setCheckTimesAndGap(int times, int gap) {
        checkTimes = times;
        checkGap = gap;
    }

    public void registerRouterEvent(EZRouterEvent event) {
        this.routerEventList.add(event);
    }

    public void unregisterRouterEvent(EZRouterEvent event) {
        this.routerEventList.remove(event);
    }

    /**
     * Priority order: both devices, then Bluetooth, then wired, then none.
     */
    private void routeEvent(boolean hasBluetooth, boolean hasHeadsetPlug) {
        logger(TAG, "hasBluetooth = " + hasBluetooth + ",hasHeadsetPlug = " + hasHeadsetPlug);
        if (hasBluetooth && hasHeadsetPlug) {//蓝牙和有线耳机同时存在时
            routerEvent(EZAudioDevicesState.BOTH_BLUETOOTH_HEADSET_PLUG);
        } else if (hasBluetooth) {
            routerEvent(EZAudioDevicesState.BLUETOOTH);
        } else if (hasHeadsetPlug) {
            routerEvent(EZAudioDevicesState.HEADSET_PLUG);
        } else {
            routerEvent(EZAudioDevicesState.NONE);
        }
    }

    /**
     * Synchronized so that comparing, storing and notifying happen as one step. A repeated state
     * is dropped, so two identical disconnect broadcasts produce one onDevicesNone.
     */
    public synchronized void routerEvent(EZAudioDevicesState event) {
        if (currentAudioDevicesState != event) {
            currentAudioDevicesState = event;

            switch (event) {
                case NONE:
                    for (EZRouterEvent routerEvent : routerEventList) {
                        routerEvent.onDevicesNone();
                    }
                    break;
                case BLUETOOTH:
                    for (EZRouterEvent routerEvent : routerEventList) {
                        routerEvent.onBluetoothDevice();
                    }
                    break;
                case BOTH_BLUETOOTH_HEADSET_PLUG:
                    for (EZRouterEvent routerEvent : routerEventList) {
                        routerEvent.onBothHeadSetAndBluetooth();
                    }
                    break;
                case HEADSET_PLUG:
                    for (EZRouterEvent routerEvent : routerEventList) {
                        routerEvent.onHeadSetPlug();
                    }
                    break;
                case AUDIO_BECOMING_NOISY:
                    for (EZRouterEvent routerEvent : routerEventList) {
                        routerEvent.onAudioBecomingNoisy();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets first so listeners always get the current state. The combined case uses the
     * adapter-level isBluetoothConnect, while the Bluetooth-only case uses the profile-level
     * isBlueToothHeadsetConnected.
     */
    public void updateRouterDevice() {
        resetCurrentAudioDevicesState();
        logger(TAG, "updateRouterDevice:isHeadphonesPlugged = " + isHeadphonesPlugged() + ",isBluetoothConnect = " + isBluetoothConnect());
        if (isHeadphonesPlugged() && isBluetoothConnect()) {
            routerEvent(EZAudioDevicesState.BOTH_BLUETOOTH_HEADSET_PLUG);
        } else if (isHeadphonesPlugged()) {
            routerEvent(EZAudioDevicesState.HEADSET_PLUG);
        } else if (isBlueToothHeadsetConnected(context)) {
            routerEvent(EZAudioDevicesState.BLUETOOTH);
        } else {
            routerEvent(EZAudioDevicesState.NONE);
        }
    }

    /**
     * Must be called before the other methods. The receiver and the device callback start
     * delivering events as soon as they are registered here.
     */
    public void init(Context applicationContext) {
        logger(TAG, "init");
        this.context = applicationContext;
        mAudioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
        headsetReceiver.register(applicationContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //注册或解注册音频设备改变事件
            audioDeviceCallback = new AudioDeviceCallback() {

                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    super.onAudioDevicesAdded(addedDevices);
                    //遍历新增的音频设备，判断是否有蓝牙设备
                    boolean needUpdate = false;
                    // Only Bluetooth SCO or A2DP additions matter here. Wired changes arrive
                    // through the headset-plug broadcast.
                    for (AudioDeviceInfo deviceInfo : addedDevices) {
                        logger(TAG, "onAudioDevicesAdded:" + deviceInfo.getProductName() + "   " + deviceInfo.getType());
                        if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                                || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        ) {
                            needUpdate = true;
                            break;
                        }
                    }

                    if (needUpdate) {
                        // Reset so the resulting state is sent to listeners even when it matches
                        // the last one.
                        resetCurrentAudioDevicesState();
                        routeEvent(isBlueToothHeadsetConnected(context), isHeadphonesPlugged());
                    }
                }

                @Override
                public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                    super.onAudioDevicesRemoved(removedDevices);
                    //通过遍历，得到移除的音频设备列表
                    boolean needUpdate = false;
                    // Mirrors the added-device handling: only removal of a Bluetooth SCO or A2DP
                    // device triggers a fresh route event.
                    for (AudioDeviceInfo deviceInfo : removedDevices) {
                        logger(TAG, "onAudioDevicesRemoved:" + deviceInfo.getProductName() + "   " + deviceInfo.getType());
                        //类型通过 AudioDeviceInfo#getType 获取
                        if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO//蓝牙耳机
                                || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP//蓝牙耳机
                        ) {
                            needUpdate = true;
                            break;
                        }
                    }

                    if (needUpdate) {
                        resetCurrentAudioDevicesState();
                        routeEvent(isBlueToothHeadsetConnected(context), isHeadphonesPlugged());
                    }
                }
            };
            if (mAudioManager != null) {
                // A null handler makes the platform deliver these callbacks on the main looper.
                mAudioManager.registerAudioDeviceCallback(audioDeviceCallback, null);
            }
        }
    }

    /**
     * Below API 23 it relies on isWiredHeadsetOn alone. Otherwise it scans the output devices for
     * wired headphones or a wired headset, and falls back to isWiredHeadsetOn when none is found.
     */
    public boolean isHeadphonesPlugged() {
        if (mAudioManager == null) {
            return false;
        }


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return mAudioManager.isWiredHeadsetOn();
        }

        AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

        for (AudioDeviceInfo deviceInfo : audioDevices) {
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
        }

        return mAudioManager.isWiredHeadsetOn();
    }

    //获取音频管理器
    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    public void setMode(int mode) {
        // Skips the call when the manager is already in the requested mode.
        if (mAudioManager != null && mAudioManager.getMode() != mode) {
            mAudioManager.setMode(mode);
        }
    }

    /**
     * 获取蓝牙耳机是否连接
     */
    public boolean isBlueToothHeadsetConnected(Context context) {
        try {
            // On API 31 and up without BLUETOOTH_CONNECT it returns false before any adapter call.
            // Any exception, such as a missing adapter, also ends in false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            // Any state other than DISCONNECTED counts, so CONNECTING and DISCONNECTING on either
            // profile report true.
            boolean hasBlueHeadset = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothAdapter.STATE_DISCONNECTED;
            boolean hasA2dpSET = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.A2DP) != BluetoothAdapter.STATE_DISCONNECTED;

            if (!hasBlueHeadset && !hasA2dpSET) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the adapter's overall connection state through a reflected method. Any failure in the
     * lookup or the call gives false, and CONNECTED counts only if SCO is available off call.
     */
    public boolean isBluetoothConnect() {
        try {

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return false;
            }

            //蓝牙连接状态
            Method method = bluetoothAdapter.getClass().getDeclaredMethod("getConnectionState");
            method.setAccessible(true);
            int state = (int) method.invoke(bluetoothAdapter);

            if (state == BluetoothAdapter.STATE_CONNECTED) {
                //蓝牙已连接时再判断是否支持 sco 模式
                return isSupportBluetoothSCO();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否支持 bluetooth on call sco 模式，只有用了蓝牙，才能开 startBluetoothScoWithScoOn
     */
    public boolean isSupportBluetoothSCO() {
        // Uses AudioManager.isBluetoothScoAvailableOffCall. It is false when init has not run.
        return mAudioManager != null && mAudioManager.isBluetoothScoAvailableOffCall();
    }

    /**
     * 开启扬声器
     */
    public void setSpeakerOn(boolean isOn) {
        if (mAudioManager != null) {
            mAudioManager.setSpeakerphoneOn(isOn);
            logger(TAG, "setSpeakerphoneOn:" + isOn);
        }
    }

    /**
     * Does nothing when SCO is unsupported or already CONNECTED. The check loop can therefore call
     * it on every pass without tearing down a working link.
     */
    public void startBluetoothScoWithScoOn() {
        if (mAudioManager != null && isSupportBluetoothSCO()) {
            if (currentAudioScoState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                return;
            }

            logger(TAG, "startBluetoothScoWithScoOn done   currentAudioRouter:" + currentAudioRouter+"   thread:"+Thread.currentThread().getName());

            if (currentAudioScoState != AudioManager.SCO_AUDIO_STATE_CONNECTING) {//避免在连接蓝牙过程
                mAudioManager.stopBluetoothSco();//先关闭已有的 sco 模式
            }

            //设置当前模式为 MODE_IN_COMMUNICATION
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            //把通讯设置成蓝牙模式
            mAudioManager.setBluetoothScoOn(true);
            //开启蓝牙
            mAudioManager.startBluetoothSco();
        }
    }

    /**
     * Also marks the cached SCO state as DISCONNECTED at once, so a later start call does not
     * return early before the broadcast arrives.
     */
    public void stopBluetoothScoWithScoOff() {
        if (mAudioManager != null && isSupportBluetoothSCO()) {
            logger(TAG, "stopBluetoothScoWithScoOff done   currentAudioRouter:" + currentAudioRouter);
            //关闭蓝牙模式
            mAudioManager.stopBluetoothSco();
            //设置成非蓝牙模式
            mAudioManager.setBluetoothScoOn(false);
            currentAudioScoState = AudioManager.SCO_AUDIO_STATE_DISCONNECTED;
        }
    }

    //释放资源
    public void release(boolean recoverAudioMode) {
        // Cleared even when init never ran.
        context = null;
        if (mAudioManager != null) {
            currentCheckTimes.set(0);
            currentAudioDevicesState = EZAudioDevicesState.NONE;
            currentAudioRouter = EZAudioRouterMenu.UN_KNOW;
            routerEventList.clear();
            if (recoverAudioMode) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                // The check loop that changeToSpeaker() starts is cancelled by
                // removeCallbacksAndMessages below.
                changeToSpeaker();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mAudioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
            }
            // Runs before mAudioManager is set to null, because stopping SCO needs the manager.
            stopBluetoothScoWithScoOff();
            mAudioManager = null;
            headsetReceiver.unregister();
            mHandle.removeCallbacksAndMessages(null);
            logger(TAG, "release");
        }
    }

    //检查路由状态
    private void check() {
        // getAndIncrement lets passes run while the old count is below checkTimes. With 3 and 2000
        // ms, the passes run at 2000, 4000 and 6000 ms, and the timeout step runs at 8000 ms.
        if (currentCheckTimes.getAndIncrement() < checkTimes) {
            mHandle.postDelayed(() -> {
                // An UN_KNOW route reapplies nothing, but the loop keeps counting.
                switch (currentAudioRouter) {
                    case HEADSET:
                        // The mode is chosen again on each pass: MODE_NORMAL when a wired headset
                        // is plugged, otherwise MODE_IN_COMMUNICATION.
                        changeToHeadset(false, isHeadphonesPlugged() ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION, false);
                        break;
                    case BLUETOOTH:
                        changeToBluetooth(false);
                        break;
                    case SPEAKER:
                        changeToSpeaker(false);
                        break;
                }
                logger(TAG, "try to change audio router = " + currentAudioRouter + ",times = " + currentCheckTimes.get() + ",currentAudioScoState = " + currentAudioScoState);
                check();
            }, checkGap);
        } else {//达到最大尝试次数
            mHandle.postDelayed(() -> {
                logger(TAG, "check times out, currentAudioRouter = " + currentAudioRouter + ",currentAudioScoState = " + currentAudioScoState);
                //sco 模式一直未能开启，只能当做一个普通的耳机来使用
                if (currentAudioRouter == EZAudioRouterMenu.BLUETOOTH && currentAudioScoState != AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    logger(TAG, "切换 sco 模式失败，如果是蓝牙耳机，放弃切换 SCO 模式，当成普通耳机使用");
                    if(isBlueToothHeadsetConnected(context)){
                        logger(TAG, "切换蓝牙耳机为普通耳机模式");
                        // The fallback keeps currentAudioRouter as BLUETOOTH and leaves SCO alone,
                        // sets MODE_NORMAL and turns the speaker off. It starts no further check.
                        changeToHeadset(false, AudioManager.MODE_NORMAL, true);
                    }
                }
            }, checkGap);
        }
    }

    //重新开始检查路由状态
    private void startCheck() {
        if (mAudioManager != null && mHandle != null) {
            currentCheckTimes.set(0);
            // Cancels any earlier loop, including a pending timeout step, so only one loop runs at
            // a time.
            mHandle.removeCallbacksAndMessages(null);
            check();
        }
    }

    //切换到扬声器
    public void changeToSpeaker() {
        // Starts the check loop by default.
        changeToSpeaker(true);
    }

    //切换到扬声器
    public void changeToSpeaker(boolean needCheck) {
        if (mAudioManager != null) {
            logger(TAG, "切到扬声器  checkMode:" + needCheck);
            // The route is stored before it is applied, so a running check loop reapplies the
            // newest target.
            currentAudioRouter = EZAudioRouterMenu.SPEAKER;
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            // SCO is stopped before the speaker is switched on.
            stopBluetoothScoWithScoOff();
            setSpeakerOn(true);
            if (needCheck) {
                startCheck();
            }
        }
    }

    //切换到蓝牙
    public void changeToBluetooth() {
        changeToBluetooth(true);
    }

    public void changeToBluetooth(boolean needCheck) {
        if (mAudioManager != null) {
            logger(TAG, "切到蓝牙  checkMode:" + needCheck);
            currentAudioRouter = EZAudioRouterMenu.BLUETOOTH;
            // Starting is skipped while SCO is already connected. This avoids the stop and restart
            // inside startBluetoothScoWithScoOn.
            if (currentAudioScoState != AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                startBluetoothScoWithScoOn();
            }
            setSpeakerOn(false);
            if (needCheck) {
                startCheck();
            }
        }
    }

    //切换到耳机
    public void changeToHeadset() {
        // MODE_NORMAL when a wired headset is plugged, otherwise MODE_IN_COMMUNICATION for the
        // earpiece. It also starts the check loop.
        changeToHeadset(true, isHeadphonesPlugged() ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION, false);
    }

    public void changeToHeadset(boolean needCheck, int mode, boolean from_bluetooth_check_failed) {
        if (mAudioManager != null) {
            logger(TAG, "切到有线耳机或听筒  checkMode:" + needCheck);
            // The mode is applied first in every case, including the Bluetooth fallback.
            mAudioManager.setMode(mode);
            // On the Bluetooth fallback the route and SCO are left as they are. The SCO-drop retry
            // in the receiver can then still see a BLUETOOTH route.
            if (!from_bluetooth_check_failed) {
                currentAudioRouter = EZAudioRouterMenu.HEADSET;
                stopBluetoothScoWithScoOff();
            }
            setSpeakerOn(false);
            if (needCheck) {
                startCheck();
            }
        }
    }

    /**
     * Builds a new listener on each call, replacing the last one. Before API 26 it asks for full
     * gain on the voice-call stream. From API 26 it asks for transient gain with
     * voice-communication attributes and accepts delayed gain. It returns the AudioManager result,
     * or -1 when init has not run.
     */
    public int requestAudioFocus() {
        if (mAudioManager != null) {
            focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    logger(TAG, "focusChange:" + focusChange);
                }
            };
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return mAudioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
            } else {
                // 创建一个AudioAttributes对象
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();

                // 使用AudioFocusRequest类创建一个Audio Focus请求
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(focusChangeListener)
                        .build();
                try {
                    return mAudioManager.requestAudioFocus(audioFocusRequest);
                } catch (Exception e) {
                    // Any exception from the request is rethrown as an unchecked RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        }

        return -1;
    }

    /**
     * Abandons focus with the listener or the request object, matching the API level used when
     * focus was requested. It returns -1 when init has not run or nothing was requested.
     */
    public int releaseAudioFocus() {
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (focusChangeListener != null) {
                    return mAudioManager.abandonAudioFocus(focusChangeListener);
                }
            } else {
                if (audioFocusRequest != null) {
                    return mAudioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
            }
            focusChangeListener = null;
            audioFocusRequest = null;
        }
        return -1;
    }

    /**
     * Every message in this class goes through LogUtil.d at debug level.
     */
    private void logger(String tag, String message) {
        LogUtil.d(tag, message);
    }
}
