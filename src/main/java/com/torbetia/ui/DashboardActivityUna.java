package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.DashboardSectionAdapter;
import com.torbetia.model.Section;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

/**
 * The home of teachers (USER_TYPE "teacher") and admins ("admin", "Academic", "Administrative"; extra
 * CAN_APPROVE_WORK): its sections (main modules, daily analysis, generals, cards) hold the tiles the
 * start-up answer names; the buttons open messages, leaves or cards, notices, notifications, the profile.
 */
public class DashboardActivityUna extends BaseDashboardActivity {

    RelativeLayout bottomLinkbar;
    Toolbar mActionBarToolbar;
    RecyclerView mRecyclerView;
    RecyclerView recyclerCards;
    TextView mTxtCards;
    LinearLayout mLayoutCards;
    RelativeLayout layoutChatAdmin;
    RecyclerView mRecyclerViewSub;
    RecyclerView mRecyclerMainModule;
    View viewAnalysis;
    RecyclerView recyclerAnalysis;
    RecyclerView recyclerGenerals;
    View viewGenerals;
    TextView mTxtCount;
    ImageView mImmgCategory;
    TextView mTxtName;
    CardView cardDasboard;
    EditText edtSearch;
    ViewPager vpPager;
    Button btnMessages;
    Button btnWarningCards;
    TextView txtCountWc;
    TextView txtCountMessage;
    RelativeLayout layoutStudentProfile;
    RelativeLayout layoutPresentWarningCard;
    CircleImageView mImgStudent;
    TextView txtStudentName;
    TextView txtAdmissionCode;
    TextView txtClassSection;
    TextView txtMainModule;
    TextView txtDailyAnalysis;
    TextView txtGenerals;
    TextView txtNotificationsCount;
    TextView txtAnnouncementsCount;
    TextView txtChatCount;
    RelativeLayout layoutMessages;
    RelativeLayout layoutWc;
    LinearLayout layoutButtons;
    LinearLayout layoutWarningCards;
    TextView txtPresent;
    RelativeLayout layoutPager;
    View viewCards;
    RelativeLayout mLayoutAnnouncements;
    TextView mTxtSessionWarning;
    TextView mTxtTitle;
    RelativeLayout mLayoutHelpNeeded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard_una;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        txtStudentName.setText(AppPreferences.getUserName(this));
        btnWarningCards.setText(userType.equalsIgnoreCase("teacher") ? "Leaves" : "Warning Cards");
        bottomLinkbar.setVisibility(View.GONE);
        layoutPager.setVisibility(View.GONE);
        cardDasboard.setVisibility(View.GONE);
        txtPresent.setVisibility(View.GONE);
        mTxtSessionWarning.setVisibility(View.GONE);
        txtNotificationsCount.setVisibility(View.GONE);
        showSections(new JsonArray());

        AppUtils.setEditTextIcon(edtSearch, R.drawable.ic_search_black_24dp, this);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startActivity(new Intent(DashboardActivityUna.this, SearchStudentActivity.class).putExtra("torbetia.intent.extra.name", edtSearch.getText().toString()));
                    return true;
                }
                return false;
            }
        });

        fetchStartupInfo();
    }

    @Override
    protected void showSections(JsonArray sections) {
        RecyclerView[] lists = {mRecyclerMainModule, recyclerAnalysis, recyclerGenerals, recyclerCards};
        TextView[] titles = {txtMainModule, txtDailyAnalysis, txtGenerals, mTxtCards};
        for (int i = 0; i < lists.length; i++) {
            int visibility = i < sections.size() ? View.VISIBLE : View.GONE;
            titles[i].setVisibility(visibility);
            lists[i].setVisibility(visibility);
            if (i >= sections.size()) {
                continue;
            }
            JsonObject section = sections.get(i).getAsJsonObject();
            titles[i].setText(section.get("Name").getAsString());
            DashboardSectionAdapter adapter = new DashboardSectionAdapter(new DashboardSectionAdapter.SectionClickListener() {
                @Override
                public void onSectionClick(View view, Section item) {
                    if (view.getId() == R.id.layoutMain) {
                        openDashboardItem(item);
                    }
                }
            });
            adapter.replaceSections(tiles(section));
            lists[i].setNestedScrollingEnabled(false);
            lists[i].setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            lists[i].setAdapter(adapter);
        }
    }

    @Override
    protected void showNotificationCount(int count) {
        txtNotificationsCount.setText(count + " New");
        txtNotificationsCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bottomLinkBar:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("torbetia.intent.extra.SUBJECT", "Sample Academy");
                intent.putExtra(AppUtils.EXTRA_URL, "http://sample-academy.example/index.html");
                break;
            case R.id.layoutChatAdmin:
            case R.id.btnMessages:
                intent = new Intent(this, MessagingActivty.class);
                break;
            case R.id.btnWarningCards:
                if (btnWarningCards.getText().toString().equalsIgnoreCase("Leaves")) {
                    intent = leaves();
                } else {
                    intent = cards("W");
                }
                break;
            case R.id.layoutWarningCard:
                intent = cards("W");
                break;
            case R.id.layoutNotifications:
                intent = new Intent(this, NotificationActivity.class);
                break;
            case R.id.layoutAnnouncements:
                intent = announcements();
                break;
            case R.id.layoutStudentProfile:
            case R.id.imgStudent:
                intent = new Intent(this, TeacherProfileActivity.class);
                break;
            case R.id.layoutHelpNeeded:
                intent = new Intent(this, ContactUsActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
