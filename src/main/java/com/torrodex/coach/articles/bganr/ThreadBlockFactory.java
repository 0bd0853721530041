package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.s;
import com.torrodex.coach.articles.kotlininternal.v;

/**
 * Wraps the ThreadBlockParser constructor as a one-argument callable. One stateless INSTANCE is
 * shared, and each call builds a new parser.
 */
final class ThreadBlockFactory extends s implements l {
    public static final ThreadBlockFactory INSTANCE = new ThreadBlockFactory();

    ThreadBlockFactory() {
        super(1, ThreadBlockParser.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object str) {
        return create((String) str);
    }

    public final ThreadBlockParser create(String str) {
        v.h(str, "p0");
        return new ThreadBlockParser(str);
    }
}
