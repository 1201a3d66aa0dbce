/*
 * Lists the children stored in the login's StudentsInfo preference and opens each one's dashboard
 * through KidsActivity. A button leads to the teacher's own dashboard. wards is parsed once in
 * onCreate and kept so a tap can find the child's JSON object again.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torbetia.R;
import com.torbetia.adapter.KidsAdapter;
import com.torbetia.model.UserProfile2;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

/**
 * The home of a teacher whose own children study at the school: the wards of the login answer
 * (StudentsInfo), each opening the parent dashboard as KidsActivity does, and a way on to the
 * teacher's own home.
 */
public class TeacherWardActivity extends BaseActivity {

    /**
     * Starts empty, so a missing or empty StudentsInfo gives an empty list instead of null.
     */
    private JsonArray wards = new JsonArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_ward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(R.string.my_children);
        }
        if (!TextUtils.isEmpty(AppPreferences.getStudentsInfo(this))) {
            wards = AppUtils.parseJsonArray(AppPreferences.getStudentsInfo(this));
        }
        RecyclerView recyclerKids = findViewById(R.id.recyclerKids);
        recyclerKids.setLayoutManager(new LinearLayoutManager(this));
        KidsAdapter kidsAdapter = new KidsAdapter(new KidsAdapter.KidClickListener() {
            @Override
            public void onKidClick(View view, UserProfile2 user) {
                // The tapped profile's level is used as the index into wards, so it must match
                // that child's position in the array.
                KidsActivity.openChild(TeacherWardActivity.this, wards.get(user.getLevel()).getAsJsonObject(), user);
            }
        });
        kidsAdapter.addKids(KidsActivity.toProfiles(this, wards));
        recyclerKids.setAdapter(kidsAdapter);
        findViewById(R.id.btnMyDashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherWardActivity.this, DashboardActivityUna.class);
                // The dashboard is opened as a teacher, with the approval flag taken from
                // preferences at the time of the tap.
                intent.putExtra("torbetia.intent.extra.USER_TYPE", "teacher");
                intent.putExtra("torbetia.intent.extra.CAN_APPROVE_WORK", AppPreferences.canApprove(TeacherWardActivity.this));
                startActivity(intent);
            }
        });
    }
}
