/*
 * Builds an ActivitySyncInteractor for the Toothpick injector by pulling each of its eight
 * constructor dependencies from the given scope and passing them to the constructor by position.
 * Because getTargetScope returns the scope it is handed, every lookup happens in the caller's
 * scope and not in a parent or root one. The five annotation flags all return false, so the
 * factory declares no scope, singleton or releasable binding for the interactor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.activity.ActivityKeeper;
import com.torrodex.coach.domain.activity.processing.ActivityProcessor;
import com.torrodex.coach.domain.activity.sync.ActivitySyncPublisher;
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi;
import com.torrodex.coach.domain.gateways.DCActivitySynchronizer;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivitySyncInteractor__Factory implements Factory<ActivitySyncInteractor> {
@Override public ActivitySyncInteractor createInstance(Scope scope) {
Scope targetScope = getTargetScope(scope);
PersonalizedCacheUpdater param1 = targetScope.getInstance(PersonalizedCacheUpdater.class);
ActivitySyncPublisher param2 = targetScope.getInstance(ActivitySyncPublisher.class);
LocalActivityRepositoryApi param3 = targetScope.getInstance(LocalActivityRepositoryApi.class);
DCActivitySynchronizer param4 = targetScope.getInstance(DCActivitySynchronizer.class);
SingleActivityInteractor param5 = targetScope.getInstance(SingleActivityInteractor.class);
ActivityKeeper param6 = targetScope.getInstance(ActivityKeeper.class);
ActivityProcessor param7 = targetScope.getInstance(ActivityProcessor.class);
ErrorClassifierApi param8 = targetScope.getInstance(ErrorClassifierApi.class);
// The order of param1 to param8 must follow the constructor signature, so a change to that
// constructor needs matching changes to this call and to the lookups above.
return new ActivitySyncInteractor(param1, param2, param3, param4, param5, param6, param7, param8);
}
@Override public Scope getTargetScope(Scope scope) {
return scope;
}
@Override public boolean hasReleasableAnnotation() {
return false;
}
@Override public boolean hasProvidesReleasableAnnotation() {
return false;
}
@Override public boolean hasProvidesSingletonAnnotation() {
return false;
}
@Override public boolean hasScopeAnnotation() {
return false;
}
@Override public boolean hasSingletonAnnotation() {
return false;
}
}
