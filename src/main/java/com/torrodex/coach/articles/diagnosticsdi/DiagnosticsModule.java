/*
 * Factory methods for diagnostics: a flush handler, a network manager, a single-thread executor
 * and a diagnostics runner. The private constructor leaves INSTANCE as the only instance. Two
 * providers are static and two need INSTANCE. The handler, network manager and runner providers
 * build a new object on every call; the executor comes from TaskRunner.
 */
package com.torrodex.coach.articles.diagnosticsdi;

import com.torrodex.coach.articles.annotation.WriteSelf;
import com.torrodex.coach.articles.diagnostics.DiagnosticsRunner;
import com.torrodex.coach.articles.diagnostics.DiagnosticsRunnerImpl;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.instabug3.Flushable;
import com.torrodex.coach.articles.instabug3.InstabugStarter;
import com.instabug.library.networkv2.NetworkManager;

import java.util.concurrent.Executor;

public final class DiagnosticsModule   {

    public static final DiagnosticsModule INSTANCE = new DiagnosticsModule();

    private DiagnosticsModule() {
    }

    @WriteSelf
    public static final synchronized Flushable provideDiagnosticsHandler(){
        return new InstabugStarter();
    }

    @WriteSelf
    public static final com.instabug.library.networkv2.a provideNetworkManager() {
        return new NetworkManager();
    }

    public final synchronized Executor provideDiagnosticsExecutor(){
        // The thread name is passed to TaskRunner, which decides whether repeated calls return the
        // same executor.
        return TaskRunner.getSingleThreadExecutor("ibg-diagnostics-executor");
    }

    public final synchronized DiagnosticsRunner provideDiagnosticsReporter(){
        return new DiagnosticsRunnerImpl();
    }
}
