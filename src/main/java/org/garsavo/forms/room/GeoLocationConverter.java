/*
 * Room type converters that store a GeoLocation as a Gson JSON string column and rebuild the
 * object from that same string.
 */
package org.garsavo.forms.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

public class GeoLocationConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static GeoLocation fromString(String value) {
        return gson.fromJson(value, GeoLocation.class);
    }

    @TypeConverter
    public static String fromGeoLocation(GeoLocation geoLocation) {
        return gson.toJson(geoLocation);
    }
}
