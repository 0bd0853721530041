package com.torrodex.coach.articles.migration;

import android.database.sqlite.SQLiteDatabase;

import com.torrodex.coach.articles.kotlininternal.Intrinsics;
import com.torrodex.coach.articles.core2.Lazy;
import com.torrodex.coach.articles.core2.LazyKt;

public final class Migration3 extends DatabaseMigration {
    private final SQLiteDatabase database;
    private final Lazy helperLazy;

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void migrate() {
        // Version 3 creates bugs_table. Its previous step is a Migration2 that is built lazily.
        execute(new BugsTableCreator(this));
    }

    @Override
    protected int getVersion() {
        return 3;
    }

    @Override
    protected MigrationStep getPreviousMigration() {
        return (MigrationStep) helperLazy.getValue();
    }

    public Migration3(SQLiteDatabase db) {
        super(db);
        Intrinsics.checkNotNullParameter(db, "db");
        database = db;
        // Built once on first call to getPreviousMigration and then reused.
        helperLazy = LazyKt.lazy(new Migration3Factory(this));
    }
}
