/*
 * Room type converters that turn a List of Tab into a Gson JSON string column and back. The
 * TypeToken preserves the Tab element type during parsing.
 */
package org.garsavo.forms.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TabListConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static List<Tab> fromString(String tabs) {
        Type listType = new TypeToken<List<Tab>>() {
        }.getType();
        return gson.fromJson(tabs, listType);
    }

    @TypeConverter
    public static String fromList(List<Tab> tabs) {
        return gson.toJson(tabs);
    }
}
