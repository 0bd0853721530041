/*
 * Keeps the NetworkManager and NetworkRequest2.Callback given to the protected constructor in
 * final fields. A subclass's manager and callback therefore stay fixed for its lifetime and are
 * read back through the getters.
 */
package com.torrodex.coach.articles.network;

import com.torrodex.coach.articles.request.NetworkRequest2;
import com.instabug.library.networkv2.NetworkManager;

public abstract class BaseNetworkRequest {

    private final NetworkManager networkManager;
    private final NetworkRequest2.Callback callback;

    protected BaseNetworkRequest(NetworkManager manager, NetworkOptions networkOptions, NetworkRequest2.Callback callback) {
        this.networkManager = manager;
        this.callback = callback;
    }

    public NetworkRequest2.Callback getCallback() {
        return callback;
    }

    public NetworkManager getNetworkManager() {
        return networkManager;
    }
}
