// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback
// (play-services-location).
package com.google.android.gms.location;

/**
 * Receives the fixes of FusedLocationProviderClient.requestLocationUpdates.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
