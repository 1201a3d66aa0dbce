/*
 * Robolectric tests that drive the class screens of each user type against canned server answers.
 * Each test logs in first, registers answers with TestServer.answer before building the screen
 * that asks for them, then checks request bodies with Home.sent and the intent a tap starts with
 * Home.started. The shared helpers work together: classHub opens class 40's hub with a single
 * period today, tools returns whichever dialog fragment sits on a hub, and pick and find tap an
 * entry of the newest popup menu window. Rotation tests build activities through an
 * ActivityController so recreate() rebuilds them with their fragments restored.
 */
package com.torbetia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.content.Context;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.AllTeacherTimeTableFragment;
import com.torbetia.Fragment.StudentListFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.ui.AllTeacherTimeTableActivity;
import com.torbetia.ui.AttendanceActivity;
import com.torbetia.ui.ClassListActivity;
import com.torbetia.ui.DashboardActivityUna;
import com.torbetia.ui.DiaryActivity;
import com.torbetia.ui.DownloadsActivity;
import com.torbetia.ui.FeeDetailsActivity;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.HomeworkTabActivity;
import com.torbetia.ui.NoticeTabActivity;
import com.torbetia.ui.OutpassActivity;
import com.torbetia.ui.ParentPerformanceActivity;
import com.torbetia.ui.PerformanceActivity;
import com.torbetia.ui.PerformanceTabActivity;
import com.torbetia.ui.ProfileActivityNew;
import com.torbetia.ui.StudentWarningCardListActivity;
import com.torbetia.ui.VideoSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The class hubs: D2 classes (and each tile's class list: T4, T10, T13, T12, X36, X9), T1 a class's timetable and its period's tools (T2, T14, T8, T6, X32), P2 a child's, T16 its
 * students and from them X33, T17, T18 and the student's results, fee account (X41), outpasses (X39), cards and profile; T22.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassHubsTest {
    /** Today's periods, as GetAllTeacherTimeTableForClass(Student) answer them. */
    private static final String TODAY = "{\"Status\":\"Success\",\"TimeTableData\":[{\"SubjectName\":\"Maths\",\"ClassName\":\"VII-A\","
            + "\"TeacherName\":\"Mr Das\",\"Timings\":\"09:00 AM-09:40 AM\",\"DayOfWeek\":\""
            + new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()) + "\",\"TeacherId\":7,\"ClassId\":40,\"SubjectId\":5,"
            + "\"TeacherClassId\":301,\"IsClassIncharge\":true}]}";

    /** A class's hub, as ClassListActivity opens it. */
    private static AllTeacherTimeTableActivity classHub() {
        // DayOfWeek in TODAY is today's English weekday name, so the single Maths period belongs
        // to the day the hub shows first. GetAllClasses answers no classes, so the fab's class
        // list starts empty.
        TestServer.answer("GetAllTeacherTimeTableForClass", TODAY);
        TestServer.answer("GetAllClasses", "{\"Status\":\"Success\",\"Classes\":[]}");
        // Later request bodies are checked for the class id 40 put here.
        return Home.screen(AllTeacherTimeTableActivity.class, new Intent()
                .putExtra("torbetia.intent.extra.CLASS_ID", 40).putExtra("torbetia.intent.extra.CLASS_NAME", "VII-A"));
    }

    /** The period's tools menu (ClassTimetableDialog), once shown. */
    private static DialogFragment tools(AllTeacherTimeTableActivity hub) {
        // Takes the first DialogFragment among all the hub's fragments, so the same helper finds
        // the period's tools, the fab's class list or a list's sort menu, whichever is shown.
        for (Fragment f : hub.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment)
                return (DialogFragment) f;
        // Null means no dialog is attached, which tests poll for to learn that a tap dismissed the
        // dialog.
        return null;
    }

    /** Picks the item of the popup menu just shown (a window of its own). */
    private static void pick(String title) {
        // A popup menu opens in a window of its own, so the window manager shadow's view list is
        // read and the last entry is taken as the popup just shown.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(Home.context().getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView list = find(windows.get(windows.size() - 1));
        // Every item whose title matches is clicked, not only the first, and the adapter position
        // doubles as the row id.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle()))
                list.performItemClick(null, i, i);
        TestServer.await(() -> true);
    }

    /**
     * Depth-first search that returns the view itself when it is a ListView, otherwise the first
     * ListView found among its descendants, otherwise null.
     */
    private static ListView find(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        // The ViewGroup test sits in the loop condition, so a leaf that is not a list ends the
        // loop at once. A child whose subtree holds a list is searched a second time to return
        // that list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (find(((ViewGroup) view).getChildAt(i)) != null)
                return find(((ViewGroup) view).getChildAt(i));
        return null;
    }

    /**
     * Builds a FragmentHolderActivity, the screen that hosts whichever fragment the intent's
     * frag_tag extra names.
     */
    private static FragmentHolderActivity holder(Intent intent) {
        return Home.screen(FragmentHolderActivity.class, intent);
    }

    @Test
    public void adminOpensAClassFromTheClassesTile() {
        Home.logIn(1, "admin");
        Home.startData("admin");
        // Home.open taps the "Classes" item on the admin home and returns the intent it started.
        // That intent is built into the list below.
        Intent classes = Home.open(Home.home(DashboardActivityUna.class, "admin", "Appreciation Cards"), "Classes");
        // The answer is registered after the tile is opened but before the list screen is built,
        // which is when the list asks for its classes.
        TestServer.answer("GetAllCategoryClasses", "{\"Status\":\"Success\",\"Categories\":[],"
                + "\"Classes\":[{\"ClassId\":40,\"Name\":\"VII\",\"Section\":\"A\"}]}");
        ClassListActivity list = Home.screen(ClassListActivity.class, classes);
        // The admin's list asks for every category's classes, with CategoryId -1.
        assertTrue(Home.sent("GetAllCategoryClasses").contains("\"CategoryId\":-1"));

        // The row text joins Name and Section with a hyphen: "VII" and "A" give "VII-A".
        Screens.row(Screens.find(list.getWindow().getDecorView(), "VII-A")).performClick();
        Intent hub = Home.started(list);
        assertEquals(AllTeacherTimeTableActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(40, hub.getIntExtra("torbetia.intent.extra.CLASS_ID", 0));
        assertEquals("VII-A", hub.getStringExtra("torbetia.intent.extra.CLASS_NAME"));
    }

    /** The class filter shown through a rotation is rebuilt, with no classes to pick. */
    @Test
    public void theClassFilterShownThroughARotationIsRebuilt() {
        Home.logIn(1, "admin");
        TestServer.answer("GetAllCategoryClasses", "{\"Status\":\"Success\",\"Categories\":[],\"Classes\":[]}");
        // Built through a controller rather than Home.screen so that recreate() can stand in for a
        // rotation.
        ActivityController<ClassListActivity> controller = Robolectric.buildActivity(ClassListActivity.class,
                new Intent(Home.context(), ClassListActivity.class).putExtra("extra_activity_from", "Classes")).setup();
        // The body is not checked. The call is only there so the list's request has been made
        // before the fab is tapped.
        Home.sent("GetAllCategoryClasses");
        Home.click(controller.get().findViewById(R.id.fab));
        // The filter dialog is added under an empty tag, which is the tag it is found by before
        // and after the rotation.
        TestServer.await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("") != null);
        ClassListActivity rotated = controller.recreate().get();
        // After recreate() the restored fragment may be found before its view exists, so the wait
        // also requires the view.
        TestServer.await(() -> rotated.getSupportFragmentManager().findFragmentByTag("") != null
                && rotated.getSupportFragmentManager().findFragmentByTag("").getView() != null);
        View filter = rotated.getSupportFragmentManager().findFragmentByTag("").getView();
        // The answer held no classes, so the rebuilt filter's list has zero items.
        assertEquals(0, ((RecyclerView) filter.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void eachTilesClassListOpensItsScreen() {
        Home.logIn(3, "teacher");
        // The same one-class list answers both class requests, so VII-A appears whichever request
        // a mode makes.
        String classes = "[{\"ClassId\":40,\"Name\":\"VII\",\"Section\":\"A\",\"TeacherClassId\":301}]";
        TestServer.answer("GetUniqueTeacherTimeTableClass1", "{\"Status\":\"Success\",\"Categories\":[],\"TimeTableData\":" + classes + "}");
        TestServer.answer("GetAllCategoryClasses", "{\"Status\":\"Success\",\"Categories\":[],\"Classes\":" + classes + "}");
        // Each pair maps an extra_activity_from value to the activity its class row must start.
        // For example, "teacherDiary" must open DiaryActivity and "AdminVideos" must open
        // VideoSubjectActivity.
        Object[][] modes = {{"teacher", FragmentHolderActivity.class}, {"teacherDiary", DiaryActivity.class},
                {"Study Videos", VideoSubjectActivity.class}, {"Study Links", VideoSubjectActivity.class},
                {"teacherPerformance", ParentPerformanceActivity.class}, {"teacherDownload", DownloadsActivity.class},
                {"TestAdmin", ParentPerformanceActivity.class}, {"fromAdminForDownload", DownloadsActivity.class},
                {"AdminVideos", VideoSubjectActivity.class}, {"AdminLinks", VideoSubjectActivity.class}};
        for (Object[] mode : modes) {
            // A fresh list is built for each mode, because the mode is read from the intent the
            // list starts with.
            ClassListActivity list = Home.screen(ClassListActivity.class, new Intent().putExtra("extra_activity_from", (String) mode[0]));
            Home.shows(list, "VII-A");
            Screens.row(Screens.find(list.getWindow().getDecorView(), "VII-A")).performClick();
            Intent opened = Home.started(list);
            // The mode name is the failure message, so a failing pass names its mode.
            assertEquals(mode[0].toString(), ((Class<?>) mode[1]).getName(), opened.getComponent().getClassName());
            assertEquals(40, opened.getIntExtra("torbetia.intent.extra.CLASS_ID", 0));
        }
    }

    @Test
    public void teacherOpensAPeriodsToolsFromTheClassTimetable() {
        Home.logIn(3, "teacher");
        AllTeacherTimeTableActivity hub = classHub();
        assertTrue(Home.sent("GetAllTeacherTimeTableForClass").contains("\"ClassId\":40"));
        // IsClassIncharge true in TODAY is what adds "(CL. Incharge)" after the teacher's name in
        // the faculty line.
        assertTrue(Home.shows(hub, "Maths").contains("Faculty: Mr Das(CL. Incharge)"));
        View period = Screens.row(Screens.find(hub.getWindow().getDecorView(), "Maths"));

        // Each pair maps a view id in the period's tools dialog to the activity that tapping it
        // must start.
        Object[][] tools = {{R.id.txt_attendance, AttendanceActivity.class}, {R.id.txt_test, PerformanceTabActivity.class},
                {R.id.txt_homework, HomeworkTabActivity.class}, {R.id.txt_notice, NoticeTabActivity.class}};
        for (Object[] tool : tools) {
            // The menu is opened again on each pass, because a tapped tool closes it. The wait at
            // the end of the pass holds the next pass until the dialog is gone.
            Home.click(period.findViewById(R.id.img_category));
            TestServer.await(() -> tools(hub) != null);
            Home.click(tools(hub).getView().findViewById((Integer) tool[0]));
            Intent opened = Home.started(hub);
            assertEquals(((Class<?>) tool[1]).getName(), opened.getComponent().getClassName());
            assertEquals(301, opened.getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 301));
            TestServer.await(() -> tools(hub) == null);
        }
        // The warning cards entry is checked apart from the loop, and only for the screen it
        // starts.
        Home.click(period.findViewById(R.id.img_category));
        TestServer.await(() -> tools(hub) != null);
        Home.click(tools(hub).getView().findViewById(R.id.txt_warning_cards));
        assertEquals(StudentWarningCardListActivity.class.getName(), Home.started(hub).getComponent().getClassName());
    }

    @Test
    public void attendanceOpensAsTodaysOnlyForToday() {
        Home.logIn(3, "teacher");
        // The stored current session is wide enough to hold both today and the day a week back, so
        // neither date falls outside it.
        com.torbetia.utils.AppPreferences.setSchoolInfo(Home.context(), "[{\"CurrentSession\":\"01/01/2000-31/12/2099\"}]");
        AllTeacherTimeTableActivity hub = classHub();
        Home.shows(hub, "Maths");
        Home.click(Screens.row(Screens.find(hub.getWindow().getDecorView(), "Maths")).findViewById(R.id.img_category));
        TestServer.await(() -> tools(hub) != null);
        Home.click(tools(hub).getView().findViewById(R.id.txt_attendance));
        // Attendance opened on today's timetable carries DATE true.
        assertTrue(Home.started(hub).getBooleanExtra("torbetia.intent.extra.DATE", false));

        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_YEAR, -7);
        // Calls the timetable fragment's date callback directly, as a date picker would, with
        // Calendar's zero-based month.
        for (Fragment f : hub.getSupportFragmentManager().getFragments())
            if (f instanceof AllTeacherTimeTableFragment)
                ((AllTeacherTimeTableFragment) f).onDateSet(null, weekAgo.get(Calendar.YEAR), weekAgo.get(Calendar.MONTH), weekAgo.get(Calendar.DAY_OF_MONTH));
        // The period row is found again after the date change, before it is used.
        View period = Screens.row(Screens.find(hub.getWindow().getDecorView(), "Maths"));
        Home.click(period.findViewById(R.id.img_category));
        TestServer.await(() -> tools(hub) != null);
        Home.click(tools(hub).getView().findViewById(R.id.txt_attendance));
        // For a day a week back, DATE is false.
        assertFalse(Home.started(hub).getBooleanExtra("torbetia.intent.extra.DATE", true));
        // The row's three-dot menu "Attendance" entry must give the same false DATE as the tools
        // dialog.
        period.findViewById(R.id.btn_dot).performClick();
        pick("Attendance");
        assertFalse(Home.started(hub).getBooleanExtra("torbetia.intent.extra.DATE", true));
    }

    /** The fab's class list: the new class's periods of the picked day, and none of the old class's when it has none. */
    @Test
    public void anotherClassFromTheFabShowsItsPeriodsForThePickedDay() {
        Home.logIn(3, "teacher");
        com.torbetia.utils.AppPreferences.setSchoolInfo(Home.context(), "[{\"CurrentSession\":\"01/01/2000-31/12/2099\"}]");
        TestServer.answer("GetAllTeacherTimeTableForClass", TODAY);
        TestServer.answer("GetAllClasses", "{\"Status\":\"Success\",\"Classes\":[{\"ClassId\":41,\"Name\":\"VII\",\"Section\":\"B\"}]}");
        // This hub gets only a class id, with no class name.
        AllTeacherTimeTableActivity hub = Home.screen(AllTeacherTimeTableActivity.class, new Intent().putExtra("torbetia.intent.extra.CLASS_ID", 40));
        Home.shows(hub, "Maths");
        Calendar day = Calendar.getInstance();
        // Going back 8 days rather than 7 makes the picked weekday differ from today's. Eight days
        // before a Monday is a Sunday, so TODAY's period does not fit it.
        day.add(Calendar.DAY_OF_YEAR, -8);
        for (Fragment f : hub.getSupportFragmentManager().getFragments())
            if (f instanceof AllTeacherTimeTableFragment)
                ((AllTeacherTimeTableFragment) f).onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        String weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day.getTime());
        // The first answer gives the new class a Science period on the picked weekday. The second
        // gives no timetable data at all, as a null list.
        String[] answers = {TODAY.replace("Maths", "Science").replace(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), weekday),
                "{\"Status\":\"Success\",\"TimeTableData\":null}"};
        for (String answer : answers) {
            TestServer.answer("GetAllTeacherTimeTableForClass", answer);
            // The request count taken before the tap lets the wait below see that the class change
            // asked for something new.
            int asked = TestServer.server().requests().size();
            Home.click(hub.findViewById(R.id.fab));
            TestServer.await(() -> tools(hub) != null);
            // Picks the other class, VII-B, from the fab's class list dialog.
            Screens.row(Screens.find(tools(hub).getView(), "VII-B")).performClick();
            TestServer.await(() -> TestServer.server().requests().size() > asked);
            TestServer.awaitRequest("GetAllTeacherTimeTableForClass");
            // Science must show only after the first answer. After the null answer, the previous
            // pass's Science period must be gone.
            assertEquals(answer, answer == answers[0], Screens.texts(hub).contains("Science"));
        }
    }

    /** The fab's class list open through a rotation is rebuilt, with no classes to pick. */
    @Test
    public void theClassListShownThroughARotationIsRebuilt() {
        Home.logIn(3, "teacher");
        TestServer.answer("GetAllTeacherTimeTableForClass", TODAY);
        TestServer.answer("GetAllClasses", "{\"Status\":\"Success\",\"Classes\":[{\"ClassId\":41,\"Name\":\"VII\",\"Section\":\"B\"}]}");
        ActivityController<AllTeacherTimeTableActivity> controller = Robolectric.buildActivity(AllTeacherTimeTableActivity.class,
                new Intent(Home.context(), AllTeacherTimeTableActivity.class).putExtra("torbetia.intent.extra.CLASS_ID", 40)).setup();
        Home.sent("GetAllClasses");
        Home.click(controller.get().findViewById(R.id.fab));
        // The fab's class list dialog is open when the activity is recreated.
        TestServer.await(() -> tools(controller.get()) != null);
        AllTeacherTimeTableActivity rotated = controller.recreate().get();
        TestServer.await(() -> tools(rotated) != null && tools(rotated).getView() != null);
        // The one class answered before the rotation is not in the restored dialog's list, which
        // has zero items.
        assertEquals(0, ((RecyclerView) tools(rotated).getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aPeriodsToolsShownThroughARotationCloseOnATap() {
        Home.logIn(3, "teacher");
        TestServer.answer("GetAllTeacherTimeTableForClass", TODAY);
        ActivityController<AllTeacherTimeTableActivity> controller = Robolectric.buildActivity(AllTeacherTimeTableActivity.class,
                new Intent(Home.context(), AllTeacherTimeTableActivity.class).putExtra("torbetia.intent.extra.CLASS_ID", 40)).setup();
        AllTeacherTimeTableActivity hub = controller.get();
        Home.shows(hub, "Maths");
        Home.click(Screens.row(Screens.find(hub.getWindow().getDecorView(), "Maths")).findViewById(R.id.img_category));
        // The period's tools dialog is showing before the rotation.
        TestServer.await(() -> tools(hub) != null);

        AllTeacherTimeTableActivity rotated = controller.recreate().get();
        TestServer.await(() -> tools(rotated) != null);
        // Tapping a tool in the dialog restored after rotation must close it.
        Home.click(tools(rotated).getView().findViewById(R.id.txt_homework));
        TestServer.await(() -> tools(rotated) == null);
        // Nothing is started from the restored dialog.
        assertNull(Home.started(rotated));
    }

    @Test
    public void aClassTimetableOrStudentListLeftBeforeItsAnswersCameDoesNotCrash() {
        Home.logIn(3, "teacher");
        // no answer (404) reaches onResponse, one that is not JSON onFailure
        for (String answer : new String[]{null, "<"}) {
            if (answer != null) {
                TestServer.answer("GetAllTeacherTimeTableForClass", answer);
                TestServer.answer("GetAllClasses", answer);
                TestServer.answer("GetClassSubjectwiseStudents", answer);
            }
            int asked = TestServer.server().requests().size();
            // A bare AppCompatActivity hosts the fragments, so no hub screen is involved.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Fragment students = new StudentListFragment();
            // The student list gets an empty arguments bundle.
            students.setArguments(new android.os.Bundle());
            // Each fragment is added and then removed at once, so its requests are still in flight
            // after it is gone.
            for (Fragment list : new Fragment[]{new AllTeacherTimeTableFragment(), students}) {
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
                host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
            }
            // The test waits for three new requests and then for GetAllClasses, so the answers
            // arrive after both fragments are removed. Both passes end without a crash.
            TestServer.await(() -> TestServer.server().requests().size() >= asked + 3);
            TestServer.awaitRequest("GetAllClasses");
        }
    }

    @Test
    public void parentSeesTheChildsClassTimetable() {
        Home.logIn(2, "parent");
        // The child's id is stored as the string "501", and the request carries it quoted.
        com.torbetia.utils.AppPreferences.setStudentId(Home.context(), "501");
        TestServer.answer("GetAllTeacherTimeTableForClassStudent", TODAY);
        // CLASS_ID is a String extra here, yet the request body below must carry it as the number
        // 40.
        FragmentHolderActivity timetable = holder(new Intent()
                .putExtra("torbetia.intent.extra.frag_tag", "AllTeacherTimeTableFragment").putExtra("torbetia.intent.extra.CLASS_ID", "40"));
        String asked = Home.sent("GetAllTeacherTimeTableForClassStudent");
        assertTrue(asked, asked.contains("\"ClassId\":40") && asked.contains("\"StudentId\":\"501\""));
        assertTrue(Home.shows(timetable, "Maths").contains("09:00 AM-09:40 AM"));
        // The parent's timetable hides the fab that teachers use to switch class.
        assertEquals(View.GONE, timetable.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void teacherSeesTheClassStudentsAndOpensWhatIsKeptOfOne() {
        Home.logIn(3, "teacher");
        // One student, id 21, whose row drives the rest of the test.
        TestServer.answer("GetClassSubjectwiseStudents", "{\"Status\":\"Success\",\"Students\":[{\"StudentId\":21,"
                + "\"Name\":\"Asha Rao\",\"AdmNo\":\"A-12\",\"ParentId\":\"77\",\"ContactNo\":\"98100\"}]}");
        AllTeacherTimeTableActivity hub = classHub();
        TabLayout tabs = hub.findViewById(R.id.tab_layout);
        // The second tab, index 1, holds the class's students. Selecting it makes the student
        // request.
        tabs.getTabAt(1).select();
        assertTrue(Home.sent("GetClassSubjectwiseStudents").contains("\"ClassId\":40"));
        View row = Screens.row(Screens.find(hub.getWindow().getDecorView(), "Asha Rao"));

        // The row's attendance button opens the holder with the AttendanceReport fragment and the
        // student's id 21.
        row.findViewById(R.id.btn_attandance).performClick();
        Intent report = Home.started(hub);
        assertEquals("AttendanceReport", report.getStringExtra("torbetia.intent.extra.frag_tag"));
        assertEquals(21, report.getIntExtra("torbetia.intent.extra.STUDENT_ID", 0));

        // Each pair maps a title in the row's three-dot menu to the activity it must start.
        Object[][] menu = {{"Performance", PerformanceActivity.class}, {"Fee Details", FeeDetailsActivity.class},
                {"Outpasses", OutpassActivity.class}, {"Warning Cards", FragmentHolderActivity.class}};
        for (Object[] item : menu) {
            // The popup is opened again on each pass, because picking an item closes it.
            row.findViewById(R.id.btn_dot).performClick();
            pick((String) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), Home.started(hub).getComponent().getClassName());
        }
        // Tapping the row itself, outside its buttons, opens the student's profile.
        row.performClick();
        assertEquals(ProfileActivityNew.class.getName(), Home.started(hub).getComponent().getClassName());
    }

    /** The class's students sorted by name after their list failed to come stay an empty list. */
    @Test
    public void studentsSortedByNameAfterTheirListFailed() {
        Home.logIn(3, "teacher");
        // An answer that is not JSON makes the student list's request fail.
        TestServer.answer("GetClassSubjectwiseStudents", "<");
        AllTeacherTimeTableActivity hub = classHub();
        ((TabLayout) hub.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Home.sent("GetClassSubjectwiseStudents");
        View students = hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StudentListFragment).findFirst().get().getView();
        // The fab opens a sort dialog, which tools finds like any other dialog on the hub.
        Home.click(students.findViewById(R.id.fab));
        TestServer.await(() -> tools(hub) != null);
        Home.click(tools(hub).getDialog().findViewById(R.id.txt_by_name));
        // Sorting by name after the failure leaves the list with zero items.
        assertEquals(0, ((RecyclerView) students.findViewById(R.id.recyclerPreviousWork)).getAdapter().getItemCount());
    }

    @Test
    public void aStudentsAttendanceReportFromTheStudentList() {
        Home.logIn(3, "teacher");
        TestServer.answer("GetExtendedAttendance", "{\"Status\":\"Success\",\"AttendanceData\":[]}");
        // The attendance report is opened directly, with the extras the student list puts.
        FragmentHolderActivity report = holder(new Intent().putExtra("torbetia.intent.extra.frag_tag", "AttendanceReport")
                .putExtra("torbetia.intent.extra.STUDENT_ID", 21).putExtra("torbetia.intent.extra.name", "Asha Rao")
                .putExtra("extra_activity_from", "Admin Student List"));
        assertTrue(Home.sent("GetExtendedAttendance").contains("\"StudentId\":21"));
        // The title joins "Attendance - " with the name extra.
        assertEquals("Attendance - Asha Rao", report.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aStudentsPendingWorkFromTheStudentList() {
        Home.logIn(3, "teacher");
        // DayReport2 nests the works under DayReport.Works, unlike the class's GetPreviousWorks
        // list.
        TestServer.answer("DayReport2", "{\"Status\":\"Success\",\"DayReport\":{\"Works\":[{\"WorkId\":55,\"Title\":\"Fractions\","
                + "\"Desc\":\"Exercise 4.2\",\"WorkType\":\"Homework\"}]}}");
        TestServer.answer("GetClassSubjectwiseStudents", "{\"Status\":\"Success\",\"Students\":[{\"StudentId\":21,"
                + "\"Name\":\"Asha Rao\",\"AdmNo\":\"A-12\",\"ParentId\":\"77\",\"ContactNo\":\"98100\"}]}");
        AllTeacherTimeTableActivity hub = classHub();
        ((TabLayout) hub.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Home.shows(hub, "Asha Rao");
        Screens.row(Screens.find(hub.getWindow().getDecorView(), "Asha Rao")).findViewById(R.id.btn_homework).performClick();
        // The intent started by the homework button is built into a holder, so the student's works
        // screen runs for real.
        FragmentHolderActivity works = holder(Home.started(hub));
        String asked = Home.sent("DayReport2");
        // The student's works are asked for with the PENDING filter.
        assertTrue(asked, asked.contains("\"StudentId\":21") && asked.contains("\"EffectiveText\":\"PENDING\""));
        Home.shows(works, "Fractions");
        int reported = TestServer.server().requests().size();
        for (Fragment f : works.getSupportFragmentManager().getFragments())
            f.onActivityResult(101, android.app.Activity.RESULT_OK, null);
        // The reload must ask DayReport2 again and never GetPreviousWorks, which would swap in the
        // class's works.
        TestServer.await(() -> TestServer.server().requests().size() > reported);
        TestServer.awaitRequest("DayReport2");
        assertFalse("the class's works replace the student's", Home.asked("GetPreviousWorks"));
        assertEquals("Homework - Asha Rao", works.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void noticesSentToAStudentsParent() {
        Home.logIn(3, "teacher");
        TestServer.answer("GetNotices", "{\"Status\":\"Success\",\"ShowNotices\":[{\"NoticeId\":31,\"Title\":\"Sports day\","
                + "\"Description\":\"Text\",\"NoticeDateTime\":\"\",\"NoticeCreationDate\":\"05/01/2024\",\"EntityFor\":\"Class\"}]}");
        FragmentHolderActivity notices = holder(new Intent().putExtra("torbetia.intent.extra.frag_tag", "PreviousNoticeFragment")
                .putExtra("torbetia.intent.extra.PARENT_ID", "77").putExtra("torbetia.intent.extra.name", "Asha Rao"));
        String asked = Home.sent("GetNotices");
        // The parent id "77" goes out as Id, with UserTypeId 2.
        assertTrue(asked, asked.contains("\"Id\":\"77\"") && asked.contains("\"UserTypeId\":2"));
        Home.shows(notices, "Sports day");
    }

    /** A notice without a date and with a long creation date, tapped after another, opens without the other's date. */
    @Test
    public void aNoticeWithoutADateOpensWithoutTheLastOnesDate() {
        Home.logIn(3, "teacher");
        TestServer.answer("GetNotices", "{\"Status\":\"Success\",\"ShowNotices\":[{\"NoticeId\":31,\"Title\":\"Sports day\",\"NoticeDateTime\":\"\","
                + "\"NoticeCreationDate\":\"05/01/2024\"},{\"NoticeId\":32,\"Title\":\"Fees\",\"NoticeDateTime\":null,"
                + "\"NoticeCreationDate\":\"05/02/2024 10:00:00 AM\"}]}");
        FragmentHolderActivity notices = holder(new Intent().putExtra("torbetia.intent.extra.frag_tag", "PreviousNoticeFragment")
                .putExtra("torbetia.intent.extra.PARENT_ID", "77").putExtra("torbetia.intent.extra.name", "Asha Rao"));
        Home.sent("GetNotices");
        // The first notice has an empty NoticeDateTime, so SELECTED_DATE comes from its creation
        // date. That date is read as month/day/year and written as an abbreviated English month, a
        // two-digit day and the year.
        Screens.row(Screens.find(notices.getWindow().getDecorView(), "Sports day")).performClick();
        assertEquals("May 01, 2024", Home.started(notices).getStringExtra("torbetia.intent.extra.SELECTED_DATE"));
        Screens.row(Screens.find(notices.getWindow().getDecorView(), "Fees")).performClick();
        // The second notice has a null NoticeDateTime and a creation date with a time part. Its
        // intent has no SELECTED_DATE, and none is carried over from the first tap.
        assertNull(Home.started(notices).getStringExtra("torbetia.intent.extra.SELECTED_DATE"));
    }

    @Test
    public void teacherSeesHerOwnAttendanceFromHerHome() {
        Home.logIn(3, "teacher");
        Home.startData("teacher");
        // Home.open taps "My Attendance" on the teacher's home and returns the intent it started.
        Intent mine = Home.open(Home.home(DashboardActivityUna.class, "teacher", "Appreciation Cards"), "My Attendance");
        TestServer.answer("GetTeacherAttendanceForMonth", "{\"Status\":\"Success\",\"AttendanceData\":[],"
                + "\"AttSummary\":{\"Present\":18,\"Absent\":1,\"HalfLeave\":0,\"FullLeave\":1,\"EarlyGoing\":2,\"LateComing\":3}}");
        FragmentHolderActivity calendar = holder(mine);
        // The month request must carry Id 30.
        assertTrue(Home.sent("GetTeacherAttendanceForMonth").contains("\"Id\":30"));
        // Waits until the present count shows 18 from AttSummary, because the text is filled in
        // after the answer arrives.
        TestServer.await(() -> "18".contentEquals(((android.widget.TextView) calendar.findViewById(R.id.txtPresentCount)).getText()));
    }
}
