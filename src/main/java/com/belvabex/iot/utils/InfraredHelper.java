/*
 * Reads meter registers over an infrared device, using static state shared by every call. init
 * picks the command list and the timeout, open powers the device on in an AsyncTask, and read
 * sends the first framed command, starts a receive thread and arms a timer. The receive thread
 * forwards replies to mHandler. mHandler decodes each reply, reports it through InfraredCallback
 * and sends the next command 500 ms later. After the last command, a cancel or the timeout, the
 * handler resets the index, sends a zero byte, turns the LED off and stops the thread. Calls must
 * run in the order init, open, read.
 */
package com.belvabex.iot.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.rscja.deviceapi.Infrared;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InfraredHelper {

    /**
     * Used for toasts and the init progress dialog; cleared by destroy.
     */
    private static Context context;
    /**
     * Replaced on each read while the device is open, and set to null whenever a sequence ends so
     * the next read starts a fresh one.
     */
    private static ReceiveThread mReceiveThread = null;
    private static Infrared mInfrared;//红外对象
    private static boolean mInitSuccess;//初始化是否成功
    private static InfraredCallback infraredCallback;
    private static String mAddress;//表地址
    /**
     * 命令列表
     */
    private static final ArrayList<String> mCmdList = new ArrayList<>();
    //超时计时器
    private static Timer timer;
    //发送接收超时
    private static boolean isOvertime = false;
    //发送超时时间
    private static int timeOut = 6 * 1000;

    /** 总电量 */
    private static final String CMD_TOTAL = "68110433333333";
    /** 尖电量 */
    private static final String CMD_JIAN = "68110433343333";
    /** 峰电量 */
    private static final String CMD_FENG = "68110433353333";
    /** 平电量 */
    private static final String CMD_PING = "68110433363333";
    /** 谷电量 */
    private static final String CMD_GU = "68110433373333";
    /**
     * 读数据的消息
     */
    private static final int MSG_INFRARE_DATA = 1;
    /**
     * 发送数据的消息
     */
    private static final int MSG_INFRARE_CMD = 2;
    /**
     * 重试发送数据消息
     */
    private static final int MSG_INFRARE_RETRY_CMD = 3;
    /**
     * 未知
     */
    private static final int MSG_INFRARE_UNKNOWN = 4;
    /**
     * 发送接收超时
     */
    private static final int MSG_OVERTIME = 5;
    /**
     * 取消读表
     */
    private static final int MGS_CANCEL_READ = 6;
    /**
     * 当前读取命令序号
     */
    private static int cmd_index = 0;

    /**
     * Built at class initialization with the no-argument constructor, so it runs on the Looper of
     * the thread that first loads this class; every step of a read sequence except the timeout
     * flag happens here, in order.
     */
    private static final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Resends the current command without advancing; the receive thread posts this 200
                // ms after it sees a "6811" reply.
                case MSG_INFRARE_RETRY_CMD:
                    if (cmd_index >= 0 && cmd_index < mCmdList.size()) {
                        String Dat;
                        Dat = "68" + mAddress + mCmdList.get(cmd_index);
                        // Frame layout: "68", reversed address, command, checksum of everything
                        // before, then "16".
                        Dat = Dat + getHexCs(Dat) + "16";
                        Dat = Dat.toUpperCase();
                        byte[] data = hexString2Bytes(Dat);
                        mInfrared.send(data);
                    }
                    break;
                case MSG_INFRARE_DATA:
                    if (isOvertime) { // 超时后不再处理收到的数据
                        break;
                    }
                    byte[] received = (byte[]) msg.obj;
                    String DataStr = StringUtility.bytes2HexString(received,
                            received.length).toUpperCase();
                    Log.e("", "zhjp-----data=" + DataStr);
                    // The receive thread posts this message only for data containing "6891", so
                    // indexOf finds it. subData starts with a two-digit hex value L, and L is then
                    // used as a character count for both the command and the value, so L = 08
                    // gives eight hex characters each.
                    String subData = DataStr.substring(DataStr.indexOf("6891") + 4);
                    // Short-circuiting keeps parseInt from running on fewer than two characters. A
                    // reply shorter than 2 + 2L characters counts as a failure, reported only on
                    // the last command, and the sequence still moves on after 500 ms.
                    if (subData.length() < 2
                            || subData.length() < 2 + 2 * Integer.parseInt(subData.substring(0, 2), 16)) {
                        if (infraredCallback != null && cmd_index >= mCmdList.size() - 1) {
                            infraredCallback.readFail();
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_INFRARE_CMD, 500);
                        break;
                    }
                    BigInteger big = new BigInteger(subData.substring(0, 2), 16);
                    int length = big.intValue();
                    String cmd = subData.substring(2, length + 2);
                    StringBuilder show = new StringBuilder();
                    String power_result = subData.substring(length + 2, length + 2 + length);
                    Log.e("", "zhjp----cmd = " + cmd + ",subData=" + subData + ",power_result =" + power_result);

                    // Walks the value two hex digits at a time from the end, subtracting 51 from
                    // each byte; the first byte becomes two digits after a point. Example:
                    // "33343536" gives 03, 02, 01 and then .00, so show is "030201.00" and val
                    // becomes "30201.0".
                    int end = power_result.length();
                    while (end >= 2) {
                        int index = end - 2;
                        String piece = power_result.substring(index, end);
                        int byteValue = new BigInteger(piece, 16).intValue();
                        String newPiece = Integer.toHexString(byteValue - 51);
                        if (end == 2) {
                            if (newPiece.length() == 1) {
                                newPiece = "0" + newPiece;
                            }
                            show.append(".");
                            show.append(newPiece);
                        } else {
                            // Every byte in the integer part is padded to two digits.
                            if (newPiece.length() == 1) {
                                newPiece = "0" + newPiece;
                            }
                            show.append(newPiece);
                        }
                        end = end - 2;
                    }
                    Log.e("", "zhjp----show = " + show);

                    if (infraredCallback != null) {
                        String val = null;
                        // If the text is not a valid float, no value callback fires and only the
                        // last command reports readFail, but the next command is still scheduled below.
                        try {
                            val = String.valueOf(Float.parseFloat(show.toString()));
                            int type;
                            // Each case is the tail of one CMD_ constant; an unknown command gives
                            // -1, which calls no value method.
                            switch (cmd) {
                                case "33333333":
                                    type = 0;
                                    break;
                                case "33343333":
                                    type = 1;
                                    break;
                                case "33353333":
                                    type = 2;
                                    break;
                                case "33363333":
                                    type = 3;
                                    break;
                                case "33373333":
                                    type = 4;
                                    break;
                                default:
                                    type = -1;
                                    break;
                            }
                            switch (type) {
                                case 0://总用电量
                                    infraredCallback.readTotalValue(val);
                                    break;
                                case 1:
                                    infraredCallback.readSharpValue(val);
                                    break;
                                case 2:
                                    infraredCallback.readPeakValue(val);
                                    break;
                                case 3:
                                    infraredCallback.readShoulderValue(val);
                                    break;
                                case 4:
                                    infraredCallback.readOffPeakValue(val);
                                    break;
                            }
                            // readSuccess fires only after the reply to the last command has been
                            // parsed.
                            if (cmd_index >= mCmdList.size() - 1) {
                                infraredCallback.readSuccess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (cmd_index >= mCmdList.size() - 1) {
                                infraredCallback.readFail();
                            }
                        }
                    }
                    // Always schedules the next step, so one bad reply does not stop the sequence.
                    mHandler.sendEmptyMessageDelayed(MSG_INFRARE_CMD, 500);
                    break;

                case MSG_INFRARE_CMD:
                    // Increments before sending, so cmd_index names the command just sent.
                    cmd_index++;
                    if (cmd_index >= 0 && cmd_index < mCmdList.size()) {
                        String Dat;
                        Dat = "68" + mAddress + mCmdList.get(cmd_index);
                        Dat = Dat + getHexCs(Dat) + "16";
                        Dat = Dat.toUpperCase();
                        byte[] data = hexString2Bytes(Dat);
                        mInfrared.send(data);
                    } else {
                        // Passing the end of the list closes the sequence: drop pending retries,
                        // send a zero byte, turn the LED off and tell the receive thread to stop.
                        cmd_index = 0;//初始化命令索引
                        mHandler.removeMessages(MSG_INFRARE_RETRY_CMD);//关闭其他重试发送消息
                        byte[] OffData = hexString2Bytes("00");
                        mInfrared.send(OffData);//关闭红外
                        mInfrared.closeLED();
                        if (mReceiveThread != null) {
                            mReceiveThread.setInterrupt(true);
                            mReceiveThread = null;
                        }
                    }
                    break;
                // Cancel and timeout share this cleanup. Unlike normal completion, they also drop
                // any queued MSG_INFRARE_CMD so no further command goes out, and only the timeout
                // reports readFail.
                case MGS_CANCEL_READ:
                case MSG_OVERTIME:
                    cmd_index = 0;//初始化命令索引
                    mHandler.removeMessages(MSG_INFRARE_RETRY_CMD);//关闭其他重试发送消息
                    mHandler.removeMessages(MSG_INFRARE_CMD);
                    //关闭红外
                    byte[] OffData = hexString2Bytes("00");
                    mInfrared.send(OffData);
                    mInfrared.closeLED();
                    if (mReceiveThread != null) {
                        mReceiveThread.setInterrupt(true);
                        mReceiveThread = null;
                    }
                    if (msg.what == MSG_OVERTIME && infraredCallback != null) {
                        infraredCallback.readFail();
                    }
                    break;
            }
        }
    };

    /**
     * Must run before read. It stores the context, rebuilds the command list (the total only, or
     * all five registers when isReadExtent is true) with the matching timeout, and gets the device
     * instance; if getInstance throws, mInfrared keeps its previous value.
     */
    public static void init(Context ct, boolean isReadExtent) {
        context = ct;
        mCmdList.clear();
        mCmdList.add(CMD_TOTAL);//总电量
        if (isReadExtent) {
            mCmdList.add(CMD_JIAN);//尖电量
            mCmdList.add(CMD_FENG);//峰电量
            mCmdList.add(CMD_PING);//平电量
            mCmdList.add(CMD_GU);//谷电量
            timeOut = 30 * 1000;
        } else {
            timeOut = 6 * 1000;
        }
        //获取红外实例化对象
        try {
            mInfrared = Infrared.getInstance();
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * mInitSuccess turns true only in onPostExecute, so a read started before then sends without a
     * receive thread; AsyncTask.execute must be called on the main thread.
     */
    public static void open() {
        new InitTask().execute();
    }

    public static void close() {
        // Later reads start no receive thread until open succeeds again.
        mInitSuccess = false;
        if (mInfrared != null) {
            mInfrared.closeLED();
            mInfrared.close();
        }
    }

    public static void destroy() {
        context = null;
    }

    /**
     * 取消读抄
     */
    public static void cancelRead() {
        // Cancelling the timer first keeps MSG_OVERTIME from firing. handleMessage is called
        // directly, so the cleanup runs at once on the caller's thread instead of waiting in the
        // queue.
        if (timer != null) {
            timer.cancel();
        }
        Message message = new Message();
        message.what = MGS_CANCEL_READ;
        mHandler.handleMessage(message);
    }

    public static void read(String address, InfraredCallback callback) {
        // Reset before anything is sent so that data and retries from this read are accepted.
        isOvertime = false;
        mAddress = getBdAddress(address);
        infraredCallback = callback;
        // getBdAddress returns null for a null, empty or odd-length address, so all three cases
        // end here with a toast and otherError.
        if (mAddress == null || mAddress.length() <= 0) {
            Toast.makeText(context, "电表地址不能为空！", Toast.LENGTH_SHORT).show();
            if (infraredCallback != null) {
                infraredCallback.otherError();
            }
            return;
        }

        // Any previous receive thread is told to stop before it is replaced.
        if (mInitSuccess) {
            if (mReceiveThread != null) {
                mReceiveThread.setInterrupt(true);
            }
            mReceiveThread = new ReceiveThread();
            mReceiveThread.start();
        }

        // Always starts at the first command, which init guarantees exists.
        cmd_index = 0;
        String Data;
        Data = "68" + mAddress + mCmdList.get(cmd_index);
        Data = Data + getHexCs(Data) + "16";
        Data = Data.toUpperCase();
        byte[] OnData = hexString2Bytes(Data);
        mInfrared.openLED();

        mInfrared.send(OnData);

        // One timer covers the whole sequence; the receive thread cancels it when the last
        // command's reply arrives, so it fires only if the sequence stalls.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only sets the flag and posts to the
                // handler.
                isOvertime = true;
                mHandler.sendMessage(mHandler.obtainMessage(MSG_OVERTIME));
            }
        }, timeOut); //计时器
    }

    /**
     * 字节数高低转换
     */
    private static String getBdAddress(String srcAddress) {
        // Reverses the order of two-character pairs by inserting each pair at the front: "123456"
        // becomes "563412".
        String address = null;
        if (srcAddress != null && srcAddress.length() > 0) {
            if ((srcAddress.length() % 2) == 0) {
                StringBuilder sb = new StringBuilder();
                int subStringCount = srcAddress.length() / 2;
                for (int a = 0; a < subStringCount; a++) {
                    sb.insert(0, srcAddress.substring(a * 2, a * 2 + 2));
                }
                address = sb.toString();
            }
        }
        return address;
    }

    /**
     * HEX格式校验和
     *
     * @param strFrame
     * @return null：错误
     */
    private static String getHexCs(String strFrame) {
        // Sum of the hex byte pairs modulo 256, as two lowercase hex digits; a trailing odd
        // character is ignored. Example: "6811" gives 0x68+0x11 = "79".
        if (strFrame != null && strFrame.length() > 0) {
            int sCS = 0;
            int countCS = 0;
            for (int a = 0; a < strFrame.length(); a++) {
                countCS = 2 * a;
                if (countCS + 2 <= strFrame.length()) {
                    String b = strFrame.substring(countCS, countCS + 2);// 分割
                    Integer bi = new BigInteger(b, 16).intValue();// 将十六进制转为十进制
                    sCS = sCS + bi;// 求和
                } else
                    break;
            }
            // The lowercase result is upper-cased together with the rest of the frame before it is
            // sent.
            return String.format("%02x", sCS % 256);// 对256求余
        }
        return null;
    }

    /**
     * Parses each pair of hex digits into one byte. A trailing odd character is dropped, values
     * above 7F wrap to negative bytes ("FF" gives -1), and an empty string gives an empty array.
     */
    public static byte[] hexString2Bytes(String src) {
        int size = src.length() / 2;
        byte[] ret = new byte[size];
        for (int index = 0; index < size; index++) {
            int pos = index * 2;
            ret[index] = (byte) Integer.parseInt(src.substring(pos, pos + 2), 16);
        }
        return ret;
    }

    /**
     * 初始化红外模块任务
     */
    public static class InitTask extends AsyncTask<String, Integer, Boolean> {
        ProgressDialog mypDialog;

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs off the main thread; the result stays false when init obtained no device
            // instance.
            boolean result = false;
            if (mInfrared != null) {
                result = mInfrared.open(1200, 2);
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog from onPreExecute closes before the result is applied.
            mypDialog.cancel();

            if (!result) {
                Toast.makeText(context, "初始化失败!", Toast.LENGTH_SHORT).show();
            } else {

                mInitSuccess = true;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the context stored by init, so init must come before open.
            mypDialog = new ProgressDialog(context);
            // 实例化
            mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置进度条风格，风格为圆形，旋转的
            mypDialog.setMessage("红外模块初始化中...");
            // 设置ProgressDialog 提示信息
            mypDialog.setCanceledOnTouchOutside(false);
            mypDialog.setCancelable(false);
            mypDialog.show();
            // 显示
        }

    }

    /**
     * 接收数据线程
     */
    static class ReceiveThread extends Thread {

        /**
         * Checked only after each receive call returns, so a stop request takes effect after the
         * current receive.
         */
        boolean threadStop = false;
        public ReceiveThread() {
        }

        /**
         * Stops the loop without Thread.interrupt; a real interrupt also ends the loop.
         */
        public void setInterrupt(boolean isStop) {
            threadStop = isStop;
        }

        @Override
        public void run() {
            do {
                byte[] data = mInfrared.receive();
                if (data != null && data.length != 0) {
                    String result = StringUtility.bytes2HexString(data,
                            data.length);
                    Log.e("", "zhjp---receive---result=" + result);
                    Message msg = new Message();
                    msg.arg1 = MSG_INFRARE_DATA;
                    if (result != null && result.trim().length() > 0) {
                        // For a "6891" reply to the last command, the timer is cancelled here
                        // before the data is posted.
                        if (result.contains("6891")) {
                            msg.obj = data;
                            msg.what = MSG_INFRARE_DATA;
                            if (timer != null && cmd_index >= mCmdList.size() - 1) {
                                timer.cancel();
                            }
                            mHandler.sendMessage(msg);
                        } else if (!isOvertime && result.contains("6811")) {//延迟200毫秒重新发送信号
                            msg.what = MSG_INFRARE_RETRY_CMD;
                            mHandler.sendMessageDelayed(msg, 200);
                        } else {
                            // Any other data goes to the handler as MSG_INFRARE_UNKNOWN, which no
                            // case handles.
                            msg.what = MSG_INFRARE_UNKNOWN;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            } while (!threadStop && !isInterrupted());
        }
    }

    /**
     * Called on the handler's thread: one value method per parsed reply, then readSuccess or
     * readFail after the last command, readFail on timeout, or otherError when the address cannot
     * be used.
     */
    public interface InfraredCallback {

        /**
         * 总读数成功
         */
        void readTotalValue(String result);

        /**
         * 尖读数成功
         */
        void readSharpValue(String result);

        /**
         * 峰读数成功
         */
        void readPeakValue(String result);

        /**
         * 平读数成功
         */
        void readShoulderValue(String result);

        /**
         * 谷读数成功
         */
        void readOffPeakValue(String result);

        /**
         * 读取成功
         */
        void readSuccess();

        /**
         * 读取失败
         */
        void readFail();

        /**
         * 其他问题
         */
        void otherError();

    }

}
