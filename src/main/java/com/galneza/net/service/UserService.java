/*
 * Retrofit declarations for login, real-name check and phone binding. Each is a form POST whose
 * full address comes from the @Url argument, so the Retrofit base matters only for relative
 * addresses.
 */
package com.galneza.net.service;

import com.galneza.net.bean.LoginData;
import com.galneza.net.client.model.ApiResponse;
import com.galneza.network.bean.RealNameInfo;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface UserService {

    @FormUrlEncoded
    @POST
    Observable<ApiResponse<LoginData>> login(@Url String url, @Field("appid") String appId, @Field("device_type") String deviceType,
                                             @Field("sign") String sign, @Field("login_type") String loginType,
                                             @Field("is_guest") String isGuest, @Field("sdk_version") String sdkVersion,
                                             @Field("time") String time, @Field("channel") String channel,
                                             @Field("sdk_name") String sdkName, @FieldMap Map<String, Object> params);

    /**
     * verifyRealName and bindPhone answer with the base ApiResponse type, not the net.client.model
     * one.
     */
    @FormUrlEncoded
    @POST
    Observable<com.galneza.network.response.base.ApiResponse<RealNameInfo>> verifyRealName(
            @Url String url, @Field("uid") String uid, @Field("token") String token,
            @Field("real_name") String realName, @Field("id_number") String idNumber);

    @FormUrlEncoded
    @POST
    Observable<com.galneza.network.response.base.ApiResponse<String>> bindPhone(
            @Url String url, @Field("uid") String uid, @Field("token") String token, @Field("phone") String phone);
}
