/*
 * Fills the six dependency fields of a NotificationAlarmWorker from a Toothpick scope by assigning
 * each field directly. The worker's fields therefore must stay visible to this package, and inject
 * must run before the worker reads any of them.
 */
package com.torrodex.coach.presentation.work_scheduler;

import android.content.Context;

import com.torrodex.coach.device.notifications.DCNotificationManager;
import com.torrodex.coach.domain.boundaries.CoachingNotificationTextsBoundary;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.DomainTextProvider;
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NotificationAlarmWorker__MemberInjector implements MemberInjector<NotificationAlarmWorker> {

  @Override
  public void inject(NotificationAlarmWorker target, Scope scope) {
    target.textFetcher = (com.torrodex.coach.domain.boundaries.CoachingNotificationTextsBoundary) scope.getInstance(com.torrodex.coach.domain.boundaries.CoachingNotificationTextsBoundary.class);
    target.context = (android.content.Context) scope.getInstance(android.content.Context.class);
    target.l10n = (com.torrodex.coach.domain.gateways.DomainTextProvider) scope.getInstance(com.torrodex.coach.domain.gateways.DomainTextProvider.class);
    target.intentFactory = (com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory) scope.getInstance(com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory.class);
    target.notificationFactory = (DCNotificationManager) scope.getInstance(com.torrodex.coach.device.notifications.DCNotificationManager.class);
    target.config = (com.torrodex.coach.domain.entities.BuildConfiguration) scope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
  }
}
