package com.torbetia.ui;

import com.google.gson.JsonObject;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import retrofit2.Call;

/**
 * A class's results by subject for admins ("TestAdmin") and teachers ("teacherPerformance"), from the
 * class list: PerformanceActivity's screen over the class's subjects (a teacher's own ones), each
 * opening the class's tests and chart.
 */
public class ParentPerformanceActivity extends PerformanceActivity {

    /**
     * User type 3 gets only the subjects the user teaches in the class, keyed by the user's own
     * id. Every other user gets all the class's subjects. No StudentId is sent in either case.
     */
    @Override
    protected Call<JsonObject> requestSubjects(JsonObject body) {
        if (AppPreferences.getUserTypeId(this) == 3) {
            body.addProperty("TeacherId", AppPreferences.getId(this));
            return ApiClientManager.getInstance(this).getPrimaryClient().getTeacherClassSubjects(AppUtils.getRequestHeaders(this), body);
        }
        return ApiClientManager.getInstance(this).getPrimaryClient().getClassSubjects(AppUtils.getRequestHeaders(this), body);
    }
}
