/*
 * Supplies the Migration3 that Migration4 uses as its previous step, built on the owning
 * migration's database each time invoke runs.
 */
package com.torrodex.coach.articles.migration;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Migration4Factory extends Lambda implements Function0<Migration3> {
    final Migration4 migration;

    Migration4Factory(Migration4 migration) {
        super(0);
        this.migration = migration;
    }

    @Override
    public final Migration3 invoke() {
        return new Migration3(migration.getDatabase());
    }
}
