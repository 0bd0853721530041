/*
 * Adds an isDismissible column to surveys_table, defaulting to 1 for existing rows.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

public class AddSurveyDismissibleColumn implements Migration {
    @Override
    public void migrate(SQLiteDatabase database) {
        String query = "ALTER TABLE surveys_table ADD COLUMN isDismissible BOOLEAN DEFAULT 1";
        
        database.execSQL(query);
    }
}
