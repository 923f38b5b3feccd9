/*
 * Declares the Retrofit endpoints for the camera feature as RxJava Observables; every path is
 * relative to the client's base URL and starts with the shared "eagle/eye/" prefix. getData lists
 * the user's camera groups, filtered by camera name. clickEvent sends a group id as a form field.
 * togglePlayer posts a player bean as the request body and returns a result holding a stream
 * address.
 */
package com.braberel.manager.ui.oblatix.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.oblatix.bean.EagleEyeDataBean;
import com.braberel.manager.ui.oblatix.bean.MagicBoxBean;
import com.braberel.manager.ui.oblatix.bean.UamaBoxPlayerBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface EagleEyeService {

    class Url {
        /**
         * The path constants are built from this prefix, so changing it moves all three endpoints
         * at once.
         */
        static final String PREFIX = "eagle/eye/";
        static final String DATA = PREFIX + "getUserCameraGroupList";
        static final String CLICK_EVENT = PREFIX + "updateUsedCount";
        static final String UAMA_BOX_PLAY = PREFIX + "magicBoxPlay";
    }

    @GET(Url.DATA)
    Observable<SimpleResp<EagleEyeDataBean>> getData(@Query("cameraName") String cameraName);

    @PUT(Url.CLICK_EVENT)
    @FormUrlEncoded
    Observable<BaseResp> clickEvent(@Field("groupId") String id);

    @POST(Url.UAMA_BOX_PLAY)
    Observable<SimpleResp<MagicBoxBean>> togglePlayer(@Body UamaBoxPlayerBean uamaBoxPlayerBean);
}
