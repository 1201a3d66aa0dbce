// Stand-in for Google Maps' OnMapReadyCallback (the real one needs Google Play services).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
