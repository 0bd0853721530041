/*
 * Subclasses FileProvider without changes, so all its behavior comes from FileProvider.
 */
package com.torrodex.coach.presentation.main.report.module.review.picker

import androidx.core.content.FileProvider

class CameraFileProvider : FileProvider()
