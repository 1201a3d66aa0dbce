package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torbetia.R;
import com.torbetia.adapter.DashboardAdapter;
import com.torbetia.model.Section;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;

/**
 * The home of students (USER_TYPE "student"), transport in-charges ("transportIncharge"), events
 * ("events") and accounts ("Accounts") users: one grid of the tiles the start-up answer names.
 */
public class DashboardActivity extends BaseDashboardActivity {

    RelativeLayout bottomLinkbar;
    Toolbar mActionBarToolbar;
    RecyclerView mRecyclerView;
    EditText mEdtSearch;

    private DashboardAdapter mainAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mainAdapter = new DashboardAdapter(new DashboardAdapter.DashboardClickListener() {
            @Override
            public void onCategoryClick(View view, Section item) {
                openDashboardItem(item);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mainAdapter);

        AppUtils.setEditTextIcon(mEdtSearch, R.drawable.ic_search_black_24dp, this);
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startActivity(new Intent(DashboardActivity.this, SearchStudentActivity.class).putExtra("torbetia.intent.extra.name", mEdtSearch.getText().toString()));
                    return true;
                }
                return false;
            }
        });

        fetchStartupInfo();
    }

    @Override
    protected void showSections(JsonArray sections) {
        ArrayList<Section> items = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            items.addAll(tiles(sections.get(i).getAsJsonObject()));
        }
        mainAdapter.setItems(items);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.bottomLinkBar) {
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("torbetia.intent.extra.SUBJECT", "Sample Academy")
                    .putExtra(AppUtils.EXTRA_URL, "http://sample-academy.example/index.html"));
        }
    }
}
