/*
 * Derives a calendar day from a log file name.
 */
@file:JvmName("DCFileSystemGatewayKt")

package com.torrodex.coach.device.fs

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import org.joda.time.LocalDate

/**
 * Keeps the dash-separated parts that parse as integers and builds a date from the first three;
 * fewer than three gives null, as does an invalid date.
 */
val DCFileDescriptor.asLocalDate: LocalDate?
    get() = name
        .removePrefix("decathlon-coach-log")
        .removePrefix("-")
        .split("-")
        .mapNotNull(String::toIntOrNull)
        .takeIf { numbers -> numbers.size >= 3 }
        ?.let { numbers -> runCatching { LocalDate("${numbers[0]}-${numbers[1]}-${numbers[2]}") }.getOrNull() }
