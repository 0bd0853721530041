/*
 * Keeps one process-wide uploader that serializes a session batch to JSON, builds a request from
 * it, and passes the request to the network manager's same-thread request method. The outcome is
 * routed to the caller's callback.
 */
package com.torrodex.coach.articles.session;

import android.content.Context;

import com.torrodex.coach.articles.core.BaseManager;
import com.torrodex.coach.articles.network.NetworkRequest2;
import com.torrodex.coach.articles.instabug.ContextHolder;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.networkv2.NetworkManager;

public class SessionUploader extends BaseManager {
    private static SessionUploader instance;
    private final NetworkManager networkManager;

    private SessionUploader(Context context) {
        this.networkManager = new NetworkManager();
        new ContextHolder(context);
    }

    public static synchronized SessionUploader getInstance(Context context) {
        SessionUploader manager;
        synchronized (SessionUploader.class) {
            if (instance == null) {
                // Only the first call's context is used; later calls return the existing instance
                // and ignore the context they pass.
                instance = new SessionUploader(context);
            }
            manager = instance;
        }
        return manager;
    }

    public void upload(SessionsBatchDTO dto, NetworkRequest2.Callback callback) {
        NetworkRequest2 request = SessionMapper.toRequest(SessionMapper.toJson(dto));

        // The caller's callback is wrapped, so results are cast to their expected types before
        // being forwarded.
        networkManager.doRequestOnSameThread(1, request, new ForwardingCallback(this, callback));
    }
}
