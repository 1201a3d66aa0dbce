/*
 * Robolectric tests of RaiseAlarmActivity. open() logs in, sets the legacy school id, queues the
 * answers for reasons, stations and RaiseAlarms3, and waits for both list requests. Spinner
 * position 0 is not a reason: position 1 gives "Breakdown", and position 0 brings up a dialog
 * instead of sending. The station list has one more row than there are stations. Ticking row 0
 * sends every stop, while stops ticked one by one are sent in the order they were last ticked.
 */
package com.torbetia.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.RaiseAlarmActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** R3 a driver raises an alarm: a reason and the stops it affects. */
@RunWith(RobolectricTestRunner.class)
public class RaiseAlarmTest {

    private static RaiseAlarmActivity open() {
        Context context = Transport.login(4, 9);
        // The school id "17" is expected back in the alarm body.
        AppPreferences.setLegacySchoolId(context, "17");
        TestServer.answer("GetAlarmReason", "{\"Status\":\"Success\",\"ListOfAlarmReason\":["
                + "{\"ReasonID\":\"1\",\"Reason\":\"Breakdown\"},{\"ReasonID\":\"2\",\"Reason\":\"Traffic jam\"}]}");
        TestServer.answer("GetStations", "{\"Status\":\"Success\",\"Stations\":[{\"Station\":\"Gate 1\"},{\"Station\":\"Market\"}]}");
        TestServer.answer("RaiseAlarms3", "{\"Status\":\"Success\"}");
        RaiseAlarmActivity screen = Robolectric.buildActivity(RaiseAlarmActivity.class).setup().get();
        // GetStations asks for the stops of the running trip, 9, that the login set up.
        assertEquals(9, Transport.await("GetStations").get("TripId").getAsInt());
        Transport.await("GetAlarmReason");
        return screen;
    }

    private static void chooseReason(RaiseAlarmActivity screen, int position) {
        Spinner reasons = screen.findViewById(R.id.spnProblemType);
        reasons.setSelection(position);
        // The listener is called directly so the choice takes effect at once, rather than after a
        // layout pass.
        reasons.getOnItemSelectedListener().onItemSelected(reasons, null, position, position);
    }

    @Test
    public void alarmGoesWithTheReasonAndAllStops() {
        RaiseAlarmActivity screen = open();
        chooseReason(screen, 1);
        RecyclerView stations = screen.findViewById(R.id.recyclerStations);
        // Two stations give three rows: the stations plus row 0, which stands for all stops.
        assertEquals(3, stations.getAdapter().getItemCount());
        Transport.row(stations, 0).findViewById(R.id.chkStation).performClick();
        Transport.tap(screen.findViewById(R.id.btnSubmit));

        JsonObject alarm = Transport.await("RaiseAlarms3");
        // Position 1 of the spinner maps to the first reason in the answer.
        assertEquals("Breakdown", alarm.get("Reasons").getAsString());
        assertEquals("3", alarm.get("BusID").getAsString());
        assertEquals("41", alarm.get("DriverId").getAsString());
        assertEquals(9, alarm.get("TripId").getAsInt());
        assertEquals("17", alarm.get("SchoolId").getAsString());
        assertEquals("[{\"Station\":\"Gate 1\"},{\"Station\":\"Market\"}]", alarm.get("Stations").toString());
        assertEquals("Alarm has been raised Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopsPickedOneByOneAreAllSent() {
        RaiseAlarmActivity screen = open();
        chooseReason(screen, 2);
        RecyclerView stations = screen.findViewById(R.id.recyclerStations);
        // Trace: row 2 ticks Market, row 1 ticks Gate 1, unticks it, then ticks it again. The
        // result is Market followed by Gate 1.
        for (int row : new int[]{2, 1, 1, 1})
            Transport.row(stations, row).findViewById(R.id.chkStation).performClick();
        Transport.tap(screen.findViewById(R.id.btnSubmit));

        assertEquals("[{\"Station\":\"Market\"},{\"Station\":\"Gate 1\"}]",
                Transport.await("RaiseAlarms3").get("Stations").toString());
    }

    @Test
    public void noReasonChosenAsksForAValidReason() {
        RaiseAlarmActivity screen = open();
        chooseReason(screen, 0);
        Transport.tap(screen.findViewById(R.id.btnSubmit));
        // A cast to the androidx AlertDialog, which matches how the screen builds the dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please select valid reason.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The condition is already true, so this lets any work that await performs happen before
        // checking that no alarm went out.
        TestServer.await(() -> true);
        assertEquals(0, Transport.sent("RaiseAlarms3").size());
    }
}
