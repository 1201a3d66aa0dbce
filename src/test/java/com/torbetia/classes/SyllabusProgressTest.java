/*
 * Drives the syllabus screens as a parent (user type 2) against answers registered with
 * TestServer. The first test opens the subject list for class 4, follows the Science row into its
 * topic list, and checks what a covered topic shows and that it cannot be changed. The second test
 * checks that a Failed subject answer shows the server's message as a toast and lists no subjects.
 * Each test logs in, starts the server and registers answers before building the activity, because
 * setup() already sends the list request.
 */
package com.torbetia.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.SyllabusCoveredActivity;
import com.torbetia.ui.SyllabusCoveredNextScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** X19: a parent follows the child's syllabus (dashboard's Syllabus tile, SyllabusCoveredActivity). */
@RunWith(RobolectricTestRunner.class)
public class SyllabusProgressTest {
    /**
     * Robolectric's application, used both for the preferences written by logIn and for building
     * intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void parentSeesTheSubjectsAndWhatIsCoveredWithoutTools() {
        Screens.logIn(context, 2);
        TestServer.start(context);
        // Registered before the activity is built because setup() sends the request. SubjectId
        // arrives as the string "10" but is later read as an int extra.
        TestServer.answer("GetClassSubjects", "{\"Status\":\"Success\",\"Subjects\":["
                + "{\"SubjectId\":\"9\",\"SubjectName\":\"Maths\"},{\"SubjectId\":\"10\",\"SubjectName\":\"Science\"}]}");
        // Counted before the activity starts so that sent() waits for this screen's request and
        // not an earlier one in the run.
        long asked = Screens.asked("GetClassSubjects");
        SyllabusCoveredActivity subjects = Robolectric.buildActivity(SyllabusCoveredActivity.class,
                new Intent(context, SyllabusCoveredActivity.class).putExtra("torbetia.intent.extra.CLASS_ID", 4)).setup().get();
        // The CLASS_ID extra (4) is sent in the body as a JSON number.
        assertTrue(Screens.sent("GetClassSubjects", asked).contains("\"ClassId\":4"));

        // find() matches the TextView holding the name, and row() climbs to the RecyclerView
        // child, so the click reaches the row's listener.
        Screens.row(Screens.find(subjects.getWindow().getDecorView(), "Science")).performClick();
        Intent opened = Shadows.shadowOf(subjects).getNextStartedActivity();
        assertEquals(SyllabusCoveredNextScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals(10, opened.getIntExtra("torbetia.intent.extra.SUBJECT", 0));
        assertEquals(4, opened.getIntExtra("torbetia.intent.extra.CLASS_ID", 0));

        TestServer.answer("GetClassSubjectSyllabus", "{\"Status\":\"Success\",\"Syllabus\":["
                + "{\"SyllabusId\":\"31\",\"Topic\":\"Plants\",\"SubTopics\":\"Photosynthesis\",\"IsCovered\":true,\"CompletionDate\":\"08/12/2024\"}]}");
        long topicsAsked = Screens.asked("GetClassSubjectSyllabus");
        // Built from the intent the subject row started, so the extras checked above are the ones
        // this screen reads.
        SyllabusCoveredNextScreen topics = Robolectric.buildActivity(SyllabusCoveredNextScreen.class, opened).setup().get();
        Screens.sent("GetClassSubjectSyllabus", topicsAsked);
        View row = Screens.row(Screens.find(topics.getWindow().getDecorView(), "Photosynthesis"));
        // A parent sees the completion date, but the covered box is disabled and both the edit and
        // delete tools are gone.
        assertTrue(Screens.texts(row).contains("Covered on 08/12/2024"));
        assertFalse(row.findViewById(R.id.chkCovered).isEnabled());
        assertEquals(View.GONE, row.findViewById(R.id.imgEdit).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imgDelete).getVisibility());
    }

    @Test
    public void aFailedAnswerIsToldAndShowsNoSubjects() {
        Screens.logIn(context, 2);
        TestServer.start(context);
        TestServer.answer("GetClassSubjects", "{\"Status\":\"Failed\",\"Message\":\"Session has ended.\"}");
        SyllabusCoveredActivity subjects = Robolectric.buildActivity(SyllabusCoveredActivity.class,
                new Intent(context, SyllabusCoveredActivity.class).putExtra("torbetia.intent.extra.CLASS_ID", 4)).setup().get();
        // The Message of the Failed answer reaches the user as a toast.
        Screens.awaitToast("Session has ended.");
        assertFalse(Screens.texts(subjects).contains("Maths"));
    }
}
