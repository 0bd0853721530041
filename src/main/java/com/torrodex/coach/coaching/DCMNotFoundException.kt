/*
 * Wraps a cause with a fixed resource-not-found message.
 */
package com.torrodex.coach.coaching

class DCMNotFoundException constructor(e: Throwable): DCMException("Resource not found, wrong argument", e)
