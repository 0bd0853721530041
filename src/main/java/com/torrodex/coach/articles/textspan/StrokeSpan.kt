package com.torrodex.coach.articles.textspan

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import com.torrodex.coach.articles.j1.m4
import com.torrodex.coach.articles.j1.n4
import com.torrodex.coach.articles.j1.r0
import com.torrodex.coach.articles.drawing2.g
import com.torrodex.coach.articles.drawing2.k
import com.torrodex.coach.articles.drawing2.l

internal class StrokeSpan(
    private val drawStyle: g
) : CharacterStyle(), UpdateAppearance {

    /**
     * Any unmatched cap value falls back to BUTT.
     */
    private fun Int.toStrokeCap(): Paint.Cap = when {
        this == m4.b.a() -> Paint.Cap.BUTT
        this == m4.b.b() -> Paint.Cap.ROUND
        this == m4.b.c() -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    /**
     * Any unmatched join value falls back to MITER.
     */
    private fun Int.toStrokeJoin(): Paint.Join = when {
        this == n4.b.b() -> Paint.Join.MITER
        this == n4.b.c() -> Paint.Join.ROUND
        this == n4.b.a() -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }

    /**
     * A null paint is ignored. Only the k.a and l cases change the paint style.
     */
    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.apply {
            when (drawStyle) {
                k.a -> style = Paint.Style.FILL
                is l -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.f()
                    strokeMiter = drawStyle.d()
                    strokeJoin = drawStyle.c().toStrokeJoin()
                    strokeCap = drawStyle.b().toStrokeCap()
                    // A null path effect is still assigned, which clears any effect already on the
                    // paint.
                    pathEffect = drawStyle.e()?.run { r0.a(this) }
                }
            }
        }
    }
}
