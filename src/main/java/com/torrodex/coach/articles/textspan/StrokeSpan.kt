/*
 * Applies a Compose DrawStyle to Android text as a character span. updateDrawState sets the
 * TextPaint to fill, or for a Stroke to stroke with its width, miter, join, cap and path effect.
 * The private extensions translate Compose's integer cap and join values into Paint enums, falling
 * back to BUTT and MITER for unmatched values.
 */
package com.torrodex.coach.articles.textspan

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.AndroidPathEffect_androidKt
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

internal class StrokeSpan(
    private val drawStyle: DrawStyle
) : CharacterStyle(), UpdateAppearance {

    /**
     * Compares against the StrokeCap companion values in turn; anything unmatched becomes BUTT.
     */
    private fun Int.toStrokeCap(): Paint.Cap = when {
        this == StrokeCap.b.a() -> Paint.Cap.BUTT
        this == StrokeCap.b.b() -> Paint.Cap.ROUND
        this == StrokeCap.b.c() -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    /**
     * Compares against the StrokeJoin companion values in turn; anything unmatched becomes MITER.
     */
    private fun Int.toStrokeJoin(): Paint.Join = when {
        this == StrokeJoin.b.b() -> Paint.Join.MITER
        this == StrokeJoin.b.c() -> Paint.Join.ROUND
        this == StrokeJoin.b.a() -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }

    /**
     * A null paint is ignored. Only the Fill.a and Stroke cases change the paint style.
     */
    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.apply {
            when (drawStyle) {
                Fill.a -> style = Paint.Style.FILL
                is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.f()
                    strokeMiter = drawStyle.d()
                    strokeJoin = drawStyle.c().toStrokeJoin()
                    strokeCap = drawStyle.b().toStrokeCap()
                    // A null path effect still gets assigned, clearing any effect left on the
                    // paint by an earlier span.
                    pathEffect = drawStyle.e()?.run { AndroidPathEffect_androidKt.a(this) }
                }
            }
        }
    }
}
