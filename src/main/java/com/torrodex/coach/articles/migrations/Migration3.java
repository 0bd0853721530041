/*
 * Version-3 database migration that runs Migration3Steps and names Migration2 as its callback.
 */
package com.torrodex.coach.articles.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.torrodex.coach.articles.migration.DatabaseMigration;
import com.torrodex.coach.articles.migration.MigrationStep;
import kotlin.jvm.internal.Intrinsics;

public final class Migration3 extends DatabaseMigration {
    private final SQLiteDatabase database;

    public Migration3(SQLiteDatabase db) {
        super(db);
        // The null check runs only after super(db) has already been given the argument.
        Intrinsics.checkNotNullParameter(db, "db");
        database = db;
    }

    public SQLiteDatabase getDatabase() {
        return this.database;
    }

    @Override
    public void migrate() {
        runSteps(new Migration3Steps(this));
    }

    @Override
    protected int getVersion() {
        return 3;
    }

    @Override
    protected MigrationStep getCallback() {
        // Each call builds a new Migration2 on the same database.
        return new Migration2(getDatabase());
    }
}
