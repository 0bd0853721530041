/*
 * Unchecked exception with a fixed message for stored program data that fails V2 parsing.
 */
package com.torrodex.coach.linkdata.response.program.v2

class OldFormatException : RuntimeException("Can't parse stored program in V2 format. Probably, it stored in V1 formar")
