/*
 * Maps the flag to 1 when isFlagSet() is true and to 0 otherwise.
 */
package com.torrodex.coach.articles.extensions2

import com.torrodex.coach.articles.contract.Flag

internal fun Flag.betaMode() = if (isFlagSet()) 1 else 0
