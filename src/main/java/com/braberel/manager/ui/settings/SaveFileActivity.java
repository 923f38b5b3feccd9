/*
 * Downloads a file from the URL in a text field, prefilled from UserInfoManager, into a "haps"
 * folder at the root of external storage. A button click checks the write-storage permission and
 * either starts the download or requests it, and a grant resumes the download through
 * onRequestPermissionsResult. downloadAndSaveFile shows the progress views and disables the
 * button, then opens the connection on a worker thread and streams the body through
 * saveFileToHapsDirectory. Status and toasts are posted back with runOnUiThread, and percentage
 * updates go through the main-looper handler. A finally block always hides the progress views and
 * re-enables the button, whichever way the download ends.
 */
package com.braberel.manager.ui.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.core.util.UserInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SaveFileActivity extends BaseTitleLoadViewActivity {

    /**
     * Matched in onRequestPermissionsResult, so only the result of this activity's own storage
     * request can start a download.
     */
    private final int REQUEST_CODE = 1001;
    /**
     * Read once when the activity instance is created; setContent only copies it into the URL
     * field, which the user may edit before downloading.
     */
    private final String DEFAULT_FILE_URL = UserInfoManager.INSTANCE.getWearPackageUrl(); // 默认下载链接
    private EditText etFileUrl;
    private TextView tvStatus;
    private Button btnDownload;
    private ProgressBar progressBar;
    private ProgressBar pbDownloadProgress;
    /**
     * Bound to the main looper so progress values computed on the download thread reach
     * pbDownloadProgress on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_save_file;
    }

    @Override
    protected String getTitleString() {
        return "绿智洁安装包下载";
    }

    @Override
    protected void setContent() {
        etFileUrl = findViewById(R.id.etFileUrl);
        tvStatus = findViewById(R.id.tvStatus);
        btnDownload = findViewById(R.id.btnDownload);
        progressBar = findViewById(com.belvabex.common.R.id.progressBar);
        pbDownloadProgress = findViewById(R.id.pbDownloadProgress);

        // 设置默认URL
        etFileUrl.setText(DEFAULT_FILE_URL);

        btnDownload.setOnClickListener(v -> {
            if (checkStoragePermission()) {
                downloadAndSaveFile();
            } else {
                requestStoragePermission();
            }
        });
    }

    private boolean checkStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE) {
            // grantResults can be empty when the request is interrupted; only index 0 is checked
            // because exactly one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，执行存储操作
                downloadAndSaveFile();
            } else {
                Toast.makeText(this, "存储权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void downloadAndSaveFile() {
        // Trimmed, so a field holding only spaces counts as empty and no thread is started.
        String url = etFileUrl.getText().toString().trim();

        if (url.isEmpty()) {
            Toast.makeText(this, "请输入文件下载链接", Toast.LENGTH_SHORT).show();
            return;
        }

        // 从URL提取文件名，若无法提取则使用默认名称
        String fileName = getFileNameFromUrl(url);
        if (fileName == null || fileName.isEmpty()) {
            fileName = "downloaded_file";
        }

        final String finalFileName = fileName;

        // UI enters its busy state before the thread starts; every path out of the thread restores
        // it in the finally block.
        progressBar.setVisibility(View.VISIBLE);
        pbDownloadProgress.setVisibility(View.VISIBLE);
        btnDownload.setEnabled(false);
        tvStatus.setText("文件保存状态：下载中...");

        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL downloadUrl = new URL(url);
                connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // 安全地获取响应码和文件大小
                int responseCode;
                // A failure here returns early, but the outer finally still runs, so the
                // connection is disconnected and the button re-enabled.
                try {
                    responseCode = connection.getResponseCode();
                } catch (IOException e) {
                    // 处理获取响应码时的异常
                    Log.e("FileUtils", "获取响应码失败", e);
                    runOnUiThread(() -> {
                        tvStatus.setText("文件保存状态：获取响应码失败");
                        Toast.makeText(this, "获取响应码失败", Toast.LENGTH_SHORT).show();
                    });
                    return;
                }

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // 获取文件总大小
                    int fileLength = connection.getContentLength();
                    Log.d("FileUtils", "文件总大小: " + fileLength + " 字节");

                    // 获取文件流
                    InputStream inputStream = connection.getInputStream();
                    String savedPath = saveFileToHapsDirectory(inputStream, finalFileName, fileLength);

                    // Posted only after the whole body has been written; a null path means
                    // saveFileToHapsDirectory failed to create the folder or write the file.
                    runOnUiThread(() -> {
                        if (savedPath != null) {
                            tvStatus.setText("文件保存状态：下载成功\n保存路径：" + savedPath);
                            Toast.makeText(this, "文件保存成功", Toast.LENGTH_LONG).show();
                        } else {
                            tvStatus.setText("文件保存状态：保存失败");
                            Toast.makeText(this, "文件保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                    inputStream.close();
                } else {
                    runOnUiThread(() -> {
                        tvStatus.setText("文件保存状态：下载失败，响应码: " + responseCode);
                        Toast.makeText(this, "文件下载失败，响应码: " + responseCode, Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (IOException e) {
                Log.e("FileUtils", "文件下载失败", e);
                runOnUiThread(() -> {
                    tvStatus.setText("文件保存状态：下载失败");
                    Toast.makeText(this, "文件下载失败", Toast.LENGTH_SHORT).show();
                });
            } finally {
                // Runs for success, non-200 codes, the early return and IOException alike.
                if (connection != null) {
                    connection.disconnect();
                }
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    pbDownloadProgress.setVisibility(View.GONE);
                    btnDownload.setEnabled(true);
                });
            }
        }).start();
    }

    /**
     * 从URL中提取文件名
     */
    private String getFileNameFromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        int lastSlashIndex = url.lastIndexOf('/');
        if (lastSlashIndex != -1 && lastSlashIndex != url.length() - 1) {
            return url.substring(lastSlashIndex + 1);
        }
        return null; // 无法提取文件名
    }

    private String saveFileToHapsDirectory(InputStream inputStream, String fileName, int totalSize) {
        // Folder is created on demand; if mkdirs fails, null is returned and the caller reports a
        // save failure.
        File externalStorageDir = Environment.getExternalStorageDirectory();
        File hapsDir = new File(externalStorageDir, "haps");

        if (!hapsDir.exists()) {
            if (!hapsDir.mkdirs()) {
                Log.e("FileUtils", "Failed to create haps directory");
                return null;
            }
        }

        File outputFile = new File(hapsDir, fileName);

        // FileOutputStream without append overwrites any existing file of the same name;
        // try-with-resources closes it on every exit.
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            long downloadedSize = 0;

            // 边下载边更新进度
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
                downloadedSize += bytesRead;

                if (totalSize > 0) {
                    // downloadedSize is a long, so multiplying by 100 cannot overflow; for example
                    // 51200 of 204800 bytes gives 25. One update is posted per 1024-byte buffer
                    // read.
                    int progressPercent = (int) (downloadedSize * 100 / totalSize);
                    Log.d("FileUtils", "已下载: " + downloadedSize + " 字节，进度: " + progressPercent + "%");
                    // 更新进度条在UI线程执行
                    handler.post(() -> pbDownloadProgress.setProgress(progressPercent));
                }
            }

            Log.d("FileUtils", "文件保存成功: " + outputFile.getAbsolutePath());
            return outputFile.getAbsolutePath();

        } catch (IOException e) {
            // Read errors from the network stream also land here, because they surface inside this
            // loop.
            Log.e("FileUtils", "Failed to write file", e);
            return null;
        }
    }
}
