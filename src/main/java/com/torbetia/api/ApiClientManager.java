/*
 * Builds and holds four Retrofit clients for the same SchoolApi interface, each pointed at a base
 * URL read from AppPreferences or set at runtime, all using the client from HttpClientProvider and
 * posting callbacks to the main thread. A lazily created singleton keeps them. getInstance stores
 * the given Context in a static field before construction, because initClients reads the URLs
 * through it. setCustomBaseUrl rebuilds all of the clients. Each client is built in its own try
 * block, so a failure leaves only that client unset (or at its previous value after a rebuild).
 */
package com.torbetia.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torbetia.utils.AppPreferences;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import network.HttpClientProvider;

public class ApiClientManager {
    private static ApiClientManager instance;
    /**
     * Replaced on every getInstance call; initClients reads whichever Context was passed last.
     */
    private static Context appContext;
    /**
     * When empty, the secondary client falls back to the saved service URL.
     */
    private String customBaseUrl = "";
    private SchoolApi primaryClient, secondaryClient, tertiaryClient, loginClient;

    // The answers go to the main thread, as Retrofit does by itself on a device (not on a plain JVM)
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private ApiClientManager() {
        initClients();
    }

    private void initClients() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(getBaseUrl(appContext));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(HttpClientProvider.getInstance().getClient());
            builder.callbackExecutor(MAIN_THREAD);
            primaryClient = builder.build().create(SchoolApi.class);
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(getDefaultUrl(appContext));
            // Scalars is registered before Gson because Retrofit tries converter factories in
            // order and Gson accepts any type; this way String and primitive bodies are handled as
            // plain text.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(HttpClientProvider.getInstance().getClient());
            builder.callbackExecutor(MAIN_THREAD);
            loginClient = builder.build().create(SchoolApi.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(getCustomOrDefaultUrl(appContext));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(HttpClientProvider.getInstance().getClient());
            builder.callbackExecutor(MAIN_THREAD);
            secondaryClient = builder.build().create(SchoolApi.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(AppPreferences.getAmazonUrl(appContext));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(HttpClientProvider.getInstance().getClient());
            builder.callbackExecutor(MAIN_THREAD);
            tertiaryClient = builder.build().create(SchoolApi.class);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static ApiClientManager getInstance(Context context) {
        // The Context is stored even when the instance already exists, but clients are built only
        // on first creation or by setCustomBaseUrl.
        appContext = context;
        if (instance == null) {
            synchronized (ApiClientManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new ApiClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance so the next getInstance builds fresh clients from the current
     * preferences; the clients of this object are untouched.
     */
    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public String getDefaultUrl(Context context) {
        String baseUrl = AppPreferences.getHostUrl(context);
        return baseUrl;
    }

    public String getBaseUrl(Context context) {
        String baseUrl = TextUtils.isEmpty(AppPreferences.getService(context)) ? "http://" : AppPreferences.getService(context);
        return baseUrl;
    }

    public SchoolApi getPrimaryClient() {
        return primaryClient;
    }

    public SchoolApi getSecondaryClient() {
        return secondaryClient;
    }

    public SchoolApi getTertiaryClient() {
        return tertiaryClient;
    }

    public SchoolApi getLoginClient() {
        return loginClient;
    }

    public String getCustomOrDefaultUrl(Context context) {
        return TextUtils.isEmpty(customBaseUrl) ? AppPreferences.getService(context) : customBaseUrl;
    }

    /**
     * Rebuilds all four clients, not just the secondary one, so preference changes since the last
     * build also take effect.
     */
    public void setCustomBaseUrl(String customBaseUrl) {
        this.customBaseUrl = customBaseUrl;
        initClients();
    }

}
