/*
 * Has no state or methods; its private constructor can be reached only through the
 * DefaultConstructorMarker overload.
 */
package com.torrodex.coach.articles.crashreporting;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CrashReportingUtils {
    private CrashReportingUtils() {
    }

    public CrashReportingUtils(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
