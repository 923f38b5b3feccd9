/*
 * Screen that shows a rotating QR code and reacts to scan results. onCreate binds the views,
 * creates the presenter, which opens its long connection at once, and sets up a one-minute timer
 * whose expiry asks for a new code; only then does it request the first code. Each new bitmap
 * arrives through refreshQRCode, which restarts the timer, so a code is replaced a minute after it
 * was shown unless a scan event replaces it sooner. onDestroy stops the timer and releases the
 * connection.
 */
package com.braberel.manager.ui.mycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.uitls.UIHelper;

import java.io.IOException;

public class QRCodeActivity extends BaseActivity implements QRCodeContract.View {

    private static final float BEEP_VOLUME = 0.90f;
    private static final long VIBRATE_DURATION = 200L;
    RelativeLayout mBigLayout;
    RelativeLayout mFailedLayout;
    SquareLogoImageView mQrCode;
    SquareLogoImageView mQrCodeBig;
    QRCodePresenter mPresenter;

    QRCodeTimer mTimer;

    /**
     * bigger derives the next visibility from this flag rather than from the view, so false here
     * only matches a layout where mBigLayout begins hidden.
     */
    boolean hasBig = false;
    boolean isFailedLayoutShow = false;

    public static void startMyCodeActivity(Context context) {
        UIHelper.jump(context, QRCodeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_scan_activity_code);
        ButterKnife.bind(this);
        // Creating the presenter also opens its long connection, using the stored token.
        mPresenter = new QRCodePresenter(this, LMManagerSharePref.getToken());
        mTimer = new QRCodeTimer(new QRCodeTimer.QRCodeTimerListener() {
            @Override
            public void onFinish() {
                mPresenter.buildUpQRCode();
            }
        });
        mPresenter.buildUpQRCode();
    }

    @Override
    public void refreshQRCode(final Bitmap qrBitmap) {
        mQrCode.setImageBitmap(qrBitmap);
        mQrCodeBig.setImageBitmap(qrBitmap);

        // Cancelling before starting gives every new code a full minute, whether it came from the
        // timer, a button or a scan message.
        mTimer.cancel();
        mTimer.start();
        if (isFailedLayoutShow) {
            isFailedLayoutShow = false;
            mFailedLayout.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void bigger() {
        // With the flag false the overlay becomes VISIBLE and the flag flips to true; the next
        // call hides it again.
        mBigLayout.setVisibility(hasBig ? android.view.View.GONE : android.view.View.VISIBLE);
        hasBig = !hasBig;
    }

    @Override
    public void playBeepSoundAndVibrate() {
        // A sound failure is only printed, so vibration still happens.
        try {
            beep();
        } catch (IOException e) {
            e.printStackTrace();
        }
        vibrator();
    }

    @Override
    public void scanFailed() {
        mFailedLayout.setVisibility(android.view.View.VISIBLE);
        isFailedLayoutShow = true;
    }

    public void refreshQRCode() {
        mPresenter.buildUpQRCode();
    }

    public void qRCodeClick() {
        bigger();
    }

    public void back() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        mPresenter.releaseConnection();
    }

    private void beep() throws IllegalArgumentException, SecurityException,
            IllegalStateException, IOException {
        // The shutter sound is addressed as a raw resource through an android.resource URI.
        String shootMP3 = "android.resource://" + getPackageName() + "/" + R.raw.shoot;

        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(this, Uri.parse(shootMP3));
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sound plays only when the alarm stream volume is above zero; otherwise the player is
        // released without playing, and the caller's vibration still runs.
        if (audioManager != null
                && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
            // The player releases itself when playback ends, so no field keeps a reference to it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        } else {
            mediaPlayer.release();
        }
    }

    private void vibrator() {
        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
