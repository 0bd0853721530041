/*
 * Process-wide client that turns outgoing bundles into numbered requests, hands them to a
 * RequestQueue and returns the Task of each request's completion source. One instance is built
 * lazily with the application context and a one-thread scheduled executor, which the queue reads
 * through the static accessors. Enqueueing is synchronized on the client.
 */
package com.torrodex.coach.articles.messenger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.startup.Initializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    private static MessengerIpcClient sInstance;
    private final Context context;
    private final ScheduledExecutorService executor;
    private RequestQueue requestQueue = new RequestQueue(this, null);
    /**
     * Ids start at 1 and rise by one per request; nextRequestId is synchronized, so concurrent
     * callers get distinct ids until the int wraps.
     */
    private int requestIdCounter = 1;

    MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.executor = executor;
        // Only the application context is kept, so the static instance does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    // Accessor for the request queue
    static Context getContext(MessengerIpcClient client) {
        return client.context;
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        // The first caller's context is the one kept; later calls ignore their argument.
        if (sInstance == null) {
            Initializer.initialize();
            // With one thread, tasks scheduled on this executor run one at a time; the
            // unconfigurable wrapper stops callers from resizing the pool.
            sInstance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory("MessengerIpcClient"))));
        }
        return sInstance;
    }

    // Accessor for the request queue
    static ScheduledExecutorService getExecutor(MessengerIpcClient client) {
        return client.executor;
    }

    private synchronized int nextRequestId() {
        return requestIdCounter++;
    }

    private final synchronized <T> Task<T> enqueue(RpcRequest<T> request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing " + request);
        }
        // A queue that no longer accepts requests is replaced by a fresh one
        if (!requestQueue.enqueue(request)) {
            requestQueue = new RequestQueue(this, null);
            requestQueue.enqueue(request);
        }
        return request.completionSource.getTask();
    }

    public final Task<Void> sendOneWay(int service, Bundle data) {
        return enqueue(new AckRequest(nextRequestId(), 2, data));
    }

    public final Task<Bundle> sendRequest(int service, Bundle data) {
        return enqueue(new DataRequest(nextRequestId(), 1, data));
    }

}
