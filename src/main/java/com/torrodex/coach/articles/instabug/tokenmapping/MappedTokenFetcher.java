/*
 * Fetches a mapped application token from the "/mapped_token" endpoint and stores it in the shared
 * TokenMappingConfigs. execute builds a GET request and sends it through a new network manager.
 * The single callback created in the constructor parses the reply and calls back into
 * applyMappedToken, which decides whether to save the token and switch mapping on.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.core.FeatureBase;
import com.torrodex.coach.articles.network.NetworkRequest2;

public final class MappedTokenFetcher extends FeatureBase {

    private final TokenMappingConfigs configs;
    private final MappedTokenCallback callback;

    public MappedTokenFetcher(TokenMappingConfigs tokenMappingConfigs) {
        super();
        Intrinsics.checkNotNullParameter(tokenMappingConfigs, "tokenMappingConfigs");
        configs = tokenMappingConfigs;
        // The callback keeps a reference to this fetcher, so each fetcher reuses one callback for
        // all of its requests.
        callback = new MappedTokenCallback(this);
    }

    private NetworkRequest2 buildRequest() {
        final NetworkRequest2 request = new NetworkRequest2.Builder()
                .endpoint("/mapped_token")
                .method("GET")
                .tokenProvider(new AppTokenSource())
                .build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .e…  })\n            .build()");
        return request;
    }

    private void sendRequest() {
        // A new manager is created on every execute, so no connection state is shared between
        // fetches.
        final com.instabug.library.networkv2.a manager = TokenMappingModule.INSTANCE.createNetworkManager();

        manager.doRequest(
                "CORE",
                1,
                buildRequest(),
                callback);
    }

    @Override
    public void execute() {

        sendRequest();
    }

    public final void applyMappedToken(String mappedAppToken) {
        // Saves only a non-empty token that differs from the stored one while mapping is enabled:
        // stored "a", received "b" saves "b", while received "a" changes nothing.
        if (mappedAppToken != null && !mappedAppToken.isEmpty() && !Intrinsics.areEqual(configs.getMappedAppToken(), mappedAppToken) && configs.isTokenMappingEnabled()) {
            configs.setMappedAppToken(mappedAppToken);

            TokenMappingInitializer.INSTANCE.enableTokenMapping();
        } else if (!configs.isTokenMappingEnabled()) {
            configs.setMappedAppToken("");
        }
    }
}
