/*
 * Copies this process's logcat output into a log file from a background thread, between start()
 * and stop(). start() checks the path, closes any earlier stream and spawns a worker that prunes
 * old files in the log folder, runs logcat limited to the app's pid, and appends each line that
 * passes the marker gate, the duplicate check and LogFilter. Until the worker writes its first
 * logcat line, writeLogToFile (called from LogUtil) writes formatted lines straight into the same
 * stream. The static state is shared between caller threads and the worker; stop() clears it and
 * kills the logcat process so the worker can leave its loop.
 */
package com.ez.baselib.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileService {
    private static final String TAG = "ERTC-LogFile";
    /**
     * Becomes true once the worker writes a logcat line; from then on writeLogToFile writes
     * nothing until stop() or a new worker clears it.
     */
    private static boolean isLogcatWritten = false;
    private static boolean started = false;
    private static FileOutputStream fos = null;
    /**
     * Gate opened by the marker line; stop() does not clear it, so once set it stays true for the
     * life of the process.
     */
    private static boolean canWriteLog = false;
    /**
     * Last line written by either path, used by checkLastLog to drop repeats; starts as and resets
     * to an empty string.
     */
    private static String lastLogStr = "";
    /**
     * Identity of the active worker; a worker that finds another thread here leaves its loop and
     * skips calling stop() in its finally block.
     */
    private static volatile Thread logThread = null;
    private static volatile Process logcatProcess = null;

    /**
     * 判断LogFileService是否启动
     *
     * @return true-已开启日志输出服务 false-尚未启动日志输出服务
     *
     */
    public static boolean isStarted() {
        return started;
    }

    /**
     * 启动日志输出服务
     * @param logFileNamePath logcat日志文件路径
     * @param logLevel 日志级别
     *
     */
    public static void start(final String logFileNamePath, final int logLevel) {
        LogUtil.e(TAG, "start()");

        final File logFile = new File(logFileNamePath);

        // 已经启动了日志服务
        if (started) {
            LogUtil.e(TAG, "LogFileService has started, do not call LogFileService.start() again!");
            return;
        }

        // 如果须要输出的日志文件是目录, 则删除
        if (logFile.isDirectory() && !logFile.delete()) {
            LogUtil.e(TAG, "logFile exist, but is a directory!");
            return;
        }

        // 如果日志目录不存在, 则创建
        File logFileFolder = logFile.getParentFile();
        boolean logFileFolderExists = logFileFolder.exists();
        if (!logFileFolderExists && !logFileFolder.mkdirs()) {
            LogUtil.e(TAG, "logFileFolder can not be created!");
            return;
        }

        // 如果已存在输出流, 先关闭
        if (fos != null) {
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 启动日志输出线程
        new Thread(() -> {

            // Set under the class lock, the same lock the finally block holds when it compares
            // logThread, so a replaced worker never calls stop() on behalf of the new one.
            synchronized (LogFileService.class) {
                started = true;
                logThread = Thread.currentThread();
            }
            // Reset so writeLogToFile can write directly again until this worker's first logcat
            // line lands.
            isLogcatWritten = false;

            //清理历史日志
            File logFileFolder1 = logFile.getParentFile();
            cleanLogFiles(logFileFolder1);

            Process process = null;
            BufferedReader bufferedReader = null;
            FileOutputStream out = null;
            try {
                final String logcatCommand = getLogCommand(logFile, logLevel);
                LogUtil.i(TAG, "logcatCommand is: " + logcatCommand);

                process = Runtime.getRuntime().exec(logcatCommand);
                logcatProcess = process;

                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

                String line;

                // Opened in append mode so earlier file content is kept; publishing it as fos lets
                // writeLogToFile write into the same file.
                out = new FileOutputStream(logFile, true);
                fos = out;

                // readLine为阻塞操作
                LogUtil.i(TAG, "start to write log");
                // readLine blocks, so a cleared started is usually noticed only after stop()
                // destroys the logcat process and readLine returns or throws.
                while(started && logThread == Thread.currentThread()) {
                    try {
                        line = bufferedReader.readLine();
                        // A null (end of stream) or empty line sleeps 100 ms and retries, so the
                        // worker keeps polling until started is cleared instead of leaving at end
                        // of stream.
                        if (line == null || line.length() == 0) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }

                        // Nothing is written until a logcat line ending with the text that start()
                        // logs under TAG arrives.
                        if (!canWriteLog && line.endsWith("ERTC-LogFile: start()")) {
                            canWriteLog = true;
                        }

                        //写入日志文件
                        if (canWriteLog && checkLastLog(line, lastLogStr)){
                            if (!LogFilter.tagFilter(line) && !LogFilter.rtcFilter(line)) {
                                out.write((line + "\n").getBytes());
                                lastLogStr = line;
                                isLogcatWritten = true;
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one line is printed and the loop moves on to the next line.
                        e.printStackTrace();
                    }
                }
                LogUtil.i(TAG,"执行完成，结束");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // While this is still the current logging thread, the finally block runs stop(), so
                // started and lastLogStr are reset even when the logcat process fails to start.
                synchronized (LogFileService.class) {
                    if (logThread == Thread.currentThread()) {
                        stop();
                    }
                }
                // Destroyed here as well because stop() is skipped when another worker has taken
                // over.
                if (process != null) {
                    process.destroy();
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                        LogUtil.i(TAG,"执行完成，保持日志结果！");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * 输出日志到文件
     */
    public static void writeLogToFile(final String logLevel, final String tag, final String content) {
        try {
            // Direct writes happen only before the worker's first logcat line and only once a
            // stream has been published.
            if (!isLogcatWritten && fos != null) {
                String logLine;
                // The lock guards the one shared SimpleDateFormat and Date, created on first use;
                // the line is the timestamp in that pattern, then level, tag, a colon and the
                // content.
                synchronized (LogFileService.class) {
                    if (logDataFormat == null){
                        logDataFormat = new SimpleDateFormat("MM/dd HH:mm:ss.SSS");
                        logDate = new Date();
                    }else{
                        logDate.setTime(System.currentTimeMillis());
                    }

                    logLine = logDataFormat.format(logDate) + " " + logLevel +" "+ tag +": " + content;
                }
                if (!LogFilter.rtcFilter(logLine)) {
                    // The newline is added before the duplicate check, so lastLogStr keeps the
                    // line with its newline.
                    if (!logLine.endsWith("\n")) logLine += "\n";
                    if (checkLastLog(logLine, lastLogStr) && !LogFilter.tagFilter(logLine)) {
                        fos.write(logLine.getBytes());
                        lastLogStr = logLine;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取日志命令
     */
    private static String getLogCommand(final File logFile, final int logLevel) {
        // Passed as --pid so logcat reports only this process.
        int appPid = android.os.Process.myPid(); //获取当前进程ID
        LogUtil.i(TAG, "save log of pid(" + appPid + ") to log file" + "(" + logFile.getPath() + ")");

        String logcatFilter;

        // Maps LogUtil levels to logcat priority filters; FATAL, NULL and any other value fall
        // back to info. For example level 3 (WARN) with pid 1234 gives "logcat *:W --pid=1234".
        switch (logLevel) {
            case LogUtil.ERTC_LOG_LEVEL_VERBOSE:
                logcatFilter = "*:V";
                break;
            case LogUtil.ERTC_LOG_LEVEL_DEBUG:
                logcatFilter = "*:D";
                break;
            case LogUtil.ERTC_LOG_LEVEL_INFO:
                logcatFilter = "*:I";
                break;
            case LogUtil.ERTC_LOG_LEVEL_WARN:
                logcatFilter = "*:W";
                break;
            case LogUtil.ERTC_LOG_LEVEL_ERROR:
                logcatFilter = "*:E";
                break;
            default:
                logcatFilter = "*:I";
                break;
        }

        final String logcatCommand = "logcat " + logcatFilter + " --pid=" + appPid;

        return logcatCommand;
    }


    /**
     * 清理过期日志文件
     */
    private static void cleanLogFiles(File logFileFolder) {
        try {
            if (logFileFolder.exists() && logFileFolder.isDirectory()) {
                // Times are compared as whole days since the epoch, at 86,400,000 ms per day.
                long nowTime =  System.currentTimeMillis() / (24 * 3600 * 1000);
                File[] logFileList = logFileFolder.listFiles();
                if (logFileList == null) return;

                for (File file : logFileList) {
                    // With today at day 20000, a file last changed on day 19988 (12 days) is
                    // deleted and one from day 19989 (11 days) stays; every entry in the folder is
                    // checked, not only log files.
                    if (nowTime - file.lastModified() / (24 * 3600 * 1000) > 11) {
                        String path = file.getPath();
                        if (file.delete())
                            LogUtil.i(TAG, "历史日志文件清理：" + path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查日志的重复
     */
    private static boolean checkLastLog(String curLog, String lastLog) {
        // Returns true when curLog should be written; null on either side or an empty curLog gives
        // false.
        if (curLog == null || lastLog == null) return false;
        if (curLog.isEmpty()) return false;

        if (curLog.equals(lastLog)) return false;

        int curLogLen = curLog.length();
        // When both lines exceed 20 characters, only the last 19 characters of curLog are matched
        // against the end of lastLog, so lines with different timestamps but the same 19-character
        // tail count as repeats; shorter lines are rejected only when exactly equal.
        if (curLogLen > 20 && lastLog.length() > 20) {
            int validLen = 19;
            boolean consistent = lastLog.endsWith(curLog.substring(curLog.length() - validLen, curLogLen));
            return !consistent;
        }

        return true;
    }


    /**
     * Created lazily by writeLogToFile under the class lock and reused for every direct line.
     */
    private static SimpleDateFormat logDataFormat = null;
    private static Date logDate = null;

    /**
     * 停止日志输出服务
     */
    public static void stop() {
        LogUtil.w(TAG, "stop()");
        if (started) {
            started = false;
            LogUtil.w(TAG, "stop to write log");
        }

        isLogcatWritten = false;
        lastLogStr = "";
        Process process = logcatProcess;
        logcatProcess = null;
        if (process != null) {
            process.destroy();
        }
    }
}
