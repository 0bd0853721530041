/*
 * Fills the six injected fields of an AbstractAlarmWorker from the given scope, looking up each
 * one by its type.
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

public final class AbstractAlarmWorker$$MemberInjector implements MemberInjector<AbstractAlarmWorker> {
    @Override
    public void inject(AbstractAlarmWorker target, Scope scope) {
        target.textFetcher = scope.getInstance(CoachingNotificationTextsBoundary.class);
        target.context = scope.getInstance(Context.class);
        target.l10n = scope.getInstance(DomainTextProvider.class);
        target.intentFactory = scope.getInstance(PendingIntentFactory.class);
        target.notificationFactory = scope.getInstance(DCNotificationManager.class);
        target.config = scope.getInstance(BuildConfiguration.class);
    }
}
