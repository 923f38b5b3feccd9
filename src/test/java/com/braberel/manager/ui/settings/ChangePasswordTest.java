package com.braberel.manager.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cn.com.uama.retrofitmanager.RetrofitManager;
import okhttp3.Request;
import okio.Buffer;

import stubs.server.BackendServer;

/** Change of password from the profile; afterwards only the new password logs in. */
@RunWith(AppRunner.class)
public class ChangePasswordTest {

    /** The new password stays in the stand-in for the run; start it again from its data files. */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void newPasswordLogsIn() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_fifth_btn").tap("view_left_click_area").tap("mine_change_psd_layout")
                .type("et_old_psw", "Abc12345").type("et_new_psw", "Xyz#67890").type("et_new_psw2", "Xyz#67890");
        app.tapButton("commit");
        assertEquals("密码修改成功", app.lastToast());
        app.waitFor(3000);

        // log out from settings, then only the new password logs in
        app.back().tap("cl_setting").tap("tv_logout").tapText("确定");
        assertEquals("com.braberel.manager.ui.login.LoginActivity", app.describeTop());
        app.type("et_input_number", "wangfang").type("et_input_code", "Abc12345").tap("btn_login");
        assertEquals("用户名或密码错误", app.lastToast());
        app.waitFor(3000);
        app.type("et_input_code", "Xyz#67890").tap("btn_login");
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
    }

    /** The passwords go in the form body, not in the address that logs and proxies keep. */
    @Test
    public void passwordsStayOutOfTheAddress() throws Exception {
        Request request = RetrofitManager.createService(MainService.class).modifyPsw("new1", "old1").request();
        assertNull(request.url().query());
        Buffer body = new Buffer();
        request.body().writeTo(body);
        assertEquals("newPwd=new1&oldPwd=old1", body.readUtf8());
    }
}
