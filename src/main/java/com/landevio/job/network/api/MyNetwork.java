/*
 * Builds the Retrofit client for MyApi on first use and returns that same instance afterwards;
 * synchronized means concurrent first calls still create only one.
 */
package com.landevio.job.network.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyNetwork {
    private static MyApi sMyApi;

    public static synchronized MyApi getMyApi() {
        if (sMyApi == null) {
            // Gson turns the JSON bodies into beans, and the RxJava adapter makes MyApi methods
            // return Observables, which is how CollectActivity subscribes to them.
            sMyApi = new Retrofit.Builder()
                    .baseUrl(APIHost.BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(MyApi.class);
        }
        return sMyApi;
    }
}
