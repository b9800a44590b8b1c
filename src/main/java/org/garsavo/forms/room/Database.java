/*
 * Declares the Room schema and hands out the one database object the process uses. The schema has
 * thirteen entity classes, the form_items view and six type converters for the list, tab, location
 * and date columns. The object is built on the first getInstance call and kept for the life of the
 * process.
 */
package org.garsavo.forms.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import org.garsavo.forms.room.dao.AppDao;
import org.garsavo.forms.room.entities.Brgy;
import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.room.entities.FormEntryItem;
import org.garsavo.forms.room.entities.FormEntryWithdrawal;
import org.garsavo.forms.room.entities.FormPackage;
import org.garsavo.forms.room.entities.FormType;
import org.garsavo.forms.room.entities.Muncity;
import org.garsavo.forms.room.entities.PackageItem;
import org.garsavo.forms.room.entities.Profile;
import org.garsavo.forms.room.entities.Province;
import org.garsavo.forms.room.entities.UserAccount;
import org.garsavo.forms.room.views.FormEntryPackage;
import org.garsavo.forms.room.views.FormItem;

/**
 * The app's Room database, one instance per process. The DAOs are called on the main thread
 * throughout the app, so main-thread queries are allowed.
 */
@androidx.room.Database(entities = {UserAccount.class, Province.class, Muncity.class, Brgy.class,
        FormType.class, Form.class, FormPackage.class, PackageItem.class, Profile.class,
        FormEntry.class, FormEntryItem.class, FormEntryPackage.class, FormEntryWithdrawal.class},
        views = {FormItem.class}, version = 2, exportSchema = false)
@TypeConverters({TabListConverter.class, TabTypeConverter.class, GeoLocationConverter.class,
        DateConverter.class, CashListConverter.class, PackageListConverter.class})
public abstract class Database extends RoomDatabase {
    // Set by getInstance on first use and never reset.
    private static volatile Database instance;

    // Room generates the implementation of this DAO when the database is built.
    public abstract AppDao appDao();

    // The method is synchronized, so two threads asking at first use cannot build two databases on
    // the same file.
    public static synchronized Database getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity. A version 1
            // file is upgraded by MIGRATION_1_2 when it is opened, and a later version number
            // needs its own migration added here.
            instance = Room.databaseBuilder(context.getApplicationContext(), Database.class, "forms.db")
                    .addMigrations(Migrations.MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
