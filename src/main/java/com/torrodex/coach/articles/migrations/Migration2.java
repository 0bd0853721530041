/*
 * Version-2 database migration that runs Migration2Steps against its database and declares no
 * follow-on callback.
 */
package com.torrodex.coach.articles.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.torrodex.coach.articles.migration.DatabaseMigration;
import com.torrodex.coach.articles.migration.MigrationStep;
import kotlin.jvm.internal.Intrinsics;

public final class Migration2 extends DatabaseMigration {
    private final SQLiteDatabase database;

    public Migration2(SQLiteDatabase db) {
        super(db);
        // Checked after super(db), so the superclass constructor has already received the value
        // before a null db is rejected.
        Intrinsics.checkNotNullParameter(db, "db");
        database = db;
    }

    public SQLiteDatabase getDatabase() {
        return this.database;
    }

    @Override
    public void migrate() {
        runSteps(new Migration2Steps(this));
    }

    @Override
    protected int getVersion() {
        return 2;
    }

    @Override
    protected MigrationStep getCallback() {
        return null;
    }
}
