/*
 * A single shared publisher of Boolean events; TokenMappingInitializer publishes true through it
 * whenever mapping is switched on.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

import com.torrodex.coach.articles.events3.EventPublisher;

public final class TokenMappingEnabledSetting extends EventPublisher<Boolean> {

    public static final TokenMappingEnabledSetting INSTANCE = new TokenMappingEnabledSetting();

    private TokenMappingEnabledSetting() {
    }
}
