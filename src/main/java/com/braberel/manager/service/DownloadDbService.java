/*
 * Downloads a database file on the IntentService worker thread, swaps it into the app's database
 * directory, and reports progress through broadcasts. onStartCommand stores the url and
 * lastModifyTime and tags the intent with its start id. onHandleIntent then runs initDownload,
 * which streams the body into a temporary file and renames it over the target. Status messages go
 * through a main-looper Handler to handleMessage, which turns each into a DOWNLOAD_DB_ACTION
 * broadcast and, on success or failure, stops the service for that start id.
 */
package com.braberel.manager.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.retrofit.service.MainService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 类描述：下载db后台服务
 */
public class DownloadDbService extends IntentService implements Handler.Callback {
    // 下载的状态常量
    public static final int START_DOWN = 17;// 开始下载
    public static final int DOWNING = 18;// 正在下载
    public static final int DOWN_SUCCESS = 35;// 下载成功
    public static final int DOWN_FAIL = 36;// 下载失败

    public static final String DOWNLOAD_DB_ACTION = "com.braberel.manager.downloadDB";// 广播Action
    public static final String DOWNLOAD_DB_EXTRA_STATUS = "com.braberel.manager.downloadDB.status";// 广播携带参数状态
    public static final String DOWNLOAD_DB_EXTRA_PROGRESS = "com.braberel.manager.downloadDB.progress";// 广播携带参数当前进度
    public static final String DOWNLOAD_DB_EXTRA_LMT = "com.braberel.manager.downloadDB.lastmodifytime";// 广播携带参数最后修改时间
    public static final String DOWNLOAD_DB_EXTRA_URL = "com.braberel.manager.downloadDB.url";// 广播携带参数下载地址
    private String url;
    /**
     * Static and overwritten by each start; echoed back in the success and failure broadcasts.
     */
    private static String lastModifyTime;
    /**
     * Created lazily on first use and bound to the main looper, so handleMessage and its
     * broadcasts run on the main thread.
     */
    private Handler handler;
    private static final String EXTRA_START_ID = "com.braberel.manager.downloadDB.startId";
    /**
     * Start id of the intent being handled on the worker thread; sent with the terminal message.
     */
    private int handledStartId;
    public DownloadDbService() {
        super("Download Parameter Data");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Falls back to 0 if the extra is missing, though onStartCommand always adds it.
        handledStartId = intent.getIntExtra(EXTRA_START_ID, 0);
        // Uses the url field written by onStartCommand rather than reading the intent.
        initDownload(url);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        url = intent.getStringExtra("url");
        lastModifyTime = intent.getStringExtra("lastModifyTime");
        // Tagging the intent tells the worker thread which start it is handling, since
        // onHandleIntent receives no start id.
        intent.putExtra(EXTRA_START_ID, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    private void initDownload(String url){
        // Retrofit requires a base URL even though downloadFile passes its URL through @Url; an
        // absolute url replaces the base and a relative one resolves against it.
        Retrofit  retrofit = new Retrofit.Builder()
                .baseUrl(ApiEnvManager.INSTANCE.getBaseUrl())
                .build();
        MainService api = retrofit.create(MainService.class);
        Call<ResponseBody> call = api.downloadFile(url);
        try {
            Response<ResponseBody> response = call.execute();

            if(response.isSuccessful()){
                String fileName ="device.db";
                HttpUrl httpUrl = HttpUrl.parse(url);
                if(httpUrl!=null){
                    List<String> pathSegments = httpUrl.pathSegments();
                    // The last path segment names the file: a url ending in /db/device_v2.db saves
                    // as device_v2.db. A trailing slash gives an empty segment, which
                    // isPlainFileName rejects, so the name stays device.db.
                    if(pathSegments!=null&&pathSegments.size()>0) {
                        String lastSegment = pathSegments.get(pathSegments.size() - 1);
                        if (isPlainFileName(lastSegment)) {
                            fileName = lastSegment;
                        }
                    }
                }
                File file = getDatabasePath(fileName);
                // Writing to a .tmp sibling leaves the existing database intact if the download
                // fails partway.
                File tmpFile = new File(file.getPath() + ".tmp");
                try {
                    downloadFile(response.body(),tmpFile);
                } catch (IOException e) {
                    tmpFile.delete();
                    throw e;
                }
                // The old database is removed only after the new bytes are complete.
                if (file.exists()) {
                    file.delete();
                }
                // A failed rename throws into the outer catch, which reports DOWN_FAIL.
                if (!tmpFile.renameTo(file)) {
                    tmpFile.delete();
                    throw new IOException("Cannot replace " + file);
                }
                // handler is non-null here because downloadFile creates it before streaming; arg1
                // carries the start id that handleMessage passes to stopSelf.
                handler.obtainMessage(DOWN_SUCCESS, handledStartId, 0).sendToTarget();

            }else {
                if(handler==null){
                    handler = new Handler(Looper.getMainLooper(),this);
                }
                handler.obtainMessage(DOWN_FAIL, handledStartId, 0).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if(handler==null){
                handler = new Handler(Looper.getMainLooper(),this);
            }
            handler.obtainMessage(DOWN_FAIL, handledStartId, 0).sendToTarget();
        }

    }

    /**
     * Accepts a segment only if it cannot point outside the database directory: no dot names, no
     * separator of either kind and no NUL character.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty()
                && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0 && name.indexOf('\0') < 0;
    }

    private void downloadFile(ResponseBody response, File dbFile) throws IOException {
        byte[] bytes = new byte[4096];//4k
        // Is -1 when the server sends no length, and then no DOWNING messages are sent.
        long total = response.contentLength();
        InputStream bin = new BufferedInputStream(response.byteStream(), 8192);
        OutputStream output = null;
        try {
            output = new FileOutputStream(dbFile);
            if(handler==null){
                handler = new Handler(Looper.getMainLooper(),this);
            }
            handler.sendEmptyMessage(START_DOWN);
            long currentTime = System.currentTimeMillis();
            int progress ;
            long writtenLength = 0;
            int byteCount;
            while ((byteCount = bin.read(bytes)) != -1) {
                writtenLength += byteCount;
                output.write(bytes, 0, byteCount);
                // Progress goes out at most about every 500 ms. For example, 1,048,576 of
                // 4,194,304 bytes gives 1048576*100/4194304 = 25, and the long multiply keeps
                // large files from overflowing.
                if(total>0&&System.currentTimeMillis()-currentTime>500){
                    progress = (int) (writtenLength * 100 / total);
                    // arg2 holds the total length cast to int, which handleMessage does not
                    // forward.
                    Message message = handler.obtainMessage(DOWNING,progress,(int)total);
                    message.sendToTarget();
                    currentTime = System.currentTimeMillis();
                }
            }
            output.flush();
        } finally {
            // Nested finally blocks close the input stream and the response even if closing the
            // output throws.
            try {
                if (output != null) {
                    output.close();
                }
            } finally {
                bin.close();
                response.close();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intent intent = new Intent();
        intent.setAction(DOWNLOAD_DB_ACTION);
        switch (msg.what){
            case DOWNING:
                intent.putExtra(DOWNLOAD_DB_EXTRA_STATUS, DOWNING);
                intent.putExtra(DOWNLOAD_DB_EXTRA_PROGRESS, msg.arg1);
                sendBroadcast(intent);
                return true;
            case START_DOWN:
                intent.putExtra(DOWNLOAD_DB_EXTRA_STATUS, START_DOWN);
                sendBroadcast(intent);
                return true;
            case DOWN_SUCCESS:
                intent.putExtra(DOWNLOAD_DB_EXTRA_STATUS, DOWN_SUCCESS);
                intent.putExtra(DOWNLOAD_DB_EXTRA_LMT,lastModifyTime);
                sendBroadcast(intent);
                // stopSelf with a start id stops the service only if no later start has arrived,
                // so a queued intent still runs.
                stopSelf(msg.arg1);
                return true;
            case DOWN_FAIL:
                intent.putExtra(DOWNLOAD_DB_EXTRA_STATUS, DOWN_FAIL);
                // The failure broadcast also carries the url field that was attempted.
                intent.putExtra(DOWNLOAD_DB_EXTRA_URL, url);
                intent.putExtra(DOWNLOAD_DB_EXTRA_LMT,lastModifyTime);
                sendBroadcast(intent);
                stopSelf(msg.arg1);
                return true;
            default:
                break;
        }
        return false;
    }
}
