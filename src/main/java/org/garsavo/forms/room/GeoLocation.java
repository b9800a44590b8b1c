package org.garsavo.forms.room;

import android.location.Location;

import androidx.room.Ignore;

/**
 * A location fix as stored with an entry. The fields are boxed so that an entry saved without a
 * fix keeps null columns.
 */
public class GeoLocation {
    private Double latitude;
    private Double longitude;
    private Float accuracy;
    private Long time;

    public GeoLocation() {
    }

    @Ignore
    public GeoLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        accuracy = location.getAccuracy();
        time = location.getTime();
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
