/*
 * Adds a user_modified BOOLEAN column with default 0 to network_logs. It skips the ALTER when
 * ColumnChecker reports that the column already exists, so repeated runs change nothing.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

import com.torrodex.coach.articles.instabug4.ColumnChecker;

public final class NetworkLogsUserModifiedMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) {
        ColumnChecker columnChecker = ColumnChecker.INSTANCE;
        if (columnChecker.hasColumn(db, "network_logs", "user_modified")) {
            return;
        }
        db.execSQL("ALTER TABLE network_logs ADD COLUMN user_modified  BOOLEAN DEFAULT 0");
    }
}
