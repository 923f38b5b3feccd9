// Stand-in for the Kernal ID-card OCR SDK's scanning camera view (vendor library, served by no
// registry here): it keeps the camera preview area and the flash, and reports to its host through
// IScanReturnMessage; without the vendor's recognition engine every recognition reports an error.
package com.kernal.passportreader.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kernal.idcard.camera.IScanReturnMessage;

public class ScanCardsView extends FrameLayout {

    private static final String NO_ENGINE = "识别引擎不可用";

    private IScanReturnMessage iScan;
    private Camera camera;
    private boolean spotDetection;

    public ScanCardsView(Context context) {
        this(context, null);
    }

    public ScanCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setIScan(IScanReturnMessage iScan) {
        this.iScan = iScan;
    }

    /** Opens the back camera; a failure is reported through openCameraError. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null && iScan != null) {
                iScan.openCameraError("没有可用的相机");
            }
        } catch (RuntimeException e) {
            camera = null;
            if (iScan != null) {
                iScan.openCameraError(e.getMessage());
            }
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void destroyService() {
        stopCamera();
        iScan = null;
    }

    /** Recognises the current camera frame. */
    public void takePicRecog() {
        if (iScan != null) {
            iScan.scanOCRIdCardError(NO_ENGINE, new String[0]);
        }
    }

    /** Recognises the picture at path. */
    public void importPicRecog(String path) {
        if (iScan != null) {
            iScan.scanOCRIdCardError(NO_ENGINE, new String[]{path});
        }
    }

    public void managerFlashLight(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Turns the detection of light spots on the card on or off. */
    public void managerSpotDection(boolean on) {
        spotDetection = on;
    }
}
