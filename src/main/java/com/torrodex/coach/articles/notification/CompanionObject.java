/*
 * Stateless holder that can be constructed only through the marker constructor, which delegates to
 * the private one.
 */
package com.torrodex.coach.articles.notification;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompanionObject {
    private CompanionObject() {
    }

    public CompanionObject(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
