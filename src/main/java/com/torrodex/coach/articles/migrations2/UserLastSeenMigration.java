/*
 * Adds an INTEGER last_seen column with default 0 to the user table, so existing rows read 0.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

public class UserLastSeenMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase oldBase) {
        oldBase.execSQL("ALTER TABLE user ADD COLUMN last_seen INTEGER DEFAULT 0");
    }
}
