/*
 * Declares the form-encoded POST endpoints the SDK calls on the game's server, each path relative
 * to the base URL that ApiClient builds the proxy on. Each method returns a Retrofit Call whose
 * body is an ApiResult, so callers pass an ApiCallback that maps result 0 to success.
 */
package com.valmelor.android.flash.crypto;

import com.valmelor.android.flash.user.UserInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The game's server API. Each call is a form POST, to which SignInterceptor adds the common fields.
 */
public interface ApiService {

    /**
     * The field map is sent as given, so the caller chooses every field name here.
     */
    @FormUrlEncoded
    @POST("device/activate")
    Call<ApiResult<Object>> activate(@FieldMap Map<String, String> fields);

    /**
     * show, click and complete send the same two fields and differ only by path; AdManagerTest
     * tells ad types apart by ad_type, such as "Banner", "InterstitialAd" or "RewardVideo".
     */
    @FormUrlEncoded
    @POST("ad/show")
    Call<ApiResult<Object>> show(@Field("ad_platform") int platform, @Field("ad_type") String adType);

    @FormUrlEncoded
    @POST("ad/click")
    Call<ApiResult<Object>> click(@Field("ad_platform") int platform, @Field("ad_type") String adType);

    @FormUrlEncoded
    @POST("ad/complete")
    Call<ApiResult<Object>> complete(@Field("ad_platform") int platform, @Field("ad_type") String adType);

    @FormUrlEncoded
    @POST("crash/upload")
    Call<ApiResult> uploadCrashLog(@Field("content") String content,
                                   @Field("device_info") String deviceInfo,
                                   @Field("os_version") String osVersion);

    /**
     * Both login endpoints decode their data into UserInfo.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<ApiResult<UserInfo>> loginWithToken(@Field("userid") String userId, @Field("sessionid") String sessionId);

    @FormUrlEncoded
    @POST("user/tap_login")
    Call<ApiResult<UserInfo>> loginWithTapToken(@FieldMap Map<String, String> fields);
}
