/*
 * Follows a notification from a push message to its detail screen, and checks tapping and the
 * unread filter in the notification list. In the first test the messaging service posts a system
 * notification whose tap intent targets the login screen and carries the message fields as extras.
 * Those extras are handed straight to the list screen, which marks the notification read and
 * starts the detail screen. The second test loads one unread notification and taps it, then opens
 * the filter dialog and picks unread, expecting a new RetreiveNotifications request with IsRead 0.
 * setUp stores a logged-in parent user.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.torbetia.MyFirebaseMessagingService;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.dialog.NotificationFilterDialog;
import com.torbetia.ui.NotificationActivity;
import com.torbetia.ui.NotificationViewActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** X1 a push notification opened, X2 the notifications list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        AppPreferences.setUserId(app, "41");
        AppPreferences.setUserTypeId(app, 2);
        AppPreferences.setLoggedIn(app, true);
    }

    @Test
    public void pushMessageIsShownAndOpensTheNotificationMarkedRead() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // These data keys are the ones the service reads from the message. notify_id 88 is later
        // sent as the Id to MarkNotificationRead.
        Bundle data = new Bundle();
        data.putString("type", "Notice");
        data.putString("notify_id", "88");
        data.putString("sender", "Principal");
        data.putString("title", "School");
        data.putString("body", "School closed tomorrow");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager keeps the notifications that were posted, and the first one is read
        // here.
        Notification posted = Shadows.shadowOf(manager).getAllNotifications().get(0);
        // The content PendingIntent's saved intent is the one a tap would launch.
        Intent tapped = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("com.torbetia.LoginActivity", tapped.getComponent().getClassName());
        assertEquals("School closed tomorrow", tapped.getStringExtra(AppUtils.EXTRA_BODY));

        // LoginActivity forwards these extras to the notifications screen
        TestServer.answer("RetreiveNotifications", "{\"Status\":\"Success\",\"Notifications\":[]}");
        // The list reply is registered first because the screen asks for its list during setup. An
        // empty list keeps the check on what the extras alone do.
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app, NotificationActivity.class).putExtras(tapped.getExtras())).setup().get();
        // The pushed extras alone make the screen mark notification 88 read and start the detail
        // screen. That started intent is then used to build the detail activity.
        assertTrue(TestServer.awaitRequest("MarkNotificationRead").body.contains("\"Id\":\"88\""));
        Intent view = Shadows.shadowOf(list).getNextStartedActivity();
        NotificationViewActivity detail = Robolectric.buildActivity(NotificationViewActivity.class, view).setup().get();
        assertEquals("Notice", ((TextView) detail.findViewById(R.id.txtType)).getText().toString());
        assertEquals("School closed tomorrow", ((EditText) detail.findViewById(R.id.edtContent)).getText().toString());
        detail.findViewById(R.id.imgClose).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void listShowsNotificationsMarksATappedOneReadAndFilters() {
        // NotificationDetailId is a JSON number here, yet it is sent as the string 5 when marked
        // read.
        TestServer.answer("RetreiveNotifications", "{\"Status\":\"Success\",\"Notifications\":[{\"NotificationDetailId\":5,"
                + "\"IsRead\":false,\"NotificationText\":\"Fee due\",\"DateCreated\":\"Dec 10 2026 09:30AM\",\"Details\":{}}]}");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestServer.awaitRequest("RetreiveNotifications");
        RecyclerView list = activity.findViewById(R.id.recyclerNotification);
        // Forcing a measure and layout makes the list create its first row view.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Fee due", ((TextView) list.getChildAt(0).findViewById(R.id.textNotification)).getText().toString());

        list.getChildAt(0).performClick();
        assertTrue(TestServer.awaitRequest("MarkNotificationRead").body.contains("\"Id\":\"5\""));
        assertEquals(NotificationViewActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestServer.answer("RetreiveNotifications", "{\"Status\":\"Success\",\"Notifications\":[]}");
        // The filter dialog is shown through a fragment transaction, which runs only once the main
        // looper is idled. Only after that can it be found by the tag filter.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        NotificationFilterDialog dialog = (NotificationFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("filter");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.txt_unread).performClick();
        // The last recorded request is checked, because the first load used the same endpoint. The
        // empty reply registered before the filter then makes the empty view visible.
        TestServer.await(() -> TestServer.server().last("RetreiveNotifications").body.contains("\"IsRead\":0"));
        TestServer.await(() -> activity.findViewById(android.R.id.empty).getVisibility() == android.view.View.VISIBLE);
    }
}
