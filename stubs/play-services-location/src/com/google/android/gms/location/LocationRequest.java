// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest
// (play-services-location): the builder members LocationService calls.
package com.google.android.gms.location;

/**
 * How often and after how much movement fixes are wanted. The stand-in client reads only the
 * shortest interval and the distance; priority and batching have no LocationManager counterpart.
 */
public final class LocationRequest {
    private final long minUpdateIntervalMillis;
    private final float minUpdateDistanceMeters;

    private LocationRequest(Builder builder) {
        minUpdateIntervalMillis = builder.minUpdateIntervalMillis;
        minUpdateDistanceMeters = builder.minUpdateDistanceMeters;
    }

    long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public static final class Builder {
        private long minUpdateIntervalMillis;
        private float minUpdateDistanceMeters;

        /**
         * The shortest interval starts equal to the interval, as in the real builder.
         */
        public Builder(int priority, long intervalMillis) {
            minUpdateIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            minUpdateIntervalMillis = millis;
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float meters) {
            minUpdateDistanceMeters = meters;
            return this;
        }

        public Builder setMaxUpdateDelayMillis(long millis) {
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
