/*
 * Adds a nullable fingerprint TEXT column to crashes_table unless a probe query shows the column
 * is already there, so a second run leaves the table as it is.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class CrashesFingerprintMigration implements Migration {
    private final boolean hasFingerprintColumn(SQLiteDatabase db) {
        // Any failure while probing the table counts as a missing column
        try (Cursor cursor = db.rawQuery("SELECT * FROM crashes_table LIMIT 0", new String[0])) {
            return cursor != null && cursor.getColumnIndex("fingerprint") != -1;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        if (this.hasFingerprintColumn(db)) {
            return;
        }

        // Also runs when the probe threw, because a failed probe counts as a missing column.
        db.execSQL("ALTER TABLE crashes_table ADD COLUMN fingerprint TEXT DEFAULT NULL;");
    }
}
