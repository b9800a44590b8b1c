/*
 * Room type converters that store a List of Cash as a Gson JSON string column and read it back.
 * The TypeToken keeps the element type, so Gson builds Cash objects instead of maps.
 */
package org.garsavo.forms.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CashListConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static List<Cash> fromString(String cashList) {
        Type listType = new TypeToken<List<Cash>>() {
        }.getType();
        return gson.fromJson(cashList, listType);
    }

    @TypeConverter
    public static String fromList(List<Cash> cashList) {
        return gson.toJson(cashList);
    }
}
