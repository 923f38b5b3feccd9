/*
 * Turns pinch-zoom and drag gestures on a video view into a crop rectangle in video pixel
 * coordinates and reports it through DisplayRegionCallback. The sizes from setClientInfo and
 * setPlayViewWH must be set first, because zoomScale and zoomMove divide by the view size and
 * clamp against the video size. zoomRectF is shared state: zoomScale rebuilds it around the touch
 * point, zoomMove shifts it, and judgeRect pushes it back inside the frame. A scale of 1 resets
 * the rectangle to the full frame and reports -1 for every edge instead of a region.
 */
package com.ez.ezrtc.impl;

import android.graphics.RectF;

public class PlayTouchScale {

    private DisplayRegionCallback displayRegionCallback;

    // 视频分辨率 和 显示View的尺寸
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int playViewWidth = 0;
    private int playViewHeight = 0;

    //缩放后视频的区域
    private RectF zoomRectF = new RectF();
    // 缩放比例
    private float zoomScale = 1f;

    public PlayTouchScale(DisplayRegionCallback displayRegionCallback){
        this.displayRegionCallback = displayRegionCallback;
    }

    /**
     *  设置视频分辨率
     */
    public void setClientInfo(int nWidth, int nHeight) {
        // Only stores the size; zoomRectF starts empty and spans the video only after a call with
        // scale 1, such as resetZoom.
        videoWidth = nWidth;
        videoHeight = nHeight;
    }

    /**
     *  设置显示View的尺寸
     */
    public void setPlayViewWH(int w, int h) {
        this.playViewWidth = w;
        this.playViewHeight = h;
    }

    /**
     * 重置缩放
     */
    public void resetZoom() {
        zoomScale(1f, 0, 0);
    }

    /**
     * 获取缩放比例
     */
    public float getZoomScale() {
        return zoomScale;
    }

    /**
     * 设置缩放比例
     */
    public void setZoomScale(float zoomScale) {
        // Stores the value only; no region is recomputed or reported.
        this.zoomScale = zoomScale;
    }

    /**
     * 依据缩放比例，计算当前需要显示的视频区域
     * @param scale 缩放比例
     * @param cx（原点区域的View显示的x坐标）
     * @param cy（原点区域的View显示的y坐标）
     */
    public void zoomScale(float scale, float cx, float cy) {
        setZoomScale(scale);

        // Restores zoomRectF to the full video so the next zoom starts from the whole frame.
        if (scale == 1) {
            // 缩放恢复后，重置为原始尺寸
            zoomRectF.set(0, 0, videoWidth, videoHeight);
        }

        if (scale == 1) {
            displayRegionCallback.setDisplayRegion(-1, -1, -1, -1);
        } else {
            // 取得缩放点对应的视频区域映射点
            float xp = zoomRectF.left + cx * zoomRectF.width() / playViewWidth;
            float yp = zoomRectF.top + cy * zoomRectF.height() / playViewHeight;
            // 取得缩放后的视频尺寸
            float wp = videoWidth / scale;
            float hp = videoHeight / scale;
            // 取得缩放后的视频区域
            zoomRectF.left = zoomRectF.left + (zoomRectF.width() - wp) * (cx / playViewWidth);
            zoomRectF.top = zoomRectF.top + (zoomRectF.height() - hp) * (cy / playViewHeight);
            zoomRectF.right = zoomRectF.left + wp;
            zoomRectF.bottom = zoomRectF.top + hp;
            // 调整位置，防止视频区域越界
            judgeRect(zoomRectF);
            // 视频区域映射导转库中
            displayRegionCallback.setDisplayRegion((int) zoomRectF.left, (int) zoomRectF.top, (int) zoomRectF.right, (int) zoomRectF.bottom);
        }
    }

    /**
     * 依据移动距离，计算当前需要显示的视频区域
     * @param dx   x方向偏移量
     * @param dy   y方向偏移量
     */
    public void zoomMove(float dx, float dy) {
        // Converts the drag from view pixels to video units and negates it so the content follows
        // the finger; with a 640-wide rect in a 640-wide view, dx of 100 moves the rect by -100.
        float ox = -dx * zoomRectF.width() / playViewWidth;
        float oy = -dy * zoomRectF.height() / playViewHeight;
        zoomRectF.offset(ox, oy);

        // 调整位置，防止视频区域越界
        judgeRect(zoomRectF);
        // 视频区域映射导转库中
        displayRegionCallback.setDisplayRegion((int) zoomRectF.left, (int) zoomRectF.top, (int) zoomRectF.right, (int) zoomRectF.bottom);
    }

    /**
     * 调整视频区域使移动到边界时滑动到区域边界
     */
    private void judgeRect(RectF rectf) {
        // Each axis gets one offset; the right and bottom checks run after the left and top ones
        // and override them if both edges are out, e.g. left -50 alone gives an offset of 50.
        float ox=0, oy=0;
        if (rectf.left < 0) {
            ox = Math.abs(rectf.left);
        }

        if (rectf.top < 0) {
            oy = Math.abs(rectf.top);
        }
        if (rectf.right > videoWidth) {
            ox = videoWidth - rectf.right;
        }
        if (rectf.bottom > videoHeight) {
            oy = videoHeight - rectf.bottom;
        }
        rectf.offset(ox,oy);
    }


    /**
     * Receives the crop edges truncated to int video pixels, or -1 for all four after a reset to
     * scale 1.
     */
    public interface DisplayRegionCallback {
        void setDisplayRegion(int left, int top, int right, int bottom);
    }


}
