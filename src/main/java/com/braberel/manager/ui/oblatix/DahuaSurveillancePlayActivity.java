/*
 * Plays a camera's HLS stream in a 16:9 player that can go fullscreen. start packs the title,
 * group name and camera bean into the Intent. onCreate locks portrait and sets up OrientationUtils
 * with auto-rotation off, and setContent builds the toolbar, sizes the player, wires the
 * fullscreen button and starts playback. mIsFull tracks fullscreen so that back first leaves
 * fullscreen. The lifecycle methods pause, resume and release playback, and finish sends "stop"
 * for UamaBox cameras through EagleUamaBoxHelper.
 */
package com.braberel.manager.ui.oblatix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.braberel.manager.R;
import com.braberel.manager.ui.oblatix.bean.EagleEyeCameraBean;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.Toolbar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class DahuaSurveillancePlayActivity extends AppCompatActivity {

    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;

    private static final String EXTRA_GROUP_NAME = "groupName";
    private static final String EXTRA_TITLE = "title";
    /**
     * Despite its name, this key carries the whole camera bean, not a URL string.
     */
    private static final String EXTRA_URL = "url";

    private boolean mIsFull = false;

    private EagleEyeCameraBean eagleBean;

    public static void start(Context activity, String groupName, String title, EagleEyeCameraBean eagleEyeCameraBean) {
        Intent intent = new Intent(activity, DahuaSurveillancePlayActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_GROUP_NAME, groupName);
        // The bean goes in as a Serializable, which matches the getSerializableExtra read in
        // setContent.
        intent.putExtra(EXTRA_URL, eagleEyeCameraBean);
        UIHelper.jump(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity stays portrait. Landscape only comes through OrientationUtils when the
        // fullscreen button is pressed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.dahua_surveillance_play_activity);

        videoPlayer = findViewById(R.id.nice_video_player);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(0);
        setContent();
    }

    protected String getTitleString() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    protected void setContent() {
        Toolbar sToolbar = Toolbar.create(this);
        sToolbar.setTitle(getTitleString());
        sToolbar.back();
        ViewGroup.LayoutParams videoPlayerLayoutParams = videoPlayer.getLayoutParams();
        // The height is width × 9 / 16 in integer pixels. For example, a 1080-pixel-wide screen
        // gives 9720 / 16, which truncates to 607.
        videoPlayerLayoutParams.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        videoPlayer.setLayoutParams(videoPlayerLayoutParams);
        //隐藏退出按钮
        videoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            // Set before fullscreen starts so that onBackPressed treats the next back press as
            // leaving fullscreen.
            mIsFull = true;
            orientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            videoPlayer.startWindowFullscreen(this, true, true);
        });

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Reset on leaving fullscreen, and the screen returns to the portrait layout.
                mIsFull = false;
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });

        // The activity must be started with a camera bean, as start does. The stream URL is the
        // bean's HLS address, and true asks the player to cache.
        eagleBean = (EagleEyeCameraBean) getIntent().getSerializableExtra(EXTRA_URL);
        videoPlayer.setUp(eagleBean.getHls(), true, null);
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player through the shared manager, not just this one.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }


    @Override
    public void onBackPressed() {
        // While fullscreen, back only leaves fullscreen and keeps the activity open.
        if (videoPlayer != null && mIsFull) {
            GSYVideoManager.backFromWindowFull(this);
            return;
        } else if (videoPlayer != null) {
            // Drops the callback before finishing, so onQuitFullscreen no longer fires for this
            // activity.
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish call, not only back presses, so the stop command goes out however
        // the screen is closed. The last argument is passed as null.
        if (eagleBean != null && eagleBean.isUamaBox()) {
            EagleUamaBoxHelper.turn(DahuaSurveillancePlayActivity.this, "stop",
                    eagleBean.getCameraId(), eagleBean.getManufacturer(), null);
        }
    }

}
