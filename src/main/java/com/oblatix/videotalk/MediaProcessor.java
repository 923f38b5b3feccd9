/*
 * Implements both encoder listener interfaces for one local stream. Each video buffer is copied
 * out and each audio chunk passed as it is to NativeAPI.inputData, with a timestamp measured from
 * the shared room start, but only while pushing is enabled and the handle is non-zero. Video
 * buffers can also go to a MediaMuxer opened by startLocalVideoRecord(), which waits for a key
 * frame before writing. The owning recorder calls onStartBefore(), onStartOver() and onStop()
 * around its own start and stop.
 */
package com.oblatix.videotalk;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;

import com.oblatix.mediarecoder.audio.OnAudioEncodeListener;
import com.oblatix.mediarecoder.controller.EZVideoRecorder;
import com.oblatix.mediarecoder.utils.LogUtil;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Takes one local stream's encoded output (streamType: 1 big video, 11 small video, 2 audio,
 * 7 screen) and hands it to the meeting handle once pushing is allowed. Video can also be written
 * to an MP4 file while it is being encoded.
 */
class MediaProcessor implements OnVideoEncodeListener, OnAudioEncodeListener {

    private static final String TAG = "MediaProcessor";

    /**
     * Time base of the room, shared by all streams so their timestamps line up.
     */
    private static volatile long sRoomStartNs = System.nanoTime();

    private final int streamType;
    private volatile long talkHandle;
    private volatile boolean canPushData;
    private volatile boolean started;

    private MediaFormat videoFormat;
    private MediaMuxer muxer;
    private int muxerTrack = -1;
    private boolean muxerWaitKeyFrame;

    MediaProcessor(int streamType, Handler handler) {
        this.streamType = streamType;
    }

    /**
     * Entering and leaving a room both reset the shared time base, so timestamps restart near 0.
     */
    static void onEnterRoom() {
        sRoomStartNs = System.nanoTime();
    }

    static void onExitRoom() {
        sRoomStartNs = System.nanoTime();
    }

    void setTalkHandle(long handle) {
        talkHandle = handle;
    }

    void setCanPushData(boolean canPush) {
        canPushData = canPush;
    }

    void onStartBefore() {
        started = false;
    }

    void onStartOver() {
        started = true;
    }

    void onStop() {
        started = false;
        stopLocalVideoRecord();
    }

    @Override
    public void onVideoEncode(ByteBuffer buffer, MediaCodec.BufferInfo info, int type) {
        // Codec-config buffers stay out of the file, because the muxer takes that data from the
        // format given to addTrack; they still go to the meeting.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
            writeToMuxer(buffer, info);
        }
        // Copies info.size bytes starting at info.offset, for example 1200 bytes from offset 0.
        // This moves the buffer position, which is why the muxer write, which restores the
        // position, comes first.
        byte[] data = new byte[info.size];
        buffer.position(info.offset);
        buffer.get(data, 0, info.size);
        push(data, info.size);
    }

    @Override
    public synchronized void onVideoFormatChanged(MediaFormat format) {
        videoFormat = format;
    }

    @Override
    public void onAudioPCM(byte[] data, int length) {
        push(data, length);
    }

    @Override
    public void onAudioLevel(byte[] data, int length) {
    }

    private void push(byte[] data, int length) {
        // Data is dropped without a log while pushing is off or there is no meeting handle (0).
        if (!canPushData || talkHandle == 0) {
            return;
        }
        // Elapsed nanoseconds turned into microseconds: 2,500,000,000 ns since the room start
        // gives a timestamp of 2,500,000.
        long ptsUs = (System.nanoTime() - sRoomStartNs) / 1000;
        if (NativeAPI.inputData(talkHandle, streamType, data, length, ptsUs) != 0) {
            LogUtil.w(TAG, "inputData failed, streamType " + streamType);
        }
    }

    /**
     * Records the recorder's video to path from its next key frame on. Needs the recorder running
     * and its output format known.
     */
    synchronized boolean startLocalVideoRecord(EZVideoRecorder recorder, String path) {
        // Refuses when a recording is already open, and when no output format has been reported
        // yet, because addTrack needs one.
        if (recorder == null || !recorder.isStarted() || videoFormat == null || muxer != null) {
            return false;
        }
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxerTrack = muxer.addTrack(videoFormat);
            muxer.start();
            // Frames are skipped until a key frame arrives, and a sync frame is requested so that
            // wait stays short.
            muxerWaitKeyFrame = true;
            recorder.requestSyncFrame();
            return true;
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            LogUtil.e(TAG, "startLocalVideoRecord " + e.getMessage());
            // On failure the partly built muxer is released and the state reset, so a later call
            // can try again.
            if (muxer != null) {
                muxer.release();
            }
            muxer = null;
            muxerTrack = -1;
            return false;
        }
    }

    synchronized void stopLocalVideoRecord() {
        if (muxer == null) {
            return;
        }
        try {
            // stop() runs only after at least one sample has been written; if no key frame came,
            // the muxer is just released.
            if (!muxerWaitKeyFrame) {
                muxer.stop();
            }
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "stopLocalVideoRecord " + e.getMessage());
        }
        muxer.release();
        muxer = null;
        muxerTrack = -1;
    }

    private synchronized void writeToMuxer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (muxer == null) {
            return;
        }
        if (muxerWaitKeyFrame) {
            if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 0) {
                return;
            }
            muxerWaitKeyFrame = false;
        }
        // The position is saved and put back so that the copy in onVideoEncode reads the same
        // bytes after the write.
        int position = buffer.position();
        muxer.writeSampleData(muxerTrack, buffer, info);
        buffer.position(position);
    }
}
