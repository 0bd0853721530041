/*
 * Gives the lifecycle package its own name for PermissionActivityNotFoundException.
 */
package com.torrodex.coach.device.lifecycle

typealias PermissionActivityException = com.torrodex.coach.articles.lifecycle3.PermissionActivityNotFoundException
