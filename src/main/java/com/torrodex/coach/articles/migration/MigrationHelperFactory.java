/*
 * Builds the Migration8 that Migration9 uses as its previous step, on the database of the
 * Migration9 held in owner.
 */
package com.torrodex.coach.articles.migration;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MigrationHelperFactory extends Lambda implements Function0<Migration8> {
    final Migration9 owner;

    MigrationHelperFactory(Migration9 migration) {
        super(0);
        this.owner = migration;
    }

    @Override
    public final Migration8 invoke() {
        return new Migration8(owner.getDatabase());
    }
}
