// Stand-in for Google Maps' Marker (the real one comes with Google Play services' maps package): what
// GoogleMap.addMarker put on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The icon it was added with, or null for the default pin (for tests). */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
