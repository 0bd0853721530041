/*
 * Builds the ChevronForward ImageVector once for IconCatalog.chevronForward and serves the cached
 * instance afterwards. Like ArrowForward, it passes autoMirror = true, and its path is three
 * coordinate calls without b().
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

public val IconCatalog.chevronForward: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = ImageVector.a(
            "ChevronForward",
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
        // The points 9,18, then 15,12, then 9,6 are symmetric about y 12, with the middle point 6
        // to the right of the other two.
        pathBuilder.g(9.0f, 18.0f)
        pathBuilder.f(15.0f, 12.0f)
        pathBuilder.f(9.0f, 6.0f)
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
