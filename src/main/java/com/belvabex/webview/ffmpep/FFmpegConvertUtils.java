/*
 * Plain stand-in for the FFmpeg audio conversion (an outside native video/audio tool that no
 * registry here serves): it converts nothing and reports failure, so the callers upload the
 * original .wav file as they do when a conversion fails.
 */
package com.belvabex.webview.ffmpep;

import com.belvabex.oss.UamaOssBean;

import java.util.List;

public class FFmpegConvertUtils {

    public interface ConvertCompleteListener {
        void onSuccess(String output);

        void onFail();
    }

    public interface ConvertAllCompleteListener {
        void onSuccess(List<UamaOssBean> wavAllFiles);

        void onFail();
    }

    private FFmpegConvertUtils() {
    }

    public static void convert(String input, ConvertCompleteListener listener) {
        listener.onFail();
    }

    public static void convertAll(List<UamaOssBean> wavFiles, ConvertAllCompleteListener listener) {
        listener.onFail();
    }
}
