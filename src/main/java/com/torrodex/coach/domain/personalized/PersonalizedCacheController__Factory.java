/*
 * Implements Toothpick's Factory for PersonalizedCacheController. It reports no scope, singleton
 * or releasable annotations, and uses the scope it is given. It pulls each of the thirteen
 * constructor arguments from that scope by class and passes them in constructor order. Without a
 * singleton flag, each createInstance call builds a new controller, and each new controller
 * registers its entries and subscribes to the updater again.
 */
package com.torrodex.coach.domain.personalized;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedCacheController__Factory implements Factory<com.torrodex.coach.domain.personalized.PersonalizedCacheController> {
  /**
   * Returning false says the class carries no scope annotation, so Toothpick does not tie
   * instances to a particular scope.
   */
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * No singleton annotation, so this factory itself does not make Toothpick cache and reuse one
   * instance.
   */
  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * The requested scope is used as is, so dependencies resolve from the caller's scope and its
   * parents.
   */
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The thirteen parameters are looked up in the same order as the constructor declares them.
   * Since every parameter type differs, a reordered constructor fails to compile here instead of
   * being wired wrongly.
   */
  public PersonalizedCacheController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry parameter1 = (com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry.class);
    com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry parameter2 = (com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry.class);
    com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry parameter3 = (com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry.class);
    com.torrodex.coach.domain.personalized.entry.sections.NewsEntry parameter4 = (com.torrodex.coach.domain.personalized.entry.sections.NewsEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.NewsEntry.class);
    com.torrodex.coach.domain.personalized.entry.sections.ProAdviceEntry parameter5 = (com.torrodex.coach.domain.personalized.entry.sections.ProAdviceEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.ProAdviceEntry.class);
    com.torrodex.coach.domain.personalized.entry.sections.WelcomeEntry parameter6 = (com.torrodex.coach.domain.personalized.entry.sections.WelcomeEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.WelcomeEntry.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry parameter7 = (com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.domain.personalized.entry.sections.HighlightsEntry parameter8 = (com.torrodex.coach.domain.personalized.entry.sections.HighlightsEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.HighlightsEntry.class);
    com.torrodex.coach.domain.personalized.entry.sections.CoachingProgramsEntry parameter9 = (com.torrodex.coach.domain.personalized.entry.sections.CoachingProgramsEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.CoachingProgramsEntry.class);
    com.torrodex.coach.domain.personalized.entry.sections.CoachingSessionsEntry parameter10 = (com.torrodex.coach.domain.personalized.entry.sections.CoachingSessionsEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.CoachingSessionsEntry.class);
    com.torrodex.coach.domain.personalized.entry.sections.ProgramsUnderwayEntry parameter11 = (com.torrodex.coach.domain.personalized.entry.sections.ProgramsUnderwayEntry)targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.ProgramsUnderwayEntry.class);
    com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi parameter12 = (com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi.class);
    com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater parameter13 = (com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater)targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    // Constructing runs the controller's registry check and its updater subscription. A missing
    // entry therefore surfaces here as an IllegalArgumentException.
    return new PersonalizedCacheController(parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7, parameter8, parameter9, parameter10, parameter11, parameter12, parameter13);
  }
}
