/*
 * Posts batches of JSON log strings to a log server and reports whether the server answered with a
 * 2xx status. init must run first, because it stores the context and server address that submit
 * reads. submit resolves the endpoint through getLogApi and opens a POST connection. For HTTPS it
 * installs a socket factory that createSSLSocketFactoryByCert builds once from three bundled asset
 * certificates plus any files in the app's cert directory, then caches in sslSocketFactory.
 * Batches of more than ten entries are gzip-compressed and written raw; smaller ones are
 * URL-encoded.
 */
package com.ez.dclog;

import android.content.Context;
import android.text.TextUtils;

import com.ez.baselib.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

class EZDcLogHttpHelper {
    private static final String TAG = "EZDcLog-HttpHelper";
    /**
     * Milliseconds, used for both connect and read, so each phase may take up to 20 seconds.
     */
    private static final int TIMEOUT = 20000;

    private Context context;
    private String logServer;
    /**
     * Null until a build succeeds; a failed build leaves it null, so the next HTTPS submit tries
     * again.
     */
    private SSLSocketFactory sslSocketFactory;

    /**
     * Creates the files/cert directory if it is absent and returns its entries; File.listFiles may
     * return null, which createSSLSocketFactoryByCert handles.
     */
    public static File[] getLocalCert(Context context) {
        File file = new File(context.getFilesDir(), "cert");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.listFiles();
    }

    public void init(Context context, String logServer) {
        this.context = context;
        this.logServer = logServer;
        if (logServer.contains("statistics.do")) {
            this.logServer = this.logServer.replace("statistics.do", "multistatistics.do");
        }
    }

    public boolean submit(List<String> sbJsonList) {
        // A null or empty batch returns false without opening a connection.
        if (sbJsonList == null || sbJsonList.size() == 0) {
            return false;
        }
        boolean ret = false;
        HttpURLConnection urlConnection = null;
        BufferedOutputStream bos = null;
        try {
            String apiApme = getLogApi();
            if (TextUtils.isEmpty(apiApme)) {
                return false;
            }
            URL url = new URL(apiApme);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setConnectTimeout(TIMEOUT);
            urlConnection.setReadTimeout(TIMEOUT);

            if (urlConnection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) urlConnection;
                SSLSocketFactory sslSocketFactory = createSSLSocketFactoryByCert(context);
                // If the factory could not be built, the connection keeps its default socket
                // factory.
                if (sslSocketFactory != null) {
                    httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                }
            }

            urlConnection.setRequestMethod("POST"); // 设置提交方式为POST
            urlConnection.setRequestProperty("Connection", "Keep-Alive"); // 设置连接为保持长链接
            urlConnection.setRequestProperty("Charset", "UTF-8"); // 设置编码格式
            // Eleven or more entries take the gzip branch; ten or fewer are sent as a form body.
            // The same size test in the write loop decides whether entries are URL-encoded, so the
            // two tests must stay in step.
            if (sbJsonList.size() > 10) {
                urlConnection.setRequestProperty("Content-Type", "multipart/form-data");
                urlConnection.setRequestProperty("Content-Encoding", "gzip");
                urlConnection.setRequestProperty("Accept-Encoding", "gzip");
                bos = new BufferedOutputStream(new GZIPOutputStream(urlConnection.getOutputStream()));
            } else {
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                bos = new BufferedOutputStream(urlConnection.getOutputStream());
            }
            // The body is json_logs=[a,b,c]. Entries are URL-encoded in the urlencoded branch and
            // joined verbatim otherwise, so each must already be a complete JSON value.
            bos.write("json_logs=".getBytes());
            bos.write('[');
            int i = 0;
            for (String sbJson : sbJsonList) {
                if (i > 0) {
                    bos.write(',');
                }
                bos.write((sbJsonList.size() > 10 ? sbJson : URLEncoder.encode(sbJson, "UTF-8")).getBytes());
                i++;
            }
            bos.write(']');
            bos.flush();
            // Closing here finishes the gzip trailer before the response is read; clearing bos
            // stops the finally block from closing it again.
            bos.close();
            bos = null;
            int code = urlConnection.getResponseCode();
            LogUtil.d(TAG, "上传日志 http result code > " + code);
            // Integer division keeps only the hundreds digit: 204 gives 2 and counts as success,
            // while 304 gives 3 and does not.
            ret = (code / 100 == 2);
        } catch (Exception e) {
            LogUtil.e(TAG, "上传日志 失败：" + e.getMessage());
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "上传日志 失败 finally：" + e.getMessage());
            }
            if (urlConnection != null) {
                try {
                    // Reading the input stream of an error response throws IOException, which is
                    // logged here; disconnect still runs afterwards.
                    InputStream ins = urlConnection.getInputStream();
                    if (null != ins) {
                        ins.close();
                    }
                } catch (IOException e) {
                    LogUtil.e(TAG, "上传日志 关闭IO失败：" + e.getMessage());
                }
                urlConnection.disconnect();
            }
        }
        return ret;
    }

    public SSLSocketFactory createSSLSocketFactoryByCert(Context context) {
        if (null == sslSocketFactory) {
            File[] certFileList = getLocalCert(context);
            String[] ASSET_CERTS = {"entrust_ca.cer", "entrust_2048_ca.cer", "entrust_g2.crt"};
            // The literal 3 matches ASSET_CERTS.length; asset certs fill slots 0 to 2 and cert
            // files follow, so two files give number 5.
            final int number = 3 + (certFileList == null ? 0 : certFileList.length);
            InputStream[] caInStreams = new InputStream[number];
            try {
                // open asset certs
                for (int i = 0; i < ASSET_CERTS.length; i++) {
                    // A missing asset throws to the outer catch, leaving sslSocketFactory null;
                    // the outer finally closes whatever streams were opened.
                    caInStreams[i] = context.getAssets()
                            .open(ASSET_CERTS[i]);
                }
                if (certFileList != null) {
                    for (int i = 0; i < certFileList.length; i++) {
                        caInStreams[ASSET_CERTS.length + i] = new FileInputStream(certFileList[i]);
                    }
                }
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
                keystore.load(null);
                for (int i = 0; i < number; i++) {
                    InputStream caInput = caInStreams[i];
                    try {
                        // Each certificate is stored with its slot index as the alias, "0" to
                        // "number-1"; one that fails to parse is logged and skipped while the rest
                        // still load.
                        keystore.setCertificateEntry(Integer.toString(i), cf.generateCertificate(caInput));
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                    } finally {
                        try {
                            if (caInput != null)
                                caInput.close();
                        } catch (Exception e) {
                            LogUtil.w(TAG, e.getMessage());
                        }
                        // Clearing the slot keeps the outer finally from closing this stream a
                        // second time.
                        caInStreams[i] = null;
                    }
                }
                // Create a TrustManager that trusts the CAs in our KeyStore
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                // The resulting trust managers accept only chains anchored in the certificates
                // loaded above, not the platform default CAs.
                tmf.init(keystore);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            } finally {
                // Closes the streams still open when an exception cut the loading loop short.
                for (InputStream is : caInStreams) {
                    try {
                        if (null != is) {
                            is.close();
                        }
                    } catch (Exception e) {
                        LogUtil.w(TAG, e.getMessage());
                    }
                }
            }
        }
        return sslSocketFactory;
    }

    /**
     * An empty logServer falls back to a fixed default URL. A logServer already ending in
     * "multistatistics.do" is used as is; otherwise "/multistatistics.do" is appended.
     */
    private String getLogApi() {
        if (TextUtils.isEmpty(logServer)) {
            return "https://log.example/multistatistics.do";
        } else if (logServer.endsWith("multistatistics.do")) {
            return logServer;
        } else {
            return logServer + "/multistatistics.do";
        }
    }
}
