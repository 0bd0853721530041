/*
 * Kotlin property reference to f's internalReason. It serves as a one-argument function that reads
 * each exit-info entry's int reason through f.b().
 */
package com.torrodex.coach.articles.diagnostics3;

import com.torrodex.coach.articles.exitinfo.f;
import kotlin.jvm.internal.PropertyReference1Impl;

final class InternalReasonProperty extends PropertyReference1Impl {
    public static final InternalReasonProperty INSTANCE = new InternalReasonProperty();

    InternalReasonProperty() {
        super(f.class, "internalReason", "getInternalReason()I", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((f) receiver).b();
    }
}
