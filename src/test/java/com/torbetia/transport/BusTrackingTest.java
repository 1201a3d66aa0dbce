/*
 * Robolectric tests of BusTrackingActivity, which is opened with a trip id and an on-trip flag.
 * When the flag is true, the screen asks GetLocationLogOfTrip and shows one bus marker with the
 * camera on it. If the location is blank, it shows a "No data found." dialog instead. When the
 * flag is false, it asks GetAllLocationLogOfRouteTrip and draws the whole route with start and end
 * icons. Each test queues the server's answer before opening the screen, waits for the request,
 * and then reads the map, which arrives asynchronously.
 */
package com.torbetia.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.BusTrackingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** P3 a parent follows the bus live; R2 a trip's whole route on the map. */
@RunWith(RobolectricTestRunner.class)
public class BusTrackingTest {

    /**
     * The shared head of every answer: status, timestamp and bus registration. It ends in a comma
     * so that each test can append its own LocationLog and the closing brace.
     */
    private static final String LOG = "\"Status\":\"Success\",\"TimeStamp\":\"Jan 10 2024 07:50AM\",\"VehicleData\":{\"RegNo\":\"PB 01\"},";

    private static BusTrackingActivity open(Context context, String tripId, boolean onTrip) {
        Intent intent = new Intent(context, BusTrackingActivity.class)
                .putExtra("torbetia.intent.extra.IS_ON_TRIP", onTrip)
                .putExtra("torbetia.intent.extra.TRIP_ID", tripId);
        // setup() drives the activity through create, start, resume and visible, so the request
        // and the map are started before the test continues.
        return Robolectric.buildActivity(BusTrackingActivity.class, intent).setup().get();
    }

    private static GoogleMap map(BusTrackingActivity screen) {
        // A one-element array, because the lambda cannot assign to a local variable it captures.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waits until getMapAsync has called back with the map.
        TestServer.await(() -> map[0] != null);
        return map[0];
    }

    @Test
    public void liveTripShowsTheBusWhereItIsNow() {
        Context context = Transport.login(2, -1);
        TestServer.answer("GetLocationLogOfTrip", "{" + LOG
                + "\"LocationLog\":[{\"Location\":\"30.9,75.8\",\"DateTimeAtDt\":\"Jan 10 2024  07:45AM\"}]}");
        BusTrackingActivity screen = open(context, "77", true);

        // The trip id goes out as the string given in the intent extra.
        assertEquals("77", Transport.await("GetLocationLogOfTrip").get("TripId").getAsString());
        GoogleMap map = map(screen);
        assertEquals(1, map.getMarkers().size());
        Marker bus = map.getMarkers().get(0);
        assertEquals(30.9, bus.getPosition().latitude, 1e-9);
        assertEquals(75.8, bus.getPosition().longitude, 1e-9);
        assertEquals("Jan 10 2024  7:45 AM", bus.getTitle());
        assertEquals(30.9, map.getCameraPosition().target.latitude, 1e-9);
        // Checks the exact zoom the camera moves to when it follows the bus.
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        assertEquals("Bus No :PB 01", ((TextView) screen.findViewById(R.id.txt_bus_number)).getText().toString());
    }

    @Test
    public void liveTripWithoutAPlaceSaysNoDataFound() {
        Context context = Transport.login(2, -1);
        TestServer.answer("GetLocationLogOfTrip", "{" + LOG
                + "\"LocationLog\":[{\"Location\":\"\",\"DateTimeAtDt\":\"Jan 10 2024 07:45AM\"}]}");
        open(context, "77", true);
        Transport.await("GetLocationLogOfTrip");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The blank Location gives no marker; the dialog's message is read through its shadow.
        assertEquals("No data found.", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void finishedTripShowsItsRouteFromStartToEnd() {
        Context context = Transport.login(6, -1);
        // Three points, from 30.0 to 31.0. The first marker should carry the start icon and the
        // last one the end icon.
        TestServer.answer("GetAllLocationLogOfRouteTrip", "{" + LOG + "\"LocationLog\":["
                + "{\"Location\":\"30.0,75.0\",\"DateTimeAtDt\":\"Jan 10 2024 07:30AM\"},"
                + "{\"Location\":\"30.5,75.5\",\"DateTimeAtDt\":\"Jan 10 2024 07:40AM\"},"
                + "{\"Location\":\"31.0,76.0\",\"DateTimeAtDt\":\"Jan 10 2024 07:50AM\"}]}");
        BusTrackingActivity screen = open(context, "9", false);

        assertEquals("9", Transport.await("GetAllLocationLogOfRouteTrip").get("TripId").getAsString());
        List<Marker> markers = map(screen).getMarkers();
        assertEquals(R.drawable.route_start, markers.get(0).getIcon().getResourceId());
        assertEquals(R.drawable.route_end, markers.get(markers.size() - 1).getIcon().getResourceId());
        assertEquals(31.0, markers.get(markers.size() - 1).getPosition().latitude, 1e-9);
        // The camera is fitted to the bounds of the route. The center latitude is (30.0 + 31.0) /
        // 2 = 30.5.
        assertEquals(30.5, map(screen).getLastCameraUpdate().getBounds().getCenter().latitude, 1e-9);
    }
}
