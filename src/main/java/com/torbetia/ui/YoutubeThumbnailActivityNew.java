/*
 * Shows a subject's videos in two tabs, "Teacher Videos" and "General Videos". Each tab puts a new
 * StandardVideoFragment into the linearPager container. Both fragments get the class and subject
 * ids from the intent, and only the IS_SCHOOL_VIDEO flag differs: true for tab 0, false for tab 1.
 * Tab 0's fragment is shown when the screen is created.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.StandardVideoFragment;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

public class YoutubeThumbnailActivityNew extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.linearPager)
  LinearLayout mPager;

  private String subjectId, classId;
  /**
   * Holds the arguments of the fragment built last. showTabFragment replaces it on each call and
   * replaceFragment sets it on the fragment again, so it must be filled before replaceFragment
   * runs.
   */
  private Bundle fragmentArgs = new Bundle();

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_youtube_thumbnail_new;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    setupToolbar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));

    tabLayout.addTab(tabLayout.newTab().setText("Teacher Videos"));
    tabLayout.addTab(tabLayout.newTab().setText("General Videos"));
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    mPager.setVisibility(View.VISIBLE);
    // Only a change of tab swaps the fragment; tapping the current tab again does nothing.
    tabLayout.setOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            showTabFragment(tab.getPosition());
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });

    // The ids are read before the first fragment is built so that it receives them. Without extras
    // they stay null and are passed as null.
    if (getIntent().getExtras() != null) {
      String subjectName = getIntent().getExtras().getString("torbetia.intent.extra.SUBJECT");
      if (isToolbarEnabled()) {
        getSupportActionBar()
            .setTitle(AppUtils.capitalize(subjectName + " Videos"));
      }
      subjectId = getIntent().getExtras().getString("torbetia.intent.extra.SUBID");
      classId = getIntent().getExtras().getString("torbetia.intent.extra.CLASS_ID");
    }

    // The listener only reacts to later tab changes, so the first tab's content is shown here
    // directly.
    showTabFragment(0);
  }

  private void showTabFragment(int nPosition) {
    fragmentArgs = new Bundle();
    // Any position other than 0 or 1 builds nothing.
    switch (nPosition) {
      case 0:
        Fragment fragment = new StandardVideoFragment();
        fragmentArgs.putString("torbetia.intent.extra.CLASS_ID", classId);
        fragmentArgs.putString("torbetia.intent.extra.SUBID", subjectId);
        fragmentArgs.putBoolean("torbetia.intent.extra.IS_SCHOOL_VIDEO", true);
        fragment.setArguments(fragmentArgs);
        replaceFragment(fragment);
        break;
      case 1:
        fragment = new StandardVideoFragment();
        fragmentArgs.putString("torbetia.intent.extra.CLASS_ID", classId);
        fragmentArgs.putString("torbetia.intent.extra.SUBID", subjectId);
        fragmentArgs.putBoolean("torbetia.intent.extra.IS_SCHOOL_VIDEO", false);
        fragment.setArguments(fragmentArgs);
        replaceFragment(fragment);
        break;
    }
  }

  /**
   * Replaces whatever fragment is in linearPager. fragmentArgs is set as the fragment's arguments
   * again before the commit.
   */
  public void replaceFragment(Fragment fragment) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.linearPager, fragment);
    fragment.setArguments(fragmentArgs);
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    fragmentTransaction.commit();
  }
}
