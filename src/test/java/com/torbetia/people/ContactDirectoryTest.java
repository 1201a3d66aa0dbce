package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.Fragment.ClassContactNumberFragment;
import com.torbetia.Fragment.TeachersContactNumberFragment;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * T23 the contact directory: the teachers (admin) and a teacher's classes leading to their parents. No
 * screen of the code hosts these fragments, so a bare activity holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDirectoryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static View row(AppCompatActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerPreviousWork);
        TestServer.await(() -> list.getAdapter().getItemCount() > index);
        list.scrollToPosition(index);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void adminSeesTeachersByNameAndCallsOne() {
        AppPreferences.setUserTypeId(app, 1);
        TestServer.answer("GetAllTeachers", "{\"Status\":\"Success\",\"Teachers\":["
                + "{\"Name\":\"Rao\",\"ContactNo\":\"98111, 98222\"},{\"Name\":\"Anita\",\"ContactNo\":\"98333\"}]}");
        AppCompatActivity activity = host(new TeachersContactNumberFragment());
        TestServer.awaitRequest("GetAllTeachers");
        View anita = row(activity, 0);
        assertEquals("Anita", ((TextView) anita.findViewById(R.id.txt_Parent)).getText().toString());

        row(activity, 1).findViewById(R.id.imgPhone).performClick();
        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:98111", call.getData().toString());
    }

    @Test
    public void aTeacherSeesTheirClassesAndOpensAClasssParents() {
        AppPreferences.setUserTypeId(app, 3);
        AppPreferences.setProfileId(app, "7");
        TestServer.answer("GetAllClassContacts", "{\"Status\":\"Success\",\"ClassContacts\":["
                + "{\"Name\":\"V-B\",\"ClassName\":\"V-B\",\"SubjectName\":\"Maths\",\"StudentContacts\":[]}]}");
        AppCompatActivity activity = host(new ClassContactNumberFragment());
        assertTrue(TestServer.awaitRequest("GetAllClassContacts").body.contains("\"TeacherId\":\"7\""));
        View classRow = row(activity, 0);
        assertEquals("V-B", ((TextView) classRow.findViewById(R.id.txt_Parent)).getText().toString());

        classRow.performClick();
        Intent parents = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbetia.ui.StudentContactNumberActivity", parents.getComponent().getClassName());
        assertEquals("V-B", parents.getStringExtra("torbetia.intent.extra.name"));
    }
}
