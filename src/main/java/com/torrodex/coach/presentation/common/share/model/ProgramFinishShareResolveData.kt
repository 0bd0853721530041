/*
 * Pairs a share message text with an image URL.
 */
package com.torrodex.coach.presentation.common.share.model

data class ProgramFinishShareResolveData(val shareMessage: String, val imageUrl: String)
