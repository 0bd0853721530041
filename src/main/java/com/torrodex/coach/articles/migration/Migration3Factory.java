/*
 * Supplies the Migration2 that Migration3 uses as its previous step, built on the owning
 * migration's database each time invoke runs.
 */
package com.torrodex.coach.articles.migration;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Migration3Factory extends Lambda implements Function0<Migration2> {
    final Migration3 migration;

    Migration3Factory(Migration3 migration) {
        super(0);
        this.migration = migration;
    }

    @Override
    public final Migration2 invoke() {
        return new Migration2(migration.getDatabase());
    }
}
