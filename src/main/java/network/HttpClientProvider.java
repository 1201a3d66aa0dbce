/*
 * Lazily builds a single OkHttpClient with 60-second connect, read and write timeouts and hands
 * that same instance to every caller.
 */
package network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The one OkHttp client that every Retrofit client of the app shares. */
public final class HttpClientProvider {
    private static HttpClientProvider instance;
    private final OkHttpClient client;

    private HttpClientProvider() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads making the first call at once cannot build two providers.
     */
    public static synchronized HttpClientProvider getInstance() {
        if (instance == null) {
            instance = new HttpClientProvider();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
