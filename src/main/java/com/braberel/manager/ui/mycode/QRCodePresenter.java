/*
 * Builds QR codes from the login token and listens on a long connection for scan results. The
 * constructor opens the connection. Incoming messages are filtered, and a scan-result message
 * leads to a new code, with sound and vibration on success or a failure notice otherwise. Every
 * built bitmap goes back through mView.refreshQRCode, which also restarts the activity's refresh
 * timer.
 */
package com.braberel.manager.ui.mycode;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.com.uama.longconnmanager.LMLongConnManager;
import cn.com.uama.longconnmanager.WSConnection;
import cn.com.uama.longconnmanager.WSMessage;
import cn.com.uama.longconnmanager.WSMessageCode;

import com.google.zxing.WriterException;
import com.braberel.manager.R;
import com.braberel.manager.uitls.QRCodeUtils;
import com.uuzuche.lib_zxing.encoding.EncodingHandler;

public class QRCodePresenter extends QRCodeContract.Presenter {
    private final String SUCCESS_STATUS = "100";
    private QRCodeContract.View mView;
    private String token;
    private WSConnection wsConnection;

    public QRCodePresenter(QRCodeContract.View view, String token) {
        this.mView = view;
        this.token = token;
        establishLongConnection();
    }

    @Override
    void buildUpQRCode() {
        // The current time in milliseconds makes each code differ even for the same token; the
        // whole string is passed through QRCodeUtils.encrypt before encoding.
        String content = "scantype=4&class=2&token=" + token + "&time=" + System.currentTimeMillis();
        content = QRCodeUtils.encrypt(content);

        try {
            // Casting mView to Activity means the view must be an Activity, or this throws
            // ClassCastException.
            int passCodeSize = ((Activity) mView).getResources().getDimensionPixelSize(R.dimen.pass_code_size);
            Bitmap qrBitmap = EncodingHandler.createQRCode(content, passCodeSize);
            // When encoding throws or yields null, refreshQRCode is not called, so the old image
            // stays and the timer is not restarted.
            if (qrBitmap != null) {
                mView.refreshQRCode(qrBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    void establishLongConnection() {
        wsConnection = LMLongConnManager.newConnection("http://longconn.example:6666/", token, new WSConnection.SimpleWSListener() {
            @Override
            public void onMessage(WSConnection connection, WSMessage<String> message) {
                WSMessageCode wsMessageCode = WSMessageCode.parse(message.getCode());
                // Messages whose code cannot be parsed are ignored.
                if (wsMessageCode == null) {
                    return;
                }
                int businessType = wsMessageCode.getBusinessType();
                int businessCode = wsMessageCode.getBusinessCode();
                wsMessageCode.getMessageType();
                // Only server-sent messages with business type 2 pass; among those, business code
                // 4 goes to qRCodeResult and all other codes are dropped.
                if (businessType != 2 || !wsMessageCode.isServer()) {
                    return;
                }
                switch (businessCode) {
                    case 4:
                        qRCodeResult(connection, message);
                        break;
                    default:
                }
            }
        });
    }

    @Override
    void releaseConnection() {
        LMLongConnManager.releaseConnection(wsConnection);
    }

    private void qRCodeRefresh(WSConnection connection, WSMessage<String> message) {
        String status = message.getStatus();
        if (SUCCESS_STATUS.equals(status)) {
            QRCodeRefresh refresh = connection.parseBody(message.getBody(), QRCodeRefresh.class);
            if (refresh.getRefresh() == 1) {
                mView.playBeepSoundAndVibrate();
                buildUpQRCode();
            } else {
                buildUpQRCode();
            }
        }
    }

    private void qRCodeResult(WSConnection connection, WSMessage<String> message) {
        String status = message.getStatus();
        // Comparing from the constant keeps a null status on the failure path instead of throwing.
        if (!SUCCESS_STATUS.equals(status)) {
            // A new code is made first, as refreshing it hides the failure notice.
            buildUpQRCode();
            mView.scanFailed();
            return;
        }
        mView.playBeepSoundAndVibrate();
        buildUpQRCode();
    }
}
