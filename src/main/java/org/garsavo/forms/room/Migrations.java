/*
 * Holds the Room migration from schema version 1 to 2. It adds the profile table only when
 * sqlite_master shows that the table is missing.
 */
package org.garsavo.forms.room;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migrations {

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            boolean profileTableExists = doesTableExist(database, "profile");


            // The existence check and IF NOT EXISTS both leave an existing profile table
            // untouched. The columns created here must match the schema Room expects for version
            // 2, or Room's validation after migration fails.
            if (!profileTableExists) {
                String createProfileTable = "CREATE TABLE IF NOT EXISTS `profile` " +
                        "(`id` INTEGER NOT NULL," +
                        "`code` TEXT," +
                        "`firstname` TEXT," +
                        "`lastname`TEXT," +
                        "`datetimeCreated`TEXT," +
                        "`datetimeModified`TEXT, " +
                        "PRIMARY KEY(`id` AUTOINCREMENT))";
                database.execSQL(createProfileTable);
            }
        }

        private boolean doesTableExist(SupportSQLiteDatabase database, String tableName) {
            String query = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
            Cursor cursor = database.query(query, new String[]{tableName});

            // Any matching row means the table exists. The cursor is closed before returning so it
            // does not stay open during the migration.
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            return exists;
        }
    };

}
