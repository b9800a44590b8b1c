/*
 * Room type converters that save a List of FormPackage as a Gson JSON string and parse it back.
 */
package org.garsavo.forms.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.garsavo.forms.room.entities.FormPackage;

public class PackageListConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static List<FormPackage> fromString(String packages) {
        // The anonymous TypeToken subclass captures List of FormPackage, so each element comes
        // back as a FormPackage rather than a generic map.
        Type listType = new TypeToken<List<FormPackage>>() {
        }.getType();
        return gson.fromJson(packages, listType);
    }

    @TypeConverter
    public static String fromList(List<FormPackage> distribFormPackages) {
        return gson.toJson(distribFormPackages);
    }
}
