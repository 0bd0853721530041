/*
 * Version 4 step of the migration chain: migrate runs a Migration4Action through the inherited
 * execute, and the previous step is a Migration3 on the same database, built only when first asked
 * for.
 */
package com.torrodex.coach.articles.migration;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Migration4 extends DatabaseMigration {
    private final SQLiteDatabase database;
    private final Lazy helperLazy;

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void migrate() {
        execute(new Migration4Action(this));
    }

    @Override
    protected int getVersion() {
        return 4;
    }

    @Override
    protected MigrationStep getPreviousMigration() {
        return (MigrationStep) helperLazy.getValue();
    }

    public Migration4(SQLiteDatabase db) {
        super(db);
        Intrinsics.checkNotNullParameter(db, "db");
        database = db;
        // The Lazy holds the factory until getPreviousMigration first reads it, then keeps
        // returning that one Migration3 instance.
        helperLazy = LazyKt.lazy(new Migration4Factory(this));
    }
}
