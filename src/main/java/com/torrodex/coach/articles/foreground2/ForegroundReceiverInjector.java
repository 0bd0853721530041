/*
 * Dagger members injector that fills the serviceController field of a ForegroundServiceReceiver
 * with a WorkoutTracker. injectMembers asks the provider for a tracker on every call and passes it
 * to the static helper, which does the plain field assignment.
 */
package com.torrodex.coach.articles.foreground2;

import com.torrodex.coach.articles.contracts.WorkoutTracker;
import com.torrodex.coach.device.service.ForegroundServiceReceiver;
import javax.inject.Provider;

public final class ForegroundReceiverInjector implements dagger.MembersInjector<ForegroundServiceReceiver> {

	private final Provider<WorkoutTracker> serviceControllerProvider;

	public ForegroundReceiverInjector(Provider<WorkoutTracker> serviceControllerProvider) {
		this.serviceControllerProvider = serviceControllerProvider;
	}

	@Override
	public void injectMembers(ForegroundServiceReceiver instance) {
		// A fresh provider lookup happens per injection, so the provider decides whether receivers
		// share one tracker.
		injectReceiver(instance, serviceControllerProvider.get());
	}

	public static void injectReceiver(ForegroundServiceReceiver instance, WorkoutTracker serviceController) {
		// Writes the field directly, so it must be visible from this package.
		instance.serviceController = serviceController;
	}
}
