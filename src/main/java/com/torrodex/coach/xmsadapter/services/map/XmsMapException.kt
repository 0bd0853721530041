/*
 * Gives map code one shared failure for when neither Google nor Huawei services resolve.
 */
package com.torrodex.coach.xmsadapter.services.map

/**
 * Its Nothing type lets a caller end an expression's fallback branch with this call.
 */
fun throwUnableToResolveGoogleOrHuawei(): Nothing {
    throw IllegalStateException("Unable to resolve Google or Huawei services")
}
