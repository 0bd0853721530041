/*
 * Builder seeded with the InstallReferrerDetails default instance; the marker argument is not
 * used.
 */
package com.torrodex.coach.articles.measurement;

public final class ReferrerDetailsBuilder
        extends MessageBuilder2
        implements MessageOrBuilder {
    ReferrerDetailsBuilder(BuilderMarker marker) {
        super(InstallReferrerDetails.DEFAULT_INSTANCE);
    }
}
