package com.torrodex.coach.articles.drawing3

import com.torrodex.coach.articles.j1.f1
import com.torrodex.coach.articles.j1.h1
import com.torrodex.coach.articles.j1.n1
import com.torrodex.coach.articles.j1.o1
import com.torrodex.coach.articles.j1.r3
import com.torrodex.coach.articles.j1.t3
import com.torrodex.coach.articles.j1.y0
import com.torrodex.coach.articles.drawing2.a
import com.torrodex.coach.articles.drawing2.f
import com.torrodex.coach.articles.unit.e
import com.torrodex.coach.articles.unit.n
import com.torrodex.coach.articles.unit.o
import com.torrodex.coach.articles.unit.p

/**
 * Keeps one image and canvas and reuses them across calls to drawIntoCache.
 */
internal class CachedDrawer {

    private lateinit var cachedImage: r3
    private lateinit var cachedCanvas: f1
    private lateinit var density: e
    private var layoutDirection: p = p.Ltr
    private var cachedSize: Long = n.b.a()
    private val drawScope = a()

    private fun f.drawBackground() {
        com.torrodex.coach.articles.l1.e.k(this, n1.b.a(), 0L, 0L, 0.0f, null, null, y0.b.a(), 62, null)
    }

    fun drawIntoCache(
        size: Long,
        density: e,
        layoutDirection: p,
        block: f.() -> kotlin.Unit
    ) {
        this.density = density
        this.layoutDirection = layoutDirection
        // Recreate the image only when none exists or the requested size exceeds it; a smaller
        // size keeps the larger image.
        if (!::cachedImage.isInitialized ||
            !::cachedCanvas.isInitialized ||
            n.g(size) > cachedImage.width ||
            n.f(size) > cachedImage.height
        ) {
            cachedImage = t3.b(n.g(size), n.f(size), 0, false, null, 28, null)
            cachedCanvas = h1.a(cachedImage)
        }
        // The image may be larger than this size, so drawCachedResult uses cachedSize rather than
        // the image bounds.
        cachedSize = size
        val drawSize = o.c(size)
        // Point the draw scope at the cached canvas for the block, then put back its previous parameters
        val previousParams = drawScope.s()
        // Copy out the current values before they are overwritten so they can be restored after
        // the block.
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
        // The background is drawn before the block so the block's output lies on top of it.
        drawScope.drawBackground()
        drawScope.block()
        cachedCanvas.l()
        // Put back the saved values so the draw scope holds its earlier state after this call.
        val restoredParams = drawScope.s()
        restoredParams.j(previousDensity)
        restoredParams.k(previousLayoutDirection)
        restoredParams.i(previousCanvas)
        restoredParams.l(previousSize)
        cachedImage.a()
    }

    fun drawCachedResult(target: f, alpha: Float, colorFilter: o1?) {
        // Only cachedImage is checked, and cachedSize keeps its initial value until drawIntoCache
        // runs.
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
