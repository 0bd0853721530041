/*
 * Builds the ArrowForward ImageVector on the first read of IconCatalog.arrowForward and returns
 * the cached instance on every later read. The builder gets 24 by 24 sizes and autoMirror = true,
 * and five coordinate calls feed a single path.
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

/**
 * A private top-level property is visible only in this file in Kotlin, so it does not clash with
 * the same-named caches in the other icon files.
 */
private var cachedIcon: ImageVector? = null

public val IconCatalog.arrowForward: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = ImageVector.a(
            "ArrowForward",
            Dp.i(24.0f),
            Dp.i(24.0f),
            24.0f,
            24.0f,
            autoMirror = true,
        )
        val fill = SolidColor(ColorKt.b(0))
        val stroke = SolidColor(ColorKt.d(0xFF000000))
        val strokeCap = StrokeCap.b.a()
        val strokeJoin = StrokeJoin.b.b()
        val fillType = PathFillType.b.b()
        val pathBuilder = com.torrodex.coach.articles.n1.h()
        // The y values 5 and 19 lie 7 either side of 12, and the x value 20.8999 is 7 more than
        // 13.8999.
        pathBuilder.g(13.8999f, 5.0f)
        pathBuilder.f(20.8999f, 12.0f)
        pathBuilder.f(13.8999f, 19.0f)
        pathBuilder.g(2.3999f, 12.0f)
        pathBuilder.e(19.9999f)
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
