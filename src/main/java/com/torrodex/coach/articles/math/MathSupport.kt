/*
 * Open internal base class with no members, visible only within its module.
 */
package com.torrodex.coach.articles.math

internal open class MathSupport
