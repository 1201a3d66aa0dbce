/*
 * Hosts one screen fragment, chosen at start-up by the string extra
 * torbetia.intent.extra.frag_tag, which onCreate compares case-insensitively against a chain of
 * known tags. Each branch reuses a fragment already registered under that tag or creates a new
 * one, mostly sets the action bar title from the extras, and passes the fragment either selected
 * extras or the whole extras bundle. It then replaces the contentFrame container with that
 * fragment. Back presses, including the toolbar up arrow, are first offered to hosted BackHandler
 * fragments in turn.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.torbetia.Fragment.AdminContactFragment;
import com.torbetia.Fragment.AllTeacherTimeTableFragment;
import com.torbetia.Fragment.AttendanceReportFragment;
import com.torbetia.Fragment.CreateDiaryFragment;
import com.torbetia.Fragment.MyNoticeListFragment;
import com.torbetia.Fragment.NewHomeworkFragment;
import com.torbetia.Fragment.NewNoticeFragment;
import com.torbetia.Fragment.NewNoticeFragmentCoordinator;
import com.torbetia.Fragment.NewWarningCardFragment;
import com.torbetia.Fragment.NoticeForMeListFragment;
import com.torbetia.Fragment.PreviousNoticeFragment;
import com.torbetia.Fragment.PreviousWarningCardFragment;
import com.torbetia.Fragment.PreviousWorkFragment;
import com.torbetia.Fragment.StudentAttendanceCalendarFargment;
import com.torbetia.Fragment.StudentLeaveSummaryFragment;
import com.torbetia.Fragment.TeacherLeaveSummaryFragment;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;

import core.base.ui.BackHandler;
import core.base.ui.BaseActivity;

public class FragmentHolderActivity extends BaseActivity {
  @Override protected int getLayoutId() {
    return R.layout.activity_fragment_holder;
  }

  /**
   * Walks the fragment manager's fragments in list order and skips any that are not BackHandlers.
   * It stops at the first one whose onBackPressed returns true. The activity's default back
   * handling runs only when no fragment consumed the event.
   */
  @Override public void onBackPressed() {
    FragmentManager fm = getSupportFragmentManager();
    boolean handled = false;
    for (Object f : fm.getFragments()) {
      if (f instanceof BackHandler) {
        handled = ((BackHandler) f).onBackPressed();
        if (handled) {
          break;
        }
      }
    }

    if (!handled) {
      super.onBackPressed();
    }
  }

  /**
   * The toolbar is installed before the branches run because every branch sets its title through
   * getSupportActionBar().
   */
  @SuppressLint("SetTextI18n") @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);

    if (hasToolbar()) {
      setToolbar(findToolbar());

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(
          AppUtils.getDrawableCompat(this, R.drawable.ic_up));
    }

    Fragment fragment;
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft;
    // Only the first two branches fill this instance; the others build a fresh Bundle or hand the
    // intent extras over directly.
    Bundle args = new Bundle();

    // Without extras no fragment is added and the container stays empty.
    if (getIntent().getExtras() != null) {
      // PARENT_ID is read up front but only the previous-notice branch uses it.
      String tagVal = getIntent().getExtras().getString("torbetia.intent.extra.frag_tag");
      String parentId = getIntent().getExtras().getString("torbetia.intent.extra.PARENT_ID");

      // Tags are compared ignoring case, so "attendancereport" also selects this branch, yet the
      // fragment is registered under the fixed tag passed to replace.
      if (tagVal.equalsIgnoreCase("AttendanceReport")) {
        // Looking up the tag first reuses a fragment the manager already holds, such as one
        // restored after recreation, instead of always creating a new instance.
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new AttendanceReportFragment();
        }
        // With a name extra of X the title becomes "Attendance - X"; without it the title is the
        // capitalized fixed word.
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.name")) {
          getSupportActionBar().setTitle(
              "Attendance - " + getIntent().getExtras().getString("torbetia.intent.extra.name"));
        } else {
          getSupportActionBar().setTitle(AppUtils.capitalize("Attendance"));
        }
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, "AttendanceReport");
        // getInt returns 0 when STUDENT_ID is absent, so the fragment then receives 0.
        args.putInt("torbetia.intent.extra.STUDENT_ID",
            getIntent().getExtras().getInt("torbetia.intent.extra.STUDENT_ID"));
        args.putString("extra_activity_from",
            getIntent().getExtras().getString("extra_activity_from"));
        // Arguments are attached before the shared commit at the end of the chain, so the fragment
        // has them once the transaction runs.
        fragment.setArguments(args);
      } else if (tagVal.equalsIgnoreCase(PreviousWorkFragment.TAG)) {
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new PreviousWorkFragment();
        }
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.name")) {
          getSupportActionBar().setTitle(
              "Homework - " + getIntent().getExtras().getString("torbetia.intent.extra.name"));
        } else {
          getSupportActionBar().setTitle(AppUtils.capitalize("Homework"));
        }
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, PreviousWorkFragment.TAG);
        args.putInt("torbetia.intent.extra.STUDENT_ID",
            getIntent().getExtras().getInt("torbetia.intent.extra.STUDENT_ID"));
        args.putString("extra_activity_from",
            getIntent().getExtras().getString("extra_activity_from"));
        fragment.setArguments(args);
      } else if (tagVal.equalsIgnoreCase("PreviousNoticeFragment")) {
        fragment = fm.findFragmentByTag(tagVal);
        args = new Bundle();
        if (fragment == null) {
          fragment = new PreviousNoticeFragment();
        }
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.name")) {
          getSupportActionBar().setTitle(
              "Notice - " + getIntent().getExtras().getString("torbetia.intent.extra.name"));
        } else {
          getSupportActionBar().setTitle(AppUtils.capitalize("Notice"));
        }
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, "PreviousNoticeFragment");
        args.putString("torbetia.intent.extra.PARENT_ID", parentId);
        fragment.setArguments(args);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
        return;
      } else if (tagVal.equalsIgnoreCase(AllTeacherTimeTableFragment.TAG)) {
        fragment = fm.findFragmentByTag(tagVal);
        args = new Bundle();
        if (fragment == null) {
          fragment = new AllTeacherTimeTableFragment();
        }

        getSupportActionBar().setTitle(AppUtils.capitalize("Timetable"));
        // CLASS_ID arrives here as a string extra and is parsed, so "12" becomes 12; a missing or
        // non-numeric value makes Integer.parseInt throw.
        args.putInt("torbetia.intent.extra.CLASS_ID",
            Integer.parseInt(getIntent().getExtras().getString("torbetia.intent.extra.CLASS_ID")));
        // The user type is always parent here, whatever the extras say.
        args.putString("torbetia.intent.extra.USER_TYPE", "parent");
        fragment.setArguments(args);
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, AllTeacherTimeTableFragment.TAG);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
        return;
      } else if (tagVal.equalsIgnoreCase(NewNoticeFragment.NEW_NOTICE)) {
        fragment = fm.findFragmentByTag(tagVal);
        args = new Bundle();
        if (fragment == null) {
          fragment = new NewNoticeFragment();
        }
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_NAME")) {
          getSupportActionBar().setTitle(
              "Notice - " + getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
        } else {
          getSupportActionBar().setTitle(AppUtils.capitalize("Notices"));
        }
        args.putInt("torbetia.intent.extra.CLASS_ID",
            getIntent().getExtras().getInt("torbetia.intent.extra.CLASS_ID"));
        args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID",
            getIntent().getExtras().getInt("torbetia.intent.extra.TEACHER_CLASS_ID"));
        args.putBoolean("torbetia.intent.extra.DATE", true);
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.is_admin")) {
          args.putBoolean("torbetia.intent.extra.is_admin",
              getIntent().getExtras().getBoolean("torbetia.intent.extra.is_admin"));
        }
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_ID")) {
          args.putString("torbetia.intent.extra.TEACHER_ID",
              getIntent().getExtras().getString("torbetia.intent.extra.TEACHER_ID"));
        }
        fragment.setArguments(args);
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, NewNoticeFragment.NEW_NOTICE);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
        return;
      } else if (tagVal.equalsIgnoreCase("CreateDiaryFragment")) {
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new CreateDiaryFragment();
        }

        getSupportActionBar().setTitle(
            "Planner - " + getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
        fragment.setArguments(getIntent().getExtras());
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, "CreateDiaryFragment");
      } else if (tagVal.equalsIgnoreCase("AdminNoteFragment")) {
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new AdminContactFragment();
        }

        getSupportActionBar().setTitle("Admin Note");
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, "CreateDiaryFragment");
      } else if (tagVal.equalsIgnoreCase("StudentLeaveFragment")) {
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new StudentLeaveSummaryFragment();
        }

        getSupportActionBar().setTitle("Student Leaves");
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, "StudentLeaveFragment");
      } else if (tagVal.equalsIgnoreCase("TeacherLeaveFragment")) {
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new TeacherLeaveSummaryFragment();
        }

        getSupportActionBar().setTitle("Teacher Leaves");
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, "TeacherLeaveFragment");
      } else if (tagVal.equalsIgnoreCase(NewHomeworkFragment.FRAGMENT_TAG)) {
        fragment = fm.findFragmentByTag(tagVal);
        args = new Bundle();
        if (fragment == null) {
          fragment = new NewHomeworkFragment();
        }
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_NAME")) {
          getSupportActionBar().setTitle(
              "Work - " + getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
        }
        args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID",
            getIntent().getExtras().getInt("torbetia.intent.extra.TEACHER_CLASS_ID"));
        args.putBoolean("torbetia.intent.extra.DATE", true);
        fragment.setArguments(args);
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, NewHomeworkFragment.FRAGMENT_TAG);
      } else if (tagVal.equalsIgnoreCase(NewNoticeFragmentCoordinator.TAG)) {
        fragment = fm.findFragmentByTag(tagVal);
        args = new Bundle();
        if (fragment == null) {
          fragment = new NewNoticeFragmentCoordinator();
        }
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_NAME")) {
          getSupportActionBar().setTitle(
              "Notice - " + getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
        } else {
          getSupportActionBar().setTitle(AppUtils.capitalize("Notice"));
        }
        args.putInt("torbetia.intent.extra.CLASS_ID",
            getIntent().getExtras().getInt("torbetia.intent.extra.CLASS_ID"));
        args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID",
            getIntent().getExtras().getInt("torbetia.intent.extra.TEACHER_CLASS_ID"));
        args.putBoolean("torbetia.intent.extra.DATE", true);
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.is_admin")) {
          args.putBoolean("torbetia.intent.extra.is_admin",
              getIntent().getExtras().getBoolean("torbetia.intent.extra.is_admin"));
        }
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_ID")) {
          args.putString("torbetia.intent.extra.TEACHER_ID",
              getIntent().getExtras().getString("torbetia.intent.extra.TEACHER_ID"));
        }
        fragment.setArguments(args);
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, NewNoticeFragmentCoordinator.TAG);
      } else if (tagVal.equalsIgnoreCase(PreviousWarningCardFragment.TAG)) {
        if (getIntent().getExtras() != null && getIntent().getExtras()
            .containsKey("torbetia.intent.extra.card_type")) {
          if (getIntent().getExtras()
              .getString("torbetia.intent.extra.card_type")
              .equalsIgnoreCase("W")) {
            getSupportActionBar().setTitle("Warning Cards");
          } else {
            getSupportActionBar().setTitle("Appreciation Cards");
          }
        }
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new PreviousWarningCardFragment();
        }

        fragment.setArguments(getIntent().getExtras());
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, PreviousWarningCardFragment.TAG);
      } else if (tagVal.equalsIgnoreCase(StudentAttendanceCalendarFargment.TAG)) {
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.name")) {
          getSupportActionBar().setTitle(getIntent().getExtras().getString("torbetia.intent.extra.name"));
        } else {
          getSupportActionBar().setTitle("Student Attendance");
        }
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new StudentAttendanceCalendarFargment();
        }

        fragment.setArguments(getIntent().getExtras());
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, StudentAttendanceCalendarFargment.TAG);
      } else if (tagVal.equalsIgnoreCase(NewWarningCardFragment.FRAGMENT_TAG)) {
        getSupportActionBar().setTitle("Warning Cards");
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = new NewWarningCardFragment();
        }

        fragment.setArguments(getIntent().getExtras());
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, NewWarningCardFragment.FRAGMENT_TAG);
      } else if (tagVal.equalsIgnoreCase("MyNoticeListFragment") || tagVal.equalsIgnoreCase("NoticeForMeListFragment")) {
        boolean mine = tagVal.equalsIgnoreCase("MyNoticeListFragment");
        getSupportActionBar().setTitle(mine ? "My Notices" : "Notices For Me");
        fragment = fm.findFragmentByTag(tagVal);
        if (fragment == null) {
          fragment = mine ? new MyNoticeListFragment() : new NoticeForMeListFragment();
        }
        ft = fm.beginTransaction();
        ft.replace(R.id.contentFrame, fragment, tagVal);
      } else {
        return;
      }

      // Shared commit for the branches that did not commit and return on their own; TRANSIT_NONE
      // plays no transition animation.
      ft.setTransition(FragmentTransaction.TRANSIT_NONE);
      ft.commit();
    }
  }

  /**
   * The up arrow goes through onBackPressed, so BackHandler fragments can consume it just like the
   * system back key.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
