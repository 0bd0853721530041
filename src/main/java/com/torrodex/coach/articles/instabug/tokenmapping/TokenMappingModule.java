/*
 * Provides the token mapping objects: the single TokenMappingStore as the configuration, and a new
 * MappedTokenFetcher or NetworkManager on each call.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

import com.torrodex.coach.articles.annotation.WriteSelf;
import com.torrodex.coach.articles.core.FeatureBase;
import com.instabug.library.networkv2.NetworkManager;

public final class TokenMappingModule {

    public static final TokenMappingModule INSTANCE = new TokenMappingModule();

    private TokenMappingModule() {
    }

    @WriteSelf
    public static TokenMappingConfigs getTokenMappingConfigs() {
        return TokenMappingStore.INSTANCE;
    }

    @WriteSelf
    public static FeatureBase createMappedTokenFetcher() {
        // Each call builds a separate fetcher bound to the shared store, so repeated calls start
        // independent fetches.
        return new MappedTokenFetcher(getTokenMappingConfigs());
    }

    public final com.instabug.library.networkv2.a createNetworkManager() {
        return new NetworkManager();
    }
}
