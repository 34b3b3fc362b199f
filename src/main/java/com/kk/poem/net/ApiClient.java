/*
 * Builds one shared Retrofit on the first getInstance and hands out service proxies from it. Every
 * request passes one interceptor, which rewrites the URL through ApiConfig.rewrite and then adds
 * the stored cookie and the User-Agent when they are set. getInstance refreshes the static context
 * on each call, and the interceptor reads it per request, so the cookie lookup uses the latest
 * application context.
 */
package com.kk.poem.net;

import android.content.Context;
import android.text.TextUtils;

import com.kk.poem.user.CookieManager;
import com.kk.poem.util.StoragePaths;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client: getInstance(ctx).create(ApiService.class). Calls go to the server named
 * by {@link ApiConfig} and carry the session cookie and the app's User-Agent; replies are read by
 * Gson into the netbean classes.
 */
public class ApiClient {
    private static ApiClient instance;
    /**
     * Static and overwritten by each getInstance; getInstance sets it before constructing the
     * client, so it is set before any request runs.
     */
    private static Context appContext;

    private final Retrofit retrofit;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Rewriting in the interceptor rather than in baseUrl means full @Url
                        // calls reach the same server as relative ones.
                        Request.Builder builder = chain.request().newBuilder()
                                .url(HttpUrl.get(ApiConfig.rewrite(chain.request().url().toString())));
                        String cookie = CookieManager.loadCookie(appContext);
                        if (!TextUtils.isEmpty(cookie)) {
                            builder.header("Cookie", cookie);
                        }
                        if (StoragePaths.userAgent != null) {
                            builder.header("User-Agent", StoragePaths.userAgent);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // Relative paths resolve against the fixed forum host; the interceptor then maps that host
        // into a path on the server.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiClient getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
