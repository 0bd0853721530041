/*
 * Lazily builds the Play ImageVector for IconCatalog.play and returns the cached instance on every
 * later read. Its path is one closed run ending in b().
 */
package com.torrodex.coach.articles.icons

import com.torrodex.coach.articles.iconset.IconCatalog
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

private var cachedIcon: ImageVector? = null

public val IconCatalog.play: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = ImageVector.a(
            "Play",
            Dp.i(24.0f),
            Dp.i(24.0f),
            24.0f,
            24.0f,
        )
        val fill = SolidColor(ColorKt.b(0))
        val stroke = SolidColor(ColorKt.d(0xFF000000))
        val strokeCap = StrokeCap.b.a()
        val strokeJoin = StrokeJoin.b.b()
        // Unlike the other icons here, fillType comes from PathFillType.b.a() rather than PathFillType.b.b().
        val fillType = PathFillType.b.a()
        val pathBuilder = com.torrodex.coach.articles.n1.h()
        // The run starts at x 9.1, and its h values 7 and 12 are 5 below 12 and exactly 12. The f
        // points at y 9.5 and 14.5 lie 2.5 either side of 12, meeting at 17.1,12.
        pathBuilder.g(9.1f, 12.0f)
        pathBuilder.h(7.0f)
        pathBuilder.f(13.1f, 9.5f)
        pathBuilder.f(17.1f, 12.0f)
        pathBuilder.f(13.1f, 14.5f)
        pathBuilder.f(9.1f, 17.0f)
        pathBuilder.h(12.0f)
        pathBuilder.b()
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
