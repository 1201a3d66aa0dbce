// Stand-in for Google Maps' BitmapDescriptor (the real one comes with Google Play services' maps
// package): names the drawable a marker is drawn with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable's resource id (for tests; the real class has no getters). */
    public int getResourceId() {
        return resourceId;
    }
}
