package com.torrodex.coach.articles.jsonresult;

import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.core2.t;
import com.torrodex.coach.articles.network.HeaderParam;

public abstract class JsonResultUtils {

    public static final HeaderParam getResultPayload(t $this$resultPayload) {
        v.h($this$resultPayload, "<this>");
        // Throws ClassCastException if c() holds anything other than a HeaderParam.
        return (HeaderParam) $this$resultPayload.c();
    }

    public static final boolean getResultFlag(t $this$resultFlag) {
        v.h($this$resultFlag, "<this>");
        // Unboxing throws NullPointerException if d() is null, and ClassCastException if it is not
        // a Boolean.
        return ((Boolean) $this$resultFlag.d()).booleanValue();
    }
}
