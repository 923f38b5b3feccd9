package com.braberel.manager.ui.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.BackendServer;

/** Renovation (tools code 3701008): from the list to a house's entry check, its feedback with a photo sent online. */
@RunWith(AppRunner.class)
public class DecorationCheckTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void entryCheckFeedbackWithAPhotoReachesTheStandIn() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("客户服务").tapText("装修管理");
        assertTrue(app.texts().toString(), app.texts().contains("翠苑小区 1幢1单元101"));
        app.row("rv_list", 0);
        assertEquals(DecorationDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("2000.00 元"));

        app.tapText("装修进场检查");
        assertEquals(DecorationCheckActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("水电改造是否符合规范"));
        app.tapText("下一步");
        assertEquals(DecorationFeedbackActivity.class.getName(), app.describeTop());
        app.type("et_remark", "水电改造符合规范");

        // camera and storage granted before (Android grants storage reading with writing), the photo cell opens the
        // camera app, which takes the picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.row("recycler_view", 0);
        Activity feedback = app.top();
        Intent capture = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        takePicture(app.byId("nul_pic"));
        shadowOf(feedback).receiveResult(capture, Activity.RESULT_OK, new Intent());
        app.settle();

        app.tapText("提交");
        assertEquals("提交成功", app.lastToast());
        Map<String, Object> sent = BackendServer.records("decorationInspections").get(0);
        assertEquals("d1", sent.get("decorationId"));
        assertEquals("水电改造符合规范", sent.get("content"));
        String url = String.valueOf(sent.get("imageUrls")).replaceAll("[\\[\\]\"]", "").split(",")[0];
        assertNotNull(BackendServer.uploadedFile(url));
    }

    /** What a camera app does with the capture request: writes its picture to the file behind the given address. */
    private static void takePicture(android.view.View uploadLayout) throws Exception {
        java.lang.reflect.Field f = uploadLayout.getClass().getDeclaredField("captureManager");
        f.setAccessible(true);
        String path = ((me.iwf.photopicker.utils.ImageCaptureManager) f.get(uploadLayout)).getCurrentPhotoPath();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        try (OutputStream out = new FileOutputStream(new File(path))) {
            ImageIO.write(image, "jpg", out);
        }
    }
}
