/*
 * A single schema-change step, run on the database passed in; as a functional interface it also
 * accepts lambdas.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

@FunctionalInterface
public interface Migration {
    void migrate(SQLiteDatabase oldBase);
}
