/*
 * Wraps an ApplicationExitInfo as a no-argument function that returns its trace input stream.
 */
package com.torrodex.coach.articles.exitinfo;

import android.app.ApplicationExitInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.InputStream;

final class ExitTraceStream extends Lambda implements Function0 {
    final ApplicationExitInfo info;

    ExitTraceStream(ApplicationExitInfo info) {
        super(0);
        this.info = info;
    }

    @Override
    public final InputStream invoke() {
        try {
            return info.getTraceInputStream();
        } catch (Throwable exception) {
            // Any exception, checked ones included, reaches the caller unchanged and unwrapped.
            throw rethrow(exception);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without declaring it. The
     * RuntimeException return type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
