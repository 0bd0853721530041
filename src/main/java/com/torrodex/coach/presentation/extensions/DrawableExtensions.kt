package com.torrodex.coach.presentation.extensions

import android.graphics.Bitmap
import android.graphics.drawable.VectorDrawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Renders the vector at its intrinsic size.
 */
fun VectorDrawable.getBitmap(): Bitmap = toBitmap()
