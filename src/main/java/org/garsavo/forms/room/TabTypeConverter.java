/*
 * Room type converters that store a whole TabType, with its id and name, as one Gson JSON string
 * column.
 */
package org.garsavo.forms.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

public class TabTypeConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static TabType fromString(String value) {
        return gson.fromJson(value, TabType.class);
    }

    @TypeConverter
    public static String fromTabType(TabType tabType) {
        return gson.toJson(tabType);
    }
}
