package com.braberel.manager.ui.decoration.callback;

import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.manager.ui.decoration.bean.DecorationStage;

import retrofit2.Call;

/**
 * Callback of the decoration stages request (DecorationService.getStage); callers override what
 * they need.
 */
public class DecorationStageCallback extends SimpleRetrofitCallback<SimpleListResp<DecorationStage>> {

    @Override
    public void onSuccess(Call<SimpleListResp<DecorationStage>> call, SimpleListResp<DecorationStage> response) {
        super.onSuccess(call, response);
    }
}
