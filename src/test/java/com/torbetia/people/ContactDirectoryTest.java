/*
 * Robolectric tests for the contact directory in Contact Us. Each test sets the user type in
 * AppPreferences, gives TestServer a JSON reply for an endpoint, and opens the screen or a bare
 * fragment. It then waits for the request and checks the rows, the call intents, the tab labels
 * and the screen that a tap starts. The helpers share one pattern: select a tab, run pending
 * fragment transactions, and only then lay out the RecyclerView so that a row exists to read or
 * tap.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.ClassContactNumberFragment;
import com.torbetia.Fragment.OfficeContactNumberFragment;
import com.torbetia.Fragment.TeachersContactNumberFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.ContactUsActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** T23 the contact directory in Contact Us's tabs: the teachers and every class (admin) and a teacher's classes leading to their parents. */
@RunWith(RobolectricTestRunner.class)
public class ContactDirectoryTest {
    private Application app;

    @Before
    public void setUp() {
        // Each test starts from a fresh Robolectric application, so the preferences set here and
        // in each test do not carry over between tests.
        app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        // Grants CALL_PHONE to the app, which the phone-icon taps below need before the
        // ACTION_CALL intents they check can be started.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Contact Us, as a staff member's home opens it, on the tab with this label. */
    private static AppCompatActivity contactUs(String tab) {
        // setup() runs the activity through create, start and resume before the tab is picked, so
        // the tab layout already holds its tabs.
        return select(Robolectric.buildActivity(ContactUsActivity.class).setup().get(), tab);
    }

    /** The screen, on the tab with this label. */
    private static AppCompatActivity select(AppCompatActivity activity, String tab) {
        // Every tab whose text equals the label is selected; if no label matches, the screen stays
        // on whichever tab it opened on.
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (tab.contentEquals(tabs.getTabAt(i).getText()))
                tabs.getTabAt(i).select();
        // Runs the tab's fragment transaction now, so the fragment and its list exist when the
        // caller goes on to read rows.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    /**
     * Returns the view of the row at index in the shared list id, waiting first until the adapter
     * holds more than index items.
     */
    private static View row(AppCompatActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerPreviousWork);
        TestServer.await(() -> list.getAdapter().getItemCount() > index);
        // The list is scrolled, measured and laid out at 480 by 800 by hand so that a view holder
        // is bound for that position; without a layout pass, findViewHolderForAdapterPosition
        // finds none to return.
        list.scrollToPosition(index);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Joins the tab labels with " / ", for example "Office / Teachers / Classes", so one assertion
     * checks both which tabs exist and their order.
     */
    private static String tabs(AppCompatActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++)
            labels.append(i > 0 ? " / " : "").append(tabs.getTabAt(i).getText());
        return labels.toString();
    }

    @Test
    public void adminSeesTeachersByNameAndCallsOneAndEveryClass() {
        // User type 1 is the admin case in these tests; it gets all three tabs.
        AppPreferences.setUserTypeId(app, 1);
        TestServer.answer("GetAllTeachers", "{\"Status\":\"Success\",\"Teachers\":["
                + "{\"Name\":\"Rao\",\"ContactNo\":\"98111, 98222\"},{\"Name\":\"Anita\",\"ContactNo\":\"98333\"}]}");
        AppCompatActivity activity = contactUs("Teachers");
        assertEquals("Office / Teachers / Classes", tabs(activity));
        TestServer.awaitRequest("GetAllTeachers");
        // The server lists Rao before Anita, yet Anita is row 0, so the list is checked to be
        // ordered by name rather than by arrival.
        View anita = row(activity, 0);
        assertEquals("Anita", ((TextView) anita.findViewById(R.id.txt_Parent)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerPreviousWork)).getAdapter().getItemCount());

        // Row 1 is Rao, whose ContactNo is "98111, 98222"; the call goes to tel:98111, the part
        // before the comma.
        row(activity, 1).findViewById(R.id.imgPhone).performClick();
        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:98111", call.getData().toString());

        TestServer.answer("GetAllClassContactsForAdmin", "{\"Status\":\"Success\",\"ClassContacts\":["
                + "{\"Name\":\"IX-A\",\"ClassName\":\"IX-A\",\"StudentContacts\":[]}]}");
        // Changing tabs on the same activity sends the admin's class request; its one class, IX-A,
        // becomes row 0 of the same list id.
        select(activity, "Classes");
        TestServer.awaitRequest("GetAllClassContactsForAdmin");
        assertEquals("IX-A", ((TextView) row(activity, 0).findViewById(R.id.txt_Parent)).getText().toString());
    }

    /** Administrative staff, shown the teachers as an admin is, call one from the phone icon. */
    @Test
    public void administrativeStaffCallATeacher() {
        // User type 10 stands for administrative staff here; the same teachers list and phone icon
        // as the admin's are expected.
        AppPreferences.setUserTypeId(app, 10);
        TestServer.answer("GetAllTeachers", "{\"Status\":\"Success\",\"Teachers\":[{\"Name\":\"Anita\",\"ContactNo\":\"98333\"}]}");
        AppCompatActivity activity = contactUs("Teachers");
        TestServer.awaitRequest("GetAllTeachers");
        row(activity, 0).findViewById(R.id.imgPhone).performClick();
        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:98333", call.getData().toString());
    }

    @Test
    public void aTeacherSeesTheirClassesAndOpensAClasssParents() {
        // User type 3 is the teacher case. The profile id "7" must reach the class request as
        // TeacherId, and this user sees only two tabs.
        AppPreferences.setUserTypeId(app, 3);
        AppPreferences.setProfileId(app, "7");
        TestServer.answer("GetAllClassContacts", "{\"Status\":\"Success\",\"ClassContacts\":["
                + "{\"Name\":\"V-B\",\"ClassName\":\"V-B\",\"SubjectName\":\"Maths\",\"StudentContacts\":[]}]}");
        AppCompatActivity activity = contactUs("Classes");
        assertEquals("Office / Classes", tabs(activity));
        assertTrue(TestServer.awaitRequest("GetAllClassContacts").body.contains("\"TeacherId\":\"7\""));
        View classRow = row(activity, 0);
        assertEquals("V-B", ((TextView) classRow.findViewById(R.id.txt_Parent)).getText().toString());

        // Tapping a class row, not a phone icon, starts the parents' screen and passes the class's
        // Name in the name extra.
        classRow.performClick();
        Intent parents = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbetia.ui.StudentContactNumberActivity", parents.getComponent().getClassName());
        assertEquals("V-B", parents.getStringExtra("torbetia.intent.extra.name"));
    }

    /** The class contacts' own list of teachers (an admin's, opened with no caller named) shows each teacher once. */
    @Test
    public void classContactsListEachTeacherOnce() {
        AppPreferences.setUserTypeId(app, 1);
        TestServer.answer("GetAllTeachers", "{\"Status\":\"Success\",\"Teachers\":["
                + "{\"Name\":\"Rao\",\"ContactNo\":\"98111\"},{\"Name\":\"Anita\",\"ContactNo\":\"98333\"}]}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so its list can be read
        // without going through Contact Us.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassContactNumberFragment()).commitNow();
        TestServer.awaitRequest("GetAllTeachers");
        // Two teachers are sent and two rows are counted, so no teacher appears twice in this
        // list.
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.recyclerPreviousWork)).getAdapter().getItemCount());
    }

    /** The office's, the teachers' and the classes' lists, left before their answers come back: the answers are dropped. */
    @Test
    public void answersForListsAlreadyLeftAreDropped() {
        AppPreferences.setUserTypeId(app, 1);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each fragment is added and removed at once, before any reply can arrive, so every answer
        // lands on a list that has already been left.
        for (Fragment list : new Fragment[]{new OfficeContactNumberFragment(), new TeachersContactNumberFragment(), new ClassContactNumberFragment()}) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        }
        // The office list asks GetAllGenericContacts. The teachers list and the class list opened
        // by an admin each ask GetAllTeachers, which is why two such requests are awaited.
        TestServer.awaitRequest("GetAllGenericContacts");
        TestServer.await(() -> TestServer.server().requests().stream().filter(r -> r.endpoint.equals("GetAllTeachers")).count() == 2);
        TestServer.awaitRequest("GetAllTeachers");
        // No toast means the late answers, including any failures, reached no screen.
        assertNull(ShadowToast.getLatestToast());
    }
}
