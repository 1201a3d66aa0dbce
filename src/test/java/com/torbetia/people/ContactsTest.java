/*
 * Drives three contact screens against the test server: the contact-us screen and the office
 * number list, both filled from the GetAllGenericContacts reply, and a class's parent list built
 * from parcelled profiles passed in the intent. setUp starts the server, stores the database
 * connection and grants CALL_PHONE, so that tapping a phone icon can start an ACTION_CALL intent
 * the shadow activity records. Each test registers its reply before building the activity, because
 * the screen asks for it during setup. It then waits for that request before it lays out the list
 * and reads the rows.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.model.StudentProfile2;
import com.torbetia.ui.ContactNumberActivity;
import com.torbetia.ui.ContactUsActivity;
import com.torbetia.ui.StudentContactNumberActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** X7 contact us, A9 the office numbers and calling them, T23 a class's parent contacts (its own screen). */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * One contact whose ContactNo holds two comma-separated numbers. The list row shows the whole
     * string, while a call dials only the part before the first comma, as the asserted
     * tel:0562-111 shows.
     */
    private static final String CONTACTS = "{\"Status\":\"Success\",\"GenericContacts\":[{\"Title\":\"Office\",\"ContactNo\":\"0562-111, 0562-222\"}]}";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        // ACTION_CALL needs this permission, and the tests expect the phone tap to start exactly
        // that action.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /**
     * RecyclerView creates no child views until it is measured and laid out, so a fixed 480 by 800
     * frame is forced first. The index counts on-screen children, not adapter positions.
     */
    private static View row(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(index);
    }

    @Test
    public void contactUsShowsTheAddressAndCallsTheOffice() {
        TestServer.answer("GetAllGenericContacts", CONTACTS);
        // The address extra is a JSON array of lines, and the screen joins them with newlines. Two
        // entries therefore become the two-line text checked next.
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, new Intent(app, ContactUsActivity.class)
                .putExtra("extra_activity_from", "Contact Us")
                .putExtra(AppUtils.EXTRA_ADDRESS_ARRAY, "[\"12 Mall Road\",\"Agra\"]")).setup().get();
        assertEquals("12 Mall Road\nAgra", ((TextView) activity.findViewById(R.id.txtAddress)).getText().toString());
        TestServer.awaitRequest("GetAllGenericContacts");
        View office = row(activity.findViewById(R.id.recyclerPreviousWork), 0);
        assertEquals("Office", ((TextView) office.findViewById(R.id.txt_Parent)).getText().toString());

        office.findViewById(R.id.imgPhone).performClick();
        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0562-111", call.getData().toString());
    }

    @Test
    public void officeNumbersListAndAFailedAnswerIsToldToTheUser() {
        TestServer.answer("GetAllGenericContacts", CONTACTS);
        ContactNumberActivity activity = Robolectric.buildActivity(ContactNumberActivity.class).setup().get();
        TestServer.awaitRequest("GetAllGenericContacts");
        View office = row(activity.findViewById(R.id.recyclerContactNumber), 0);
        assertEquals("0562-111, 0562-222", ((TextView) office.findViewById(R.id.txt_Phone)).getText().toString());

        // A second activity is built against a Failed reply. Its Message text arrives as a toast
        // only after the reply is handled, so the test polls for it instead of asserting at once.
        TestServer.answer("GetAllGenericContacts", "{\"Status\":\"Failed\",\"Message\":\"No contacts\"}");
        Robolectric.buildActivity(ContactNumberActivity.class).setup();
        TestServer.await(() -> "No contacts".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void classParentsAreListedAndCalledAfterConfirmation() {
        Parcel parcel = Parcel.obtain();
        // The strings are written in the order StudentProfile2's CREATOR reads them, so their
        // positions decide the fields. The asserted row shows the fourth string followed by the
        // sixth in brackets, and the dialled number starts with the second string.
        for (String s : new String[]{"A-1", "98100 11111", "", "Asha", "", "Mohan", "Sita", ""}) {
            parcel.writeString(s);
        }
        // Writing leaves the position at the end of the parcel, so it is rewound before the
        // CREATOR reads.
        parcel.setDataPosition(0);
        ArrayList<StudentProfile2> parents = new ArrayList<>();
        parents.add(StudentProfile2.CREATOR.createFromParcel(parcel));
        StudentContactNumberActivity activity = Robolectric.buildActivity(StudentContactNumberActivity.class,
                new Intent(app, StudentContactNumberActivity.class).putExtra("torbetia.intent.extra.name", "V-B")
                        .putParcelableArrayListExtra("torbetia.intent.extra.STUDENT_CONTACT_LIST", parents)).setup().get();
        View parent = row(activity.findViewById(R.id.recyclerContacts), 0);
        assertEquals("Asha (Mohan)", ((TextView) parent.findViewById(R.id.txt_Parent)).getText().toString());

        // This screen asks for confirmation in an AlertDialog before calling. After the positive
        // button is pressed, the main looper is idled so pending main-thread work from the click
        // runs before the started intent is read.
        parent.findViewById(R.id.imgPhone).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("tel:98100"));
    }
}
