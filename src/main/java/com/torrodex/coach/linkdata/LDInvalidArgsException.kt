package com.torrodex.coach.linkdata

/**
 * Thrown when Link Data treated the arguments as invalid or was missing some
 */
class LDInvalidArgsException(e: Throwable) : LDException("Invalid or missing argument", e)
