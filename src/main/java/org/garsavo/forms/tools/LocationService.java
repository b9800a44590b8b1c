/*
 * Shares one location source for the app and publishes each fix as a GeoLocation through LiveData.
 * getInstance builds it once and starts fused updates right away. getLiveData and getGeoLocation
 * restart those updates on every call, and they return null until an instance exists. Fused
 * results go from onLocationResult to onLocationChanged, which posts them. Enabling a provider
 * posts the last known GPS fix instead. Updates are requested only while every permission in
 * PERMISSIONS is granted.
 */
package org.garsavo.forms.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.gson.Gson;

import org.garsavo.forms.room.GeoLocation;

public class LocationService extends LocationCallback  implements LocationListener {
  public static final String[] PERMISSIONS = {
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
  };
  public static final int PERMISSION_REQUEST_CODE = 6116217;
  private static final long UPDATE_INTERVAL = 10000; // 10 seconds
  private static final long FASTEST_INTERVAL = 5000; // 5 seconds
  private static final float MIN_DISTANCE = 10; // 10 meters
  /**
   * Asks for high accuracy about every 10 s, never faster than 5 s, and only after 10 m of
   * movement. Results may be batched for up to 20 s.
   */
  private static final LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL)
          .setMinUpdateIntervalMillis(FASTEST_INTERVAL)
          .setMinUpdateDistanceMeters(MIN_DISTANCE)
          .setMaxUpdateDelayMillis(UPDATE_INTERVAL*2)
          .build();
  private static LocationService instance;

  /**
   * Filled with postValue, so callbacks may arrive on any thread. Observers may also receive null
   * from postLastKnownLocation.
   */
  private final MutableLiveData<GeoLocation> liveData = new MutableLiveData<>();
  private final FusedLocationProviderClient fusedLocationClient;
  private final Context context;
  private LocationManager locationManager;

  private LocationService(Context context)  {
    // Keeping the application context stops the long-lived singleton from holding on to the
    // caller's context.
    this.context = context.getApplicationContext();
    this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // If permissions are still missing here, nothing starts; a later call to getLiveData starts
    // it.
    startLocationUpdates();
  }

  public static synchronized LocationService getInstance(Context context) {
    if (instance == null) {
      instance = new LocationService(context);
    }
    return instance;
  }

  public static GeoLocation getGeoLocation() {
    LiveData<GeoLocation> liveData = getLiveData();
    return liveData != null ? liveData.getValue() : null;
  }
  public static LiveData<GeoLocation> getLiveData() {
    if (instance == null) {
      return null;
    }
    // Each call re-registers, so a permission granted after construction takes effect here.
    instance.startLocationUpdates();
    return instance.liveData;
  }

  // returns true if any of the location permissions is missing
  public boolean isPermissionMissing() {
    // Returns on the first permission that is not granted, so fine and coarse must both be granted
    // for false.
    for(String permission: PERMISSIONS) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return true;
      }
    }
    return false;
  }
  public void startLocationUpdates() {
    // The new request is made only after removal completes, which keeps this callback registered
    // once and delivers results on the main looper.
    if(!isPermissionMissing()) {
      // Remove any existing updates and restart
      fusedLocationClient.removeLocationUpdates(this)
        .addOnCompleteListener(task -> fusedLocationClient.requestLocationUpdates(locationRequest,this, Looper.getMainLooper()));
    }
  }
  @SuppressLint("MissingPermission")
  private void requestLocationUpdates() {
    if(isPermissionMissing()) {
      locationManager.requestLocationUpdates(
              LocationManager.GPS_PROVIDER,
              FASTEST_INTERVAL,
              MIN_DISTANCE,
              this
      );
    }
  }
  @SuppressLint("MissingPermission")
  public void postLastKnownLocation() {
    // Gives null when permission is missing or GPS has no fix, and posting that null clears the
    // current value.
    Location location = !isPermissionMissing() ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
    liveData.postValue(location != null ? new GeoLocation(location) : null);
  }

  @Override
  public void onLocationResult(@NonNull LocationResult locationResult) {
    // Of a batched result, only the newest fix is published.
    Location location = locationResult.getLastLocation();
    if(location != null) {
      // update to location result with noticeable attributes
      onLocationChanged(location);
      // for debugging purpose only
      GeoLocation geoLocation = new GeoLocation(location);
      Log.e("onLocationResult", "geoLocation: " + new Gson().toJson(geoLocation));
    }
  }

  @Override
  public void onLocationChanged(@NonNull Location location) {
    // Several quick posts before the main thread runs may coalesce, so observers see only the
    // latest.
    liveData.postValue(new GeoLocation(location));
  }

  @Override
  public void onProviderEnabled(@NonNull String provider) {
    Log.e("onProviderEnabled", "Provider: " +provider);
    // Runs on every enabled provider, yet always reads the GPS provider's fix.
    postLastKnownLocation();
  }
}
