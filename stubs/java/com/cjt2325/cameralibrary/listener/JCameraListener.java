// Replacement for CameraLibrary's JCameraListener (com.cjt2325.cameralibrary, served by no registry here):
// receives the photo taken, or the recorded video's path and its first frame.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
