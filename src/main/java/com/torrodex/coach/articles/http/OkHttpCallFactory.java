/*
 * Runs each HttpRequest as a Play services Task on the configured executor. It checks connectivity
 * through the NetworkMonitor singleton, builds the OkHttp request, executes it synchronously on
 * the executor's thread, and wraps the buffered response in an HttpResult. Failures become the
 * Task's exception: a RequestException with requestSent false when offline, one with true when
 * execution throws IOException, and unchecked exceptions from buildRequest pass through as they
 * are.
 */
package com.torrodex.coach.articles.http;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.torrodex.coach.articles.connectivity.NetworkMonitor;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class OkHttpCallFactory implements CallFactory {

    private OkHttpClient client;
    private Executor callbackExecutor;

    OkHttpCallFactory(OkHttpClient client, Executor e) {
        this.client = client;
        this.callbackExecutor = e;
    }

    @Override
    public Task<HttpResult> newCall(final HttpRequest httpRequest) {

        // Tasks.call runs the callable on callbackExecutor; execute() below blocks whichever
        // thread that executor supplies.
        return Tasks.call(callbackExecutor, new Callable<HttpResult>() {

            @Override
            public HttpResult call() throws Exception {

                // Connectivity is checked before buildRequest, so an offline call never runs the
                // body converter.
                if (!NetworkMonitor.getInstance().getConnectivityChecker().isConnected()) {
                    throw new RequestException(false, "There's no network");
                }

                final Request request = httpRequest.buildRequest().build();
                try {

                    Response response = client.newCall(request).execute();
                    // The body is read into memory here, which closes the network body and frees
                    // the pooled connection even when a caller reads only the code or message.
                    ResponseBody body = response.body();
                    response = response.newBuilder().body(ResponseBody.create(body.bytes(), body.contentType())).build();
                    return new HttpResult(true, response.code(), response);

                } catch (IOException e) {
                    // An IOException here comes from execution or from buffering the body, so the
                    // request is recorded as sent.
                    throw new RequestException(true, e);

                }
            }
        });
    }
}
