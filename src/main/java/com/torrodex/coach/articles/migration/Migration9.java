/*
 * Version 9 step and the one MigrationRunner starts from: migrate runs a Migration9Action through
 * the inherited execute, and the previous step is a Migration8 on the same database, built lazily.
 */
package com.torrodex.coach.articles.migration;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Migration9 extends DatabaseMigration {
    private final SQLiteDatabase database;
    private final Lazy helperLazy;

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void migrate() {
        execute(new Migration9Action(this));
    }

    @Override
    protected int getVersion() {
        return 9;
    }

    @Override
    protected MigrationStep getPreviousMigration() {
        return (MigrationStep) helperLazy.getValue();
    }

    public Migration9(SQLiteDatabase db) {
        super(db);
        Intrinsics.checkNotNullParameter(db, "db");
        database = db;
        // The Lazy holds the factory until getPreviousMigration first reads it, then keeps
        // returning that one Migration8 instance.
        helperLazy = LazyKt.lazy(new MigrationHelperFactory(this));
    }
}
