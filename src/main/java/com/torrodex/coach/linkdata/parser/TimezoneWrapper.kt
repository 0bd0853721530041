/*
 * Wraps an offset that RawActivityItem subtracts directly from a Date's millisecond time.
 */
package com.torrodex.coach.linkdata.parser

data class TimezoneWrapper(val timezoneOffset: Int)
