/*
 * Builds a service's dependency component on first request and keeps it in a plain field. The
 * service's Application must be a GeneratedComponentManager. The service builder entry point is
 * fetched from that application, the service is bound into the builder, and the component is
 * built.
 */
package com.torrodex.coach.articles.componentmanagers;

import android.app.Application;
import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;

/**
 * A class that produces the component for an {@link android.app.Service}.
 */
public final class ServiceComponentManager implements GeneratedComponentManager<Object> {
    private final Service service;
    private Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        // Built once on the first call; later calls return the cached object without touching the
        // application.
        if (component == null) {
            component = createComponent();
        }

        return component;
    }

    private Object createComponent() {
        Application application = service.getApplication();
        // An application of another type throws IllegalStateException; a null application throws
        // NullPointerException while the message argument is evaluated.
        Preconditions.checkState(
                application instanceof GeneratedComponentManager,
                "Hilt service must be attached to an @AndroidEntryPoint Application. Found: %s",
                application.getClass());
        return EntryPoints.get(application, ServiceBuilderEntryPoint.class).getBuilder().service(service).build();
    }

    /**
     * Interface for accessing the contextual builder for the service.
     */
    public interface ServiceBuilderEntryPoint {
        ServiceComponentBuilder getBuilder();
    }
}
