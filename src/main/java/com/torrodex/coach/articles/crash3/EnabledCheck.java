/*
 * A no-argument function whose invoke asks the crash cache held by CrashModule whether crash
 * reporting is enabled. Nothing is cached here, so each call reads the flag again.
 */
package com.torrodex.coach.articles.crash3;

import com.torrodex.coach.articles.crashstore.CrashModule;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Tells whether crash reporting is currently enabled.
final class EnabledCheck extends Lambda implements Function0 {
    public static final EnabledCheck INSTANCE = new EnabledCheck();

    EnabledCheck() {
        // The zero passed to the Lambda constructor is the arity, matching the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return CrashModule.getCrashCache().isEnabled();
    }
}
