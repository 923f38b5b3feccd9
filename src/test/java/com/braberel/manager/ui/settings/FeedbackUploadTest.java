package com.braberel.manager.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.BackendServer;

/** Feedback with a picture: picked from the album, compressed, uploaded, and its URL sent with the feedback. */
@RunWith(AppRunner.class)
public class FeedbackUploadTest {

    /** The feedback and the upload stay in the stand-in for the run; start it again from its data files. */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void pickedPictureIsUploadedWithTheFeedback() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_fifth_btn").tap("cl_setting").tap("cm_feedback");
        app.putPicture("door.jpg");
        app.row("recycler_view", 0).allow(); // the add cell; the album asks for camera and storage
        assertEquals("uama.hangzhou.image.album.ui.MatisseActivity", app.describeTop());
        app.tapText("door.jpg").tapText("完成");
        app.tapText("需要新功能");
        app.type("opinion_content", "门禁坏了，见图");
        app.byId("commit_button").findViewById(com.braberel.manager.R.id.tv_button).performClick();
        app.settle();
        assertEquals("谢谢您的反馈", app.lastToast());
        app.waitFor(500);
        assertEquals("com.braberel.manager.ui.home.mine.SettingActivity", app.describeTop());

        Map<String, Object> sent = BackendServer.records("advices").get(0);
        assertEquals("门禁坏了，见图", sent.get("content"));
        assertEquals("2", sent.get("adviceTypeDetail"));
        List<?> urls = (List<?>) sent.get("imageUrls");
        assertEquals(1, urls.size());
        byte[] uploaded = BackendServer.uploadedFile(String.valueOf(urls.get(0)));
        assertNotNull("the stand-in holds the file behind " + urls.get(0), uploaded);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(uploaded));
        assertEquals(64, image.getWidth());
        assertEquals(48, image.getHeight());
    }
}
