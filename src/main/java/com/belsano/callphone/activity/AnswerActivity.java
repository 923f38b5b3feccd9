/*
 * Screen shown while an outgoing Linphone call is placed: it picks that call from the core, shows
 * its remote address, starts a timer once it connects and closes when the core has no calls left.
 * It also watches network type and signal, where TelephonyManager signal callbacks and
 * connectivity or Wi-Fi broadcasts all funnel into updateNetworkStatus, which sets a status label
 * and may show a network-switch dialog. A proximity sensor switches between earpiece with screen
 * off and loudspeaker, and wired or Bluetooth headset broadcasts switch the audio route the same
 * way. Receivers, listeners and the wake lock are set up in onCreate and onResume and released in
 * onDestroy.
 */
package com.belsano.callphone.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsano.callphone.R;
import com.belsano.callphone.linphone.CallUtils;
import com.belsano.callphone.linphone.LinphoneManager;
import com.belsano.callphone.linphone.LinphoneSettings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.mediastream.Log;

/**
 * APP 通话界面
 */
public class AnswerActivity extends Activity implements SensorEventListener,
        View.OnClickListener {
    // 网络信号
    public int signalLevel;
    // 电话状态监听
    public SignalStrengthListener phoneStateListener;
    // 电话管理服务
    public TelephonyManager telephonyManager;
    private Sensor proximitySensor;
    private SensorManager mSensorManager;
    private TextView phoneNumberTextView;
    private PowerManager powerManager;
    private AudioManager audioManager;
    /**
     * Holds "wifi" or "mobile" as seen once in onCreate; it stays null if no network was available
     * then, and later status updates compare the live type against this start-up value.
     */
    private String networkType;
    // 广播信息：检测网络的切换
    private NetworkReceiver networkReceiver;
    private TextView tipsTextView;
    private TextView networkStatusTextView;
    private Chronometer callDurationChronometer;
    private ImageView hangupButton;
    private PowerManager.WakeLock wakeLock;
    /**
     * Gates the network-switch dialog: true allows one showing; it turns false after a show and on
     * any dismissal, and returns to true only when a status update finds the live type equal to
     * networkType.
     */
    private boolean dialogShow = true;
    // WiFi 信号强度阈值(RSSI 绝对值)与移动网络信号等级阈值
    private final int signalThreshold = 70;
    private final int signalLevelThreshold = 3;

    private final String tag = "AnswerActivity";
    private boolean active = true;
    private final String normalNetworkText = "网络正常";
    private final String weakNetworkText = "当前网络差";
    private final String noNetworkText = "没有可用网络";
    private AlertDialog networkDialog;
    /**
     * The outgoing call chosen in onResume; onCallStateChanged compares against it by reference so
     * the timer starts only for this call.
     */
    private Call currentCall;
    private CoreListenerStub coreListener;
    /**
     * Static reference to the live screen, assigned in both onCreate and onResume.
     */
    private static AnswerActivity instance;
    private HeadsetReceiver headsetReceiver;

    /**
     * 注册接收耳机的广播接收器，并开始监听连接变化
     *
     */
    private void registerHeadsetReceiver() {
        // Kept in a field so onDestroy can unregister it; the null check there relies on this
        // assignment.
        headsetReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        // ACTION_HEADSET_PLUG covers wired headsets; the Bluetooth action is handled separately by
        // HeadsetReceiver.
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // 蓝牙耳机连接状态变化
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, filter);
    }

    /**
     * 初始化网络连接(包括监听切换)与电话监听.
     */
    private void initTelephonyAndNetwork() {
        // 电话管理器初始化对象
        telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // 信号强度监听
        phoneStateListener = new SignalStrengthListener();
        // 注册监听网络信号
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // All four actions route to updateNetworkStatus, so any connectivity change, Wi-Fi state
        // change or RSSI change refreshes the label.
        networkReceiver = new NetworkReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 网络连接的实时监听
        mFilter.addAction("android.net.wifi.STATE_CHANGE");
        mFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");// wifi连接的实时监听
        mFilter.addAction("android.net.wifi.RSSI_CHANGED");
        registerReceiver(networkReceiver, mFilter);
    }

    /**
     * 初始化传感器、屏幕锁、音频控制服务
     */
    private void initSensorsAndAudio() {
        mSensorManager = (SensorManager) this
                .getSystemService(Context.SENSOR_SERVICE);
        // Devices without a proximity sensor return null here; onResume checks for that before
        // registering.
        proximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);
        // A PROXIMITY_SCREEN_OFF wake lock turns the screen off while held and the sensor reports
        // near; onSensorChanged acquires it on near and releases it on far.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                tag);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 开始通话计时
     */
    private void startCallTimer() {
        tipsTextView.setVisibility(View.GONE);
        callDurationChronometer.setVisibility(View.VISIBLE);
        callDurationChronometer.setBase(SystemClock.elapsedRealtime());
        // Computed immediately after setBase, so the difference is about 0 and the format becomes
        // "00:%s"; the tick listener below replaces the text anyway.
        int hour = (int) ((SystemClock.elapsedRealtime() - callDurationChronometer
                .getBase()) / 1000 / 60);
        callDurationChronometer.setFormat("0" + String.valueOf(hour) + ":%s");
        callDurationChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Each tick rewrites the text as hours, minutes and seconds, e.g. 3725 seconds
                // since the base shows 01:02:05.
                long seconds = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
                chronometer.setText(String.format(Locale.US, "%02d:%02d:%02d",
                        seconds / 3600, seconds / 60 % 60, seconds % 60));
            }
        });
        callDurationChronometer.start();
    }

    /**
     * 更新设备网络类型
     */
    private void updateNetworkType() {
        // 判断类型(当前类型)
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable()) {
            // Types other than Wi-Fi and mobile leave networkType unchanged, as does an
            // unavailable network.
            switch (netInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    networkType = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    networkType = "mobile";
                    break;
            }
        }
    }

    /**
     * 更新设备网络信号状态
     */
    private void updateNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable()) {
            switch (netInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    WifiManager wifiManager = (WifiManager) getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    int rssi = wifiManager.getConnectionInfo().getRssi();// 获得signal强度
                    // RSSI is a negative dBm value, so its magnitude is compared: -75 gives 75 >
                    // 70 and shows the weak text, -60 gives 60 and shows the normal text.
                    if (Math.abs(rssi) > signalThreshold) {
                        networkStatusTextView.setText(weakNetworkText);
                    } else if (Math.abs(rssi) <= signalThreshold) {
                        networkStatusTextView.setText(normalNetworkText);
                    }
                    // When the live type differs from the start-up type and dialogShow is true, a
                    // hidden dialog is shown and the flag set false, while a showing one is
                    // dismissed, which also sets it false through the dismiss listener. Later
                    // updates then return early until the types match again.
                    if (!"wifi".equals(networkType)) {
                        if (!dialogShow) {
                            return;
                        }

                        if (!networkDialog.isShowing()) {
                            networkDialog.show();
                            dialogShow = false;
                        } else {
                            networkDialog.dismiss();
                        }
                    } else {
                        dialogShow = true;
                    }

                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // signalLevel is the 0–4 level from the latest SignalStrength callback: 2
                    // reads as weak, 3 or 4 as normal.
                    if (signalLevel < signalLevelThreshold) {
                        networkStatusTextView.setText(weakNetworkText);
                    } else if (signalLevel >= signalLevelThreshold) {
                        networkStatusTextView.setText(normalNetworkText);
                    }
                    // Same dialog gating as the Wi-Fi branch, with "mobile" as the expected
                    // start-up type.
                    if (!"mobile".equals(networkType)) {
                        if (!dialogShow) {
                            return;
                        }

                        if (!networkDialog.isShowing()) {
                            networkDialog.show();
                            dialogShow = false;
                        } else {
                            networkDialog.dismiss();
                        }
                    } else {
                        dialogShow = true;
                    }
                    break;
            }
        } else {
            // With no active or available network only the label changes; the dialog and
            // dialogShow are left as they are.
            networkStatusTextView.setText(noNetworkText);
        }
    }

    /**
     * 创建网络切换提示对话框
     */
    private void createNetworkDialog() {
        networkDialog = new AlertDialog.Builder(this,
                R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.switch_network_tips))
                .setPositiveButton(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialoginterface,
                                                int i) {
                                dialoginterface.dismiss();
                                // The analytics helper records the button press after the dialog
                                // is dismissed.
                                SensorsDataAutoTrackHelper.trackDialog(dialoginterface, i);
                            }
                        }).create();
        // Every dismissal path, whether the button, back or an updateNetworkStatus call, clears
        // dialogShow, so the dialog stays hidden until the network type matches again.
        networkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShow = false;
            }
        });
    }

    private void hangUp() {
        // Ends every call on the core, not only currentCall; once the core reports zero calls the
        // core listener closes the screen.
        LinphoneManager.getCore().terminateAllCalls();
    }

    private void requestPermissions() {
        ArrayList<String> permissionsToHave = new ArrayList<>();

        int recordAudio = getPackageManager().checkPermission(
                Manifest.permission.RECORD_AUDIO, getPackageName());
        Log.i("[Permission] Record audio permission is "
                + (recordAudio == PackageManager.PERMISSION_GRANTED ? "granted"
                : "denied"));
        int camera = getPackageManager().checkPermission(
                Manifest.permission.CAMERA, getPackageName());
        Log.i("[Permission] Camera permission is "
                + (camera == PackageManager.PERMISSION_GRANTED ? "granted"
                : "denied"));

        // Record-audio is requested only when it is denied and either the Linphone settings still
        // want it asked or the system says a rationale applies.
        if (recordAudio != PackageManager.PERMISSION_GRANTED
                && (LinphoneSettings.getInstance().shouldAskPermission(Manifest.permission.RECORD_AUDIO) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))) {
            Log.i("[Permission] Asking for record audio");
            permissionsToHave.add(Manifest.permission.RECORD_AUDIO);
        }

        // Camera is considered only when video calls may be started or accepted; otherwise a
        // denied camera permission is left alone.
        if ((LinphoneSettings.getInstance().isVideoInitiateEnabled() || LinphoneSettings.getInstance().isVideoAcceptEnabled())
                && camera != PackageManager.PERMISSION_GRANTED &&
                (LinphoneSettings.getInstance().shouldAskPermission(Manifest.permission.CAMERA) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))) {
            Log.i("[Permission] Asking for camera");
            permissionsToHave.add(Manifest.permission.CAMERA);
        }

        // Nothing is requested when the list is empty; request code 0 is used, and the results are
        // only logged.
        if (permissionsToHave.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsToHave.toArray(new String[permissionsToHave.size()]), 0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_hangup_btn) {
            hangUp();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_answer_activity);
        phoneNumberTextView = findViewById(R.id.tv_phone_number);
        tipsTextView = findViewById(R.id.tv_tips);
        networkStatusTextView = findViewById(R.id.tv_networkstatus);
        callDurationChronometer = findViewById(R.id.ct_call_duration);
        hangupButton = findViewById(R.id.iv_hangup_btn);
        hangupButton.setOnClickListener(this);
        coreListener = new CoreListenerStub() {
            // 当前呼出通话接通后开始计时；没有通话时关闭界面

            @Override
            public void onCallStateChanged(Core core, Call call,
                                           Call.State state, String message) {
                // Connected on the tracked call starts the timer and returns, skipping the check
                // below; any other state change on any call closes the screen once the core holds
                // zero calls.
                if (call == currentCall && Call.State.Connected == state) {
                    startCallTimer();
                    return;
                }

                if (LinphoneManager.getCore().getCallsNb() == 0) {
                    finish();
                }
            }
        };
        // Get network type
        updateNetworkType();
        // Initialize network connection(include connect monitoring) and telephone monitor
        initTelephonyAndNetwork();
        // Initialize sensors, screen lock, audio control service
        initSensorsAndAudio();

        // The dialog is built after the receivers are registered; their callbacks are delivered on
        // the main thread, so none runs before onCreate finishes building it.
        createNetworkDialog();
        registerHeadsetReceiver();
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The core may already be gone when the screen closes, so the listener is removed only if
        // one is available.
        Core core = LinphoneManager.getCoreIfAvailable();
        if (core != null) {
            core.removeListener(coreListener);
        }
        callDurationChronometer.stop();
        // The network receiver, phone-state listener and sensor listener registered earlier are
        // released here, and a held wake lock is let go so the screen is not left off.
        unregisterReceiver(networkReceiver);
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_NONE);
        mSensorManager.unregisterListener(this);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        powerManager = null;
        // headsetReceiver is null only if onCreate did not reach registerHeadsetReceiver.
        if(null != headsetReceiver){
            unregisterReceiver(headsetReceiver);
        }

    }

    /**
     * 通话中按返回键或HOME键时挂断所有通话并关闭界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are acted on only once Linphone is instantiated; the event still goes to super
        // afterwards, so back keeps its default handling.
        if (LinphoneManager.isInstantiated()) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_HOME) {
                LinphoneManager.getCore().terminateAllCalls();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 权限结果处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each result is only logged; a denial causes no retry or change in behaviour.
        for (int i = 0; i < permissions.length; i++) {
            Log.i("[Permission] " + permissions[i] + " is " + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        // 监听信号强度
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        Core core = LinphoneManager.getCoreIfAvailable();
        if (core != null) {
            // Removing before adding keeps the listener registered once across repeated resume
            // cycles.
            core.removeListener(coreListener);
            core.addListener(coreListener);
        }

        if (LinphoneManager.getCoreIfAvailable() != null) {
            // Picks the first call in an early outgoing state. If a StreamsRunning call comes
            // first, the method returns early, skipping the null check, the address display and
            // sensor registration, and currentCall keeps any value from an earlier resume.
            for (Call call : CallUtils.getCalls(LinphoneManager.getCore())) {
                Call.State state = call.getState();
                if (Call.State.OutgoingInit == state
                        || Call.State.OutgoingProgress == state
                        || Call.State.OutgoingRinging == state
                        || Call.State.OutgoingEarlyMedia == state) {
                    currentCall = call;
                    break;
                } else if (Call.State.StreamsRunning == state) {
                    return;
                }
            }
        }

        // No outgoing call was found and none is already streaming, so there is nothing to show
        // and the screen closes.
        if (currentCall == null) {
            finish();
            return;
        }

        Address address = currentCall.getRemoteAddress();
        phoneNumberTextView.setText(CallUtils.getAddressDisplayName(address));
        // The sensor listener is registered here on every resume and removed only in onDestroy.
        if (proximitySensor != null) {
            mSensorManager.registerListener(this, proximitySensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 判断状态:距离传感器感应距离为0进入黑屏模式，反之进入扬声器播放模式
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only a reading of exactly 0 counts as near and any positive value counts as far. Near
        // routes audio to the earpiece at half the maximum voice volume, e.g. a maximum of 7 gives
        // 3 by integer division, and turns the screen off.
        float distance = event.values[0];
        if (distance == 0.0) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2, 0);
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            // Far with a wired headset keeps the earpiece routing at half volume; otherwise audio
            // goes to the speaker in normal mode at full voice volume.
            if(audioManager.isWiredHeadsetOn()){
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2, 0);
            }else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                audioManager.setSpeakerphoneOn(true);
            }
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Permissions are checked on every start, so a permission revoked while the screen was
        // hidden is asked again.
        requestPermissions();
    }

    /**
     * 信号强度变化监听
     *
     */
    private class SignalStrengthListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Stores the 0–4 level used by the mobile branch of updateNetworkStatus, then
            // refreshes the label.
            signalLevel = signalStrength.getLevel();
            updateNetworkStatus();
        }
    }

    /**
     * 网络监听,界面实时更新
     */
    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every registered action is handled alike; the intent contents are ignored and state
            // is read afresh.
            updateNetworkStatus();
        }

    }

    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取Action
            String action = intent.getAction();
            // For the Bluetooth action the adapter's current headset profile state is queried
            // instead of reading the intent extras.
            boolean isBluetoothHeadset = BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action);
            if(isBluetoothHeadset){
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // Disconnected switches to the speaker at full voice volume, connected switches to
                // the earpiece at half volume; other states such as connecting change nothing.
                if (adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                    // 蓝牙耳机连接断开
                    if(audioManager == null){
                        return;
                    }
                    audioManager.setSpeakerphoneOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                } else if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    //蓝牙耳机连接成功
                    if(audioManager == null){
                        return;
                    }
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2, 0);
                }
            }else {
                // 当前为普通的headset
                if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        //headset is disconnected
                        if(audioManager == null){
                            return;
                        }
                        audioManager.setSpeakerphoneOn(true);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                                audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        //headset is connected
                        if(audioManager == null){
                            return;
                        }
                        audioManager.setSpeakerphoneOn(false);
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                                audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2, 0);
                    }
                }
            }
        }
    }

}
