/*
 * Runs its migrations in the order given, all on one database. With no migrations it builds the
 * schema through SchemaCreator instead.
 */
package com.torrodex.coach.articles.migrations2;

import android.database.sqlite.SQLiteDatabase;

public class CompositeMigration implements Migration {
    public CompositeMigration(Migration... migrations) {
        this.migrations = migrations;
    }

    private final Migration[] migrations;

    @Override
    public void migrate(SQLiteDatabase oldBase) {
        // For example, new CompositeMigration() with no arguments only creates the schema.
        if (migrations.length == 0) {
            new SchemaCreator().createSchema(oldBase);
            return;
        }
        for (Migration migration : migrations) {
            migration.migrate(oldBase);
        }
    }
}
