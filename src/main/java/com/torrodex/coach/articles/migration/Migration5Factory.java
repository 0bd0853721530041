/*
 * Supplies the Migration4 that Migration5 uses as its previous step, built on the owning
 * migration's database each time invoke runs.
 */
package com.torrodex.coach.articles.migration;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Migration5Factory extends Lambda implements Function0<Migration4> {
    final Migration5 migration;

    Migration5Factory(Migration5 migration) {
        super(0);
        this.migration = migration;
    }

    @Override
    public final Migration4 invoke() {
        return new Migration4(migration.getDatabase());
    }
}
