/*
 * Opens three shared screens from a signed-in start and checks what each hands back. Tapping an
 * image on a web page opens the image viewer at the tapped position. The signature pad refuses an
 * empty board and returns a PNG of the drawing. The QR scanner returns the code seen in the camera
 * frames as its result. Each test reaches its screen by a direct call (the item router, a jump for
 * result, a static start method) and reads results through Robolectric's activity shadow.
 */
package com.braberel.manager.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;


import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.manager.R;
import com.braberel.manager.model.entity.MainModelEntity;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.testing.CameraFrames;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.jump.AppItemClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

/** Shared screens: image viewer, signature pad, scan for a result. */
@RunWith(AppRunner.class)
public class CommonScreensTest {

    /**
     * Shared start for every test: sign in and return the driver.
     */
    private static AppDriver home() {
        return new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
    }

    @Test
    public void tappingAnImageOfAnH5PageShowsItInTheViewer() throws Exception {
        AppDriver app = home();
        MainModelEntity approval = new MainModelEntity();
        approval.setCode("3701032");
        approval.setH5Url("false");
        // The item is built by hand, with its H5 URL set to the text false, and passed straight to
        // the router instead of being tapped in a menu.
        AppItemClickUtils.INSTANCE.appItemClick(app.top(), approval, false);
        app.settle();
        WebView view = (WebView) ((BridgeWebView) app.top().findViewById(R.id.myWebview)).getView();
        Object bridge = shadowOf(view).getJavascriptInterface("UamaNativeBridge");
        Method imageClick = bridge.getClass().getMethod("imageClick", String.class, int.class);
        imageClick.setAccessible(true);
        // A JSON array of three image addresses and index 1: the viewer shows the second image, so
        // its counter reads 2 and /3 and its pager holds all three pages.
        imageClick.invoke(bridge, "[\"https://img.example/a.jpg\",\"https://img.example/b.jpg\",\"https://img.example/c.jpg\"]", 1);
        app.settle();

        assertEquals("com.braberel.manager.ui.query.DisplayActivity", app.describeTop());
        // (the page's loading dialog stays behind: Robolectric's page never reaches 100 %)
        Activity viewer = app.top();
        assertEquals("2", ((android.widget.TextView) viewer.findViewById(R.id.crt_index)).getText().toString());
        assertEquals("/3", ((android.widget.TextView) viewer.findViewById(R.id.total_index)).getText().toString());
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.changeView)).getAdapter().getCount());
    }

    @Test
    public void signaturePadRefusesAnEmptySignatureAndReturnsTheDrawnOne() {
        AppDriver app = home();
        UIHelper.jumpForResult(app.top(), SignatureActivity.class, 100);
        app.settle();
        assertEquals(SignatureActivity.class.getName(), app.describeTop());
        Activity pad = app.top();

        app.tap("btnConfirm");
        assertEquals("请先签名", app.lastToast());
        assertEquals(SignatureActivity.class.getName(), app.describeTop());

        View board = app.byId("signatureView");
        // The board must have a size before touches are sent, since the stroke below spans x 40 to
        // 200 and y 40 to 90.
        assertTrue(board.getWidth() > 0 && board.getHeight() > 0);
        // One stroke: down at (40,40), moves to (120,90) and (200,60), up at (200,60), with event
        // times 10 ms apart from the same uptime base.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 60, 0));
        app.tap("btnConfirm");

        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        // The result intent carries the saved file's path; decoding that file shows the PNG is
        // exactly as wide as the board.
        File png = new File(SignatureActivity.Companion.getSignaturePath(shadowOf(pad).getResultIntent()));
        Bitmap signature = BitmapFactory.decodeFile(png.getPath());
        assertEquals(board.getWidth(), signature.getWidth());
    }

    @Test
    public void scanForResultReturnsTheScannedCode() {
        AppDriver app = home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanQRCodeForResultActivity.startForResult(app.top(), 7);
        app.settle();
        assertEquals(ScanQRCodeForResultActivity.class.getName(), app.describeTop());
        Activity scan = app.top();

        // CameraFrames shows the code to the running scanner; finding it finishes the screen with
        // RESULT_OK and the text in its result intent.
        CameraFrames.showCode(app, "MAINT-PLAN-0012");

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("MAINT-PLAN-0012", ScanQRCodeForResultActivity.getScanResult(shadowOf(scan).getResultIntent()));
    }
}
