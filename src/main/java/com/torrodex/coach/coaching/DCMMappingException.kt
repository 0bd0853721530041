/*
 * Wraps a response-parsing failure cause with a fixed message.
 */
package com.torrodex.coach.coaching

class DCMMappingException constructor(e: Throwable): DCMException("Response parsing error. Please contact with developers", e)
