package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.torbetia.Fragment.ClassContactNumberFragment;
import com.torbetia.Fragment.OfficeContactNumberFragment;
import com.torbetia.Fragment.TeachersContactNumberFragment;
import com.torbetia.R;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

/**
 * Contact us: the school's address (passed by the dashboard) above its office numbers, which are called on tap;
 * staff have the classes' numbers (and admins the teachers') in tabs beside them.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Contact Us");
        }
        TextView txtAddress = findViewById(R.id.txtAddress);
        String address = getIntent().getStringExtra(AppUtils.EXTRA_ADDRESS_ARRAY);
        StringBuilder lines = new StringBuilder();
        if (!TextUtils.isEmpty(address)) {
            JsonArray array = AppUtils.parseJsonArray(address);
            for (int i = 0; i < array.size(); i++) {
                lines.append(i > 0 ? "\n" : "").append(array.get(i).getAsString());
            }
        }
        txtAddress.setText(lines);
        txtAddress.setVisibility(lines.length() == 0 ? View.GONE : View.VISIBLE);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrame, new OfficeContactNumberFragment())
                    .commit();
        }

        int userType = AppPreferences.getUserTypeId(this);
        if (userType != 2) {
            // staff reach the classes' numbers beside the office's: admins every class and the teachers, a teacher her classes' parents
            final boolean admin = userType == 1 || userType == 10;
            TabLayout tabs = findViewById(R.id.tab_layout);
            tabs.setVisibility(View.VISIBLE);
            for (String tab : admin ? new String[]{"Office", "Teachers", "Classes"} : new String[]{"Office", "Classes"}) {
                tabs.addTab(tabs.newTab().setText(tab));
            }
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    String label = String.valueOf(tab.getText());
                    Fragment fragment = label.equals("Office") ? new OfficeContactNumberFragment()
                            : label.equals("Teachers") ? new TeachersContactNumberFragment() : new ClassContactNumberFragment();
                    if (admin && label.equals("Classes")) {
                        Bundle arguments = new Bundle();
                        arguments.putString("torbetia.intent.extra.CALL_FROM", "ContactUs");
                        fragment.setArguments(arguments);
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commit();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
