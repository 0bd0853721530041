/*
 * Serves Toothpick member-injector lookups for this package; it keeps no injectors of its own, so
 * each request is handed to the child domain registry.
 */
package com.torrodex.coach.device;

public final class MemberInjectorRegistry extends toothpick.registries.memberinjector.AbstractMemberInjectorRegistry {
  private final java.util.Map<String, Integer> classNameToIndex = new java.util.HashMap<>();

  public MemberInjectorRegistry() {
    addChildRegistry(new com.torrodex.coach.domain.MemberInjectorRegistry());
  }

  @java.lang.SuppressWarnings({ "unchecked" })
  @java.lang.Override
  public <T> toothpick.MemberInjector<T> getMemberInjector(Class<T> clazz) {
    // getFromThisRegistry returns null for every class, so the children always answer.
    toothpick.MemberInjector<T> result = getFromThisRegistry(clazz);
    if (result == null) {
      result = getMemberInjectorInChildrenRegistries(clazz);
    }
    return result;
  }

private <T> toothpick.MemberInjector<T> getFromThisRegistry(Class<T> clazz) {
  return null;
}

}
