/*
 * Lowest step of the migration chain, at version 2: migrate hands a Migration2Action built around
 * this instance to the inherited execute, and the step has no predecessor to fall back on.
 */
package com.torrodex.coach.articles.migration;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration2 extends DatabaseMigration {
    private final SQLiteDatabase database;

    public SQLiteDatabase getDatabase() {
        return database;
    }

    // First version: there is no earlier migration
    @Override
    protected MigrationStep getPreviousMigration() {
        return null;
    }

    @Override
    protected int getVersion() {
        return 2;
    }

    @Override
    public void migrate() {
        execute(new Migration2Action(this));
    }

    public Migration2(SQLiteDatabase db) {
        super(db);
        // Throws when db is null.
        Intrinsics.checkNotNullParameter(db, "db");
        database = db;
    }
}
