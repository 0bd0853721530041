package com.torrodex.coach.articles.foreground2;

import com.torrodex.coach.articles.contracts.WorkoutTracker;
import com.torrodex.coach.device.service.ForegroundServiceReceiver;

/**
 * Supplies dependencies to a ForegroundServiceReceiver by writing its fields directly.
 */
public final class ForegroundReceiverInjector implements dagger.MembersInjector<ForegroundServiceReceiver> {

	/**
	 * Overwrites serviceController on the given receiver and keeps no reference of its own.
	 */
	public static void injectReceiver(ForegroundServiceReceiver instance, WorkoutTracker serviceController) {
		instance.serviceController = serviceController;
	}
}
