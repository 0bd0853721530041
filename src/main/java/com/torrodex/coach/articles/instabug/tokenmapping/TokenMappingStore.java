/*
 * Keeps the token mapping state in two BundleProperty values, an enabled flag and the mapped
 * token, behind a single shared instance that implements TokenMappingConfigs. Getters and setters
 * pass the matching property reference to the delegate, and getAppToken picks either the mapped
 * token or a fallback from SdkFacade.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.torrodex.coach.articles.delegates.BundleProperty;
import com.torrodex.coach.articles.exception.ExecutorProvider;
import kotlin.reflect.KProperty;
import com.torrodex.coach.articles.instabug5.SdkFacade;

/**
 * Stores Instabug token mapping data
 */
public final class TokenMappingStore implements TokenMappingConfigs {

    /**
     * Entry 0 describes the enabled flag and entry 1 the mapped token, and each accessor below
     * must pass the entry that matches its property.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.f(new MutablePropertyReference1Impl(TokenMappingStore.class, "isTokenMappingEnabled", "isTokenMappingEnabled()Z", 0)),
            Reflection.f(new MutablePropertyReference1Impl(TokenMappingStore.class, "mappedAppToken", "getMappedAppToken()Ljava/lang/String;", 0))};

    /**
     * Created with key "ib_is_token_mapping_enabled" and default false, so mapping reads as
     * disabled until it is set.
     */
    private static final BundleProperty<Boolean> tokenMappingEnabledPref = ExecutorProvider.INSTANCE.preference("ib_is_token_mapping_enabled", false);
    /**
     * The default "" means that no mapped token is available.
     */
    private static final BundleProperty<String> mappedAppTokenPref = ExecutorProvider.INSTANCE.preference("ib_mapped_app_token", "");

    public static final TokenMappingStore INSTANCE = new TokenMappingStore();

    private TokenMappingStore() {
    }

    @Override
    public void setMappedAppToken(String token) {
        mappedAppTokenPref.setValue(this, delegatedProperties[1], token);
    }

    @Override
    public void setTokenMappingEnabled(boolean isEnabled) {
        tokenMappingEnabledPref.setValue(this, delegatedProperties[0], isEnabled);
    }

    @Override
    public String getMappedAppToken() {
        return mappedAppTokenPref.getValue(this, delegatedProperties[1]);
    }

    @Override
    public String getAppToken() {
        // The mapped token is used only while mapping is enabled and the token is non-empty;
        // enabled with "" falls through to null.
        final String token = isTokenMappingEnabled() && getMappedAppToken() != null && !getMappedAppToken().isEmpty() ? getMappedAppToken() : null;
        // Without a usable mapped token, the value comes from SdkFacade's getReportComment.
        return token == null ? SdkFacade.getInstance().getReportComment() : token;
    }

    @Override
    public boolean isTokenMappingEnabled() {
        return tokenMappingEnabledPref.getValue(this, delegatedProperties[0]);
    }
}
