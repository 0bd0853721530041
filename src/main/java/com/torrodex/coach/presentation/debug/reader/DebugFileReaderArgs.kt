/*
 * Carries the file path and its gateway type to the reader presenter.
 */
package com.torrodex.coach.presentation.debug.reader

import com.torrodex.coach.domain.gateways.FileSystemGatewayApi

data class DebugFileReaderArgs(val path: String, val type: FileSystemGatewayApi.Type)
