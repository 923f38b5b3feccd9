/*
 * Uses the rear flash as a torch, either through camera2's setTorchMode or through the older
 * Camera API with torch flash mode and a running preview. turnOn and turnOff apply the same
 * routing: below M they use the old API; from M upward they use camera2, except that devices
 * accepted by DeviceUtils.isSupportDeviceModels use the old API below R. The shared state is a
 * cached CameraManager, a Camera held open while the light is on, and a Timer holding the delayed
 * torch-on tasks.
 */
package com.braberel.manager.uitls

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import java.util.Timer
import java.util.TimerTask

object FlashlightUtils {
	/**
	 * Set on the first highTurnOn and reused by highTurnOff; if off is called before any on, this
	 * is null and nothing happens.
	 */
	private var mCameraManager: CameraManager? = null
	/**
	 * Opened by lowTurnOn and kept open while the torch is lit; lowTurnOff releases it and sets it
	 * back to null.
	 */
	private var mCamera: Camera? = null
	/**
	 * Holds the pending 150 ms torch-on tasks; cancelling it stops a delayed turn-on from firing
	 * after a turn-off.
	 */
	private var mTimer: Timer? = null
    //开启打开或关闭手电筒的任务
	fun turn(context: Context, on: Boolean) {
        if (on){
            turnOn(context)
        } else {
            turnOff()
        }
	}

	private fun turnOn(context: Context) {
        // Example: on API 29, an accepted model goes to lowTurnOn and any other model goes to
        // highTurnOn; on API 22, every device uses lowTurnOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (DeviceUtils.isSupportDeviceModels()){
                //R 以上使用 highTurnOn，以下使用 lowTurnOn
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    highTurnOn(context)
                } else {
                    lowTurnOn()
                }

            } else {//其他机型 M 版本以上使用 highTurnOn 打开手电筒
                highTurnOn(context)
            }
        } else {
            lowTurnOn()
        }


    }

    private fun highTurnOn(context: Context) {
        try {
            if (mCameraManager == null) {
                mCameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
            }
            mCameraManager?.let { cameraManager ->
                mTimer?.cancel()
                val timer = Timer().also { mTimer = it }
                val cameraIds = cameraManager.cameraIdList
                for (id in cameraIds) {
                    val c = cameraManager.getCameraCharacteristics(id)
                    val flashAvailable = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                    val lensDirection = c.get(CameraCharacteristics.LENS_FACING)
                    // Only back-facing cameras that report a flash qualify; each matching camera
                    // gets its own scheduled task on the same timer.
                    if (flashAvailable != null && flashAvailable == true && lensDirection != null && lensDirection == CameraCharacteristics.LENS_FACING_BACK) {
                        // setTorchMode runs 150 ms later on the Timer's own thread.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                try {
                                    cameraManager.setTorchMode(id, true)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }, 150) //延迟打开
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Suppress("DEPRECATION")
    private fun lowTurnOn() {
        try {
			// Reusing the open camera means a second turn-on does not try to open the camera
			// again.
			if (mCamera == null) {
                mCamera = Camera.open()
            }
			val parameters = mCamera?.parameters
			// Parameters are read, changed and written back; the torch stays lit through the
			// preview started below.
			parameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
			mCamera?.parameters = parameters
			mCamera?.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnOff() {
        // This must mirror turnOn's routing, or turn-off would use the other API and leave the
        // light on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (DeviceUtils.isSupportDeviceModels()){
                //R 以上使用 highTurnOff，以下使用 lowTurnOff
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    highTurnOff()
                } else {
                    lowTurnOff()
                }

            } else {//其他机型 M 版本以上使用 highTurnOff 关闭手电筒
                highTurnOff()
            }
        } else {
            lowTurnOff()
        }

    }

    private fun highTurnOff() {
        try {
            // The timer is cancelled first, so a turn-on still waiting out its 150 ms delay cannot
            // relight the torch after this call.
            mTimer?.cancel()
            mTimer = null
            mCameraManager?.let { cameraManager ->
                val cameraIds = cameraManager.cameraIdList
                for (id in cameraIds) {
                    val c = cameraManager.getCameraCharacteristics(id)
                    val flashAvailable = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                    val lensDirection = c.get(CameraCharacteristics.LENS_FACING)
                    if (flashAvailable != null && flashAvailable == true && lensDirection != null && lensDirection == CameraCharacteristics.LENS_FACING_BACK) {
                        // Torch mode is cleared on every back camera that has a flash, the same
                        // set that turnOn scheduled.
                        cameraManager.setTorchMode(id, false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun lowTurnOff() {
        // Stopping and releasing hands the camera back to the system; clearing the field makes the
        // next lowTurnOn open it again.
        mCamera?.stopPreview()
        mCamera?.release()
        mCamera = null
    }

}
