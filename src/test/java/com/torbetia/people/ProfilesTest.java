/*
 * Robolectric tests for profile screens, all run as user type 1. The tests load a teacher's
 * profile and change her number through the "contact" dialog. They issue and list her cards
 * through the "cards" dialog, whose tap yields an intent that the test then builds into a
 * FragmentHolderActivity itself. They also open a child's profile, follow its edit button into
 * EditStudentActivity, and submit that form. Each step gives TestServer a reply and then awaits
 * the request, checking the ids and values that pass from intent extras into request bodies and
 * back onto the screen.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.EditStudentActivity;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.ProfileActivityNew;
import com.torbetia.ui.TeacherProfileActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** X47 a teacher's profile and contact number, D4 her cards, X16 a child's profile, D11 editing a student's record. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        // Every test here runs as user type 1, the admin case.
        AppPreferences.setUserTypeId(app, 1);
    }

    @Test
    public void adminSeesTeacherProfileAndUpdatesHisNumber() {
        TestServer.answer("RetreiveTeacherProfile", "{\"Status\":\"Success\",\"Teacher\":{\"Name\":\"Ravi Kumar\","
                + "\"Designation\":\"PGT\",\"ContactNo\":\"98100\",\"ClassSubjects\":[{\"ClassName\":\"IX-A\",\"Subject\":\"Maths\"}]}}");
        TestServer.answer("UpdateTeacherContactNo", "{\"Status\":\"Success\"}");
        TeacherProfileActivity activity = Robolectric.buildActivity(TeacherProfileActivity.class,
                new Intent(app, TeacherProfileActivity.class).putExtra("torbetia.intent.extra.TEACHER_ID", "7")).setup().get();
        // The TEACHER_ID extra "7" must reach the profile request as its Id.
        assertTrue(TestServer.awaitRequest("RetreiveTeacherProfile").body.contains("\"Id\":\"7\""));
        TextView contact = activity.findViewById(R.id.txtContactNo);
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.txtName)).getText().toString());
        assertEquals("98100", contact.getText().toString());

        contact.performClick();
        // The contact dialog is shown through a fragment transaction, so the looper must run
        // before the "contact" tag can be found.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("contact");
        ((EditText) dialog.getView().findViewById(R.id.edt_contact_number)).setText("99999");
        dialog.getView().findViewById(R.id.btn_update).performClick();
        SchoolServer.Recorded update = TestServer.awaitRequest("UpdateTeacherContactNo");
        assertTrue(update.body.contains("\"ContactNo\":\"99999\""));
        // The shown number changes to 99999 only after the update request, so the view is updated
        // with the sent value rather than reloaded.
        assertEquals("99999", contact.getText().toString());
    }

    /** Taps the profile's menu item, then the card type in the dialog it shows; returns the screen that opens. */
    private static Intent pickCardType(TeacherProfileActivity profile, int menuItem, int cardType) {
        Shadows.shadowOf(profile).clickMenuItem(menuItem);
        ShadowLooper.idleMainLooper();
        // acceptClicks is called again before the dialog tap, as the menu click just before it may
        // have been the last one taken.
        TestServer.acceptClicks();
        ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("cards")).getView().findViewById(cardType).performClick();
        return Shadows.shadowOf(profile).getNextStartedActivity();
    }

    /**
     * Measuring and laying out at 480 by 800 creates the list's child views; getChildAt(0) is then
     * the first visible row, which with one item is that item.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    /** D4: from a teacher's profile an admin issues her an appreciation card, then sees her cards. */
    @Test
    public void adminIssuesACardToTheTeacherAndSeesHerCards() {
        TestServer.answer("RetreiveTeacherProfile", "{\"Status\":\"Success\",\"Teacher\":{\"Name\":\"Ravi Kumar\"}}");
        TeacherProfileActivity profile = Robolectric.buildActivity(TeacherProfileActivity.class,
                new Intent(app, TeacherProfileActivity.class).putExtra("torbetia.intent.extra.TEACHER_ID", "7")).setup().get();
        TestServer.awaitRequest("RetreiveTeacherProfile");
        // Menu item 2 with the appreciation type leads to the issuing screen; the colour list it
        // asks for must carry CardType "A".
        Intent issuing = pickCardType(profile, 2, R.id.txt_appreciation_cards);
        TestServer.answer("ListWCardColorTeacher", "{\"Status\":\"Success\",\"ListWCardColors\":[{\"WCardColorTeacherId\":5,"
                + "\"ColorName\":\"Green\",\"Color\":\"#00FF00\"}]}");
        FragmentHolderActivity issue = Robolectric.buildActivity(FragmentHolderActivity.class, issuing).setup().get();
        assertTrue(TestServer.awaitRequest("ListWCardColorTeacher").body.contains("\"CardType\":\"A\""));
        // The only colour, Green with id 5, is picked; the issue body sends that id as the string
        // "5" although the reply gave the number 5.
        firstRow(issue.findViewById(R.id.recyclerCard)).performClick();
        ((EditText) issue.findViewById(R.id.edtReason)).setText("Science fair");
        TestServer.answer("IssueWarningCardTeacher", "{\"Status\":\"Success\"}");
        TestServer.acceptClicks();
        issue.findViewById(R.id.btnSubmit).performClick();
        String sent = TestServer.awaitRequest("IssueWarningCardTeacher").body;
        assertTrue(sent, sent.contains("\"TeacherId\":\"7\"") && sent.contains("\"WCardColorTeacherId\":\"5\"")
                && sent.contains("\"Reason\":\"Science fair\""));
        assertEquals("Appreciation card issued.", ShadowToast.getTextOfLatestToast());

        // Menu item 1 with the warning type opens her card list, asked with the teacher's Id "7"
        // and CardType "W".
        Intent listing = pickCardType(profile, 1, R.id.txt_warning_cards);
        TestServer.answer("ListWCardsForTeacher", "{\"Status\":\"Success\",\"WarningCards\":[{\"WCardId\":9,"
                + "\"Reason\":\"Late to class\",\"Status\":\"Issued\",\"Color\":\"#FF0000\",\"ColorName\":\"Red\",\"IssuedOn\":\"Mar 05 2024 10:30AM\"}]}");
        FragmentHolderActivity cards = Robolectric.buildActivity(FragmentHolderActivity.class, listing).setup().get();
        String asked = TestServer.awaitRequest("ListWCardsForTeacher").body;
        assertTrue(asked, asked.contains("\"Id\":\"7\"") && asked.contains("\"CardType\":\"W\""));
        firstRow(cards.findViewById(R.id.recyclerPreviousWork)).performClick();
        // Opening a card from this list passes CALL_FROM "Admin Teacher" on to the next screen.
        assertEquals("Admin Teacher", Shadows.shadowOf(cards).getNextStartedActivity().getStringExtra("torbetia.intent.extra.CALL_FROM"));
    }

    @Test
    public void childProfileShowsAttendanceAndOpensTheEditForm() {
        TestServer.answer("RetreiveStudentProfile", "{\"Status\":\"Success\",\"Student\":{\"Name\":\"Asha\",\"AdmNo\":\"A-12\","
                + "\"ClassName\":\"V-B\",\"Present\":\"40\",\"Absent\":\"2\",\"Percentage\":\"95\",\"FatherName\":\"Mohan\","
                + "\"WarningCardDetail\":[{},{}]}}");
        // STUDENT_ID is an int extra here, and the request carries it as the number 12, not a
        // string.
        ProfileActivityNew activity = Robolectric.buildActivity(ProfileActivityNew.class,
                new Intent(app, ProfileActivityNew.class).putExtra("torbetia.intent.extra.STUDENT_ID", 12)
                        .putExtra("torbetia.intent.extra.CALL_FROM", "StudentProfile")).setup().get();
        assertTrue(TestServer.awaitRequest("RetreiveStudentProfile").body.contains("\"Id\":12"));
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.txtName)).getText().toString());
        // The Percentage "95" is shown as "95%". The warning count "2" is the size of the
        // WarningCardDetail array, whose two entries are empty objects.
        assertEquals("95%", ((TextView) activity.findViewById(R.id.txtPercentageCount)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.warningCardCount)).getText().toString());

        activity.findViewById(R.id.fabEdit).performClick();
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditStudentActivity.class.getName(), edit.getComponent().getClassName());
        // The edit form gets the profile as a JSON extra; Mohan, the FatherName, is checked to be
        // inside it.
        assertTrue(edit.getStringExtra("torbetia.intent.extra.JSON").contains("Mohan"));
    }

    @Test
    public void editedStudentRecordIsSentAndAnEmptyNameIsRefused() {
        // The class list must hold ClassId 3, the same ClassId as the record's, which the update
        // is then expected to send.
        TestServer.answer("GetAllClasses", "{\"Status\":\"Success\",\"Classes\":[{\"ClassId\":3,\"ClassName\":\"V\",\"Section\":\"B\"}]}");
        TestServer.answer("UpdateStudentInfo", "{\"Status\":\"Success\"}");
        // BloodGrp, Category, Religion and DOB are null, so the form must open and submit with
        // those fields missing.
        String json = "{\"AdmNo\":\"A-12\",\"Name\":\"Asha\",\"FatherName\":\"Mohan\",\"MotherName\":\"Sita\",\"Address\":\"Agra\","
                + "\"Email\":\"asha@example.org\",\"BloodGrp\":null,\"Category\":null,\"Religion\":null,\"DOB\":null,\"ClassId\":3,\"Gender\":\"Female\"}";
        EditStudentActivity activity = Robolectric.buildActivity(EditStudentActivity.class,
                new Intent(app, EditStudentActivity.class).putExtra("torbetia.intent.extra.JSON", json)
                        .putExtra("torbetia.intent.extra.STUDENT_ID", 12)).setup().get();
        TestServer.awaitRequest("GetAllClasses");
        EditText name = activity.findViewById(R.id.edtStudentName);
        // An empty name must be refused with a toast before any UpdateStudentInfo request is made.
        name.setText("");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter student name", ShadowToast.getTextOfLatestToast());

        name.setText("Asha Rani");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        activity.findViewById(R.id.btnSubmit).performClick();
        String body = TestServer.awaitRequest("UpdateStudentInfo").body;
        // StudentId goes out as the number 12 from the int extra, and the untouched Email, ClassId
        // and Gender go out as they came in.
        assertTrue(body.contains("\"Name\":\"Asha Rani\"") && body.contains("\"StudentId\":12") && body.contains("\"ClassId\":3") && body.contains("\"Gender\":\"Female\"")
                && body.contains("\"Email\":\"asha@example.org\""));
        TestServer.await(activity::isFinishing);
    }
}
