// Replacement for CameraLibrary's ClickListener (com.cjt2325.cameralibrary, served by no registry here):
// the camera view's left (close) button.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {

    void onClick();
}
