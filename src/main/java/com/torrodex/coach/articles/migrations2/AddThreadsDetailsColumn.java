/*
 * Adds a nullable text column, threads_details, to crashes_table.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

public class AddThreadsDetailsColumn implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE crashes_table ADD COLUMN threads_details TEXT");
    }
}
