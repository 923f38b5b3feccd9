/*
 * Contract between the QR screen and its presenter: the presenter manages the long connection and
 * builds codes, while the view shows them and signals results.
 */
package com.braberel.manager.ui.mycode;

import android.graphics.Bitmap;

public interface QRCodeContract {
    abstract class Presenter {
        // 建立长链接
        abstract void establishLongConnection();

        // 释放长链接
        abstract void releaseConnection();

        // 根据token生成二维码
        abstract void buildUpQRCode();
    }

    interface View {
        // 刷新二维码
        void refreshQRCode(Bitmap qrBitmap);

        // 全屏二维码
        void bigger();

        // 播放声音震动
        void playBeepSoundAndVibrate();

        // 扫码失败
        void scanFailed();
    }
}
