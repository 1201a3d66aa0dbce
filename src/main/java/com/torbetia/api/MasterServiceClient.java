package com.torbetia.api;

import n.Retrofit;
import n.v.a.GsonConverterFactory;
import network.HttpClientProvider;

public class MasterServiceClient {
    private static MasterServiceClient instance;
    private ApiService service;

    private MasterServiceClient() {
        initService();
    }

    private void initService() {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://masterservice.example/MasterServices/MasterService/");
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.f(HttpClientProvider.getInstance().getClient());
            service = builder.build().create(ApiService.class);
    }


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
