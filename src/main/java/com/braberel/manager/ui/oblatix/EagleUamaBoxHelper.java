/*
 * Sends a play command for a camera to the server and passes the returned hls address to a
 * listener. turn builds a UamaBoxPlayerBean request, posts it through togglePlayer and calls
 * onSuccess only when the response status equals "100". Other statuses and failed requests never
 * reach the listener, so callers get no callback on those paths.
 */
package com.braberel.manager.ui.oblatix;

import android.app.Activity;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.retrofit.NewRetrofitManager;
import com.braberel.manager.ui.oblatix.api.EagleEyeService;
import com.braberel.manager.ui.oblatix.bean.MagicBoxBean;
import com.braberel.manager.ui.oblatix.bean.UamaBoxPlayerBean;

import io.reactivex.functions.Consumer;

public class EagleUamaBoxHelper {

    public static void turn(Activity activity, String cmd, String deviceId, String manufacturer, final UamaBoxTurnListener turnListener) {
        EagleEyeService service = NewRetrofitManager.createService(EagleEyeService.class);
        UamaBoxPlayerBean player = new UamaBoxPlayerBean();
        // init() runs before the setters, so the command, device id and manufacturer given here
        // replace anything init() may have set.
        player.init();
        player.setCmd(cmd);
        player.setDeviceId(deviceId);
        player.setManufacturer(manufacturer);

        service.togglePlayer(player)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(activity))
                .subscribe(new Consumer<SimpleResp<MagicBoxBean>>() {
                    @Override
                    public void accept(SimpleResp<MagicBoxBean> resp) throws Exception {
                        if (resp != null && "100".equals(resp.getStatus())) {
                            MagicBoxBean box = resp.getData();
                            if (turnListener != null) {
                                // Missing data becomes an empty string, which callers in the
                                // activity treat as keeping the camera's existing hls.
                                turnListener.onSuccess(box == null ? "" : box.getHls());
                            }
                        }
                    }
                }).isDisposed();
    }

    interface UamaBoxTurnListener {
        void onSuccess(String hls) throws InterruptedException;
    }
}
