package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.a;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ThreadBlockMatcherProvider extends x implements a {
    final ThreadBlockParser this$0;

    ThreadBlockMatcherProvider(ThreadBlockParser threadBlockParser) {
        super(0);
        this.this$0 = threadBlockParser;
    }

    @Override
    public final Matcher invoke() {
        Pattern pattern = Pattern.compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*", 0);
        v.g(pattern, "compile(this, flags)");
        Matcher matcher = pattern.matcher(ThreadBlockParser.getThreadBlock(this.this$0));
        // find() runs here so callers can read groups at once: 1 name, 2 prio, 3 tid, 4 state.
        // Without a match, group() throws.
        matcher.find();
        return matcher;
    }
}
