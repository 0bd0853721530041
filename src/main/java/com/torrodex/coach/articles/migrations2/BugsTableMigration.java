/*
 * Migration that drops bugs_table when the table has no rows, when the query gives no cursor, or
 * when the query throws; otherwise the table is kept. A null database is skipped.
 */
package com.torrodex.coach.articles.migrations2;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BugsTableMigration implements Migration {

    @Override
    @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
    public void migrate(SQLiteDatabase database) {
        if (database != null) {
            try(Cursor cursor = database.query("bugs_table", null, null, null, null, null, null)) {
                if (cursor == null || cursor.getCount() <= 0) { // Drop the table if it has no rows
                    database.execSQL("DROP TABLE IF EXISTS bugs_table");
                }
            } catch (Exception e) {
                // A failing query also ends in a drop, and IF EXISTS stops the statement from
                // failing when the table is absent.
                database.execSQL("DROP TABLE IF EXISTS bugs_table");
            }
        }
    }
}
