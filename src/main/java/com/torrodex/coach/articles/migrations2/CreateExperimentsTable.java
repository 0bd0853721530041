/*
 * Creates experiments_table with an autoincrement id and a text column; IF NOT EXISTS makes repeat
 * runs harmless.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

public class CreateExperimentsTable implements Migration {
    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS experiments_table ( " +
                "experiment_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "experiment TEXT)");
    }
}
