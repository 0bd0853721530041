/*
 * Holds a float with a flag; the defaults are NaN and false.
 */
package com.torrodex.coach.articles.drawing3

class ValidatedFloat(var value: Float = Float.NaN, var isValid: Boolean = false)
