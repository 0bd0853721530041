/*
 * Version 5 step of the migration chain: migrate runs a Migration5Action through the inherited
 * execute, and the previous step is a Migration4 on the same database, built only when first asked
 * for.
 */
package com.torrodex.coach.articles.migration;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Migration5 extends DatabaseMigration {
    private final SQLiteDatabase database;
    private final Lazy helperLazy;

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void migrate() {
        execute(new Migration5Action(this));
    }

    @Override
    protected int getVersion() {
        return 5;
    }

    @Override
    protected MigrationStep getPreviousMigration() {
        return (MigrationStep) helperLazy.getValue();
    }

    public Migration5(SQLiteDatabase db) {
        super(db);
        Intrinsics.checkNotNullParameter(db, "db");
        database = db;
        // The Lazy holds the factory until getPreviousMigration first reads it, then keeps
        // returning that one Migration4 instance.
        helperLazy = LazyKt.lazy(new Migration5Factory(this));
    }
}
