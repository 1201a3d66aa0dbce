// Stand-in for Google Maps' GoogleMap (the real one needs Google Play services, which these machines
// lack): draws nothing, but keeps the markers and camera moves it is given so they can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    // the real map opens on the whole world
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private CameraUpdate lastCameraUpdate;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes the markers; the camera stays where it is. */
    public void clear() {
        markers.clear();
    }

    public void animateCamera(CameraUpdate update) {
        lastCameraUpdate = update;
        // The camera jumps at once here; the real map animates there over time.
        cameraPosition = update.applyTo(cameraPosition);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers on the map (for tests; the real map has no such getter). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The last update given to animateCamera, or null (for tests). */
    public CameraUpdate getLastCameraUpdate() {
        return lastCameraUpdate;
    }
}
