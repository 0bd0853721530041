/*
 * Migration whose migrate does nothing, leaving the database unchanged.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

public class NoOpMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase oldBase) {

    }
}
