/*
 * Supplies the matcher for a thread's header: it compiles the header pattern, runs find() on the
 * parser's block and returns the matcher, so that group 1 (name), 2 (prio), 3 (tid) and 4 (state
 * word) can be read.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ThreadBlockMatcherProvider extends Lambda implements Function0 {
    final ThreadBlockParser this$0;

    ThreadBlockMatcherProvider(ThreadBlockParser threadBlockParser) {
        super(0);
        this.this$0 = threadBlockParser;
    }

    @Override
    public final Matcher invoke() {
        Pattern pattern = Pattern.compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*", 0);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(this, flags)");
        Matcher matcher = pattern.matcher(ThreadBlockParser.getThreadBlock(this.this$0));
        // The result of find() is not checked; without a match, group() later throws
        // IllegalStateException, which isMainThread and isTerminated turn into false.
        matcher.find();
        return matcher;
    }
}
