/*
 * Initializer for CrashModule's settings Lazy. It builds one CrashReportingSettings, which
 * getCrashCache casts to CrashSettings and returns on every later call.
 */
package com.torrodex.coach.articles.crashstore;

import com.torrodex.coach.articles.crashreporting.CrashReportingSettings;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultStoreFactory extends Lambda implements Function0 {

    public static final DefaultStoreFactory instance = new DefaultStoreFactory();

    DefaultStoreFactory() {
        super(0);
    }

    @Override
    public final CrashReportingSettings invoke() {
        return new CrashReportingSettings();
    }
}
