/*
 * API error with a fixed message and no cause, for failed token refresh.
 */
package com.torrodex.coach.articles.dcm

internal class RefreshTokenException :
    ApiException("Failed to update refresh token. All subsequent requests will fail")
