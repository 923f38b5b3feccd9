// Replacement for LQRAudioRecord's IAudioPlayListener (com.lqr.audio, served by no registry here): told
// when playback of an audio file starts, is stopped, or plays to its end.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
