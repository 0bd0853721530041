/*
 * Builds a MigrateGuestDataCommand for the Toothpick injector by looking up its four dependencies
 * in the scope and passing them to the package-private constructor.
 */
package com.torrodex.coach.domain.onboarding;

@SuppressWarnings("ALL")
public final class MigrateGuestDataCommand__Factory implements toothpick.Factory<MigrateGuestDataCommand> {
  public MigrateGuestDataCommand createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Each lookup is by class and must succeed in the target scope. The results go to the
    // constructor in the order it declares them, and the four types all differ, so a swapped
    // argument would not compile.
    com.torrodex.coach.domain.action.ActionPool actionPool = (com.torrodex.coach.domain.action.ActionPool)targetScope.getInstance(com.torrodex.coach.domain.action.ActionPool.class);
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = (com.torrodex.coach.domain.gateways.UserGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi favoriteSportsGatewayApi = (com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi.class);
    com.torrodex.coach.domain.user.UserDataClearer userDataClearer = (com.torrodex.coach.domain.user.UserDataClearer)targetScope.getInstance(com.torrodex.coach.domain.user.UserDataClearer.class);
    return new MigrateGuestDataCommand(actionPool, userGatewayApi, favoriteSportsGatewayApi, userDataClearer);
  }

  /**
   * None of these flags is set, so Toothpick treats the command as unscoped and does not cache it
   * as a singleton.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Lookups run in the scope passed in, with no redirection to another scope.
   */
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
