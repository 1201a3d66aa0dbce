/*
 * Drives the search screen under Robolectric against a local canned server. Each test stores a
 * user type, queues a JSON answer for one named request and opens the screen with a search text
 * extra. It then waits for the request and for the list to hold one row, clicks that row, and
 * checks which profile screen the started intent targets and with which id. setUp runs before each
 * test to start the server and set the database connection.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.SearchStudentActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** X10 searching the students (school staff) and the directory of students and staff (parents). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
    }

    private static View row(SearchStudentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerSearch);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null. The 480 by 800 frame only needs room
        // for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private SearchStudentActivity search(String text) {
        // The text goes in as an extra, so the search is sent while the activity is set up, with
        // no typing.
        return Robolectric.buildActivity(SearchStudentActivity.class, new Intent(app, SearchStudentActivity.class)
                .putExtra("torbetia.intent.extra.name", text)).setup().get();
    }

    @Test
    public void staffSearchStudentsAndOpenAProfile() {
        // User type 1 is what makes this screen send SearchStudents, as the awaited request below
        // shows.
        AppPreferences.setUserTypeId(app, 1);
        TestServer.answer("SearchStudents", "{\"Status\":\"Success\",\"Students\":[{\"StudentId\":12,\"Name\":\"Asha\","
                + "\"AdmNo\":\"A-1\",\"ClassId\":4,\"ClassName\":\"V-B\",\"ContactNo\":\"98100\"}]}");
        SearchStudentActivity activity = search("Asha ");
        // The extra is "Asha " with a trailing space but the body holds "Asha", so the screen
        // trims the text before sending it.
        assertTrue(TestServer.awaitRequest("SearchStudents").body.contains("\"SearchText\":\"Asha\""));
        // The answer is handled off the test thread; waiting for one adapter item keeps row() from
        // reading an empty list.
        TestServer.await(() -> ((RecyclerView) activity.findViewById(R.id.recyclerSearch)).getAdapter().getItemCount() == 1);
        View asha = row(activity);
        assertEquals("Asha", ((TextView) asha.findViewById(R.id.txt_name)).getText().toString());

        asha.performClick();
        Intent profile = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbetia.ui.ProfileActivityNew", profile.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing id would fail here rather than pass.
        assertEquals(12, profile.getIntExtra("torbetia.intent.extra.STUDENT_ID", 0));
    }

    @Test
    public void parentsSearchTheDirectoryAndOpenATeacher() {
        // With user type 2 the same screen sends UserDirectory instead.
        AppPreferences.setUserTypeId(app, 2);
        TestServer.answer("UserDirectory", "{\"Status\":\"Success\",\"Directory\":[{\"Name\":\"Mr. Rao\","
                + "\"Entity\":\"Teacher\",\"EntityId\":\"7\",\"AdmNo\":\"E-7\",\"ClassName\":\"V-B\"}]}");
        SearchStudentActivity activity = search("Rao");
        TestServer.awaitRequest("UserDirectory");
        TestServer.await(() -> ((RecyclerView) activity.findViewById(R.id.recyclerSearch)).getAdapter().getItemCount() == 1);
        View rao = row(activity);
        assertEquals("Mr. Rao", ((TextView) rao.findViewById(R.id.txt_name)).getText().toString());

        rao.performClick();
        Intent profile = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbetia.ui.TeacherProfileActivity", profile.getComponent().getClassName());
        // EntityId arrives as the JSON string "7" and is passed on as a string extra, not an int.
        assertEquals("7", profile.getStringExtra("torbetia.intent.extra.TEACHER_ID"));
    }
}
