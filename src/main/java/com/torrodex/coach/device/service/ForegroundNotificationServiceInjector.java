/*
 * Sets a ForegroundNotificationService's dependencies field, either from the stored provider or
 * from a value passed straight to the static method.
 */
package com.torrodex.coach.device.service;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForegroundNotificationServiceInjector implements MembersInjector<ForegroundNotificationService> {

    private final Provider<ForegroundNotificationService.Dependencies> dependenciesProvider;

    public ForegroundNotificationServiceInjector(Provider<ForegroundNotificationService.Dependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public void injectMembers(ForegroundNotificationService instance) {
        // Asks the provider for a value on each call and delegates to the static overload.
        injectMembers(instance, dependenciesProvider.get());
    }

    public static void injectMembers(ForegroundNotificationService instance, ForegroundNotificationService.Dependencies dependencies) {
        instance.dependencies = dependencies;
    }
}
