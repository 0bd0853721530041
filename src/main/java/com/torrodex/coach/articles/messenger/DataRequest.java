/*
 * Request whose result is the "data" bundle of the response.
 */
package com.torrodex.coach.articles.messenger;

import android.os.Bundle;

final class DataRequest extends RpcRequest<Bundle> {
    DataRequest(int cookie, int messageType, Bundle extras) {
        super(cookie, 1, extras);
    }

    @Override
    final void handleResponse(Bundle data) {
        Bundle result = data.getBundle("data");
        // A response without a "data" bundle yields Bundle.EMPTY, so this path never completes
        // with null.
        setResult(result == null ? Bundle.EMPTY : result);
    }

    @Override
    final boolean expectsAck() {
        return false;
    }

}
