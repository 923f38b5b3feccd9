/*
 * Implements the camera abstraction on the Camera2 API: it enumerates and orders cameras, opens
 * the first listed one, derives preview size, orientation and autofocus mode from its
 * characteristics, and streams frames into the shared SurfaceTexture and a YUV ImageReader.
 * Opening is asynchronous: openCamera takes a one-permit semaphore and asks CameraManager to open
 * the device, and the device callback releases that permit before building a capture session. Once
 * the session is configured, a repeating preview request starts. Each reader frame can be repacked
 * to NV21 and handed to the preview callback. closeCamera resets the state to INIT, so an open
 * that finishes late is closed at once.
 */
package com.oblatix.mediarecoder.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.oblatix.mediarecoder.camera.exception.CameraHardwareException;
import com.oblatix.mediarecoder.camera.exception.CameraNotSupportException;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecorder;
import com.oblatix.mediarecoder.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Class: Camera2Impl
 * Description: Camera2接口实现
 */
public class Camera2Impl extends ICamera {

    private static final String TAG = "Camera2Impl";

    /**
     * Holds its single permit from the open request until the device callback reports opened,
     * disconnected or error, so an overlapping open waits at most one second for it.
     */
    private Semaphore mCameraLock = new Semaphore(1);

    private CameraManager mCameraManager;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCameraCaptureSession;
    private CameraCharacteristics mCharacteristics;

    private Size mPreviewSize;

    /**
     * Autofocus mode for preview requests; -1 means the request leaves the template's focus mode
     * alone.
     */
    private int afMode = -1;

    private ImageReader mImageReader;

    private Surface mPreviewSurface;

    /**
     * Reused NV21 output buffer, reallocated only when the frame size changes.
     */
    private byte[] mCameraDataNV21;

    Camera2Impl(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Builds the list with cameras of other facings first, then prepends the usable front and back
     * lists, so isBackFirst gives back, front, other and false gives front, back, other. Front and
     * back cameras are kept only if cameraAvailable finds a SurfaceTexture output size; other
     * facings are not checked. On CameraAccessException the partly filled list is returned.
     */
    @Override
    List<CameraData> getAllCamerasData(boolean isBackFirst) {
        List<CameraData> dataList = new ArrayList<CameraData>();
        List<CameraData> frontCameras = new ArrayList<CameraData>();
        List<CameraData> backCameras = new ArrayList<CameraData>();
        try {
            String[] cameraIdArrays = mCameraManager.getCameraIdList();
            for (String id : cameraIdArrays) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (null != facing) {
                    if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        if (cameraAvailable(characteristics)) {
                            frontCameras.add(new CameraData(id, 1));
                        }
                    } else if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                        if (cameraAvailable(characteristics)) {
                            backCameras.add(new CameraData(id, 2));
                        }
                    } else {
                        dataList.add(new CameraData(id, 3));
                    }
                }
            }
            if (isBackFirst) {
                dataList.addAll(0, frontCameras);
                dataList.addAll(0, backCameras);
            } else {
                dataList.addAll(0, backCameras);
                dataList.addAll(0, frontCameras);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    @Override
    float cameraZoom(boolean isZoomIn) {
        return 0;
    }

    @Override
    void setFocusPoint(int x, int y) {

    }

    @Override
    void initCameraParams() {
        boolean isLandscape = false;
        if(mConfiguration.orientation != CameraConfiguration.Orientation.PORTRAIT) {
            isLandscape = true;
        }
        int targetWidth = 0;
        int targetHeight = 0;

        // Width and height are swapped and then sorted, so the target is always landscape, longer
        // side first; for example a 720x1280 configuration gives a target of 1280x720.
        int width = mConfiguration.height;
        int height = mConfiguration.width;
        targetWidth = Math.max(width,height);
        targetHeight = Math.min(width,height);

        // 格式设置
        setPreviewFormat();
        // 预览大小设置
        setPreviewSize(targetWidth, targetHeight);
        // 闪光灯设置
        mCameraData.hasLight = mCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // 旋转角度设置
        setOrientation(isLandscape);
        // 对焦模式设置
        setFocusMode();
    }

    @Override
    void setPreviewFormat() {
        //Camera2没有提供设置preview出来的YUV数据格式接口,只能用过录制格式设置
    }

    /**
     * Keeps only sizes with exactly the target aspect ratio, tested by cross-multiplying. For a
     * 1280x720 target, 1920x1080 passes (1920*720 == 1080*1280) and is big enough, as is 1280x720,
     * so the smaller area wins and 1280x720 is chosen. A 640x360 size is kept only as a fallback,
     * where the largest such size is used.
     */
    @Override
    void setPreviewSize(int width, int height) {
        StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        List<Size> bigEnough = new ArrayList<>();
        List<Size> noBigEnough = new ArrayList<>();
        for(Size size: sizes){
            if(size.getWidth() * height == size.getHeight() * width){
                if(size.getWidth()>=width && size.getHeight()>=height){
                    bigEnough.add(size);
                }else{
                    noBigEnough.add(size);
                }
            }
        }
        if(bigEnough.size()>0){
            // For one brand matched through Build.BRAND, the largest big-enough size is taken
            // instead of the smallest.
            if(Build.BRAND.equalsIgnoreCase("meizu")){
                mPreviewSize = Collections.max(bigEnough, new CompareSizesByArea());
            }else {
                mPreviewSize = Collections.min(bigEnough, new CompareSizesByArea());
            }
        }else if(noBigEnough.size()>0){
            mPreviewSize = Collections.max(noBigEnough, new CompareSizesByArea());
        }else {
            //找不到，返回第一个
            mPreviewSize = sizes[0];
        }
        mCameraData.cameraWidth = mPreviewSize.getWidth();
        mCameraData.cameraHeight = mPreviewSize.getHeight();

        LogUtil.i(TAG, "initSize set width = " + mCameraData.cameraWidth);
        LogUtil.i(TAG, "initSize set height = " + mCameraData.cameraHeight);
    }

    @Override
    void switchFocusMode() {

    }

    @Override
    void changeFocusMode(boolean touchMode) {

    }

    @Override
    boolean switchLight() {
        return false;
    }

    /**
     * Always opens the first entry of mCameraDataList, so switchCamera chooses a camera by
     * reordering that list first. If that same entry is already open it returns at once; if
     * another device is open it is closed first. mState becomes OPENED once the open request is
     * issued, before the device callback runs.
     */
    @Override
    void openCamera() throws CameraHardwareException, CameraNotSupportException {
        super.openCamera();
        startBackgroundThread();
        CameraData cameraData = mCameraDataList.get(0);
        if(mCameraDevice != null && mCameraData == cameraData){
            return;
        }

        if(mCameraDevice != null){
            closeCamera();
        }

        mCameraData = mCameraDataList.get(0);

        LogUtil.i(TAG,"openCamera() called");
        try {
            if (!mCameraLock.tryAcquire(1000, TimeUnit.MILLISECONDS)) {
                LogUtil.i(TAG,"Time out waiting to lock camera opening.");
                mCameraData = null;
                throw new CameraHardwareException(new RuntimeException("Time out waiting to lock camera opening."));
            }
            mCharacteristics = mCameraManager.getCameraCharacteristics(mCameraData.cameraID);
            initCameraParams();
            // The null handler delivers mStateCallback on the calling thread's Looper.
            mCameraManager.openCamera(mCameraData.cameraID,mStateCallback,null);
        } catch (CameraAccessException e) {
            LogUtil.e(TAG,"Cannot access the camera." + e.toString());
            mCameraLock.release();
            mCameraData = null;
            throw new CameraHardwareException(e);
        } catch (RuntimeException e) {
            // The permit is released here because no device callback will follow a failed open
            // request.
            mCameraLock.release();
            throw e;
        }catch (InterruptedException e){
            LogUtil.e(TAG,e.getMessage());
            mCameraData = null;
            throw new CameraHardwareException(e);
        }
        mState = CameraHolder.State.OPENED;
        LogUtil.i(TAG,"openCamera() over");
    }

    /**
     * super.closeCamera sets the state to INIT before anything is closed, so an onOpened that
     * arrives afterwards closes the new device instead of keeping it. The session is closed before
     * the device, and the device before the image reader. RuntimeExceptions during teardown are
     * only logged, so the fields after the failing step may not be cleared.
     */
    @Override
    void closeCamera() {
        LogUtil.i(TAG,"closeCamera() called");
        super.closeCamera();
        try {
            if (null != mCameraCaptureSession) {
                mCameraCaptureSession.close();
                mCameraCaptureSession = null;
            }
            if (null != mCameraDevice) {
                mCameraDevice.close();
                mCameraDevice = null;
            }

            if (null != mImageReader) {
                mImageReader.close();
                mImageReader = null;
            }

            mCharacteristics = null;
        } catch (RuntimeException e) {
            LogUtil.i(TAG,e.getMessage());
        }

        mCameraData = null;
        stopBackgroundThread();
    }

    @Override
    void startPreview() {
        mState = CameraHolder.State.PREVIEW;
    }

    @Override
    void stopPreview() {
        mState = CameraHolder.State.OPENED;
    }

    /**
     * Acts only while previewing. It moves the first camera of a different facing to the head of
     * the list and reopens, which closes the current device because the chosen entry differs. It
     * returns true only if both open and preview succeed. On failure it reorders and tries again,
     * then returns false whatever the second attempt does.
     */
    @Override
    boolean switchCamera() {
        if(mState == CameraHolder.State.PREVIEW){
            try{
                reOrderCameraData();
                openCamera();
                startPreview();
                return true;
            }catch (Exception e){
                EZMediaRecorder.collectCaptureAndEncodeError(20201);
                //当前打开的摄像头有问题，选择默认的摄像头
                reOrderCameraData();
                try{
                    openCamera();
                    startPreview();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return false;
    }


    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // The permit taken in openCamera is released first on every callback path.
            mCameraLock.release();
            // INIT here means closeCamera ran while the open was pending, so the new device is not
            // kept.
            if (mState == CameraHolder.State.INIT) {
                camera.close();
            } else {
                mCameraDevice = camera;
                // Restarting the frame count makes the first frame of each new device reach the
                // preview callback.
                mFrameNum = 0;
                createCaptureSession();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            LogUtil.i(TAG, "onDisconnected ");
            mCameraLock.release();
            camera.close();

            EZMediaRecorder.collectCaptureAndEncodeError(20154);

            if(null != mImageReader){
                mImageReader.close();
                mImageReader = null;
            }

            mCameraDevice = null;
            mCameraData   = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            LogUtil.i(TAG, "onError " + error);
            // Errors are handled as a disconnect: the permit is released, the device closed and
            // all camera state cleared.
            onDisconnected(camera);
        }

    };


    /**
     * Does nothing unless the device is open and a SurfaceTexture was set before onOpened, because
     * it runs only from that callback. Any earlier preview Surface is released before a new one
     * wraps the texture.
     */
    private void createCaptureSession(){
        try {
            if (mCameraDevice == null || mTexture == null) {
                return;
            }

            LogUtil.i(TAG, "createCaptureSession");
            if (mPreviewSurface != null) {
                mPreviewSurface.release();
            }
            mPreviewSurface = new Surface(mTexture);
            if (mPreviewSize != null) {
                LogUtil.i(TAG, "setDefaultBufferSize " + mPreviewSize.getWidth());
                mTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                // A maxImages of 1 means no further frame is delivered until the acquired image is
                // closed, which the listener does at its end.
                mImageReader = ImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(), ImageFormat.YUV_420_888, 1);
                mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        Image image = reader.acquireNextImage();
                        if(image == null) return;

                        // The NV21 copy runs only on every mPreviewCallbackInterval-th frame, so
                        // the interval must be non-zero as it is used as a modulus divisor.
                        if (mPreviewCb != null && mFrameNum % mPreviewCallbackInterval == 0) {

                            Image.Plane[] planes = image.getPlanes();
                            // NV21 needs width*height*3/2 bytes; for 1280x720 that is 921600 luma
                            // bytes plus 460800 chroma bytes, 1382400 in all.
                            if (mCameraDataNV21 == null || mCameraDataNV21.length != image.getWidth() * image.getHeight() / 2 * 3) {
                                mCameraDataNV21 = new byte[image.getWidth() * image.getHeight() / 2 * 3];
                            }

                            // The Y plane fills the first w*h bytes, followed by interleaved
                            // V and U samples.
                            copyToNV21(image, mCameraDataNV21);

                            mPreviewCb.onPreviewFrame(mCameraDataNV21,mCameraDevice);
                        }
                        mFrameNum++;

                        image.close();
                    }
                },null);
            }

            List<Surface> surfaces = new ArrayList<Surface>();
            surfaces.add(mPreviewSurface);

            if(mImageReader != null) {
                surfaces.add(mImageReader.getSurface());
            }

            mCameraDevice.createCaptureSession(surfaces, mSessionStateCallback, null);
        } catch (CameraAccessException e) {
            LogUtil.e(TAG,"createCaptureSession " + e);
        }
    }

    private CameraCaptureSession.StateCallback mSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {
            // The session is stored so closeCamera can close it; the repeating request runs with
            // no capture callback and on the default handler.
            mCameraCaptureSession = session;
            try {
                CaptureRequest previewRequest = createPreviewRequest();
                if(previewRequest != null) {
                    session.setRepeatingRequest(previewRequest, null, null);
                }else{
                    LogUtil.e(TAG,"captureRequest is null");
                }
            } catch (CameraAccessException e) {
                LogUtil.e(TAG,"onConfigured "+ e.toString());
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            LogUtil.e(TAG,"onConfigureFailed");
        }
    };

    /**
     * Returns null when the device or preview Surface is missing, or when building the request
     * throws.
     */
    private CaptureRequest createPreviewRequest() {
        if (null == mCameraDevice || null == mPreviewSurface) {
            return null;
        }
        CaptureRequest.Builder builder;
        try {
            builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // Add the preview surface target
            builder.addTarget(mPreviewSurface);

            if(mImageReader != null){
                builder.addTarget(mImageReader.getSurface());
            }

            Range<Integer>[] fpsRanges = mCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

            if (fpsRanges != null) {
                // Uses the first advertised range that contains the configured fps, in the order
                // the characteristics list them; for 30 fps with ranges [15,30] then [30,30],
                // [15,30] is set.
                for (Range<Integer> r : fpsRanges) {
                    if (mConfiguration.fps >= r.getLower() && mConfiguration.fps <= r.getUpper()) {
                        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, r);
                        break;
                    }
                }
            }

            if(afMode != -1){
                builder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
            }

            return builder.build();
        } catch (CameraAccessException e) {
            LogUtil.e(TAG,e.getMessage());
        }
        return null;
    }


    /**
     * Reads each sample by row and pixel stride, so row padding and the spacing of interleaved
     * planes are skipped. The output holds width*height luma bytes followed by one V,U pair for
     * each 2x2 block of pixels.
     */
    private static void copyToNV21(Image image, byte[] out) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuffer = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[pos++] = yBuffer.get(row * yRowStride + col * yPixelStride);
            }
        }
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                // The chroma offset uses plane 1's strides for both U and V.
                int offset = row * uvRowStride + col * uvPixelStride;
                out[pos++] = vBuffer.get(offset);
                out[pos++] = uBuffer.get(offset);
            }
        }
    }

    private void startBackgroundThread() {
    }

    private void stopBackgroundThread() {
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public int getInitOrientation() {

        // 0 for portrait and 90 for any other orientation.
        return mConfiguration.orientation == CameraConfiguration.Orientation.PORTRAIT ? 0: 90;
    }

    /**
     * Starts from the sensor orientation and subtracts 90 for landscape; for example a sensor at
     * 90 gives 0 in landscape and 90 in portrait.
     */
    private void setOrientation(boolean isLandscape){
        if(mCameraData == null) return;
        int orientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

        if(isLandscape){
            orientation = orientation - 90;
        }

        mCameraData.orientation = orientation;
    }

    /**
     * Touch focus counts as supported when the device allows at least one AF region. Continuous
     * autofocus is chosen unless touch focus is both supported and requested, in which case afMode
     * keeps its previous value.
     */
    private void setFocusMode(){
        int max = mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);

        if(max > 0){
            mCameraData.supportTouchFocus = true;
        }else{
            mCameraData.supportTouchFocus = false;
        }

        if(!mCameraData.supportTouchFocus){
            setAutoFocusMode();
        }else{
            if(!isTouchMode){
                mCameraData.touchFocusMode = false;
                setAutoFocusMode();
            }else{
                mCameraData.touchFocusMode = true;
            }
        }
    }

    /**
     * Prefers continuous-picture autofocus and otherwise takes the first mode the device lists.
     */
    private void setAutoFocusMode(){
        afMode = -1;
        int[] afModes = mCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        for (int mode:afModes) {
            if(mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE){
                afMode = mode;
                break;
            }
        }

        if(afMode == -1){
            afMode = afModes[0];
        }
    }


    /**
     * A camera counts as usable when it offers at least one SurfaceTexture output size.
     */
    private boolean cameraAvailable(CameraCharacteristics characteristics){
        boolean isAvailable = false;
        if(characteristics == null) return isAvailable;
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        if(sizes != null && sizes.length > 0){
            isAvailable = true;
        }
        return isAvailable;
    }
}
