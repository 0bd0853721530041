/*
 * Renders a drawing block into an offscreen ImageBitmap and later draws that bitmap into other
 * draw scopes. drawIntoCache creates or reuses the bitmap and its canvas, runs the block through a
 * single shared CanvasDrawScope, then hands the scope back with its earlier parameters.
 * drawCachedResult passes the stored bitmap and last size on with the caller's alpha and color
 * filter. drawIntoCache must run first, or drawCachedResult throws.
 */
package com.torrodex.coach.articles.drawing3

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.CanvasKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapKt
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.IntSizeKt
import androidx.compose.ui.unit.LayoutDirection

internal class CachedDrawer {

    private lateinit var cachedImage: ImageBitmap
    private lateinit var cachedCanvas: Canvas
    private lateinit var density: Density
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    /**
     * Holds the last size given to drawIntoCache, which can be smaller than the bitmap because a
     * smaller request reuses the existing bitmap.
     */
    private var cachedSize: Long = IntSize.b.a()
    /**
     * This one scope is reused by every drawIntoCache call rather than being created per call.
     */
    private val drawScope = CanvasDrawScope()

    private fun f.drawBackground() {
        com.torrodex.coach.articles.l1.e.k(this, Color.b.a(), 0L, 0L, 0.0f, null, null, BlendMode.b.a(), 62, null)
    }

    fun drawIntoCache(
        size: Long,
        density: Density,
        layoutDirection: LayoutDirection,
        block: DrawScope.() -> kotlin.Unit
    ) {
        this.density = density
        this.layoutDirection = layoutDirection
        // The bitmap and canvas are replaced only when they are absent, or when the requested size
        // exceeds the current bitmap in either compared dimension, so shrinking requests keep the
        // older, larger bitmap.
        if (!::cachedImage.isInitialized ||
            !::cachedCanvas.isInitialized ||
            IntSize.g(size) > cachedImage.width ||
            IntSize.f(size) > cachedImage.height
        ) {
            cachedImage = ImageBitmapKt.b(IntSize.g(size), IntSize.f(size), 0, false, null, 28, null)
            cachedCanvas = CanvasKt.a(cachedImage)
        }
        // Set on every call, even when the bitmap is reused, so drawCachedResult draws using the
        // latest requested size rather than the bitmap's size.
        cachedSize = size
        val drawSize = IntSizeKt.c(size)
        // Point the draw scope at the cached canvas for the block, then put back its previous parameters
        val previousParams = drawScope.s()
        val previousDensity = previousParams.a()
        val previousLayoutDirection = previousParams.b()
        val previousCanvas = previousParams.c()
        val previousSize = previousParams.d()
        val params = drawScope.s()
        params.j(density)
        params.k(layoutDirection)
        params.i(cachedCanvas)
        params.l(drawSize)
        cachedCanvas.p()
        drawScope.drawBackground()
        drawScope.block()
        cachedCanvas.l()
        val restoredParams = drawScope.s()
        restoredParams.j(previousDensity)
        restoredParams.k(previousLayoutDirection)
        restoredParams.i(previousCanvas)
        restoredParams.l(previousSize)
        cachedImage.a()
    }

    fun drawCachedResult(target: DrawScope, alpha: Float, colorFilter: ColorFilter?) {
        // Only the bitmap is checked, because drawIntoCache always assigns it together with the
        // canvas.
        if (!::cachedImage.isInitialized) {
            throw IllegalStateException(
                "drawCachedImage must be invoked first before " +
                    "attempting to draw the result into another destination"
            )
        }
        com.torrodex.coach.articles.l1.e.f(
            target, cachedImage, 0L, cachedSize, 0L, 0L, alpha, null, colorFilter, 0, 0, 858, null
        )
    }
}
