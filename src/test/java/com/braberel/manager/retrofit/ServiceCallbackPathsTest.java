package com.braberel.manager.retrofit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import stubs.server.BackendServer;

/**
 * An app service call (MainService.modifyPsw, through the RetrofitManager the Application set up with NewProvider)
 * against the backend stand-in: its token check, its error status, and no server at all.
 */
@RunWith(AppRunner.class)
public class ServiceCallbackPathsTest {
    private static final Object KEY = new Object();

    private static String outcome(Call<SimpleResp<Boolean>> call) {
        final String[] result = new String[1];
        AdvancedRetrofitHelper.enqueue(KEY, call, new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> c, SimpleResp<Boolean> resp) {
                result[0] = "success";
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> c, String errorCode, String errorMessage) {
                result[0] = "error " + errorCode + " " + errorMessage;
            }

            @Override
            public void onIntercepted(Call<SimpleResp<Boolean>> c, BaseResp resp) {
                result[0] = "intercepted " + resp.getStatus();
            }
        });
        long end = System.currentTimeMillis() + 15_000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result[0];
    }

    @Test
    public void tokenCheckErrorStatusAndTransportFailureReachTheirCallbacks() {
        new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        MainService service = RetrofitManager.createService(MainService.class);
        assertEquals("error 0 原密码错误", outcome(service.modifyPsw("Abc99999", "not-the-old-one")));

        // The session has ended: the stand-in answers "token expired", which the app's interceptor stops.
        BackendServer.expireSessions();
        assertEquals("intercepted 102", outcome(service.modifyPsw("Abc99999", "x")));

        BackendServer.stop();
        try {
            assertEquals("error " + AdvancedRetrofitHelper.TRANSPORT_ERROR_CODE + " 网络连接失败，请检查网络后重试",
                    outcome(service.modifyPsw("Abc99999", "x")));
        } finally {
            BackendServer.start();
        }
    }
}
