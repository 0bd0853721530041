/*
 * Function1 that holds a BackgroundAnrMigrator as its bound receiver and forwards each File to
 * that migrator's private toDirAndStartTime, returning the Pair it builds. The constructor passes
 * the migrator along with the target method's name and JVM signature.
 */
package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.Function1;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

final class DirAndStartTimeMapper extends com.torrodex.coach.articles.b51.s implements Function1 {
    DirAndStartTimeMapper(Object obj) {
        super(1, obj, BackgroundAnrMigrator.class, "toDirAndStartTime", "toDirAndStartTime(Ljava/io/File;)Lkotlin/Pair;", 0);
    }

    public final Pair pairDirAndStartTime(File p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Casts the stored receiver back to BackgroundAnrMigrator, so the mapper must be built
        // with a migrator.
        return BackgroundAnrMigrator.access$toDirAndStartTime((BackgroundAnrMigrator) this.receiver, p0);
    }

    @Override // com.torrodex.coach.articles.functions.Function1
    public Object invoke(Object obj) {
        return pairDirAndStartTime((File) obj);
    }
}
