/*
 * Singleton function object that applies StringsKt.B to a string and boxes the result;
 * TraceStreamParser applies it to the raw blocks read from a trace stream.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class BlankStringPredicate extends FunctionReferenceImpl implements Function1 {
    public static final BlankStringPredicate INSTANCE = new BlankStringPredicate();

    BlankStringPredicate() {
        super(1, StringsKt.class, "isBlank", "isBlank(Ljava/lang/CharSequence;)Z", 1);
    }

    @Override
    public Object invoke(Object str) {
        // A non-String argument fails this cast, and a null argument fails at
        // checkNotNullParameter.
        return isBlank((String) str);
    }

    public final Boolean isBlank(String str) {
        Intrinsics.checkNotNullParameter(str, "p0");
        return Boolean.valueOf(StringsKt.B(str));
    }
}
