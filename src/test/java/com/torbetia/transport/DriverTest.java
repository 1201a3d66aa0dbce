/*
 * Robolectric tests of the driver's screens. DriverDashboardActivity loads the vehicle's routes
 * from AllRoutesOfVehicle. Tapping a route sends StartRouteTrip; while a trip runs, the phone's
 * last GPS fix goes out through CreateTripLog. A fix stays in UserLocationTable with is_update=1
 * until it is sent, and the stop button sends StopRouteTrip and sets the trip id back to -1. As
 * the assertions show, Transport.login's second argument is the trip the dashboard treats as
 * running (9 or 55), or -1 for none. DriverAttendanceActivity loads GetTripAttendance into
 * checkboxes and posts MarkTripAttendance.
 */
package com.torbetia.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.db.UserLocationTable;
import com.torbetia.ui.DriverAttendanceActivity;
import com.torbetia.ui.DriverDashboardActivity;
import com.torbetia.ui.RaiseAlarmActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** X51 the driver's home; X52 a trip started and stopped, the bus's location shared; X49 trip attendance. */
@RunWith(RobolectricTestRunner.class)
public class DriverTest {

    /**
     * One route, not on a trip, so tapping it starts a new trip.
     */
    private static final String ROUTES = "{\"Status\":\"Success\",\"Routes\":[{\"RouteId\":\"12\",\"RouteNo\":\"Route 12\","
            + "\"RouteType\":\"Pick\",\"IsOnTrip\":false}]}";

    /** The phone knows where it is, and the app may ask. */
    private static void busAt(Context context, double latitude, double longitude) {
        // The grant is made on the application, and the fix is set on the GPS provider after
        // enabling it, so a last-known-location query gets this point.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static int pendingLocations(Context context) {
        // Counts the rows still flagged is_update=1, that is, the fixes not yet accepted by the
        // server. try-with-resources closes the cursor.
        try (Cursor c = context.getContentResolver().query(UserLocationTable.contentUri, null, "is_update=1", null, null)) {
            return c.getCount();
        }
    }

    private static DriverDashboardActivity home() {
        DriverDashboardActivity home = Robolectric.buildActivity(DriverDashboardActivity.class).setup().get();
        // Every test using home() expects the vehicle id "3" that the login sets up.
        assertEquals("3", Transport.await("AllRoutesOfVehicle").get("VehicleId").getAsString());
        return home;
    }

    @Test
    public void homeListsTheVehiclesRoutesAndOpensTheTripsScreens() {
        Transport.login(4, 9);
        TestServer.answer("AllRoutesOfVehicle", ROUTES);
        DriverDashboardActivity home = home();
        RecyclerView routes = home.findViewById(R.id.recyclerRoutes);
        assertEquals("Route 12", ((TextView) Transport.row(routes, 0).findViewById(R.id.textView1)).getText().toString());
        // Logged in with trip 9 running, so the status line shows a trip in progress.
        assertEquals("Trip in progress: the bus's location is being shared.",
                ((TextView) home.findViewById(R.id.txt_trip_status)).getText().toString());

        home.findViewById(R.id.btnRaiseAlarm).performClick();
        assertEquals(RaiseAlarmActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnTripAttendance).performClick();
        Intent attendance = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DriverAttendanceActivity.class.getName(), attendance.getComponent().getClassName());
        // The attendance button passes the running trip's id, 9.
        assertEquals(9, attendance.getIntExtra("torbetia.intent.extra.TRIP_ID", 0));
    }

    @Test
    public void tripStartsOnARouteSharesTheBusLocationAndStops() {
        Context context = Transport.login(4, -1);
        busAt(context, 30.9, 75.8);
        TestServer.answer("AllRoutesOfVehicle", ROUTES);
        TestServer.answer("StartRouteTrip", "{\"Status\":\"Success\",\"TripId\":55}");
        TestServer.answer("CreateTripLog", "{\"Status\":\"Success\"}");
        TestServer.answer("StopRouteTrip", "{\"Status\":\"Success\"}");
        DriverDashboardActivity home = home();
        // No trip is running yet, so the stop button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btnStopTrip).getVisibility());

        Transport.row((RecyclerView) home.findViewById(R.id.recyclerRoutes), 0).performClick();
        JsonObject start = Transport.await("StartRouteTrip");
        assertEquals("12", start.get("RouteId").getAsString());
        // The driver id "41" comes from the logged-in user, not from the route.
        assertEquals("41", start.get("DriverId").getAsString());
        JsonObject log = Transport.await("CreateTripLog");
        // The trip id 55 from StartRouteTrip's answer is the one the location log goes out under.
        assertEquals(55, log.get("TripId").getAsInt());
        // A location is sent as "latitude,longitude", here "30.9,75.8".
        assertEquals("30.9,75.8", log.getAsJsonArray("LocationLog").get(0).getAsJsonObject().get("Location").getAsString());
        // With CreateTripLog answered successfully, no fix is left pending.
        assertEquals(0, pendingLocations(context));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnStopTrip).getVisibility());

        home.findViewById(R.id.btnStopTrip).performClick();
        assertEquals(55, Transport.await("StopRouteTrip").get("TripId").getAsInt());
        // Stopping resets the stored trip id to -1, the value that means no trip.
        assertEquals(-1, AppPreferences.getTripId(context));
        assertEquals("No trip in progress.", ((TextView) home.findViewById(R.id.txt_trip_status)).getText().toString());
    }

    @Test
    public void locationsNotSentStayAndGoWithTheNextSend() {
        Context context = Transport.login(4, 55);
        busAt(context, 30.9, 75.8);
        TestServer.answer("AllRoutesOfVehicle", ROUTES);
        home();
        Transport.await("CreateTripLog");
        assertEquals(1, pendingLocations(context));

        TestServer.answer("CreateTripLog", "{\"Status\":\"Success\"}");
        // Moves the main looper's clock on by 15 seconds, so that a delayed send posted there can
        // run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Waits for the second CreateTripLog. Its log holds two entries, the kept fix and the new
        // one, and afterwards nothing is pending.
        JsonObject log = Transport.await("CreateTripLog", 2);
        assertEquals(2, log.getAsJsonArray("LocationLog").size());
        assertEquals(0, pendingLocations(context));
    }

    @Test
    public void tripRefusedByTheServerIsNotStarted() {
        Context context = Transport.login(4, -1);
        TestServer.answer("AllRoutesOfVehicle", ROUTES);
        // A Failed status carrying a message; the dashboard must not treat the trip as started.
        TestServer.answer("StartRouteTrip", "{\"Status\":\"Failed\",\"Message\":\"Route 12 is already on a trip.\"}");
        DriverDashboardActivity home = home();
        Transport.row((RecyclerView) home.findViewById(R.id.recyclerRoutes), 0).performClick();
        Transport.await("StartRouteTrip");
        assertEquals("Route 12 is already on a trip.", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, AppPreferences.getTripId(context));
        // No trip id, so no location log is sent.
        assertEquals(0, Transport.sent("CreateTripLog").size());
    }

    @Test
    public void tripAttendanceMarksWhoIsOnTheBus() {
        Transport.login(4, 9);
        TestServer.answer("GetTripAttendance", "{\"Status\":\"Success\",\"Students\":["
                + "{\"StudentId\":1,\"Name\":\"Asha\",\"ClassName\":\"5A\",\"IsAbsent\":false},"
                + "{\"StudentId\":2,\"Name\":\"Ravi\",\"ClassName\":\"6B\",\"IsAbsent\":true}]}");
        TestServer.answer("MarkTripAttendance", "{\"Status\":\"Success\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverAttendanceActivity.class)
                .putExtra("torbetia.intent.extra.TRIP_ID", 9);
        DriverAttendanceActivity screen = Robolectric.buildActivity(DriverAttendanceActivity.class, intent).setup().get();
        assertEquals(9, Transport.await("GetTripAttendance").get("TripId").getAsInt());
        RecyclerView students = screen.findViewById(R.id.recyclerStudents);
        CheckBox asha = Transport.row(students, 0).findViewById(R.id.chkStudent);
        CheckBox ravi = Transport.row(students, 1).findViewById(R.id.chkStudent);
        // The checkbox means present: IsAbsent false gives checked, and true gives unchecked.
        assertTrue(asha.isChecked());
        assertFalse(ravi.isChecked());

        // Ticking Ravi marks him present, so both students go out with IsAbsent false.
        ravi.performClick();
        screen.findViewById(R.id.btnSave).performClick();
        JsonObject marked = Transport.await("MarkTripAttendance");
        assertEquals(9, marked.get("TripId").getAsInt());
        // Compared as compact JSON, so the student order and the key order both count.
        assertEquals("[{\"StudentId\":1,\"IsAbsent\":false},{\"StudentId\":2,\"IsAbsent\":false}]",
                marked.get("Students").toString());
        assertEquals("Attendance has been saved.", ShadowToast.getTextOfLatestToast());
    }
}
