package com.oblatix.mediarecoder.camera;

import android.graphics.Rect;

/**
 * Gets each preview frame (NV21); the returned rectangle, if any, is the region the frame's user
 * marked (null for none).
 */
public interface CameraPreviewListener {
    Rect onPreviewFrame(byte[] frame);
}
