package com.oblatix.mediarecoder.screenrecoder.glec;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Stand-in for the SDK's OpenGL pass that copies the screen's frames onto the encoder's input
 * surface at a fixed frame rate. The GL renderer is not part of this build: getDecodeSurface gives
 * a surface that is never drawn from, start() only waits until stop(), and no frame callback is
 * made, so the encoder produces no output.
 */
public class EGLRender {

    public interface onFrameCallBack {
        void onUpdate();
    }

    private final Object lock = new Object();
    private boolean stopped;
    private SurfaceTexture surfaceTexture;
    private Surface decodeSurface;

    public EGLRender(Surface encoderSurface, int width, int height, int fps) {
    }

    public void setCallBack(onFrameCallBack callBack) {
    }

    public synchronized Surface getDecodeSurface(int width, int height) {
        if (decodeSurface == null) {
            surfaceTexture = new SurfaceTexture(0);
            surfaceTexture.setDefaultBufferSize(width, height);
            decodeSurface = new Surface(surfaceTexture);
        }
        return decodeSurface;
    }

    public void start() {
        synchronized (lock) {
            while (!stopped) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        synchronized (this) {
            if (decodeSurface != null) {
                decodeSurface.release();
                surfaceTexture.release();
                decodeSurface = null;
                surfaceTexture = null;
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }

    public void forceDraw() {
    }
}
