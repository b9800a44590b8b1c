// Stand-in for Google Play services' com.google.android.gms.location.Priority
// (play-services-location): only the priority LocationService asks for.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
