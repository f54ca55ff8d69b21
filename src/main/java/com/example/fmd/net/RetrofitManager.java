/*
 * Holds the app's one ApiService, built lazily on the first getInstance call and reused after
 * that. Its OkHttp interceptor reads the saved token again on every request, so a token saved or
 * cleared later applies to the next call without rebuilding the client. Responses go through
 * CustomGsonConverterFactory, and calls return RxJava 1 Observables.
 */
package com.example.fmd.net;

import android.text.TextUtils;

import com.example.fmd.AppContext;
import com.example.fmd.util.SpUtil;
import com.jaltelio.posintsmall.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The app's Retrofit client: every request carries the saved Token as X-Access-Token, responses
 * go through CustomGsonConverterFactory and calls return RxJava 1 Observables.
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private final ApiService apiService;

    /**
     * Package-private, so outside this package getInstance is the only way in. Connect and read
     * each time out after 15 seconds.
     */
    RetrofitManager(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read on every request rather than cached, so logging in or out takes effect
                    // at once; an empty or missing token sends no header.
                    String token = new SpUtil(AppContext.getAppContext()).getStringValue("Token");
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("X-Access-Token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized, so two threads calling at the same time cannot build two clients.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            // The base URL is fixed when this first runs and stays the same for the life of the
            // process.
            instance = new RetrofitManager(api.BASE_URL);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
