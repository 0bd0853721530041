package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.s;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.v71.o;

/**
 * Blank-string check shared as one stateless INSTANCE. TraceStreamParser applies it to the raw
 * thread blocks before parsing them.
 */
final class BlankStringPredicate extends s implements l {
    public static final BlankStringPredicate INSTANCE = new BlankStringPredicate();

    BlankStringPredicate() {
        super(1, o.class, "isBlank", "isBlank(Ljava/lang/CharSequence;)Z", 1);
    }

    @Override
    public Object invoke(Object str) {
        return isBlank((String) str);
    }

    public final Boolean isBlank(String str) {
        v.h(str, "p0");
        return Boolean.valueOf(o.B(str));
    }
}
