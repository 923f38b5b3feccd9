/*
 * Builds the request objects for the SDK's REST calls through one shared, lazily created factory,
 * with one method per endpoint. Each method starts a GET or POST ApiRequest on a base address from
 * Constant plus a fixed path, passes it through keyed to attach the token and an API key id and
 * name, then adds its parameters. The steward info, message account and privilege calls use the
 * general Constant.keyid/keyname pair, while owner lookup, order creation and photo upload each
 * use their own pair.
 */
package com.belsano.callphone.framework.request;

import com.belsano.callphone.framework.Constant;

import java.io.File;
import java.util.List;

/**
 * Builds the SDK's requests on the addresses and API keys in Constant (read from the manifest
 * meta-data by CallLibrary.init). Each REST call carries the token and the key id and name of
 * its API.
 */
public class RequestFactory {

    /**
     * The single shared factory, created on the first getInstance call.
     */
    private static RequestFactory instance;

    private RequestFactory() {
    }

    /**
     * Synchronized so two threads making the first call at once still end up with one instance.
     */
    public static synchronized RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
        }
        return instance;
    }

    /**
     * Adds the three headers every call here carries; the caller picks the key pair, which tells
     * the server which API is being called.
     */
    private static ApiRequest keyed(ApiRequest request, String token, String keyId, String keyName) {
        return request.addHeader("token", token)
                .addHeader("keyid", keyId)
                .addHeader("keyname", keyName);
    }

    /**
     * 管家基础信息：虚拟号、手机号、管家id、组织id
     */
    public ApiRequest createUamaRequest(String token, String id) {
        // Goes to UAMA_URL, while the other steward calls go to Constant.URL.
        return keyed(new ApiRequest(ApiRequest.GET, Constant.UAMA_URL + "/steward/info"), token, Constant.keyid, Constant.keyname)
                .addParam("id", id);
    }

    /**
     * 上传管家的消息账号，供消息服务登录
     */
    public ApiRequest createSmackUploadUserInfoRequest(String stewardId, String token) {
        // The steward id goes as a parameter; the token travels only in the header.
        return keyed(new ApiRequest(ApiRequest.POST, Constant.URL + "/steward/im-account"), token, Constant.keyid, Constant.keyname)
                .addParam("stewardId", stewardId);
    }

    /**
     * 管家可用的功能模块
     */
    public ApiRequest createStewardPrivilegeRequest(String stewardId, String token, String virtualNumber) {
        return keyed(new ApiRequest(ApiRequest.GET, Constant.URL + "/steward/privilege"), token, Constant.keyid, Constant.keyname)
                .addParam("stewardId", stewardId)
                .addParam("virtualNumber", virtualNumber);
    }

    /**
     * 基于来电号码查询业主信息
     */
    public ApiRequest queryOwner(String token, String phoneNumber, String communityId) {
        // The phone number and community id are sent as given, with the owner lookup key pair
        // rather than the general one.
        return keyed(new ApiRequest(ApiRequest.GET, Constant.URL + "/owner/query"), token,
                Constant.doubleCallBasedNumberQueryOwnerInfoKeyId, Constant.doubleCallBasedNumberQueryOwnerInfoKeyName)
                .addParam("phoneNumber", phoneNumber)
                .addParam("communityId", communityId);
    }

    /**
     * 一键报单
     */
    public ApiRequest createOrder(String token, String stewardId, String communityId, String ownerName, String ownerPhone,
                                  String address, String content, String unusualValue, String completeTime) {
        // Posted to STEWARD_REPORT_URL with the report key pair; all eight order fields are added
        // as parameters in this order.
        return keyed(new ApiRequest(ApiRequest.POST, Constant.STEWARD_REPORT_URL + "/order/create"), token,
                Constant.stewardVirtualNumberReportKeyId, Constant.stewardVirtualNumberReportKeyName)
                .addParam("stewardId", stewardId)
                .addParam("communityId", communityId)
                .addParam("ownerName", ownerName)
                .addParam("ownerPhone", ownerPhone)
                .addParam("address", address)
                .addParam("content", content)
                .addParam("unusualValue", unusualValue)
                .addParam("completeTime", completeTime);
    }

    /**
     * 一键报单，带已上传照片的id（逗号分隔）
     */
    public ApiRequest createOrderWithPhotos(String token, String stewardId, String communityId, String ownerName, String ownerPhone,
                                            String address, String content, String unusualValue, String completeTime, String photos) {
        // Reuses createOrder so both variants share address, headers and fields; only the photos
        // parameter is added, holding the ids returned by uploadPhotos.
        return createOrder(token, stewardId, communityId, ownerName, ownerPhone, address, content, unusualValue, completeTime)
                .addParam("photos", photos);
    }

    /**
     * 上传照片，返回各照片的id
     */
    public ApiRequest uploadPhotos(String token, List<File> fileList, long createAt) {
        // createAt is sent as decimal text, and every file in the list goes under the single field
        // name "files".
        return keyed(new ApiRequest(ApiRequest.POST, Constant.UPLOAD_PHOTO + "/photo/upload"), token,
                Constant.imageUploadKeyId, Constant.imageUploadKeyName)
                .addParam("createAt", String.valueOf(createAt))
                .addFiles("files", fileList);
    }
}
