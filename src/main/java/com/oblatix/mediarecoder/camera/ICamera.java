/*
 * Base class that keeps the state shared by camera implementations: configuration, the ordered
 * camera list, the active camera, the lifecycle state and the preview-callback settings.
 * setConfiguration derives the touch-focus and back-first flags that subclasses read when listing
 * and focusing. openCamera fills the camera list only once, and reOrderCameraData rotates it so
 * the next open picks another facing. closeCamera only resets the state to INIT, which subclasses
 * use to drop a pending open.
 */
package com.oblatix.mediarecoder.camera;

import android.graphics.SurfaceTexture;

import com.oblatix.mediarecoder.camera.exception.CameraHardwareException;
import com.oblatix.mediarecoder.camera.exception.CameraNotSupportException;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;

import java.util.Iterator;
import java.util.List;

/**
 * Class: ICamera
 * Description: 相机接口公共模块，适配1/2接口
 */
public abstract class ICamera {

    protected SurfaceTexture mTexture;

    protected CameraListener mCameraListener;

    protected boolean isTouchMode = false;

    /**
     * Ordered candidates; subclasses open the head entry.
     */
    protected List<CameraData> mCameraDataList;

    protected CameraData mCameraData;

    protected boolean isBackFirst;

    protected CameraConfiguration mConfiguration = CameraConfiguration.createDefault();

    protected CameraHolder.State mState = CameraHolder.State.INIT;

    /** 采集数据回调 */
    protected CameraHolder.PreviewCallback mPreviewCb;
    /** 采集数据的间隔帧数 */
    protected int   mPreviewCallbackInterval = 1;
    /** 当前统计帧数 */
    protected long  mFrameNum          = 0;

    /**
     * 获取设备所有可用的camera
     */
    abstract List<CameraData> getAllCamerasData(boolean isBackFirst);

    /**
     * 变焦
     *
     * @return 变焦后结果
     */
    abstract float cameraZoom(boolean isZoomIn);

    /**
     * 触摸对焦
     *
     * @param x 触摸相对父控件的x值
     * @param y 触摸相对与父控件的y值
     */
    abstract void setFocusPoint(int x, int y);

    /**
     * 切换对焦模式
     */
    abstract void switchFocusMode();

    /**
     * 切换对焦模式
     */
    abstract void changeFocusMode(boolean isTouchMode);

    /**
     * 切换闪光灯
     *
     * @return true : 成功，false : 失败
     */
    abstract boolean switchLight();

    /**
     * 打开相机的方式，切换前置后置通过此方法
     */
    void openCamera() throws CameraHardwareException, CameraNotSupportException{
        //获取可用的所有相机
        if (mCameraDataList == null || mCameraDataList.size() == 0)
            mCameraDataList = getAllCamerasData(isBackFirst);
    }

    /**
     * 开始预览
     */
    abstract void startPreview() throws CameraHardwareException;

    /**
     * 停止预览
     */
     abstract void stopPreview() ;

    /**
     * 关闭摄像头
     */
    void closeCamera(){
        mState = CameraHolder.State.INIT;
    }

    /**
     * 释放
     */
    void release(){
        mTexture = null;
        isTouchMode = false;
        isBackFirst = false;
        mConfiguration = CameraConfiguration.createDefault();
    }

    /**
     * 获取相机数据
     */
    public CameraData getCameraData() {
        return mCameraData;
    }

    /**
     * 得到初始化采集旋转
     * @return 订正角度
     */
    public int getInitOrientation(){
        return 0;
    }

    public boolean isLandscape(){
        return mConfiguration.orientation != CameraConfiguration.Orientation.PORTRAIT;
    }

    /**
     * 相机状态
     */
    public CameraHolder.State getState() {
        return mState;
    }

    /**
     * 设置相机预览帧的大小
     */
    abstract void setPreviewSize(int width,int height) throws CameraNotSupportException;

    abstract void setPreviewFormat();

    /**
     * 相机参数初始化,前提是在预览开始前
     */
    abstract void initCameraParams() ;

    /**
     * 设置采集源
     * @param texture SurfaceTexture
     */
    void setSurfaceTexture(SurfaceTexture texture){
        this.mTexture = texture;
    }

    /**
     * 切换摄像头
     */
    abstract boolean switchCamera();


    /**
     * 强制设置配置
     */
    final void setConfiguration(CameraConfiguration configuration) {
        // Touch mode is on for any focus mode other than AUTO, and back-first for any facing other
        // than FRONT.
        isTouchMode = !(configuration.focusMode == CameraConfiguration.FocusMode.AUTO);
        isBackFirst = !(configuration.facing  == CameraConfiguration.Facing.FRONT);
        mConfiguration = configuration;
    }

    /**
     *用于切换摄像头的时候重新排序
     */
    protected void reOrderCameraData(){
        if(mCameraData != null && mCameraDataList != null) {
            Iterator<CameraData> iterator = mCameraDataList.iterator();
            while (iterator.hasNext()) {
                CameraData data = iterator.next();
                if (data.cameraFacing != mCameraData.cameraFacing) {
                    mCameraDataList.remove(data);
                    mCameraDataList.add(0, data);
                    return;
                }
            }
        }
    }

    /**
     * 设置采集回调数据接口
     */
    public void setPreviewCallback(CameraHolder.PreviewCallback cb) {
        mPreviewCb = cb;
    }

    /**
     * 设置采集回调数据间隔帧数
     * @param interval 间隔帧数
     */
    public void setPreviewCallbackInterval(int interval) {
        mPreviewCallbackInterval = interval;
    }
}
