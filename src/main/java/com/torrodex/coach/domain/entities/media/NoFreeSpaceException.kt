package com.torrodex.coach.domain.entities.media

/**
 * Thrown when the device has no room left for a file to download.
 */
class NoFreeSpaceException : Exception("Not enough free space to save the file")
