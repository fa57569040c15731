package com.weldeRen.app.net.api;

import android.content.Context;

import com.weldeRen.app.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared plumbing of the Api singletons: one OkHttp client, one Retrofit per base URL
 * (read from a string resource), and the common threading of every call.
 */
public abstract class BaseApi {
    private static OkHttpClient client;
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    /** Builds a service on the host named by the string resource baseUrlRes. */
    protected static synchronized <S> S createService(int baseUrlRes, Class<S> service) {
        String baseUrl = getSetting(baseUrlRes);
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            if (client == null) {
                client = new OkHttpClient();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    protected static String getSetting(int resId) {
        Context context = BaseApplication.getContext();
        return context.getString(resId);
    }

    /** Runs the request on an io thread and answers on the main thread. */
    protected static <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
