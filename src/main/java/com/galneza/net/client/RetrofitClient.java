/*
 * Supplies Retrofit instances that parse JSON with Gson and return RxJava Observables.
 */
package com.galneza.net.client;

import com.galneza.net.UrlManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static final RetrofitClient instance = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return instance;
    }

    // One server: every type gets the same client.
    public Retrofit getRetrofit(int type) {
        // A new instance is built on every call from the current BASE_URL, so a changed base
        // applies to the next call. The type argument is not read. Retrofit requires the base to
        // end with a slash.
        return new Retrofit.Builder()
                .baseUrl(UrlManager.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
