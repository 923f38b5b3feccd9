package com.belsano.callphone.framework;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.belsano.callphone.view.LoadingDialog;

import java.io.IOException;

/**
 * Plays one call recording at a time from its URL; the loading dialog (may be null) shows until
 * the recording is ready, and the listener hears when it has played to the end.
 */
public class AudioPlayer {

    private static MediaPlayer player;

    public static synchronized void play(Context context, final LoadingDialog loadingDialog, String url,
                                         final MediaPlayer.OnCompletionListener listener) {
        stop();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                dismiss(loadingDialog);
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion(mp);
                }
                stop();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismiss(loadingDialog);
                if (listener != null) {
                    listener.onCompletion(mp);
                }
                stop();
                return true;
            }
        });
        try {
            player.setDataSource(url);
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            dismiss(loadingDialog);
            stop();
        }
    }

    public static synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    private static void dismiss(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
