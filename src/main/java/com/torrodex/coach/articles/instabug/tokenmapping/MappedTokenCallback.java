/*
 * Handles the network result of the mapped-token request and passes its outcome back to the
 * MappedTokenFetcher given at construction. Success bodies are parsed as JSON and their "token"
 * value is handed to the fetcher's applyMappedToken, while failures are only logged.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.network.NetworkRequest2;
import com.instabug.library.networkv2.RequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class MappedTokenCallback implements NetworkRequest2.Callback {

    final MappedTokenFetcher fetcher;

    MappedTokenCallback(MappedTokenFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void parseResponse(final RequestResponse requestResponse) {
        // A null response or a null body is ignored, so the fetcher is not called and the stored
        // token stays unchanged.
        if (requestResponse != null && requestResponse.getResponseBody() != null) {
            try {
                final JSONObject result = new JSONObject(String.valueOf(requestResponse.getResponseBody()));
                // isNull is also true when the key is absent, so a missing "token" and a JSON null
                // both pass null to the fetcher.
                if (result.isNull("token")) {
                    fetcher.applyMappedToken(null);
                } else {
                    fetcher.applyMappedToken(result.optString("token"));
                }
            } catch (JSONException e) {
                // The JSONException reaches the caller unwrapped, even though the method declares
                // no checked exception.
                throw rethrowUnchecked(e);
            }
        }
    }

    public void logError(final Throwable t) {
        if (t == null) {
            return;
        }
        Logger2.error("IBG-Core", "Error while fetching mapped token", t);
    }

    @Override
    public void onFailed(Object t) {

        // The cast assumes the network layer reports failures as Throwable; any other object would
        // raise ClassCastException here.
        logError((Throwable) t);
    }

    @Override
    public void onSucceeded(Object response) {

        parseResponse((RequestResponse) response);
    }

    // Propagates a checked exception to the caller without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
