package com.torbetia.ui;

import com.google.gson.JsonObject;
import com.torbetia.api.SchoolApi;
import com.torbetia.utils.AppUtils;

import retrofit2.Call;

/** A student's fee account for the school's office where the school keeps its fee as "easy fee". */
public class AdminEasyFeeDetailsActivity extends FeeDetailsActivity {

    @Override
    protected Call<JsonObject> feeCall(SchoolApi api, int tab, JsonObject postData) {
        switch (tab) {
            case 1:
                return api.getUnpiadEasyFee(AppUtils.getRequestHeaders(this), postData);
            case 2:
                return api.getAllPaidEasyFeeForStudent(AppUtils.getRequestHeaders(this), postData);
            default:
                return api.getEasyFeeForStudent(AppUtils.getRequestHeaders(this), postData);
        }
    }
}
