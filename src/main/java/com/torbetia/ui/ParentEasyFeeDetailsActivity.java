/*
 * Fills FeeDetailsActivity's easy-fee screen for a parent: it maps each tab to an easy-fee
 * request, posts the child id from preferences, and turns off payment recording.
 */
package com.torbetia.ui;

import com.google.gson.JsonObject;
import com.torbetia.api.SchoolApi;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import retrofit2.Call;

/** The parent's easy-fee statement of the chosen child: all fee, the fee due and the payments made. */
public class ParentEasyFeeDetailsActivity extends FeeDetailsActivity {

    @Override
    protected Call<JsonObject> feeCall(SchoolApi api, int tab, JsonObject postData) {
        // Tab 1 asks for unpaid fee and tab 2 for paid fee; tab 0 and any other value fall to the
        // full fee list.
        switch (tab) {
            case 1:
                return api.getUnpiadEasyFee(AppUtils.getRequestHeaders(this), postData);
            case 2:
                return api.getAllPaidEasyFeeForStudent(AppUtils.getRequestHeaders(this), postData);
            default:
                return api.getEasyFeeForStudent(AppUtils.getRequestHeaders(this), postData);
        }
    }

    @Override
    protected void putStudent(JsonObject postData) {
        // The student always comes from the stored preferences id, not from the intent.
        postData.addProperty("StudentId", AppPreferences.getStudentId(this));
    }

    @Override
    protected boolean canRecordPayment() {
        // Returning false keeps this screen read-only, with no payments recorded.
        return false;
    }
}
