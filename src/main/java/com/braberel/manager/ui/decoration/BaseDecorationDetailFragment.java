package com.braberel.manager.ui.decoration;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.DecorationCompleteSituationBean;

import retrofit2.Call;

/**
 * A tab of the decoration detail. After loading or saving, a tab asks whether the decoration's
 * application and construction information are complete and tells its activity, which marks the
 * incomplete tabs.
 */
public abstract class BaseDecorationDetailFragment extends BaseFragment {

    /** Implemented by the activity that hosts the tabs. */
    public interface CheckCompleteSituationListener {
        void check(DecorationCompleteSituationBean data);
    }

    protected void checkCompleteSituation(String decorationId) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(DecorationService.class).getSituation(decorationId),
                new SimpleRetrofitCallback<SimpleResp<DecorationCompleteSituationBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<DecorationCompleteSituationBean>> call, SimpleResp<DecorationCompleteSituationBean> response) {
                        super.onSuccess(call, response);
                        // Only an activity that listens gets it, and only while this tab is attached.
                        if (response.getData() != null && getActivity() instanceof CheckCompleteSituationListener) {
                            ((CheckCompleteSituationListener) getActivity()).check(response.getData());
                        }
                    }
                });
    }
}
