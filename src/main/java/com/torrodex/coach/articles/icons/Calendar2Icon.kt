/*
 * Lazily builds the Calendar2 ImageVector for IconCatalog.calendar2 and keeps it in the
 * file-private cachedIcon, so only the first read runs the builder. Unlike ArrowForward, it omits
 * autoMirror. Eight g/h pairs and one closed run ending in b() are added as a single path, with
 * the same fill, stroke, cap, join and fill-type values as the other icons in this package.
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

public val IconCatalog.calendar2: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = ImageVector.a(
            "Calendar2",
            Dp.i(24.0f),
            Dp.i(24.0f),
            24.0f,
            24.0f,
        )
        val fill = SolidColor(ColorKt.b(0))
        val stroke = SolidColor(ColorKt.d(0xFF000000))
        val strokeCap = StrokeCap.b.a()
        val strokeJoin = StrokeJoin.b.b()
        val fillType = PathFillType.b.b()
        val pathBuilder = com.torrodex.coach.articles.n1.h()
        // The six g/h pairs sit at x 7.0001, 12 and 17. Each Dp argument is 1.5 more than the y of
        // its g, e.g. 10 → 11.5 and 14 → 15.5.
        pathBuilder.g(12.0f, 10.0f)
        pathBuilder.h(11.5f)
        pathBuilder.g(17.0f, 10.0f)
        pathBuilder.h(11.5f)
        pathBuilder.g(7.0001f, 10.0f)
        pathBuilder.h(11.5f)
        pathBuilder.g(12.0f, 14.0f)
        pathBuilder.h(15.5f)
        pathBuilder.g(17.0f, 14.0f)
        pathBuilder.h(15.5f)
        pathBuilder.g(7.0001f, 14.0f)
        pathBuilder.h(15.5f)
        // These two pairs differ from the six above: each h value is 4.5 more than its g's y (3 to
        // 7.5), not 1.5.
        pathBuilder.g(8.9001f, 3.0f)
        pathBuilder.h(7.5f)
        pathBuilder.g(15.1f, 3.0f)
        pathBuilder.h(7.5f)
        // This closed run uses x values from 2.8001 to 21.3 and y values from 5.2 to 19.2, with c
        // calls at 18.2 to 19.2 in y.
        pathBuilder.g(20.2001f, 19.2f)
        pathBuilder.e(3.8001f)
        pathBuilder.c(3.2001f, 19.2f, 2.8001f, 18.8f, 2.8001f, 18.2f)
        pathBuilder.h(5.2f)
        pathBuilder.e(21.3f)
        pathBuilder.h(18.2f)
        pathBuilder.c(21.2f, 18.8f, 20.8001f, 19.2f, 20.2001f, 19.2f)
        pathBuilder.b()
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
