/*
 * Holds a navigation destination id plus optional options and default arguments.
 */
package com.torrodex.coach.articles.navigation

import android.os.Bundle

class NavAction(
        val destinationId: Int,
        var navOptions: NavOptions? = null,
        var defaultArguments: Bundle? = null
)
