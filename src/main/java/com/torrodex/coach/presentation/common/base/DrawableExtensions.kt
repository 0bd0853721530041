package com.torrodex.coach.presentation.common.base

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * Renders the support vector at its intrinsic size.
 */
fun VectorDrawableCompat.getBitmap(): Bitmap = toBitmap()
