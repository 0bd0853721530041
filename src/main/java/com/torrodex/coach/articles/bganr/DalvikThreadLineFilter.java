/*
 * Line predicate, shared through one INSTANCE, that recognises a thread-section header line such
 * as "DALVIK THREADS (12):". invoke adapts it to Function1 so it can be passed wherever a line
 * filter is expected.
 */
package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

final class DalvikThreadLineFilter extends Lambda implements Function1 {
    public static final DalvikThreadLineFilter INSTANCE = new DalvikThreadLineFilter();

    DalvikThreadLineFilter() {
        super(1);
    }

    public final Boolean isDalvikThreadHeader(String line) {
        Intrinsics.checkNotNullParameter(line, "line");
        // The pattern accepts zero or more digits between the parentheses, so "(0)", "(123)" and
        // "()" all fit; a new Regex is compiled on each call.
        return new Regex("DALVIK THREADS \\(\\d*\\):").c(line);
    }

    @Override // com.torrodex.coach.articles.functions.Function1
    public Object invoke(Object obj) {
        return isDalvikThreadHeader((String) obj);
    }
}
