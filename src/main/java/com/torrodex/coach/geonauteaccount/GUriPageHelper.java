/*
 * Builds web page URIs from a root URL and a redirect URI. Log-in and user-profile URIs point at
 * the OAuth authorize path with `response_type=code`, the client id and a redirect. Log-out points
 * at the logout path with the full log-in URI as its callback. Sign-in is a path under the client
 * id.
 */
package com.torrodex.coach.geonauteaccount;

import android.net.Uri;

class GUriPageHelper {

    private static final String PARAM_CALLBACK = "callback";
    private static final String PARAM_REDIRECT = "redirect_uri";
    private static final String PARAM_CLIENT_ID = "client_id";
    private static final String PARAM_RESPONSE_TYPE = "response_type";

    private static final String RESPONSE_TYPE_CODE = "code";

    private static final String PATH_LOGOUT = "logout";
    private static final String PATH_AUTH = "oauth/authorize";
    private static final String PATH_NEWUSER = "newuser";
    private static final String PATH_PROFILE = "profile";

    private final String root;
    private final Uri redirect;

    GUriPageHelper(String root, String redirect) {
        this.root = root;
        this.redirect = Uri.parse(redirect);
    }

    /**
     * A null `clientId` throws. Any page other than the three listed gets the log-in authorize
     * URI.
     */
    Uri getPageUri(GAPage page, String clientId) {
        if (clientId == null) throw new RuntimeException("Can't proceed without valid clientId");

        switch (page) {
            case LOG_OUT:
                return getLogOutUri(clientId);
            case SIGN_IN:
                return getSignInUri(clientId);
            case USER_PROFILE:
                return getUserProfileUri(clientId);
            default:
                return getLogInUri(clientId);
        }
    }

    private Uri getLogInUri(String clientId) {
        // For example, with client id "abc" this gives
        // `<root>/oauth/authorize?response_type=code&client_id=abc&redirect_uri=<configured
        // redirect>`, with the query values URL-encoded.
        return uriOf(PATH_AUTH)
            .appendQueryParameter(PARAM_RESPONSE_TYPE, RESPONSE_TYPE_CODE)
            .appendQueryParameter(PARAM_CLIENT_ID, clientId)
            .appendQueryParameter(PARAM_REDIRECT, redirect.toString())
            .build();
    }

    private Uri getLogOutUri(String clientId) {
        // The whole log-in URI is encoded as the value of the single `callback` parameter.
        return uriOf(PATH_LOGOUT)
            .appendQueryParameter(PARAM_CALLBACK, getLogInUri(clientId).toString())
            .build();
    }

    private Uri getSignInUri(String clientId) {
        // Gives `<root>/<clientId>/newuser`, with the client id appended as an encoded path
        // segment.
        return uriOf(clientId, PATH_NEWUSER)
            .build();
    }

    private Uri getUserProfileUri(String clientId) {
        // Same authorize request as log-in, but the redirect is `<root>/<clientId>/profile`
        // instead of the configured redirect.
        return uriOf(PATH_AUTH)
            .appendQueryParameter(PARAM_CLIENT_ID, clientId)
            .appendQueryParameter(PARAM_RESPONSE_TYPE, RESPONSE_TYPE_CODE)
            .appendQueryParameter(PARAM_REDIRECT, getRedirectUri(clientId).toString())
            .build();
    }


    private Uri getRedirectUri(String clientId) {
        return uriOf(clientId, PATH_PROFILE)
            .build();
    }

    private Uri.Builder uriOf(String... path) {
        final Uri.Builder b = Uri.parse(root).buildUpon();
        for (String p : path) {
            // A segment containing "/" replaces the whole path through `path()`, including any
            // path the root carried and earlier segments. Other segments are appended and encoded,
            // so "oauth/authorize" is not escaped to a single `%2F` segment.
            if (p.contains("/")) b.path(p);
            else b.appendPath(p);
        }
        return b;
    }
}
