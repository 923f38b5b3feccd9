package com.braberel.manager.ui.leaderacccount;

import com.braberel.manager.ui.leaderacccount.bean.ActiveListBean;
import com.braberel.manager.ui.leaderacccount.bean.ActivePartActiveBean;
import com.braberel.manager.ui.leaderacccount.bean.LeaderActiveSignBean;
import com.braberel.manager.ui.leaderacccount.bean.LeaderActiveSignDetailBean;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The hot-activity endpoints of the older (V36) server, reached through V36RetrofitManager; the
 * first argument is the action, e.g. "wgHotActiveActionV36!getHotActiveList.action".
 */
public interface ActiveService {

    /** The activity types. */
    @POST("{action}")
    Call<ActiveListBean> getLeaderActiveTypeList(@Path(value = "action", encoded = true) String action);

    /** The people signed up for activities, by page (curPage, pageSize, optional activeId or userName). */
    @FormUrlEncoded
    @POST("{action}")
    Call<LeaderActiveSignBean> getLeaderActiveList(@Path(value = "action", encoded = true) String action, @FieldMap Map<String, String> params);

    /** The activity and the people of a sign-up QR code (qrcode). */
    @FormUrlEncoded
    @POST("{action}")
    Call<ActivePartActiveBean> getScanActivePartInfo(@Path(value = "action", encoded = true) String action, @FieldMap Map<String, String> params);

    /** One sign-up (id). */
    @FormUrlEncoded
    @POST("{action}")
    Call<LeaderActiveSignDetailBean> getLeaderActiveSignDetail(@Path(value = "action", encoded = true) String action, @FieldMap Map<String, String> params);

    /** Signs in the people of a sign-up QR code (qrcode, partIds). */
    @FormUrlEncoded
    @POST("{action}")
    Call<BaseResp> signActive(@Path(value = "action", encoded = true) String action, @FieldMap Map<String, String> params);
}
