/*
 * Zero-argument lambda singleton returning the Reporter from AppModules.INSTANCE.getCache(), which
 * AnrWatchdog uses as the lazy initializer behind getStorage().
 */
package com.torrodex.coach.articles.anrwatch;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.models.AppModules;
import com.torrodex.coach.articles.reporting.Reporter;

final class StorageProvider extends Lambda implements Function0 {
    public static final StorageProvider INSTANCE = new StorageProvider();

    StorageProvider() {
        super(0);
    }

    @Override
    public final Reporter invoke() {
        return AppModules.INSTANCE.getCache();
    }
}
