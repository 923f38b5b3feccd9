/*
 * Runs a report-filing screen that receives a caller's phone number, recording URL and call start
 * and end times in its launch intent, looks up the owner, and lets the user build and submit a
 * work order. Type, handling time and, when several exist, address are picked in
 * ReportTypeActivity under request codes 1, 2 and 3. Content can be typed or dictated with a
 * hold-to-talk microphone whose recognized text arrives through a Handler. Up to four photos come
 * back from PictureSelector under code 188. Submission takes one of two paths: with no photos it
 * creates the order directly, otherwise it uploads the files first and then creates the order with
 * the returned ids.
 */
package com.belsano.callphone.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsano.callphone.R;
import com.belsano.callphone.adapter.PhotoAdapter;
import com.belsano.callphone.config.RecognitionConfig;
import com.belsano.callphone.config.RecognitionConfigProvider;
import com.belsano.callphone.config.engine.EngineParams;
import com.belsano.callphone.config.provider.DefaultConfigProvider;
import com.belsano.callphone.framework.AudioPlayer;
import com.belsano.callphone.framework.Constant;
import com.belsano.callphone.framework.RequestExecutor;
import com.belsano.callphone.framework.bean.OrderBean;
import com.belsano.callphone.framework.bean.OwnerBean;
import com.belsano.callphone.framework.bean.PhotoBean;
import com.belsano.callphone.framework.bean.UploadPhotoBean;
import com.belsano.callphone.framework.callback.ResponseCallback;
import com.belsano.callphone.framework.request.ApiRequest;
import com.belsano.callphone.framework.request.RequestFactory;
import com.belsano.callphone.recognizer.VoiceRecognizer;
import com.belsano.callphone.result.RecognitionResult;
import com.belsano.callphone.time.TimeUtils;
import com.belsano.callphone.util.ToastUtil;
import com.belsano.callphone.view.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneKeyReportThingActivity extends AppCompatActivity implements PhotoAdapter.OnPhotoActionListener {
    ProgressBar progressBar;
    TextView typeText;
    TextView mobileNumberText;
    TextView ownerNameText;
    TextView addressText;
    TextView disposeTimeText;
    TextView recordTimeText;
    TextView speakTimeText;
    Button microphoneButton;
    EditText contentEditText;
    CheckBox recordCheckBox;
    ImageView addressIcon;

    RecyclerView photoRecyclerView;
    TextView reportButton;

    LoadingDialog loadingDialog;
    Context context = this;
    /**
     * Number of filled photo slots; it rises on each picked photo, falls on each delete, and
     * decides whether the report button takes the plain or the photo path.
     */
    private int photoCount = 0;
    private CountDownTimer countDownTimer;
    PhotoAdapter photoAdapter;
    /**
     * Rebuilt from the filled slots of photoList right before every upload, so it never carries
     * files from an earlier attempt.
     */
    private List<File> photoFiles = new ArrayList<>();
    /**
     * Holds exactly four entries after initPhotoList; adding fills the first empty entry and
     * deleting appends a fresh empty one, so filled entries stay packed at the front.
     */
    List<PhotoBean> photoList = new ArrayList<>();
    /**
     * Comma-joined ids from the last successful upload, reused by the report button while
     * photosUploaded is true.
     */
    private StringBuilder photoIds;
    private String recordUrl;
    private String phoneNumber;
    private String recordEndTime;
    private String recordBeginTime;
    /**
     * Remaining dictation budget in seconds, shared by every press of the microphone: each tick
     * stores the time left and the next press resumes from it. Holding for about 20 seconds and
     * releasing leaves about 40 for the next press.
     */
    private long recordSeconds = 60;
    /**
     * Set after a successful upload so a failed order creation can be retried without uploading
     * again; cleared whenever a photo is added or deleted.
     */
    private boolean photosUploaded = false;
    /**
     * 语音配置
     */
    protected RecognitionConfigProvider speechProvider;
    /**
     * 语音识别.
     */
    protected VoiceRecognizer recorder;
    /**
     * 录音状态.
     */
    protected int recordState;
    /**
     * 语音识别结果.
     */
    protected Handler handler;
    /**
     * Gates loading of the recognition engine in initRecorder and is also passed to every
     * RecognitionResult.
     */
    protected boolean speechEnabled = true;

    /**
     * Lazily creates one LoadingDialog and reuses it, only updating its message; it does not show
     * the dialog itself but hands it to AudioPlayer.play. Returns null when given no context.
     */
    private LoadingDialog showLoading(Context context, String msg) {
        if (context == null) {
            return null;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(msg);
        return loadingDialog;
    }

    /**
     * Stops playback on pause; unchecking the box also runs the unchecked branch of its listener.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.stop();
        recordCheckBox.setChecked(false);
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(long second) {
        // Counts down second times 1000 milliseconds in one-second ticks. The label shows whole
        // seconds left, so 59500 ms remaining gives 59''.
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                speakTimeText.setText(millisUntilFinished / 1000 + "''");
                recordSeconds = millisUntilFinished / 1000;
                Log.v("OneKeyReport", recordSeconds + "");
            }

            @Override
            public void onFinish() {
                // When the budget runs out, recording stops and the microphone is disabled;
                // nothing in this class enables it again, so dictation ends for the life of the
                // screen.
                stopRecording();
                microphoneButton.setEnabled(false);
                speakTimeText.setText("0''");
                Log.v("OneKeyReport", "finish");
            }
        }.start();

    }

    /**
     * Receives recognized text posted to the handler built in onCreate, strips newlines and
     * appends it at the end of the content field; messages with no obj are ignored.
     */
    private void appendSpeechResult(Message msg) {
        if (contentEditText != null && msg.obj != null) {
            contentEditText.append(msg.obj.toString().replace("\n", ""));
            Log.v("ActivityRecog", "contains:" + msg.obj.toString().contains("\n"));
        }
    }

    /**
     * Looks up the owner by phone number and community and fills in the name. A single address is
     * shown directly with the chooser icon hidden. Several addresses make the address label open
     * ReportTypeActivity with type 3 and the full list, and the pick returns under request code 3.
     * An empty list sets nothing, so validation on submit blocks the report until an address
     * exists.
     */
    private void queryOwner(String token, String phoneNumber, String communityId) {
        ApiRequest request = RequestFactory.getInstance().queryOwner(token, phoneNumber, communityId);
        RequestExecutor.getInstance().execute(request, new ResponseCallback<OwnerBean>() {
            @Override
            public void onSuccess(OwnerBean bean, String desc, int status) {
                ownerNameText.setText(bean.getData().getOwnerName());
                if (bean.getData().getOwnerAddress() != null) {
                    if (bean.getData().getOwnerAddress().size() == 1) {
                        addressText.setText(bean.getData().getOwnerAddress().get(0));
                        addressIcon.setVisibility(View.GONE);
                    } else if (bean.getData().getOwnerAddress().size() > 1) {
                        // Copies the addresses into an ArrayList, which is Serializable, so the
                        // cast for the intent extra holds whatever list type the bean returned.
                        List<String> addressList = new ArrayList<>();
                        addressList.addAll(bean.getData().getOwnerAddress());
                        addressText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(OneKeyReportThingActivity.this,
                                        ReportTypeActivity.class)
                                        .putExtra("addressList", (Serializable) addressList)
                                        .putExtra("type", 3)
                                        .putExtra("text", addressText.getText().toString()), 3);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    // With no address list at all, a non-cancelable dialog is shown whose only
                    // button closes the screen, because a report cannot be filed without an
                    // address.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.no_address);
                    builder.setMessage(R.string.no_query_to_address);
                    builder.setCancelable(false);
                    builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onFailure(String desc, int status) {
                super.onFailure(desc, status);
                ToastUtil.showMessage(OneKeyReportThingActivity.this, desc);
            }
        });
    }

    /**
     * Shows progress and disables the report button so the same order cannot be sent twice while
     * the request is in flight; both outcomes turn the button back on.
     */
    private void submitReport(String token, String stewardId, String communityId, String ownerName, String ownerPhone, String address,
                              String content, String unusualValue, String completeTime) {
        progressBar.setVisibility(View.VISIBLE);
        reportButton.setEnabled(false);
        ApiRequest request = RequestFactory.getInstance().createOrder(token, stewardId, communityId, ownerName, ownerPhone, address, content, unusualValue, completeTime);
        RequestExecutor.getInstance().execute(request, new ResponseCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean, String desc, int status) {
                progressBar.setVisibility(View.GONE);
                reportButton.setEnabled(true);
                // Only status 100 counts as success: it shows a non-cancelable dialog whose button
                // closes the screen. Any other status leaves the form as it is so the user can
                // retry.
                if (bean.getStatus() == 100) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.report_success);
                    builder.setCancelable(false);
                    builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    builder.show();
                } else {
                    ToastUtil.showMessageRes(OneKeyReportThingActivity.this, R.string.report_fail);
                }
            }

            @Override
            public void onFailure(String desc, int status) {
                super.onFailure(desc, status);
                progressBar.setVisibility(View.GONE);
                reportButton.setEnabled(true);
                ToastUtil.showMessageRes(OneKeyReportThingActivity.this, R.string.report_fail);
            }
        });
    }

    /**
     * Same flow as submitReport but also sends the comma-separated photo ids; called from
     * uploadPhotos or directly when ids from an earlier upload are still valid.
     */
    private void submitReportWithPhotos(String token, String stewardId, String communityId, String ownerName, String ownerPhone, String address,
                                        String content, String unusualValue, String completeTime, String photos) {
        progressBar.setVisibility(View.VISIBLE);
        reportButton.setEnabled(false);
        ApiRequest request = RequestFactory.getInstance().createOrderWithPhotos(token, stewardId, communityId, ownerName, ownerPhone, address, content, unusualValue, completeTime, photos);
        RequestExecutor.getInstance().execute(request, new ResponseCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean, String desc, int status) {
                progressBar.setVisibility(View.GONE);
                reportButton.setEnabled(true);
                if (bean.getStatus() == 100) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.report_success);
                    builder.setCancelable(false);
                    builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    builder.show();
                } else {
                    ToastUtil.showMessageRes(OneKeyReportThingActivity.this, R.string.report_fail);
                }
            }

            @Override
            public void onFailure(String desc, int status) {
                super.onFailure(desc, status);
                progressBar.setVisibility(View.GONE);
                reportButton.setEnabled(true);
                ToastUtil.showMessageRes(OneKeyReportThingActivity.this, R.string.report_fail);
            }
        });
    }

    /**
     * Uploads all chosen files in one request stamped with createAt. The progress bar and the
     * disabled button stay as they are on success because order creation follows immediately and
     * resets them itself.
     */
    private void uploadPhotos(String token, List<File> fileList, long createAt) {
        progressBar.setVisibility(View.VISIBLE);
        reportButton.setEnabled(false);
        ApiRequest request = RequestFactory.getInstance().uploadPhotos(token, fileList, createAt);
        RequestExecutor.getInstance().execute(request, new ResponseCallback<UploadPhotoBean>() {
            @Override
            public void onSuccess(UploadPhotoBean bean, String desc, int status) {
                if (bean.getStatus() == 100) {
                    // The flag and ids are stored before the order request, so if that request
                    // fails the next press goes straight to submitReportWithPhotos.
                    photosUploaded = true;
                    photoIds = new StringBuilder();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Joins the returned ids with commas and no leading comma; data [a, b, c]
                        // gives "a,b,c".
                        photoIds.append(i == 0 ? bean.getData().get(i) : "," + bean.getData().get(i));
                    }
                    submitReportWithPhotos(Constant.token, Constant.stewardId, Constant.communityId, ownerNameText.getText().toString().trim(),
                            mobileNumberText.getText().toString(), addressText.getText().toString(),
                            contentEditText.getText().toString().trim(), typeText.getText().toString().trim(),
                            disposeTimeText.getText().toString(), photoIds.toString());
                } else {
                    // A non-100 status means no ids are usable, so the busy state is undone here
                    // instead of by a following order request.
                    progressBar.setVisibility(View.GONE);
                    reportButton.setEnabled(true);
                    ToastUtil.showMessageRes(OneKeyReportThingActivity.this, R.string.upload_photo_fail);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                ToastUtil.showMessageRes(OneKeyReportThingActivity.this, R.string.upload_photo_fail);
                progressBar.setVisibility(View.GONE);
                reportButton.setEnabled(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cp_activity_one_key_report_thing);
        progressBar = (ProgressBar) findViewById(R.id.cp_progress_bar);
        typeText = (TextView) findViewById(R.id.tv_type);
        addressIcon = (ImageView) findViewById(R.id.iv_address);
        mobileNumberText = (TextView) findViewById(R.id.tv_mobile_number);
        ownerNameText = (TextView) findViewById(R.id.tv_owner_name);
        addressText = (TextView) findViewById(R.id.tv_address);
        disposeTimeText = (TextView) findViewById(R.id.tv_dispose_time);
        recordTimeText = (TextView) findViewById(R.id.tv_record_time);
        recordCheckBox = (CheckBox) findViewById(R.id.cb_record);
        contentEditText = (EditText) findViewById(R.id.edt_report_content);
        speakTimeText = (TextView) findViewById(R.id.tv_speak_time);
        microphoneButton = (Button) findViewById(R.id.iv_speak_microphone);
        photoRecyclerView = (RecyclerView) findViewById(R.id.rv_photo);
        reportButton = (TextView) findViewById(R.id.tv_report_thing_button);

        // When the content text is long enough to scroll, the parent is told not to steal the
        // gesture so the field scrolls itself, and interception is handed back on ACTION_UP.
        // Returning false lets the EditText still handle the touch for cursor and selection.
        contentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt_report_content) {
                    if (canScrollText(contentEditText)) {
                        //禁止父控件拦截滑动
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            //恢复父控件拦截滑动
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });


        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four of type, address, handling time and content must be non-blank after
                // trimming; otherwise a toast asks the user to complete the form.
                if (!"".equals(typeText.getText().toString().trim()) && !"".equals(addressText.getText().toString().trim()) &&
                        !"".equals(disposeTimeText.getText().toString().trim()) && !"".equals(contentEditText.getText().toString().trim())) {
                    // The limit applies to trimmed content: 500 characters pass, 501 show the
                    // over-limit toast.
                    if (contentEditText.getText().toString().trim().length() <= 500) {
                        if (photoCount == 0) {
                            //不带照片一键报单
                            submitReport(Constant.token, Constant.stewardId, Constant.communityId, ownerNameText.getText().toString(),
                                    mobileNumberText.getText().toString(), addressText.getText().toString(), contentEditText.getText().toString().trim(),
                                    typeText.getText().toString().trim(), disposeTimeText.getText().toString());
                        } else {
                            // Photos exist but have not been uploaded since the last change, so
                            // the files are collected from filled slots and uploaded; a successful
                            // upload chains into order creation.
                            if (!photosUploaded) {
                                //上传照片，带照片一键报单
                                photoFiles.clear();
                                for (PhotoBean pb : photoList) {
                                    if (pb.isExist()) {
                                        File file = new File(pb.getResource());
                                        photoFiles.add(file);
                                    }
                                }
                                // The current time in milliseconds is sent as the upload's
                                // creation stamp.
                                uploadPhotos(Constant.token, photoFiles, System.currentTimeMillis());
                            } else {
                                //带照片一键报单
                                submitReportWithPhotos(Constant.token, Constant.stewardId, Constant.communityId, ownerNameText.getText().toString().trim(),
                                        mobileNumberText.getText().toString(), addressText.getText().toString(), contentEditText.getText().toString().trim(),
                                        typeText.getText().toString().trim(), disposeTimeText.getText().toString(), photoIds.toString());
                            }
                        }
                    } else {
                        ToastUtil.showMessageRes(context, R.string.report_over_500_words);
                    }
                } else {
                    ToastUtil.showMessageRes(context, R.string.complete_information);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The four empty slots must exist before the adapter is built so the grid shows four
        // cells, one row in the four-column layout.
        initPhotoList();
        photoAdapter = new PhotoAdapter(photoList, this);
        photoAdapter.setOnPhotoActionListener(this);
        photoRecyclerView.setAdapter(photoAdapter);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking plays the call recording from recordUrl behind the loading dialog; when
                // playback completes the box is unchecked, which sends control to the stop branch.
                if (isChecked) {
                    AudioPlayer.play(OneKeyReportThingActivity.this, showLoading(OneKeyReportThingActivity.this, "\u8bed\u97f3\u52a0\u8f7d\u4e2d..."), recordUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            recordCheckBox.setChecked(false);
                        }
                    });
                } else {
                    AudioPlayer.stop();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Opens the picker in mode 1 with the current text; the choice comes back under request
        // code 1.
        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(OneKeyReportThingActivity.this,
                        ReportTypeActivity.class).putExtra("type", 1)
                        .putExtra("text", typeText.getText().toString()), 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the picker in mode 2 with the current text; the choice comes back under request
        // code 2.
        disposeTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(OneKeyReportThingActivity.this,
                        ReportTypeActivity.class).putExtra("type", 2)
                        .putExtra("text", disposeTimeText.getText().toString()), 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Call details come from the launching intent; the phone number is shown and used for the
        // owner lookup.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        recordUrl = getIntent().getStringExtra("recordUrl");
        recordBeginTime = getIntent().getStringExtra("recordBegin");
        recordEndTime = getIntent().getStringExtra("recordEnd");
        TimeUtils.TimeSpan timeSpan = TimeUtils.between(recordBeginTime, recordEndTime);
        // Minutes and seconds are each left out when zero: a span of 1 minute 5 seconds shows
        // "1分钟5秒", 45 seconds shows "45秒", and a zero span shows an empty label.
        recordTimeText.setText((timeSpan.getMinutes() > 0 ? timeSpan.getMinutes() + "分钟" : "") + (timeSpan.getSeconds() > 0 ? timeSpan.getSeconds() + "秒" : ""));
        mobileNumberText.setText(phoneNumber);
        queryOwner(Constant.token, phoneNumber, Constant.communityId);

        // The handler must exist before initRecorder, which passes it to RecognitionConfig; built
        // in the opposite order, the config would get null and recognized text would not reach
        // appendSpeechResult.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                appendSpeechResult(msg);
            }
        };
        requestPermissions();
        initRecorder();
        // Pressing starts dictation and unchecks the playback box so the recording stops playing;
        // releasing or a cancelled gesture stops dictation. Returning true consumes the gesture so
        // the UP and CANCEL events are delivered here.
        microphoneButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecording();
                        recordCheckBox.setChecked(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRecording();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * True when the field can scroll either up (-1) or down (1), meaning its content is taller
     * than its visible area.
     */
    private boolean canScrollText(EditText edt) {
        boolean ret = false;
        if (edt.canScrollVertically(-1) || edt.canScrollVertically(1)) {
            ret = true;
        }
        return ret;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
    }

    private void stopRecorder() {
        recorder.stop();
    }

    /**
     * Cancelling the countdown freezes recordSeconds at the last tick, so the next press resumes
     * from the time that was left.
     */
    private void stopRecording() {
        Log.v("OneKeyReport", "stop");
        stopRecorder();
        recordState = 10;
        cancelCountdown();
        microphoneButton.setSelected(false);
    }

    /**
     * Recognition starts before the countdown, which starts from whatever budget is left.
     */
    private void startRecording() {
        startSpeechRecognition();
        recordState = 8001;
        startCountdown(recordSeconds);
        microphoneButton.setSelected(true);
    }

    /**
     * Nulls the timer after cancelling, so a second call does nothing.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only permissions not yet granted are requested, under request code 123; when all are already
     * granted, no dialog appears.
     */
    private void requestPermissions() {
        String[] requestPermissions = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : requestPermissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
            }
        }
        String[] tmpList = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }


    /**
     * Codes 1, 2 and 3 copy the picker's "data_return" string into the type, handling time or
     * address label; a result other than RESULT_OK leaves the label unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    typeText.setText(data.getStringExtra("data_return"));
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    disposeTimeText.setText(data.getStringExtra("data_return"));
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    addressText.setText(data.getStringExtra("data_return"));
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {
                    // The photo set is changing, so any earlier upload ids no longer match and the
                    // next submit uploads again.
                    photosUploaded = false;
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    PhotoBean newPhotoBean = new PhotoBean();
                    newPhotoBean.setExist(true);
                    // Only the first selected item is used, matching the single-selection mode set
                    // in onPhotoAddClick.
                    LocalMedia media = selectList.get(0);
                    // The compressed file is preferred when PictureSelector produced one,
                    // otherwise the original path is used.
                    newPhotoBean.setResource(media.isCompressed() ? media.getCompressPath() : media.getPath());
                    // The new photo goes into the first empty slot of the four, keeping filled
                    // slots at the front.
                    for (int i = 0; i < 4; i++) {
                        PhotoBean oldPhotoBean = photoList.get(i);
                        if (!oldPhotoBean.isExist()) {
                            oldPhotoBean.setExist(true);
                            oldPhotoBean.setResource(newPhotoBean.getResource());
                            break;
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                    photoCount++;
                }
                break;
        }
    }

    @Override
    public void onPhotoAddClick(int position) {
        // Opens the image-only gallery with compression to at most 500 KB and single selection;
        // the pick returns under request code 188, and the tapped position is not used.
        PictureSelector.create(OneKeyReportThingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .compressMaxKB(500)
                .selectionMode(1)
                .forResult(188);
    }

    /**
     * Seeds four empty slots, the fixed size the add, delete and grid code all rely on.
     */
    private void initPhotoList() {
        for (int i = 0; i < 4; i++) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setResource("");
            photoBean.setExist(false);
            photoList.add(photoBean);
        }
    }

    @Override
    public void onPhotoDelete(int position) {
        // Removing the slot and appending a fresh empty one keeps the list at four and shifts
        // later photos forward; deleting index 1 of [A, B, C, empty] gives [A, C, empty, empty].
        photoList.remove(position);
        PhotoBean photoBean = new PhotoBean();
        photoBean.setResource("");
        photoBean.setExist(false);
        photoList.add(photoBean);
        photoAdapter.notifyDataSetChanged();
        photoCount--;
        photosUploaded = false;
    }

    /**
     * Opens the full-size viewer with the slot's file path.
     */
    @Override
    public void onPhotoClick(int position) {
        Intent intent = new Intent(OneKeyReportThingActivity.this, ShowPhotoActivity.class);
        intent.putExtra("photoPath", photoList.get(position).getResource());
        startActivity(intent);
    }

    /**
     * Builds the recognizer around a config bound to the activity's handler and sets recordState
     * to 2; the engine is loaded only when speechEnabled is true.
     */
    protected void initRecorder() {
        RecognitionConfig config = new RecognitionConfig(handler);
        recorder = new VoiceRecognizer(this, config);
        speechProvider = createSpeechProvider();
        recordState = 2;
        if (speechEnabled) {
            recorder.loadEngine(EngineParams.fetch());
        }
    }

    /**
     * A protected hook that subclasses may override to supply other recognition parameters; by
     * default it returns DefaultConfigProvider.
     */
    protected RecognitionConfigProvider createSpeechProvider() {
        return new DefaultConfigProvider(this);
    }

    /**
     * The recognizer is released before the framework tears the activity down.
     */
    @Override
    protected void onDestroy() {
        recorder.release();
        Log.i("ActivityRecog", "onDestory");
        super.onDestroy();
    }

    /**
     * Reads recognition parameters from the default shared preferences through the provider, has a
     * RecognitionResult bound to a new MyHandler save them, and then starts the recognizer with
     * the same map.
     */
    protected void startSpeechRecognition() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        Map<String, Object> params = speechProvider.fetchParams(sp);
        RecognitionResult resultSaver = new RecognitionResult(getApplicationContext(), new MyHandler(),
                speechEnabled);
        resultSaver.save(params);
        recorder.start(params);
    }

    /**
     * Only messages with what equal to 100 are handled: obj is cast to RecognitionResult and its
     * content is logged while holding the result's lock.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                RecognitionResult result = (RecognitionResult) msg.obj;
                synchronized (result) {
                    Log.v("ActivityRecog", result.getContent());
                }
            }
        }
    }
}
