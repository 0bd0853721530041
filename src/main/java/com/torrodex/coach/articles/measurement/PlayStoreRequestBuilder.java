/*
 * Builder that starts from the ClientInfo default instance; the holder argument is not used.
 */
package com.torrodex.coach.articles.measurement;

import com.torrodex.coach.linkdata.ClientInfo;

public final class PlayStoreRequestBuilder
        extends MessageBuilder2
        implements MessageOrBuilder {
    PlayStoreRequestBuilder(EmptyHolder holder) {
        super(ClientInfo.DEFAULT_INSTANCE);
    }
}
