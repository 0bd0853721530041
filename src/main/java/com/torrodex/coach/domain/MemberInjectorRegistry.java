/*
 * Answers Toothpick member-injector lookups for the domain package, which the other two registries
 * attach as a child; it adds no child registry of its own.
 */
package com.torrodex.coach.domain;

public final class MemberInjectorRegistry extends toothpick.registries.memberinjector.AbstractMemberInjectorRegistry {
  private final java.util.Map<String, Integer> classNameToIndex = new java.util.HashMap<>();

  @java.lang.SuppressWarnings({ "unchecked" })
  @java.lang.Override
  public <T> toothpick.MemberInjector<T> getMemberInjector(Class<T> clazz) {
    // Always null, so any result comes from children.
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
