/*
 * Lazily creates one Retrofit ApiService pointed at the master service URL from AppPreferences.
 * The URL is read through the application-wide MyApplication.instance Context, and the service
 * uses Gson conversion and main-thread callbacks.
 */
package com.torbetia.api;

import android.os.Handler;
import android.os.Looper;

import com.torbetia.MyApplication;
import com.torbetia.utils.AppPreferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import network.HttpClientProvider;

public class MasterServiceClient {
    private static MasterServiceClient instance;
    private ApiService service;

    private MasterServiceClient() {
        initService();
    }

    private void initService() {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The URL is read once, at construction; nothing in this class rebuilds the service,
            // so later preference changes don't reach it.
            builder.baseUrl(AppPreferences.getMasterServiceUrl(MyApplication.instance));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(HttpClientProvider.getInstance().getClient());
            // the answers go to the main thread, as Retrofit does by itself on a device (not on a plain JVM)
            builder.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
            service = builder.build().create(ApiService.class);
    }


    /**
     * Unlike ApiClientManager, this takes no Context, so MyApplication.instance must be set before
     * the first call.
     */
    public static MasterServiceClient getInstance() {
        if (instance == null) {
            synchronized (MasterServiceClient.class) {
                if (instance == null) {
                    instance = new MasterServiceClient();
                }
            }
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }



}
