/*
 * Runs a video encoder fed by an EGL renderer on its own thread. start first prepares a MediaCodec
 * with an input surface on the caller's thread. If creating or starting the codec fails, it falls
 * back to getVideoMediaCodecByGoogle. It then wraps that surface in an EGLRender and starts the
 * thread. run calls the renderer's start and, once that returns, releases the encoder. The
 * renderer's update callback calls tryEncodeVideo, which drains ready output buffers to the
 * listener. stopEncode asks the renderer to stop.
 */
package com.oblatix.mediarecoder.screenrecoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.mediacodec.VideoMediaCodec;
import com.oblatix.mediarecoder.screenrecoder.glec.EGLRender;
import com.oblatix.mediarecoder.utils.LogUtil;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class ScreenVideoEncoder extends Thread {

    private static final String TAG = "ScreenVideoEncoder";

    private VideoConfiguration mVideoConfiguration;

    private MediaCodec mMediaCodec;
    private MediaCodec.BufferInfo mBufferInfo;
    private Surface mInputSurface;
    private EGLRender mEGLRender;

    /**
     * Set only in run, before the renderer starts. tryEncodeVideo drains nothing while it is
     * false. Nothing in this class sets it back to false.
     */
    private volatile boolean isStarted;

    private OnVideoEncodeListener mListener;

    private ReentrantLock encodeLock = new ReentrantLock();

    private MediaCodec.Callback mCodecCallback = new MediaCodec.Callback() {
        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            ByteBuffer outputBuffer = codec.getOutputBuffer(index);
            if (mListener != null) {
                mListener.onVideoEncode(outputBuffer, info, 0);
            }
            codec.releaseOutputBuffer(index, false);
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            LogUtil.e(TAG, "onError " + e.getMessage());
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            LogUtil.i(TAG, "onOutputFormatChanged ");
            if (mListener != null) {
                mListener.onVideoFormatChanged(format);
            }
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
        }
    };

    public ScreenVideoEncoder(VideoConfiguration configuration) {
        this.mVideoConfiguration = configuration;
    }

    public void setListener(OnVideoEncodeListener listener) {
        mListener = listener;
    }

    @Override
    public synchronized void start() {
        // prepare runs on the caller's thread, so the codec, surface and renderer exist before run
        // begins. A second start throws from prepare because the codec is still set.
        prepare();
        super.start();
    }

    @Override
    public void run() {
        // Set before the renderer starts so frames reported during rendering are drained.
        isStarted = true;
        mEGLRender.start();
        // Cleared once the renderer's start returns, so later stopEncode calls do nothing.
        mEGLRender = null;
        releaseEncoder();
    }

    private void prepare() {
        // Preparing twice is rejected: any codec or surface left from an earlier prepare causes a
        // throw.
        if (mMediaCodec != null || mInputSurface != null) {
            throw new RuntimeException("prepareEncoder called twice?");
        }
        try {
            mMediaCodec = VideoMediaCodec.getVideoMediaCodec(mVideoConfiguration, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mMediaCodec == null) {
            // The device's encoder could not be created or configured; the software one is used,
            // as when the codec fails to start.
            mMediaCodec = VideoMediaCodec.getVideoMediaCodecByGoogle(mVideoConfiguration);
        }
        // MediaCodec only allows createInputSurface between configure and start, so it is called
        // before start.
        mInputSurface = mMediaCodec.createInputSurface();
        try {
            mMediaCodec.start();
        } catch (Exception e) {
            // The failed codec and its surface are both released before the replacement is built.
            // The replacement's start is not guarded, so if it fails the exception leaves prepare.
            mMediaCodec.release();
            mInputSurface.release();
            /** Device does not support specified codec **/
            mMediaCodec = VideoMediaCodec.getVideoMediaCodecByGoogle(mVideoConfiguration);
            mInputSurface = mMediaCodec.createInputSurface();
            mMediaCodec.start();
        }
        // The renderer draws into the encoder's input surface at the configured width, height and
        // frame rate.
        mEGLRender = new EGLRender(mInputSurface,
                mVideoConfiguration.width,
                mVideoConfiguration.height,
                mVideoConfiguration.fps);
        mEGLRender.setCallBack(new EGLRender.onFrameCallBack() {
            @Override
            public void onUpdate() {
                tryEncodeVideo();
            }
        });
        mBufferInfo = new MediaCodec.BufferInfo();
    }


    private void tryEncodeVideo() {
        // Drains until the codec reports that no output is ready. Other negative results, such as
        // output buffers changed, just loop again.
        while (isStarted && mMediaCodec != null) {
            // Waits up to 12000 microseconds for each buffer. This is the timeout unit that
            // dequeueOutputBuffer uses.
            int index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 12000);
            if (index >= 0) {
                ByteBuffer buffer;
                // getOutputBuffer exists from API 21. Older levels index into the output buffer
                // array.
                if (Build.VERSION.SDK_INT >= 21) {
                    buffer = mMediaCodec.getOutputBuffer(index);
                } else {
                    buffer = mMediaCodec.getOutputBuffers()[index];
                }
                if (mListener != null) {
                    mListener.onVideoEncode(buffer, mBufferInfo, 0);
                }
                // The buffer is released without rendering as soon as the listener returns, so the
                // listener must finish with the bytes before returning.
                mMediaCodec.releaseOutputBuffer(index, false);
            } else if(index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (mListener != null) {
                    // The codec's new output format goes to the listener, and the loop keeps
                    // draining.
                    mListener.onVideoFormatChanged(this.mMediaCodec.getOutputFormat());
                }
            }else if (index == MediaCodec.INFO_TRY_AGAIN_LATER){
                break;
            }
        }
    }

    /**
     *
     * @param width 用于推流的视频宽
     * @param height 用于推流的视频高
     * @return surface 返回录制后的surface
     */
    public Surface getInputSurface(int width, int height) {
        // Only works after start, because prepare creates the renderer and run clears it when
        // rendering ends.
        return mEGLRender.getDecodeSurface(width, height);
    }

    public synchronized void stopEncode() {
        if (mEGLRender != null) {
            mEGLRender.stop();
        }
    }

    public boolean requestSyncFrame() {
        if (mMediaCodec != null && mInputSurface != null) {
            LogUtil.i(TAG,"requestSyncFrame");
            Bundle bundle = new Bundle();
            // The value stored under this key does not matter. Setting the key asks the codec for
            // a sync frame.
            bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            mMediaCodec.setParameters(bundle);
            // Asks the renderer to draw now so that a frame reaches the encoder.
            mEGLRender.forceDraw();
            return true;
        } else
            return false;
    }

    public boolean setVideoBps(int bps) {
        // Changes the target bitrate of the running codec. Returns false before prepare or after
        // release has cleared the codec.
        if ((mMediaCodec != null) && (mInputSurface != null)) {
            LogUtil.i(TAG,"bps :" +  bps);
            Bundle bitrate = new Bundle();
            bitrate.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bps);
            mMediaCodec.setParameters(bitrate);
            return true;
        } else
            return false;
    }

    private void releaseEncoder() {
        if (mMediaCodec != null) {
            try {
                // Ends input on the surface before stopping. If any step throws, the stack trace
                // is printed and mMediaCodec keeps its reference because the null assignment is
                // skipped.
                mMediaCodec.signalEndOfInputStream();
                mMediaCodec.stop();
                mMediaCodec.release();
                mMediaCodec = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
