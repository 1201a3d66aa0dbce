package com.torbetia.api;

import e.f.b.JsonObject;

import n.Call;
import n.w.Headers;
import n.w.n_2;

public interface ApiService {

    @Headers("API-KEY:YOUR_API_KEY")
    @n_2("SubmitRegisteredEnquiry")
    Call<JsonObject> submitRegisteredEnquiry(@n.w.a JsonObject payload);

    @Headers("API-KEY:YOUR_API_KEY")
    @n_2("Login1")
    Call<JsonObject> login(@n.w.a JsonObject payload);

    @Headers("API-KEY:YOUR_API_KEY")
    @n_2("InitialLogin")
    Call<JsonObject> initialLogin(@n.w.a JsonObject payload);


}
