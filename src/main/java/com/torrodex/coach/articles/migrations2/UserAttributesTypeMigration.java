/*
 * Adds an INTEGER type column with default 0 to user_attributes_table without any prior check, so
 * existing rows read type 0.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

public class UserAttributesTypeMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase oldBase) {
        oldBase.execSQL("ALTER TABLE user_attributes_table ADD COLUMN type INTEGER DEFAULT 0");
    }
}
