/*
 * Supplies the request token for the mapped-token call by returning the application token held by
 * AppContextHolder.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.network.TokenProvider;

public final class AppTokenSource implements TokenProvider {

    AppTokenSource() {
    }

    @Override
    public String provideToken() {
        return AppContextHolder.getAppToken();
    }
}
