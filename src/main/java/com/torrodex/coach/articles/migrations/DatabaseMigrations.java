/*
 * Static entry points for opening, closing and migrating an SQLite database. Each migration run
 * starts from a new Migration3, whose callback links to Migration2.
 */
package com.torrodex.coach.articles.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.torrodex.coach.articles.annotation.WriteSelf;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Unit;
import com.torrodex.coach.articles.monitoring.FeatureFlags;

public final class DatabaseMigrations {
    public static final DatabaseMigrations INSTANCE = new DatabaseMigrations();

    private DatabaseMigrations() {
    }

    @WriteSelf
    public static final void runMigration(SQLiteDatabase database, int version) {
        // A null database is ignored without error.
        if (database != null) {
            Object e;
            // Any Throwable thrown while building or applying the migration is caught and kept in
            // e.
            try {
                Result.Companion companion = Result.Companion;
                INSTANCE.createMigration(database).applyVersion(version);
                e = Result.b(Unit.INSTANCE);
            } catch (Throwable failure) {
                Result.Companion companion = Result.Companion;
                e = Result.b(ResultKt.createFailure(failure));
            }
            Throwable t = Result.e(e);
            // On failure the database is passed to MigrationSupport.onClose and the error is
            // reported with the version; for example, version 3 gives "Couldn't run migration on
            // DB version 3".
            if (t != null) {
                MigrationSupport.onClose(database);
                FeatureFlags.reportError(t, Intrinsics.stringPlus("Couldn't run migration on DB version ", version));
            }
            Result.a(e);
        }
    }

    @WriteSelf
    public static final void onOpen(SQLiteDatabase database) {
        MigrationSupport.onOpen(database);
    }

    @WriteSelf
    public static final void onClose(SQLiteDatabase database) {
        MigrationSupport.onClose(database);
    }

    private final Migration3 createMigration(SQLiteDatabase database) {
        return new Migration3(database);
    }
}
