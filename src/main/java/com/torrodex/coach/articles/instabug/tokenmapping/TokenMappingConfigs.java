/*
 * Holds the token mapping state: whether mapping is enabled, the mapped token, and the token that
 * is actually used.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

public interface TokenMappingConfigs {

    void setMappedAppToken(String token);

    void setTokenMappingEnabled(boolean isEnabled);

    String getMappedAppToken();

    String getAppToken();

    boolean isTokenMappingEnabled();
}
