package com.torrodex.coach.device.service;

import dagger.MembersInjector;

public final class ForegroundNotificationServiceInjector implements MembersInjector<ForegroundNotificationService> {

    /**
     * Plain field assignment. A null instance throws NullPointerException.
     */
    public static void injectMembers(ForegroundNotificationService instance, ForegroundNotificationService.Dependencies dependencies) {
        instance.dependencies = dependencies;
    }
}
