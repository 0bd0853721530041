/*
 * Zero-argument callback that Migration3 passes to its inherited execute call; invoke creates the
 * bugs table and returns Unit.
 */
package com.torrodex.coach.articles.migration;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class BugsTableCreator extends Lambda implements Function0 {
    final Migration3 migration;

    BugsTableCreator(Migration3 migration) {
        super(0);
        this.migration = migration;
    }

    public final void createBugsTable() {
        // IF NOT EXISTS lets a rerun pass without error when the table is already there.
        migration.getDatabase().execSQL("CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT PRIMARY KEY,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT )");
    }

    @Override
    public Object invoke() {
        createBugsTable();
        return Unit.INSTANCE;
    }
}
