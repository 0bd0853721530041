/*
 * Toothpick factory that builds PermissionsGateway.Provider by resolving PermissionsGateway from
 * the requesting scope. Because every annotation check returns false, each request gets a new,
 * unscoped Provider.
 */
package com.torrodex.coach.device.permission

import toothpick.Factory
import toothpick.Scope

class `PermissionsGateway$Provider__Factory` : Factory<PermissionsGateway.Provider> {

  override fun createInstance(scope: Scope): PermissionsGateway.Provider {
    val parameters = getTargetScope(scope).getInstance(PermissionsGateway::class.java)
    return PermissionsGateway.Provider(parameters)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Returns the scope it is given, so resolution happens wherever the Provider is requested.
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
