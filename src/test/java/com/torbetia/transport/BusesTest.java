/*
 * Robolectric tests drive the bus list, a route's trips screen and its students page against
 * canned server replies. Each test logs in through Transport and registers its JSON replies with
 * TestServer before building the activity, so the calls made during setup find them. It then reads
 * the request bodies back with Transport.await and checks the rows shown and the intents started.
 * The trips-screen tests share one launch intent and one single-trip reply, so trip 9 and route 12
 * recur in their assertions.
 */
package com.torbetia.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.dialog.ChooseTripAttendanceDialog;
import com.torbetia.ui.BusTrackingActivity;
import com.torbetia.ui.BusTripActivity;
import com.torbetia.ui.BusesActivity;
import com.torbetia.ui.DriverAttendanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** R1 buses, their routes and trips; X50 the students on a route; the trip's choices (R2, X49). */
@RunWith(RobolectricTestRunner.class)
public class BusesTest {

    /**
     * Launch extras for the trips screen: bus 3, trip 9, route "12", on a trip. The route id goes
     * in as a String while the bus and trip ids are ints, and the tests read them back with those
     * same types.
     */
    private static Intent routeIntent(Context context) {
        return new Intent(context, BusTripActivity.class)
                .putExtra("torbetia.intent.extra.BUS_ID", 3)
                .putExtra("torbetia.intent.extra.TRIP_ID", 9)
                .putExtra("torbetia.intent.extra.BUS_NUMBER", "PB 01")
                .putExtra("torbetia.intent.extra.IS_ON_TRIP", true)
                .putExtra("torbetia.intent.extra.ROUTE_ID", "12");
    }

    /**
     * One trip, id 9, whose TripStop is empty, so its row text stops after "to ". The attendance
     * and tracking intents are expected to carry this same id.
     */
    private static void answerTrips() {
        TestServer.answer("GetAllRouteTrips", "{\"Status\":\"Success\",\"AllBusTrips\":{\"Trips\":["
                + "{\"TripId\":9,\"TripStart\":\"Jan 10 2024 07:30AM\",\"TripStop\":\"\",\"TripType\":\"Pick\",\"UserId\":4}]}}");
    }

    @Test
    public void busTreeOpensTheTripsOfTheTappedRoute() {
        Context context = Transport.login(6, -1);
        // One bus on a trip with a single route. The tree starts collapsed, so the list first
        // holds only the bus row.
        TestServer.answer("getallBuses3", "{\"Status\":\"Success\",\"Buses\":[{\"BusNo\":\"PB 01\",\"BusId\":3,"
                + "\"IsOnTrip\":true,\"TripId\":9,\"Routes\":[{\"RouteId\":\"12\",\"RouteNo\":\"Route 12\","
                + "\"RouteType\":\"Pick\",\"IsOnTrip\":true}]}]}");
        BusesActivity buses = Robolectric.buildActivity(BusesActivity.class).setup().get();
        assertEquals("db-1", Transport.await("getallBuses3").get("DbCon").getAsString());
        RecyclerView list = buses.findViewById(R.id.recyclerPreviousWork);
        assertEquals(1, list.getAdapter().getItemCount());
        // A bus that is on a trip is expected to show the state "Moving".
        assertEquals("Moving", ((TextView) Transport.row(list, 0).findViewById(R.id.txt_Bus_state)).getText().toString());

        // Tapping the bus expands it: its one route is inserted below, taking the count from 1 to
        // 2 with the route at position 1.
        Transport.row(list, 0).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Route 12", ((TextView) Transport.row(list, 1).findViewById(R.id.txt_titile)).getText().toString());
        // The trips screen is started by tapping the route row, not the bus row, and the intent
        // carries the bus's id and number along with the route id.
        Transport.row(list, 1).performClick();

        Intent started = Shadows.shadowOf(buses).getNextStartedActivity();
        assertEquals(BusTripActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("torbetia.intent.extra.ROUTE_ID"));
        assertEquals(3, started.getIntExtra("torbetia.intent.extra.BUS_ID", 0));
        assertEquals("PB 01", started.getStringExtra("torbetia.intent.extra.BUS_NUMBER"));
    }

    @Test
    public void routeTripsListTheTripsAndOfferAttendance() {
        Context context = Transport.login(6, -1);
        answerTrips();
        BusTripActivity screen = Robolectric.buildActivity(BusTripActivity.class, routeIntent(context)).setup().get();
        assertEquals("12", Transport.await("GetAllRouteTrips").get("RouteId").getAsString());
        RecyclerView trips = screen.findViewById(R.id.recyclerTrips);
        // The start time "07:30AM" is shown as " 7:30 AM", with a space-padded hour and a space
        // before AM, which leaves two spaces after the date part. The empty stop time leaves the
        // text ending at "to ".
        assertEquals("Starts from Jan 10 2024  7:30 AM to ",
                ((TextView) Transport.row(trips, 0).findViewById(R.id.txt_trip_time)).getText().toString());

        Transport.row(trips, 0).performClick();
        // The wait is given a condition that already holds, and the dialog is looked up by tag
        // only after it.
        TestServer.await(() -> true);
        ChooseTripAttendanceDialog dialog = (ChooseTripAttendanceDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        Transport.tap(dialog.getDialog().findViewById(R.id.txt_student_bus_attendance));
        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(DriverAttendanceActivity.class.getName(), started.getComponent().getClassName());
        // The attendance screen receives the trip id as an int, read here with 0 as the default.
        assertEquals(9, started.getIntExtra("torbetia.intent.extra.TRIP_ID", 0));
    }

    /** The trip's choices open through a rotation are rebuilt and close on a tap, opening nothing. */
    @Test
    public void tripChoicesOpenThroughARotationCloseOnATap() {
        Context context = Transport.login(6, -1);
        answerTrips();
        ActivityController<BusTripActivity> screen = Robolectric.buildActivity(BusTripActivity.class, routeIntent(context)).setup();
        Transport.await("GetAllRouteTrips");
        Transport.row((RecyclerView) screen.get().findViewById(R.id.recyclerTrips), 0).performClick();
        TestServer.await(() -> true);
        // recreate() destroys and rebuilds the activity while the dialog is still showing, as a
        // rotation would. The dialog must then be fetched from the new activity's fragment
        // manager, not the old one.
        BusTripActivity rotated = screen.recreate().get();
        TestServer.await(() -> true);
        ChooseTripAttendanceDialog dialog = (ChooseTripAttendanceDialog) rotated.getSupportFragmentManager().findFragmentByTag("");
        Transport.tap(dialog.getDialog().findViewById(R.id.txt_student_bus_attendance));
        // After the rebuild, tapping the attendance choice starts no activity.
        assertNull(Shadows.shadowOf(rotated).getNextStartedActivity());
        // The test sees the dialog close by waiting until its fragment is gone from the rebuilt
        // activity.
        TestServer.await(() -> rotated.getSupportFragmentManager().findFragmentByTag("") == null);
    }

    @Test
    public void showTrackingOpensTheMapOfTheTrip() {
        Context context = Transport.login(6, -1);
        // Both location permissions are granted before the screen is built, so the show-tracking
        // tap happens with them already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        answerTrips();
        BusTripActivity screen = Robolectric.buildActivity(BusTripActivity.class, routeIntent(context)).setup().get();
        Transport.await("GetAllRouteTrips");
        Transport.row((RecyclerView) screen.findViewById(R.id.recyclerTrips), 0).performClick();
        TestServer.await(() -> true);
        ChooseTripAttendanceDialog dialog = (ChooseTripAttendanceDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        Transport.tap(dialog.getDialog().findViewById(R.id.txt_show_tracking));

        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(BusTrackingActivity.class.getName(), started.getComponent().getClassName());
        // Unlike the attendance intent, the tracking intent carries the trip id as a String, so
        // reading it with getIntExtra would not find 9. The on-trip flag is passed through from
        // the launch intent.
        assertEquals("9", started.getStringExtra("torbetia.intent.extra.TRIP_ID"));
        assertTrue(started.getBooleanExtra("torbetia.intent.extra.IS_ON_TRIP", false));
    }

    @Test
    public void studentsPageListsTheStudentsOfTheRoute() {
        Context context = Transport.login(6, -1);
        answerTrips();
        // This reply is registered before setup together with the trips reply, because the trips
        // page also loads its list when the screen starts.
        TestServer.answer("GetStudentsForRoute", "{\"Status\":\"Success\",\"Students\":["
                + "{\"StudentId\":1,\"Name\":\"Asha\",\"ClassName\":\"5A\"},{\"StudentId\":2,\"Name\":\"Ravi\",\"ClassName\":\"6B\"}]}");
        BusTripActivity screen = Robolectric.buildActivity(BusTripActivity.class, routeIntent(context)).setup().get();
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 moves the pager to page 1, the students page. Its request must carry the
        // route id from the launch intent.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        JsonObject body = Transport.await("GetStudentsForRoute");
        assertEquals("12", body.get("RouteId").getAsString());
        RecyclerView students = screen.findViewById(R.id.recyclerStudents);
        assertEquals(2, students.getAdapter().getItemCount());
        // Row 1 holds the second student of the reply, so the reply's order is kept in the list.
        assertEquals("Ravi", ((TextView) Transport.row(students, 1).findViewById(R.id.txt_name)).getText().toString());
        assertEquals("6B", ((TextView) Transport.row(students, 1).findViewById(R.id.txt_class)).getText().toString());
    }
}
