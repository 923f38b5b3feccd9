package com.ez.baselib.utils;

import android.util.Log;

/**
 * Levels rise from VERBOSE 0 to NULL 6. A message is emitted when the configured level is at or
 * below the message's level. Nothing calls at FATAL, so both 5 and 6 silence all output here.
 */
public class LogUtil {
    /**
     * 日志级别-调试
     */
    public static final int ERTC_LOG_LEVEL_DEBUG = 1;
    /**
     * 日志级别-信息
     */
    public static final int ERTC_LOG_LEVEL_INFO = 2;
    /**
     * 日志级别-警告
     */
    public static final int ERTC_LOG_LEVEL_WARN = 3;
    /**
     * 日志级别-错误
     */
    public static final int ERTC_LOG_LEVEL_ERROR = 4;
    /**
     * 日志级别-致命
     */
    public static final int ERTC_LOG_LEVEL_FATAL = 5;
    /**
     * 关闭日志输出的级别
     */
    public static final int ERTC_LOG_LEVEL_NULL = 6;
    /**
     * 日志级别-详细
     */
    public static final int ERTC_LOG_LEVEL_VERBOSE = 0;

    private static int logLevel;

    static {
        // With the default INFO level, v and d calls are dropped.
        logLevel = ERTC_LOG_LEVEL_INFO;
    }
    /**
     * 设置日志的输出级别, 输出级别包含打印级别
     *
     * @param level 日志级别
     *
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * A single static callback is shared by every caller. While it is null, nothing is logged, not
     * even to the file.
     */
    private static ErtcLogCallback mLogCallback;
    /**
     * 打印日志时回调
     *
     * @param callback 回调
     *
     */
    public static void setErtcLogCallback(ErtcLogCallback callback) {
        mLogCallback = callback;
    }

    /**
     * 输出v级别日志
     *
     * @param tag     日志 tag
     * @param content 日志内容
     *
     */
    public static void v(String tag, String content) {
        if (logLevel <= ERTC_LOG_LEVEL_VERBOSE) {
            if(mLogCallback != null){
                mLogCallback.onLog(ERTC_LOG_LEVEL_VERBOSE, tag, content);
                // Reaches the log file only when a callback is set, after the callback has
                // returned.
                LogFileService.writeLogToFile("V",tag, content);
            }
        }
    }

    /**
     * 输出d级别日志
     *
     * @param tag     日志 tag
     * @param content 日志内容
     *
     */
    public static void d(String tag, String content) {
        if (logLevel <= ERTC_LOG_LEVEL_DEBUG) {
            if(mLogCallback != null){
                mLogCallback.onLog(ERTC_LOG_LEVEL_DEBUG, tag, content);
                LogFileService.writeLogToFile("D",tag, content);
            }
        }
    }

    /**
     * 输出i级别日志
     *
     * @param tag     日志 tag
     * @param content 日志内容
     *
     */
    public static void i(String tag, String content) {
        if (logLevel <= ERTC_LOG_LEVEL_INFO) {
            if(mLogCallback != null){
                mLogCallback.onLog(ERTC_LOG_LEVEL_INFO, tag, content);
                LogFileService.writeLogToFile("I",tag, content);
            }
        }
    }

    /**
     * 输出w级别日志
     *
     * @param tag     日志 tag
     * @param content 日志内容
     *
     */
    public static void w(String tag, String content) {
        if (logLevel <= ERTC_LOG_LEVEL_WARN) {
            if(mLogCallback != null){
                mLogCallback.onLog(ERTC_LOG_LEVEL_WARN, tag, content);
                LogFileService.writeLogToFile("W",tag, content);
            }
        }
    }

    /**
     * 输出e级别日志
     *
     * @param tag     日志 tag
     * @param content 日志内容
     *
     */
    public static void e(String tag, String content) {
        if (logLevel <= ERTC_LOG_LEVEL_ERROR) {
            if(mLogCallback != null){
                mLogCallback.onLog(ERTC_LOG_LEVEL_ERROR, tag, content);
                LogFileService.writeLogToFile("E",tag, content);
            }
        }
    }

    /**
     * 输出错误日志
     *
     * @param tag           日志 tag
     * @param exception     错误异常信息
     *
     */
    public static void printErrStackTrace(String tag, Throwable exception) {
        // Writes only the exception message to android Log at debug priority, with no stack trace.
        // It skips a null message and does not depend on the callback.
        if (logLevel <= ERTC_LOG_LEVEL_ERROR && exception != null && exception.getMessage() != null) {
            Log.d(tag, exception.getMessage());
        }
    }

    /**
     * 输出e级别日志
     *
     * @param tag       日志 tag
     * @param content   日志内容
     * @param e         错误异常信息
     *
     */
    public static void e(String tag, String content, Throwable e) {
        // The Throwable overloads pass only content to the callback. They never reach the log
        // file, and e is not used.
        if (logLevel <= ERTC_LOG_LEVEL_ERROR) {
            if(mLogCallback != null){
                mLogCallback.onLog(ERTC_LOG_LEVEL_ERROR, tag, content);
            }
        }
    }

    /**
     * 输出w级别日志
     *
     * @param tag       日志 tag
     * @param content   日志内容
     * @param e         错误异常信息
     *
     */
    public static void w(String tag, String content, Throwable e) {
        if (logLevel <= ERTC_LOG_LEVEL_WARN) {
            if(mLogCallback != null){
                mLogCallback.onLog(ERTC_LOG_LEVEL_WARN, tag, content);
            }
        }
    }

    /**
     * 输出w级别日志
     *
     * @param tag   日志 tag
     * @param e     错误异常信息
     *
     */
    public static void w(String tag, Exception e) {
        if (logLevel <= ERTC_LOG_LEVEL_WARN) {
            if(mLogCallback != null){
                // Sends the full stack trace text as the content.
                mLogCallback.onLog(ERTC_LOG_LEVEL_WARN, tag, Log.getStackTraceString(e));
            }
        }
    }


    public interface ErtcLogCallback{
        /**
         * 日志回调
         *
         * @param logLevel 日志的输出级别
         * @param tag 业务模块tag
         * @param content 日志内容
         *
         */
        void onLog(int logLevel, String tag, String content);
    }
}
