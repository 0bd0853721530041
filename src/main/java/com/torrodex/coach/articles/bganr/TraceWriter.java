/*
 * Function1 that copies a trace input stream into the file fixed at construction, replacing any
 * earlier content. The output stream is closed whether the copy succeeds or fails. Any error,
 * checked ones included, leaves invoke unchanged through sneakyThrow. The input stream is left
 * open here.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class TraceWriter extends Lambda implements Function1 {
    final File traceFile;

    TraceWriter(File file) {
        super(1);
        this.traceFile = file;
    }

    public final void copyToFile(InputStream traceInput) {
        try {
            Intrinsics.checkNotNullParameter(traceInput, "traceInput");
            FileOutputStream fileOutputStream = new FileOutputStream(this.traceFile);
            try {
                // Reads into an 8192-byte buffer and writes until the input reaches end of stream.
                ByteStreamsKt.copyTo(traceInput, fileOutputStream, 8192);
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    // closeFinally closes the file; if closing also throws, that failure is added
                    // to the copy error as suppressed, so the copy error stays the one reported.
                    CloseableKt.closeFinally(fileOutputStream, error);
                    throw rethrown;
                }
            }
            // On success the stream is closed with no primary error, so a failure while closing is
            // thrown by itself.
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; its RuntimeException return type only lets the
            // call sit in a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        copyToFile((InputStream) obj);
        return Unit.INSTANCE;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
