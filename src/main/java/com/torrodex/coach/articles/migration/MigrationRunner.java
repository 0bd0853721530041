/*
 * Static entry points that create, drop or migrate the app's tables on a given SQLiteDatabase.
 * Each runMigration call builds a new Migration9, the top of the chain, and gives it the target
 * version; createTables and dropTables each wrap the database in a new DatabaseTables.
 */
package com.torrodex.coach.articles.migration;

import android.database.sqlite.SQLiteDatabase;

import com.torrodex.coach.articles.flags.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.annotation.WriteSelf;

public final class MigrationRunner {

    public static final MigrationRunner INSTANCE = new MigrationRunner();

    private MigrationRunner() {
    }

    // On failure the tables are dropped and the error is reported
    @WriteSelf
    public static final void runMigration(SQLiteDatabase database, int version) {
        // A null database is skipped silently, with nothing dropped or reported.
        if (database != null) {
            try {
                Migration9 migration = INSTANCE.migrationFor(database);
                migration.applyVersion(version);
            } catch (Exception exception) {
                new DatabaseTables(database).drop();
                // stringPlus appends the version to the text, so version 7 gives the message
                // "Couldn't run migration on DB version 7".
                FeatureFlags.reportError(exception,
                        Intrinsics.stringPlus("Couldn't run migration on DB version ", version));
            }
        }
    }

    public final Migration9 migrationFor(SQLiteDatabase it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Migration9(it);
    }

    @WriteSelf
    public static final void createTables(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        DatabaseTables tables = new DatabaseTables(db);
        tables.create();
    }

    @WriteSelf
    public static final void dropTables(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        DatabaseTables tables = new DatabaseTables(db);
        tables.drop();
    }
}
