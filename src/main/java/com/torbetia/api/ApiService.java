/*
 * Declares three Retrofit POST calls. Each sends a JsonObject body with a fixed API-KEY header and
 * returns the response parsed as a JsonObject.
 */
package com.torbetia.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface ApiService {

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("SubmitRegisteredEnquiry")
    Call<JsonObject> submitRegisteredEnquiry(@Body JsonObject payload);

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("Login1")
    Call<JsonObject> login(@Body JsonObject payload);

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("InitialLogin")
    Call<JsonObject> initialLogin(@Body JsonObject payload);


}
