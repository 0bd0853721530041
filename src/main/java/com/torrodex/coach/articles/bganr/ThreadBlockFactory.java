/*
 * Singleton constructor reference that wraps each raw thread-block string in a new
 * ThreadBlockParser; TraceStreamParser applies it to the blocks it reads.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ThreadBlockFactory extends FunctionReferenceImpl implements Function1 {
    public static final ThreadBlockFactory INSTANCE = new ThreadBlockFactory();

    ThreadBlockFactory() {
        // The "<init>" name marks this as a constructor reference of arity 1 that takes a String.
        super(1, ThreadBlockParser.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object str) {
        return create((String) str);
    }

    public final ThreadBlockParser create(String str) {
        Intrinsics.checkNotNullParameter(str, "p0");
        return new ThreadBlockParser(str);
    }
}
