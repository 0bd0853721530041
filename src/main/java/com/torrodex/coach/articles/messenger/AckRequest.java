/*
 * Request that only needs confirmation: it completes with null when the response sets the "ack"
 * flag.
 */
package com.torrodex.coach.articles.messenger;

import android.os.Bundle;

final class AckRequest extends RpcRequest<Void> {
    AckRequest(int cookie, int messageType, Bundle extras) {
        super(cookie, 2, extras);
    }

    @Override
    final void handleResponse(Bundle data) {
        // A missing "ack" key reads as false, so a reply without it fails with error code 4.
        if (data.getBoolean("ack", false)) {
            setResult(null);
            return;
        }

        setException(new RequestException(4, "Invalid response to one way request", null));
    }

    @Override
    final boolean expectsAck() {
        return true;
    }

}
