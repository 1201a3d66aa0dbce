package com.torbetia.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.db.AppConfigStore;
import com.torbetia.model.ClassStatus;
import com.torbetia.ui.TermTestDetailActivity;
import com.torbetia.ui.TermsTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** An admin's terms: the classes of a term, their report cards, results and term details. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    /** The terms screen with a term picked and its one class, 5-A, listed. */
    private static TermsTestActivity termWithAClass() throws IOException {
        // the school as the admin's login stores it (LoginActivity), with its current session
        String login = new String(Files.readAllBytes(Paths.get("stubs/data/admin/Login1.json")), StandardCharsets.UTF_8);
        // The school list comes from the admin stub's login answer, so the CurrentSession sent
        // later with report-card requests comes from that file rather than from this test.
        new AppConfigStore().saveSchools(JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("Info")
                .getAsJsonArray("SchoolInfo"), RuntimeEnvironment.getApplication());
        // Screens.login stores user type 1 and school id SC1, and SC1 is the SchoolCode later
        // asserted in the report-card request.
        Screens.login(1);
        // Both answers are registered before the activity is built, because setup() alone already
        // sends the terms request; the class request follows the term pick.
        TestServer.answer("ListTerms", "{\"Status\":\"Success\",\"ListTerms\":[{\"TermId\":3,\"Title\":\"Term 1\"}]}");
        TestServer.answer("ListClassTermDone", "{\"Status\":\"Success\",\"ListClassTermDone\":[{\"ClassName\":\"5-A\",\"IsDone\":true,\"IsReportDone\":false}]}");
        TermsTestActivity activity = Robolectric.buildActivity(TermsTestActivity.class).setup().get();
        Screens.request("ListTerms");
        ((Spinner) activity.findViewById(R.id.spinTerms)).setSelection(1);
        // Lets the selection callback run on the main looper before the class request is awaited.
        Screens.settle();
        assertTrue(Screens.request("ListClassTermDone").body.contains("\"Id\":3"));
        // This second settle lays out the class row, so choose finds a child at index 0 in the
        // recycler.
        Screens.settle();
        return activity;
    }

    /**
     * Opens the menu of the first row, which here is the only class row. It then taps the popup
     * entry whose adapter item reads exactly as item. Screens.clickPopupItem fails the test if no
     * shown window lists it.
     */
    private static void choose(TermsTestActivity activity, String item) {
        ((RecyclerView) activity.findViewById(R.id.recyclerTermTest)).getChildAt(0).findViewById(R.id.btn_dot).performClick();
        Screens.clickPopupItem(activity, item);
    }

    @Test
    public void anAdminGeneratesTheReportCardsOfAClass() throws IOException {
        TermsTestActivity activity = termWithAClass();
        // The row for the one answered class must show its name and both states as Yes or No
        // texts.
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("Class Name: 5-A", "Uploaded: Yes", "Result Declared: No")));
        TestServer.answer("GetTermReportCard", "{\"Status\":\"Success\"}");

        choose(activity, "Prepare Report Card");
        // Only the dialog's positive button sends the request; the report card is not generated
        // without it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        String sent = Screens.request("GetTermReportCard").body;
        // Worked trace: TermId 3 is the picked term, 5-A is the listed class, the session comes
        // from the stub login saved in termWithAClass, and SC1 comes from Screens.login.
        assertTrue(sent.contains("\"TermId\":3") && sent.contains("\"ClassName\":\"5-A\"")
                && sent.contains("\"CurrentSession\":\"01/04/2026-31/03/2027\"") && sent.contains("\"SchoolCode\":\"SC1\""));
        assertEquals("Term report card generated successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void declaringAResultTheServerRefusesShowsItsMessage() throws IOException {
        TermsTestActivity activity = termWithAClass();
        // A Failure status with a Message: the test expects that message as the toast text, word
        // for word.
        TestServer.answer("MarkClassTermResultDeclared", "{\"Status\":\"Failure\",\"Message\":\"Marks of 2 tests are missing.\"}");

        choose(activity, "Declare Result");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(Screens.request("MarkClassTermResultDeclared").body.contains("\"ClassName\":\"5-A\""));
        assertEquals("Marks of 2 tests are missing.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdminSeesATermsDetailForAClassAndMarksItDone() throws IOException {
        TermsTestActivity terms = termWithAClass();
        choose(terms, "Detail");
        // Detail only records the started intent. The intent is read from the shadow and checked
        // for the term id; 0 would be getIntExtra's default for a missing extra.
        Intent intent = shadowOf(terms).getNextStartedActivity();
        assertEquals(TermTestDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("torbetia.intent.extra.ID", 0));

        TestServer.answer("GetSubjectTermsDetails", "{\"Status\":\"Success\",\"SubjectTermsDetails\":[{\"Section\":\"A\",\"SubjectTerms\":["
                + "{\"Subject\":\"Maths\",\"IsTerm\":true},{\"Subject\":\"Science\",\"IsTerm\":false}]}]}");
        // The detail screen is built from that same intent, with a ClassStatus for 5-A, parsed
        // from JSON with Gson, added under diary_item.
        intent.putExtra("torbetia.intent.extra.diary_item", new Gson().fromJson("{\"ClassName\":\"5-A\",\"IsDone\":false}", ClassStatus.class));
        TermTestDetailActivity activity = Robolectric.buildActivity(TermTestDetailActivity.class, intent).setup().get();
        // The details request must carry term id 3 from the intent.
        assertTrue(Screens.request("GetSubjectTermsDetails").body.contains("\"TermId\":3"));
        Screens.settle();
        // One section A, with Maths done and Science not: IsTerm true shows Term Completed: Yes,
        // and false shows No.
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("Section: A", "Subject: Maths", "Term Completed: Yes",
                "Subject: Science", "Term Completed: No")));

        TestServer.answer("MarkClassTermAsDone", "{\"Status\":\"Success\"}");
        // clickMenuItem takes a menu item id, here 1. The confirm dialog's positive button then
        // sends MarkClassTermAsDone.
        shadowOf(activity).clickMenuItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String sent = Screens.request("MarkClassTermAsDone").body;
        assertTrue(sent.contains("\"TermId\":3") && sent.contains("\"ClassName\":\"5-A\""));
        // After the success answer the detail screen finishes itself.
        assertTrue(activity.isFinishing());
    }
}
