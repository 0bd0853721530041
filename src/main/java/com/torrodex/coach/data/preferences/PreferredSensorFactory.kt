/*
 * Builds PreferredSensor for Toothpick by pulling a Context and a BleLoggingGatewayApi from the
 * scope it is given. All annotation checks return false, and getTargetScope hands back the passed
 * scope unchanged, so both dependencies resolve from the caller's scope.
 */
package com.torrodex.coach.data.preferences

import android.content.Context
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi
import toothpick.Factory
import toothpick.Scope

class `PreferredSensor$$Factory` : Factory<PreferredSensor> {
    override fun createInstance(scope: Scope): PreferredSensor {
        return getTargetScope(scope).let { PreferredSensor(it.getInstance(Context::class.java), it.getInstance(BleLoggingGatewayApi::class.java)) }
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(parentScope: Scope): Scope = parentScope
}
