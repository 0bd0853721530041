/*
 * Proxy handler for a service interface. Each method call on the proxy is forwarded to
 * ProxyInvocations.handle together with the service class, method map, both lazies and the
 * interceptor list held here.
 */
package com.torrodex.coach.articles.marker;

import kotlin.Lazy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

class ServiceInvocationHandler implements InvocationHandler {

    private final Lazy callAdapter;
    private final Lazy converterFactory;
    private final List interceptors;
    private final Class serviceClass;

    private final Map methodMap;

    public ServiceInvocationHandler(Class service, Map methodMap,
    Lazy callAdapter,
    Lazy converterFactory,
    List interceptors) {
        this.serviceClass = service;
        this.methodMap = methodMap;
        this.callAdapter = callAdapter;
        this.converterFactory = converterFactory;
        this.interceptors = interceptors;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // The lazies are passed unopened, so this handler itself never forces them.
        return ProxyInvocations.handle(
                serviceClass,
                methodMap, callAdapter, converterFactory, interceptors, proxy, method, args);
    }
}
