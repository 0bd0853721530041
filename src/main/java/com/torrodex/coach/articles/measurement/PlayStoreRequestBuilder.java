package com.torrodex.coach.articles.measurement;

public final class PlayStoreRequestBuilder
        extends MessageBuilder2
        implements MessageOrBuilder {
    PlayStoreRequestBuilder(EmptyHolder holder) {
        super(ClientInfo.DEFAULT_INSTANCE);
    }
}
